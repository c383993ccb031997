/*
 * Maps the DownloadTask model onto the Realm table class_OpenCourseCache. Each accessor reads or
 * writes one column of the row held in proxyState, using column indices resolved once into
 * OpenCourseCacheColumnInfo. A managed instance takes its Realm, row, column info and
 * default-value settings from the thread-local object context in realm$injectObjectContext, so a
 * caller must set that context before constructing the proxy and clear it afterwards, as the
 * create paths here do in try/finally. The static methods move data into the table from JSON
 * objects, JSON streams and unmanaged objects, either through managed proxies (copy, copyOrUpdate,
 * copyValues) or by writing native columns through the table pointer (insert, insertOrUpdate),
 * while createDetachedCopy builds unmanaged graphs down to a chosen depth. Links to LessonRecord
 * and lists of OpenCourseMessageCache go to the matching proxy classes with a shared identity
 * cache, so an object met twice in one graph is reused rather than stored again.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.daltatec.muochi.realm.objects.DownloadTask;
import com.daltatec.muochi.realm.objects.LessonRecord;
import com.daltatec.muochi.realm.objects.OpenCourseMessageCache;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the model so it can be returned wherever a DownloadTask is expected. Every getter checks
 * that the Realm is still usable and then reads the row. Every setter has two paths: while the
 * object is under construction it writes only when the context accepts default values, and it
 * marks that write as a default; after construction it writes straight to the row.
 */
@SuppressWarnings("all")
public class OpenCourseCacheRealmProxy extends DownloadTask
        implements RealmObjectProxy, OpenCourseCacheRealmInterface {

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     * createExpectedObjectSchemaInfo reads none of the other statics, so running it before the
     * static block below needs no particular order.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Persisted property names in the same order as the schema builder and the column info. Some
     * of them (is_enable_watch, next_lesson_id) differ from the Java accessor names, because these
     * are the names the table and the JSON keys use. The list is made unmodifiable, so callers of
     * getFieldNames cannot change the shared copy.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>(11);
        fieldNames.add("lessonId");
        fieldNames.add("is_enable_watch");
        fieldNames.add("next_lesson_id");
        fieldNames.add("lessonInfo");
        fieldNames.add("messages");
        fieldNames.add("comments");
        fieldNames.add("title");
        fieldNames.add("description");
        fieldNames.add("image");
        fieldNames.add("url");
        fieldNames.add("status");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indices for this Realm's schema. It is set only by realm$injectObjectContext, and
     * every accessor reads its index fields.
     */
    private OpenCourseCacheColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs, and that method uses the null as its
     * not-yet-injected test. It holds the Realm, the row, the construction flag, the
     * accept-default flag and the excluded field names.
     */
    private ProxyState<DownloadTask> proxyState;
    /**
     * The RealmList wrapper around the row's messages link list. getMessages creates it on first
     * use and then returns the same instance every time.
     */
    private RealmList<OpenCourseMessageCache> messagesList;

    /**
     * Package-private, so only the create paths in this class build proxies. The body dereferences
     * proxyState, so realm$injectObjectContext must already have run for this instance before it
     * executes, or a NullPointerException follows. Finishing construction moves every setter from
     * the default-value path to direct row writes.
     */
    @SuppressWarnings("generated")
    OpenCourseCacheRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {

        // A second call keeps the Realm and row from the first, so a later change to the
        // thread-local context cannot re-point an existing proxy.
        if (proxyState != null) {
            return;
        }

        // The context is thread-local. createOrUpdateUsingJsonObject and copyOrUpdate fill it just
        // before calling the constructor and clear it in a finally block. The values are copied
        // into proxyState and columnInfo here, so the proxy keeps them after the context is
        // cleared.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (OpenCourseCacheColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String getLessonId() {
        // Checks the Realm before touching the row, so a read through a Realm that can no longer
        // be used from here fails at once instead of reading a stale row.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.lessonIdIndex);
    }

    /**
     * lessonId is the primary key column. The key value reaches the row when the row is created,
     * as createObjectInternal does with its lessonId argument. This setter writes nothing in
     * either branch: it returns quietly during construction and throws afterwards.
     */
    @Override
    public void setLessonId(String value) {
        // The primary key can only be set while the object is being constructed.
        if (!proxyState.isUnderConstruction()) {
            // The validity check runs first, so a closed or invalid Realm reports that problem
            // rather than the primary-key message.
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'lessonId' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean getIsEnableWatch() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isEnableWatchIndex);
    }

    @Override
    public void setIsEnableWatch(boolean value) {
        // During construction with default values accepted, the write goes through the Table with
        // the default flag set to true. During construction without defaults, the value is
        // dropped. After construction, the Realm is checked and then the row is updated.
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                row.getTable().setBoolean(columnInfo.isEnableWatchIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isEnableWatchIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getNextLessonId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nextLessonIdIndex);
    }

    @Override
    public void setNextLessonId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                // next_lesson_id is declared not required in the schema, so null is stored with
                // setNull instead of being passed to setString. The same split appears in every
                // string setter below.
                if (value == null) {
                    row.getTable().setNull(columnInfo.nextLessonIdIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.nextLessonIdIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.nextLessonIdIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.nextLessonIdIndex, value);
            }
        }
    }

    /**
     * Returns null for an empty link. Otherwise it asks the Realm for a LessonRecord bound to the
     * linked row index, with default values off and no excluded fields.
     */
    @Override
    public LessonRecord getLessonInfo() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.lessonInfoIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(LessonRecord.class, proxyState.getRow$realm().getLink(columnInfo.lessonInfoIndex), false, Collections.<String> emptyList());
    }

    @Override
    public void setLessonInfo(LessonRecord value) {
        // During construction the link is left alone when default values are off, or when
        // lessonInfo is in the excluded fields. createOrUpdateUsingJsonObject excludes it whenever
        // the JSON carries the key, so that the JSON value is written afterwards instead.
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                if (proxyState.getExcludeFields$realm().contains("lessonInfo")) {
                    return;
                }
                LessonRecord $realm$lessonInfo = value;
                // A link must point at a row in this Realm, so an unmanaged value is first copied
                // in with copyToRealm and the managed copy is linked instead.
                if (value != null && !RealmObject.isManaged(value)) {
                    $realm$lessonInfo = ((Realm) (proxyState.getRealm$realm())).copyToRealm(value);
                }

                Row row = proxyState.getRow$realm();
                if ($realm$lessonInfo == null) {
                    row.nullifyLink(columnInfo.lessonInfoIndex);
                } else {
                    // checkValidObject runs before the object is cast to RealmObjectProxy to read
                    // its row index, so the linked object is checked to be usable by this Realm
                    // first.
                    proxyState.checkValidObject($realm$lessonInfo);
                    row.getTable().setLink(columnInfo.lessonInfoIndex, row.getIndex(), ((RealmObjectProxy)$realm$lessonInfo).realmGet$proxyState().getRow$realm().getIndex(), true);
                }
            }
        } else {
            // After construction there is no copy step: value must already be a managed object
            // that checkValidObject accepts. Null clears the link without deleting the target row.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.lessonInfoIndex);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.lessonInfoIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * The validity check runs even when the cached list is returned. The wrapper sits over the
     * row's native link list, so changes made through it go straight into the table.
     */
    @Override
    public RealmList<OpenCourseMessageCache> getMessages() {
        proxyState.getRealm$realm().checkIfValid();
        if (messagesList != null) {
            return messagesList;
        }
        RealmList<OpenCourseMessageCache> list =
                new RealmList<>(OpenCourseMessageCache.class, proxyState.getRow$realm().getModelList(columnInfo.messagesIndex), proxyState.getRealm$realm());
        messagesList = list;
        return messagesList;
    }

    /**
     * During construction it returns when default values are off or messages is excluded.
     * Otherwise an unmanaged list is rebuilt with each unmanaged element copied into the Realm,
     * and the code then falls through to the shared write below. After construction the list must
     * already hold managed objects.
     */
    @Override
    public void setMessages(RealmList<OpenCourseMessageCache> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm() || proxyState.getExcludeFields$realm().contains("messages")) {
                return;
            }

            // Unmanaged items are copied into the Realm before they are linked.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<OpenCourseMessageCache> original = value;
                // The caller's list is not changed: a new list collects the managed counterparts
                // in the original order. Elements that are already managed are added as they are.
                value = new RealmList<>();
                for (OpenCourseMessageCache linkedObject : original) {
                    if (linkedObject != null && !RealmObject.isManaged(linkedObject)) {
                        linkedObject = realm.copyToRealm(linkedObject);
                    }
                    value.add(linkedObject);
                }
            }
        }

        // Both paths reach this point, so the row's native link list is rewritten here whether the
        // object is under construction or not.
        proxyState.getRealm$realm().checkIfValid();
        final OsList osList = proxyState.getRow$realm().getModelList(columnInfo.messagesIndex);
        // A list of equal length is updated in place, otherwise it is cleared and refilled.
        if (value == null || value.size() != osList.size()) {
            osList.removeAll();
            if (value == null) {
                return;
            }
            //noinspection ConstantConditions
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                OpenCourseMessageCache linkedObject = value.get(i);
                // checkValidObject runs on each element before its row index is read, so every
                // element must be a managed object of this Realm.
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            //noinspection ConstantConditions
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                OpenCourseMessageCache linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getComments() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.commentsIndex);
    }

    @Override
    public void setComments(String value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.commentsIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.commentsIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.commentsIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.commentsIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getTitle() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.titleIndex);
    }

    @Override
    public void setTitle(String value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.titleIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.titleIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.titleIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.titleIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getDescription() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.descriptionIndex);
    }

    @Override
    public void setDescription(String value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.descriptionIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.descriptionIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.descriptionIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.descriptionIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getImage() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.imageIndex);
    }

    @Override
    public void setImage(String value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.imageIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.imageIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.imageIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.imageIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.urlIndex);
    }

    @Override
    public void setUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.urlIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.urlIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.urlIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.urlIndex, value);
            }
        }
    }

    /**
     * The column is stored as a long and narrowed with a cast. setStatus only writes int values,
     * so values written through this class read back unchanged.
     */
    @Override
    public int getStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.statusIndex);
    }

    @Override
    public void setStatus(int value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.statusIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.statusIndex, value);
        }
    }

    /**
     * Declares the table OpenCourseCache with 11 persisted properties and no computed ones. The
     * three flags are primary key, indexed and required. lessonId is the primary key and indexed
     * but not required, which is why the lookups below handle a null key. is_enable_watch and
     * status are the only required columns, so a JSON null for them is rejected.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo
                .Builder("OpenCourseCache", 11, 0);
        builder.addPersistedProperty("lessonId", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("is_enable_watch", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("next_lesson_id", RealmFieldType.STRING, false, false, false);
        // The two link properties name their target tables. lessonInfo holds a single object link,
        // while messages holds a list of links to OpenCourseMessageCache rows.
        builder.addPersistedLinkProperty("lessonInfo", RealmFieldType.OBJECT, "OpenCourseLessonInfoCache");
        builder.addPersistedLinkProperty("messages", RealmFieldType.LIST, "OpenCourseMessageCache");
        builder.addPersistedProperty("comments", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("image", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("url", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("status", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load, not a new schema each time.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column indices against the given schema. The resulting object is what
     * realm$injectObjectContext later finds in the object context.
     */
    public static OpenCourseCacheColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new OpenCourseCacheColumnInfo(schemaInfo);
    }

    /**
     * The stored table name is the schema name OpenCourseCache with a class_ prefix.
     */
    public static String getTableName() {
        return "class_OpenCourseCache";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update on, it first looks for a row whose lessonId matches the JSON and wraps that row
     * in a proxy. Otherwise it creates a new row with that key. Only keys present in the JSON are
     * then written, so absent keys keep their stored or default values. For example,
     * {"lessonId":"a","title":null} with update on an existing row a sets only title to null.
     */
    @SuppressWarnings("cast")
    public static DownloadTask createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // At most two link fields can be excluded, lessonInfo and messages, which is why the list
        // starts with room for two.
        final List<String> excludeFields = new ArrayList<String>(2);
        OpenCourseCacheRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(DownloadTask.class);
            long pkColumnIndex = ((OpenCourseCacheColumnInfo) realm.getSchema().getColumnInfo(DownloadTask.class)).lessonIdIndex;
            long rowIndex;
            // org.json's isNull is also true when the key is missing. So with update on, JSON
            // without lessonId looks for a row whose key is null. If no such row exists, the
            // creation branch below throws.
            if (json.isNull("lessonId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("lessonId"));
            }
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context is set with default values off and nothing excluded, because the
                    // row already exists. The finally block clears the thread-local context even
                    // if construction throws, so it cannot leak into the next object built on this
                    // thread.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(DownloadTask.class), false, Collections.<String> emptyList());
                    obj = new OpenCourseCacheRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }

        // This block is reached when update is off or no matching row was found.
        if (obj == null) {
            // Link fields present in the JSON are excluded from default values, so the
            // constructor's defaults do not write links that are set again just below.
            if (json.has("lessonInfo")) {
                excludeFields.add("lessonInfo");
            }
            if (json.has("messages")) {
                excludeFields.add("messages");
            }
            if (json.has("lessonId")) {
                if (json.isNull("lessonId")) {
                    // A JSON null key is allowed, because lessonId is not required. The row is
                    // created with a null primary key.
                    obj = (OpenCourseCacheRealmProxy) realm.createObjectInternal(DownloadTask.class, null, true, excludeFields);
                } else {
                    obj = (OpenCourseCacheRealmProxy) realm.createObjectInternal(DownloadTask.class, json.getString("lessonId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'lessonId'.");
            }
        }
        // From here on, each value goes through the proxy's setters after construction has
        // finished, so they write directly to the row.
        final OpenCourseCacheRealmInterface objProxy = (OpenCourseCacheRealmInterface) obj;
        if (json.has("is_enable_watch")) {
            // The schema marks is_enable_watch as required, so an explicit null is rejected. A
            // missing key leaves the current value in place.
            if (json.isNull("is_enable_watch")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_enable_watch' to null.");
            } else {
                objProxy.setIsEnableWatch((boolean) json.getBoolean("is_enable_watch"));
            }
        }
        if (json.has("next_lesson_id")) {
            if (json.isNull("next_lesson_id")) {
                objProxy.setNextLessonId(null);
            } else {
                objProxy.setNextLessonId((String) json.getString("next_lesson_id"));
            }
        }
        if (json.has("lessonInfo")) {
            if (json.isNull("lessonInfo")) {
                objProxy.setLessonInfo(null);
            } else {
                // The nested object is created or updated through the LessonRecord proxy with the
                // same update flag, and the managed result is linked.
                LessonRecord lessonInfoObj = OpenCourseLessonInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("lessonInfo"), update);
                objProxy.setLessonInfo(lessonInfoObj);
            }
        }
        if (json.has("messages")) {
            if (json.isNull("messages")) {
                objProxy.setMessages(null);
            } else {
                // The list is emptied before refilling, so the JSON array replaces the stored
                // messages entirely. An empty array leaves no messages, and each element is
                // created or updated through the message proxy with the same update flag.
                objProxy.getMessages().clear();
                JSONArray array = json.getJSONArray("messages");
                for (int i = 0; i < array.length(); i++) {
                    OpenCourseMessageCache item = OpenCourseMessageCacheProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.getMessages().add(item);
                }
            }
        }
        if (json.has("comments")) {
            if (json.isNull("comments")) {
                objProxy.setComments(null);
            } else {
                objProxy.setComments((String) json.getString("comments"));
            }
        }
        if (json.has("title")) {
            if (json.isNull("title")) {
                objProxy.setTitle(null);
            } else {
                objProxy.setTitle((String) json.getString("title"));
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                objProxy.setDescription(null);
            } else {
                objProxy.setDescription((String) json.getString("description"));
            }
        }
        if (json.has("image")) {
            if (json.isNull("image")) {
                objProxy.setImage(null);
            } else {
                objProxy.setImage((String) json.getString("image"));
            }
        }
        if (json.has("url")) {
            if (json.isNull("url")) {
                objProxy.setUrl(null);
            } else {
                objProxy.setUrl((String) json.getString("url"));
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                // status is required in the schema, so an explicit JSON null is rejected just as
                // for is_enable_watch.
                throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
            } else {
                objProxy.setStatus((int) json.getInt("status"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object into an unmanaged DownloadTask through its own setters, then copies
     * the finished object into the Realm in one step. Keys it does not know are skipped. The
     * primary key check happens only after the whole object is read, so the reader has already
     * consumed the object when the missing-key exception is thrown.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static DownloadTask createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final DownloadTask obj = new DownloadTask();
        final OpenCourseCacheRealmInterface objProxy = (OpenCourseCacheRealmInterface) obj;
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("lessonId")) {
                // Tokens are inspected with peek before reading: a JSON null is consumed with
                // skipValue and passed on as null, so the reader stays positioned on the next
                // name.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.setLessonId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.setLessonId(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("is_enable_watch")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before the exception is thrown, but the rest of
                    // the object stays unread.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_enable_watch' to null.");
                } else {
                    objProxy.setIsEnableWatch((boolean) reader.nextBoolean());
                }
            } else if (name.equals("next_lesson_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.setNextLessonId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.setNextLessonId(null);
                }
            } else if (name.equals("lessonInfo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.setLessonInfo(null);
                } else {
                    // The nested object is read directly from the same reader, so this call must
                    // consume exactly the lessonInfo value for the outer loop to continue at the
                    // next name.
                    LessonRecord lessonInfoObj = OpenCourseLessonInfoRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.setLessonInfo(lessonInfoObj);
                }
            } else if (name.equals("messages")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.setMessages(null);
                } else {
                    // A fresh unmanaged list replaces any earlier value, and each array element is
                    // parsed by the message proxy and appended in array order.
                    objProxy.setMessages(new RealmList<OpenCourseMessageCache>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        OpenCourseMessageCache item = OpenCourseMessageCacheProxy.createUsingJsonStream(realm, reader);
                        objProxy.getMessages().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("comments")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.setComments((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.setComments(null);
                }
            } else if (name.equals("title")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.setTitle((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.setTitle(null);
                }
            } else if (name.equals("description")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.setDescription((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.setDescription(null);
                }
            } else if (name.equals("image")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.setImage((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.setImage(null);
                }
            } else if (name.equals("url")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.setUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.setUrl(null);
                }
            } else if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
                } else {
                    objProxy.setStatus((int) reader.nextInt());
                }
            } else {
                // Unknown keys are skipped whole, including nested objects and arrays, so extra
                // fields in the input do no harm to the parse.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'lessonId'.");
        }
        // Only the finished unmanaged graph is copied, so the Realm sees the object only after
        // every field has been read.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the object unchanged if it is already managed by a Realm at the same path. It throws
     * if the object belongs to a Realm on another thread. A cache hit returns the copy made
     * earlier in this call graph. With update on, a row found by lessonId is wrapped and
     * overwritten through copyValues; otherwise copy creates a new row.
     */
    public static DownloadTask copyOrUpdate(Realm realm, DownloadTask object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Objects managed by a Realm file at a different path fall through and are copied like
            // unmanaged ones.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DownloadTask) cachedRealmObject;
        }
        DownloadTask realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(DownloadTask.class);
            long pkColumnIndex = ((OpenCourseCacheColumnInfo) realm.getSchema().getColumnInfo(DownloadTask.class)).lessonIdIndex;
            long rowIndex;
            String primaryKeyValue = ((OpenCourseCacheRealmInterface) object).getLessonId();
            if (primaryKeyValue == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, primaryKeyValue);
            }
            // No stored row has this key, so canUpdate is switched off and the object is routed to
            // copy, which creates the row.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(DownloadTask.class), false, Collections.<String> emptyList());
                    realmObject = new OpenCourseCacheRealmProxy();
                    // The proxy is cached before copyValues runs, so a link cycle that leads back
                    // to this object resolves to the same proxy instead of recursing without end.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // canUpdate is true only when a row was found and wrapped, so copyValues never receives a
        // null target.
        return (canUpdate) ? copyValues(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates the row with the source's lessonId, default values off and nothing excluded, then
     * copies every other field across. The new proxy is cached before any links are followed, so a
     * cycle back to this source reuses it. Linked objects come from the cache or from the matching
     * proxy's copyOrUpdate with the same update flag.
     */
    public static DownloadTask copy(Realm realm, DownloadTask newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DownloadTask) cachedRealmObject;
        }
        DownloadTask realmObject = realm.createObjectInternal(DownloadTask.class, ((OpenCourseCacheRealmInterface) newObject).getLessonId(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        OpenCourseCacheRealmInterface realmObjectSource = (OpenCourseCacheRealmInterface) newObject;
        OpenCourseCacheRealmInterface realmObjectCopy = (OpenCourseCacheRealmInterface) realmObject;
        realmObjectCopy.setIsEnableWatch(realmObjectSource.getIsEnableWatch());
        realmObjectCopy.setNextLessonId(realmObjectSource.getNextLessonId());

        LessonRecord lessonInfoObj = realmObjectSource.getLessonInfo();
        if (lessonInfoObj == null) {
            realmObjectCopy.setLessonInfo(null);
        } else {
            LessonRecord cachelessonInfo = (LessonRecord) cache.get(lessonInfoObj);
            if (cachelessonInfo != null) {
                realmObjectCopy.setLessonInfo(cachelessonInfo);
            } else {
                realmObjectCopy.setLessonInfo(OpenCourseLessonInfoRealmProxy.copyOrUpdate(realm, lessonInfoObj, update, cache));
            }
        }

        RealmList<OpenCourseMessageCache> messagesList = realmObjectSource.getMessages();
        // An unmanaged source may hold a null list. In that case the new row's list is left as
        // created; otherwise it is cleared and refilled in source order.
        if (messagesList != null) {
            RealmList<OpenCourseMessageCache> messagesRealmList = realmObjectCopy.getMessages();
            messagesRealmList.clear();
            //noinspection ConstantConditions
            for (int i = 0; i < messagesList.size(); i++) {
                OpenCourseMessageCache messagesItem = messagesList.get(i);
                OpenCourseMessageCache cachemessages = (OpenCourseMessageCache) cache.get(messagesItem);
                if (cachemessages != null) {
                    messagesRealmList.add(cachemessages);
                } else {
                    messagesRealmList.add(OpenCourseMessageCacheProxy.copyOrUpdate(realm, messagesItem, update, cache));
                }
            }
        }

        realmObjectCopy.setComments(realmObjectSource.getComments());
        realmObjectCopy.setTitle(realmObjectSource.getTitle());
        realmObjectCopy.setDescription(realmObjectSource.getDescription());
        realmObjectCopy.setImage(realmObjectSource.getImage());
        realmObjectCopy.setUrl(realmObjectSource.getUrl());
        realmObjectCopy.setStatus(realmObjectSource.getStatus());
        return realmObject;
    }

    /**
     * Writes one object through the native table pointer without building proxies, and returns its
     * row index. A managed object from the same Realm path just returns its existing index. A key
     * that already exists raises the duplicate-primary-key exception, so this path only adds rows.
     * Null strings are skipped, which leaves the new row's initial column values.
     */
    public static long insert(Realm realm, DownloadTask object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(DownloadTask.class);
        long tableNativePtr = table.getNativePtr();
        OpenCourseCacheColumnInfo columnInfo = (OpenCourseCacheColumnInfo) realm.getSchema().getColumnInfo(DownloadTask.class);
        long pkColumnIndex = columnInfo.lessonIdIndex;
        String primaryKeyValue = ((OpenCourseCacheRealmInterface) object).getLessonId();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // -1 means no row has this key. The row is then created with the key already set, which is
        // how lessonId reaches the table on this path.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException((Object) primaryKeyValue);
        }
        // The object is recorded before its links are followed, so a link that leads back to it
        // finds this row index instead of inserting again.
        cache.put(object, rowIndex);
        // The last argument is false because these are real values, not construction defaults.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isEnableWatchIndex, rowIndex, ((OpenCourseCacheRealmInterface) object).getIsEnableWatch(), false);
        String realmGetnextLessonId = ((OpenCourseCacheRealmInterface) object).getNextLessonId();
        if (realmGetnextLessonId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nextLessonIdIndex, rowIndex, realmGetnextLessonId, false);
        }

        LessonRecord lessonInfoObj = ((OpenCourseCacheRealmInterface) object).getLessonInfo();
        if (lessonInfoObj != null) {
            Long cachelessonInfo = cache.get(lessonInfoObj);
            if (cachelessonInfo == null) {
                // A linked object not yet in the cache is inserted through its own proxy, which
                // also records it in the cache.
                cachelessonInfo = OpenCourseLessonInfoRealmProxy.insert(realm, lessonInfoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.lessonInfoIndex, rowIndex, cachelessonInfo, false);
        }

        RealmList<OpenCourseMessageCache> messagesList = ((OpenCourseCacheRealmInterface) object).getMessages();
        if (messagesList != null) {
            // The OsList wraps the new row's empty link list, and each message row index is
            // appended in list order.
            OsList messagesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.messagesIndex);
            for (OpenCourseMessageCache messagesItem : messagesList) {
                Long cacheItemIndexmessages = cache.get(messagesItem);
                if (cacheItemIndexmessages == null) {
                    cacheItemIndexmessages = OpenCourseMessageCacheProxy.insert(realm, messagesItem, cache);
                }
                messagesOsList.addRow(cacheItemIndexmessages);
            }
        }

        String realmGetcomments = ((OpenCourseCacheRealmInterface) object).getComments();
        if (realmGetcomments != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.commentsIndex, rowIndex, realmGetcomments, false);
        }
        String realmGettitle = ((OpenCourseCacheRealmInterface) object).getTitle();
        if (realmGettitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGettitle, false);
        }
        String realmGetdescription = ((OpenCourseCacheRealmInterface) object).getDescription();
        if (realmGetdescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGetdescription, false);
        }
        String realmGetimage = ((OpenCourseCacheRealmInterface) object).getImage();
        if (realmGetimage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageIndex, rowIndex, realmGetimage, false);
        }
        String realmGeturl = ((OpenCourseCacheRealmInterface) object).getUrl();
        if (realmGeturl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGeturl, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((OpenCourseCacheRealmInterface) object).getStatus(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insert that looks up the table, pointer and column info once for the whole
     * iterator. Objects already in the cache are skipped, so repeats within one batch are written
     * once. Managed objects from the same Realm path are only recorded with their existing row
     * index.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(DownloadTask.class);
        long tableNativePtr = table.getNativePtr();
        OpenCourseCacheColumnInfo columnInfo = (OpenCourseCacheColumnInfo) realm.getSchema().getColumnInfo(DownloadTask.class);
        long pkColumnIndex = columnInfo.lessonIdIndex;
        DownloadTask object = null;
        while (objects.hasNext()) {
            object = (DownloadTask) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((OpenCourseCacheRealmInterface) object).getLessonId();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // As in the single insert, a key that already exists throws. Rows written for
                    // earlier objects in the batch stay written.
                    Table.throwDuplicatePrimaryKeyException((Object) primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isEnableWatchIndex, rowIndex, ((OpenCourseCacheRealmInterface) object).getIsEnableWatch(), false);
                String realmGetnextLessonId = ((OpenCourseCacheRealmInterface) object).getNextLessonId();
                if (realmGetnextLessonId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nextLessonIdIndex, rowIndex, realmGetnextLessonId, false);
                }

                LessonRecord lessonInfoObj = ((OpenCourseCacheRealmInterface) object).getLessonInfo();
                if (lessonInfoObj != null) {
                    Long cachelessonInfo = cache.get(lessonInfoObj);
                    if (cachelessonInfo == null) {
                        cachelessonInfo = OpenCourseLessonInfoRealmProxy.insert(realm, lessonInfoObj, cache);
                    }
                    table.setLink(columnInfo.lessonInfoIndex, rowIndex, cachelessonInfo, false);
                }

                RealmList<OpenCourseMessageCache> messagesList = ((OpenCourseCacheRealmInterface) object).getMessages();
                if (messagesList != null) {
                    OsList messagesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.messagesIndex);
                    for (OpenCourseMessageCache messagesItem : messagesList) {
                        Long cacheItemIndexmessages = cache.get(messagesItem);
                        if (cacheItemIndexmessages == null) {
                            cacheItemIndexmessages = OpenCourseMessageCacheProxy.insert(realm, messagesItem, cache);
                        }
                        messagesOsList.addRow(cacheItemIndexmessages);
                    }
                }

                String realmGetcomments = ((OpenCourseCacheRealmInterface) object).getComments();
                if (realmGetcomments != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.commentsIndex, rowIndex, realmGetcomments, false);
                }
                String realmGettitle = ((OpenCourseCacheRealmInterface) object).getTitle();
                if (realmGettitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGettitle, false);
                }
                String realmGetdescription = ((OpenCourseCacheRealmInterface) object).getDescription();
                if (realmGetdescription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGetdescription, false);
                }
                String realmGetimage = ((OpenCourseCacheRealmInterface) object).getImage();
                if (realmGetimage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imageIndex, rowIndex, realmGetimage, false);
                }
                String realmGeturl = ((OpenCourseCacheRealmInterface) object).getUrl();
                if (realmGeturl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGeturl, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((OpenCourseCacheRealmInterface) object).getStatus(), false);
            }
        }
    }

    /**
     * Like insert, but a row with the same key is reused instead of rejected. Every column is then
     * overwritten, with nulls written explicitly and an absent link cleared, so the row ends up
     * matching the object rather than merging with old values.
     */
    public static long insertOrUpdate(Realm realm, DownloadTask object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(DownloadTask.class);
        long tableNativePtr = table.getNativePtr();
        OpenCourseCacheColumnInfo columnInfo = (OpenCourseCacheColumnInfo) realm.getSchema().getColumnInfo(DownloadTask.class);
        long pkColumnIndex = columnInfo.lessonIdIndex;
        String primaryKeyValue = ((OpenCourseCacheRealmInterface) object).getLessonId();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isEnableWatchIndex, rowIndex, ((OpenCourseCacheRealmInterface) object).getIsEnableWatch(), false);
        String realmGetnextLessonId = ((OpenCourseCacheRealmInterface) object).getNextLessonId();
        if (realmGetnextLessonId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nextLessonIdIndex, rowIndex, realmGetnextLessonId, false);
        } else {
            // Unlike insert, a null is written here because the row may already hold an old value
            // that must be cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.nextLessonIdIndex, rowIndex, false);
        }

        LessonRecord lessonInfoObj = ((OpenCourseCacheRealmInterface) object).getLessonInfo();
        if (lessonInfoObj != null) {
            Long cachelessonInfo = cache.get(lessonInfoObj);
            if (cachelessonInfo == null) {
                cachelessonInfo = OpenCourseLessonInfoRealmProxy.insertOrUpdate(realm, lessonInfoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.lessonInfoIndex, rowIndex, cachelessonInfo, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.lessonInfoIndex, rowIndex);
        }

        // The stored list is compared by size with the object's list. For example, 2 stored and 2
        // new messages give two setRow calls, while 2 stored and 3 new clear the list and append
        // 3. A null list empties the stored list.
        OsList messagesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.messagesIndex);
        RealmList<OpenCourseMessageCache> messagesList = ((OpenCourseCacheRealmInterface) object).getMessages();
        if (messagesList != null && messagesList.size() == messagesOsList.size()) {
            // A list of equal length is updated in place.
            int objects = messagesList.size();
            for (int i = 0; i < objects; i++) {
                OpenCourseMessageCache messagesItem = messagesList.get(i);
                Long cacheItemIndexmessages = cache.get(messagesItem);
                if (cacheItemIndexmessages == null) {
                    cacheItemIndexmessages = OpenCourseMessageCacheProxy.insertOrUpdate(realm, messagesItem, cache);
                }
                messagesOsList.setRow(i, cacheItemIndexmessages);
            }
        } else {
            messagesOsList.removeAll();
            if (messagesList != null) {
                for (OpenCourseMessageCache messagesItem : messagesList) {
                    Long cacheItemIndexmessages = cache.get(messagesItem);
                    if (cacheItemIndexmessages == null) {
                        cacheItemIndexmessages = OpenCourseMessageCacheProxy.insertOrUpdate(realm, messagesItem, cache);
                    }
                    messagesOsList.addRow(cacheItemIndexmessages);
                }
            }
        }

        String realmGetcomments = ((OpenCourseCacheRealmInterface) object).getComments();
        if (realmGetcomments != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.commentsIndex, rowIndex, realmGetcomments, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.commentsIndex, rowIndex, false);
        }
        String realmGettitle = ((OpenCourseCacheRealmInterface) object).getTitle();
        if (realmGettitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGettitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }
        String realmGetdescription = ((OpenCourseCacheRealmInterface) object).getDescription();
        if (realmGetdescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGetdescription, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        String realmGetimage = ((OpenCourseCacheRealmInterface) object).getImage();
        if (realmGetimage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageIndex, rowIndex, realmGetimage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imageIndex, rowIndex, false);
        }
        String realmGeturl = ((OpenCourseCacheRealmInterface) object).getUrl();
        if (realmGeturl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGeturl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((OpenCourseCacheRealmInterface) object).getStatus(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. It skips objects already in the cache, records managed
     * same-path objects with their current index, and otherwise creates or reuses a row by key and
     * overwrites every column as the single version does.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(DownloadTask.class);
        long tableNativePtr = table.getNativePtr();
        OpenCourseCacheColumnInfo columnInfo = (OpenCourseCacheColumnInfo) realm.getSchema().getColumnInfo(DownloadTask.class);
        long pkColumnIndex = columnInfo.lessonIdIndex;
        DownloadTask object = null;
        while (objects.hasNext()) {
            object = (DownloadTask) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((OpenCourseCacheRealmInterface) object).getLessonId();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isEnableWatchIndex, rowIndex, ((OpenCourseCacheRealmInterface) object).getIsEnableWatch(), false);
                String realmGetnextLessonId = ((OpenCourseCacheRealmInterface) object).getNextLessonId();
                if (realmGetnextLessonId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nextLessonIdIndex, rowIndex, realmGetnextLessonId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nextLessonIdIndex, rowIndex, false);
                }

                LessonRecord lessonInfoObj = ((OpenCourseCacheRealmInterface) object).getLessonInfo();
                if (lessonInfoObj != null) {
                    Long cachelessonInfo = cache.get(lessonInfoObj);
                    if (cachelessonInfo == null) {
                        cachelessonInfo = OpenCourseLessonInfoRealmProxy.insertOrUpdate(realm, lessonInfoObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.lessonInfoIndex, rowIndex, cachelessonInfo, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.lessonInfoIndex, rowIndex);
                }

                // The same size rule as in the single insertOrUpdate decides between in-place
                // setRow and clear-and-append.
                OsList messagesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.messagesIndex);
                RealmList<OpenCourseMessageCache> messagesList = ((OpenCourseCacheRealmInterface) object).getMessages();
                if (messagesList != null && messagesList.size() == messagesOsList.size()) {
                    // A list of equal length is updated in place.
                    int objectCount = messagesList.size();
                    for (int i = 0; i < objectCount; i++) {
                        OpenCourseMessageCache messagesItem = messagesList.get(i);
                        Long cacheItemIndexmessages = cache.get(messagesItem);
                        if (cacheItemIndexmessages == null) {
                            cacheItemIndexmessages = OpenCourseMessageCacheProxy.insertOrUpdate(realm, messagesItem, cache);
                        }
                        messagesOsList.setRow(i, cacheItemIndexmessages);
                    }
                } else {
                    messagesOsList.removeAll();
                    if (messagesList != null) {
                        for (OpenCourseMessageCache messagesItem : messagesList) {
                            Long cacheItemIndexmessages = cache.get(messagesItem);
                            if (cacheItemIndexmessages == null) {
                                cacheItemIndexmessages = OpenCourseMessageCacheProxy.insertOrUpdate(realm, messagesItem, cache);
                            }
                            messagesOsList.addRow(cacheItemIndexmessages);
                        }
                    }
                }

                String realmGetcomments = ((OpenCourseCacheRealmInterface) object).getComments();
                if (realmGetcomments != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.commentsIndex, rowIndex, realmGetcomments, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.commentsIndex, rowIndex, false);
                }
                String realmGettitle = ((OpenCourseCacheRealmInterface) object).getTitle();
                if (realmGettitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGettitle, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
                }
                String realmGetdescription = ((OpenCourseCacheRealmInterface) object).getDescription();
                if (realmGetdescription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGetdescription, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
                }
                String realmGetimage = ((OpenCourseCacheRealmInterface) object).getImage();
                if (realmGetimage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imageIndex, rowIndex, realmGetimage, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.imageIndex, rowIndex, false);
                }
                String realmGeturl = ((OpenCourseCacheRealmInterface) object).getUrl();
                if (realmGeturl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGeturl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.urlIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((OpenCourseCacheRealmInterface) object).getStatus(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object down to maxDepth link levels. The root starts
     * at depth 0 and each link adds one level, so past maxDepth links come out as null. For
     * example, with maxDepth 1 the root copies its messages and lessonInfo at depth 1, and their
     * own links are cut. The cache records the shallowest depth at which each object was copied.
     */
    public static DownloadTask createDetachedCopy(DownloadTask realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DownloadTask unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DownloadTask();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (DownloadTask) cachedObject.object;
            } else {
                unmanagedObject = (DownloadTask) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        OpenCourseCacheRealmInterface unmanagedCopy = (OpenCourseCacheRealmInterface) unmanagedObject;
        OpenCourseCacheRealmInterface realmSource = (OpenCourseCacheRealmInterface) realmObject;
        // setLessonId on an unmanaged object is the model's own setter, so the primary key is
        // copied here, unlike in copy and copyValues.
        unmanagedCopy.setLessonId(realmSource.getLessonId());
        unmanagedCopy.setIsEnableWatch(realmSource.getIsEnableWatch());
        unmanagedCopy.setNextLessonId(realmSource.getNextLessonId());

        // Deep copy of lessonInfo
        unmanagedCopy.setLessonInfo(OpenCourseLessonInfoRealmProxy.createDetachedCopy(realmSource.getLessonInfo(), currentDepth + 1, maxDepth, cache));

        // Deep copy of messages
        if (currentDepth == maxDepth) {
            unmanagedCopy.setMessages(null);
        } else {
            RealmList<OpenCourseMessageCache> managedlistOfmessages = realmSource.getMessages();
            RealmList<OpenCourseMessageCache> unmanagedlistOfmessages = new RealmList<OpenCourseMessageCache>();
            // The empty list is attached before it is filled, so the copy already refers to it
            // while nested copies are being built through the shared cache.
            unmanagedCopy.setMessages(unmanagedlistOfmessages);
            int nextDepth = currentDepth + 1;
            int size = managedlistOfmessages.size();
            for (int i = 0; i < size; i++) {
                OpenCourseMessageCache item = OpenCourseMessageCacheProxy.createDetachedCopy(managedlistOfmessages.get(i), nextDepth, maxDepth, cache);
                unmanagedlistOfmessages.add(item);
            }
        }
        unmanagedCopy.setComments(realmSource.getComments());
        unmanagedCopy.setTitle(realmSource.getTitle());
        unmanagedCopy.setDescription(realmSource.getDescription());
        unmanagedCopy.setImage(realmSource.getImage());
        unmanagedCopy.setUrl(realmSource.getUrl());
        unmanagedCopy.setStatus(realmSource.getStatus());
        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed row with the source's values, keeping its lessonId, because
     * the row was found by that key. Linked objects are resolved through the cache or the matching
     * proxy's copyOrUpdate with update forced on, whatever flag the caller of copyOrUpdate passed.
     */
    static DownloadTask copyValues(Realm realm, DownloadTask realmObject, DownloadTask newObject, Map<RealmModel, RealmObjectProxy> cache) {
        OpenCourseCacheRealmInterface realmObjectTarget = (OpenCourseCacheRealmInterface) realmObject;
        OpenCourseCacheRealmInterface realmObjectSource = (OpenCourseCacheRealmInterface) newObject;
        realmObjectTarget.setIsEnableWatch(realmObjectSource.getIsEnableWatch());
        realmObjectTarget.setNextLessonId(realmObjectSource.getNextLessonId());
        LessonRecord lessonInfoObj = realmObjectSource.getLessonInfo();
        if (lessonInfoObj == null) {
            realmObjectTarget.setLessonInfo(null);
        } else {
            LessonRecord cachelessonInfo = (LessonRecord) cache.get(lessonInfoObj);
            if (cachelessonInfo != null) {
                realmObjectTarget.setLessonInfo(cachelessonInfo);
            } else {
                realmObjectTarget.setLessonInfo(OpenCourseLessonInfoRealmProxy.copyOrUpdate(realm, lessonInfoObj, true, cache));
            }
        }
        RealmList<OpenCourseMessageCache> messagesList = realmObjectSource.getMessages();
        RealmList<OpenCourseMessageCache> messagesRealmList = realmObjectTarget.getMessages();
        // The same size rule as setMessages: equal lengths are updated slot by slot with set,
        // while other lengths, or a null source list, clear the stored list before refilling it.
        if (messagesList != null && messagesList.size() == messagesRealmList.size()) {
            // A list of equal length is updated in place.
            int objects = messagesList.size();
            for (int i = 0; i < objects; i++) {
                OpenCourseMessageCache messagesItem = messagesList.get(i);
                OpenCourseMessageCache cachemessages = (OpenCourseMessageCache) cache.get(messagesItem);
                if (cachemessages != null) {
                    messagesRealmList.set(i, cachemessages);
                } else {
                    messagesRealmList.set(i, OpenCourseMessageCacheProxy.copyOrUpdate(realm, messagesItem, true, cache));
                }
            }
        } else {
            messagesRealmList.clear();
            if (messagesList != null) {
                //noinspection ConstantConditions
                for (int i = 0; i < messagesList.size(); i++) {
                    OpenCourseMessageCache messagesItem = messagesList.get(i);
                    OpenCourseMessageCache cachemessages = (OpenCourseMessageCache) cache.get(messagesItem);
                    if (cachemessages != null) {
                        messagesRealmList.add(cachemessages);
                    } else {
                        messagesRealmList.add(OpenCourseMessageCacheProxy.copyOrUpdate(realm, messagesItem, true, cache));
                    }
                }
            }
        }

        realmObjectTarget.setComments(realmObjectSource.getComments());
        realmObjectTarget.setTitle(realmObjectSource.getTitle());
        realmObjectTarget.setDescription(realmObjectSource.getDescription());
        realmObjectTarget.setImage(realmObjectSource.getImage());
        realmObjectTarget.setUrl(realmObjectSource.getUrl());
        realmObjectTarget.setStatus(realmObjectSource.getStatus());
        return realmObject;
    }

    /**
     * Links are shown only by type name and the list only by its size, so printing never walks
     * into linked objects. An object that is no longer valid prints a fixed marker instead of
     * reading the row.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("OpenCourseCache = proxy[");
        stringBuilder.append("{lessonId:");
        stringBuilder.append(getLessonId() != null ? getLessonId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_enable_watch:");
        stringBuilder.append(getIsEnableWatch());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{next_lesson_id:");
        stringBuilder.append(getNextLessonId() != null ? getNextLessonId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lessonInfo:");
        stringBuilder.append(getLessonInfo() != null ? "OpenCourseLessonInfoCache" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messages:");
        stringBuilder.append("RealmList<OpenCourseMessageCache>[").append(getMessages().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{comments:");
        stringBuilder.append(getComments() != null ? getComments() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(getTitle() != null ? getTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(getDescription() != null ? getDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{image:");
        stringBuilder.append(getImage() != null ? getImage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{url:");
        stringBuilder.append(getUrl() != null ? getUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(getStatus());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Built from the Realm path, the table name and the row index, so two proxies on the same row
     * hash the same. The row index is folded to 32 bits by XORing its high half into the low half
     * before the usual 31-multiplier mix.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share class, Realm path, table name and row index, even if
     * they are different instances. Field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OpenCourseCacheRealmProxy aOpenCourseCache = (OpenCourseCacheRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aOpenCourseCache.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aOpenCourseCache.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aOpenCourseCache.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Holds the column index for each of the 11 persisted properties, found by name in the
     * OpenCourseCache schema. Adding a column means updating the fields, both constructors'
     * lookups and the copy method below, as well as the schema builder and FIELD_NAMES.
     */
    static final class OpenCourseCacheColumnInfo extends ColumnInfo {
        long lessonIdIndex;
        long isEnableWatchIndex;
        long nextLessonIdIndex;
        long lessonInfoIndex;
        long messagesIndex;
        long commentsIndex;
        long titleIndex;
        long descriptionIndex;
        long imageIndex;
        long urlIndex;
        long statusIndex;

        OpenCourseCacheColumnInfo(OsSchemaInfo schemaInfo) {
            // The argument matches the 11 columns added below.
            super(11);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("OpenCourseCache");
            this.lessonIdIndex = addColumnDetails("lessonId", objectSchemaInfo);
            this.isEnableWatchIndex = addColumnDetails("is_enable_watch", objectSchemaInfo);
            this.nextLessonIdIndex = addColumnDetails("next_lesson_id", objectSchemaInfo);
            this.lessonInfoIndex = addColumnDetails("lessonInfo", objectSchemaInfo);
            this.messagesIndex = addColumnDetails("messages", objectSchemaInfo);
            this.commentsIndex = addColumnDetails("comments", objectSchemaInfo);
            this.titleIndex = addColumnDetails("title", objectSchemaInfo);
            this.descriptionIndex = addColumnDetails("description", objectSchemaInfo);
            this.imageIndex = addColumnDetails("image", objectSchemaInfo);
            this.urlIndex = addColumnDetails("url", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean). The base class receives the mutability flag, and
         * the index fields are copied through copy(src, this).
         */
        OpenCourseCacheColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new OpenCourseCacheColumnInfo(this, mutable);
        }

        /**
         * Copies every index field from src to dst. A field left out here would keep its default
         * of 0 in copies and read the wrong column.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final OpenCourseCacheColumnInfo src = (OpenCourseCacheColumnInfo) rawSrc;
            final OpenCourseCacheColumnInfo dst = (OpenCourseCacheColumnInfo) rawDst;
            dst.lessonIdIndex = src.lessonIdIndex;
            dst.isEnableWatchIndex = src.isEnableWatchIndex;
            dst.nextLessonIdIndex = src.nextLessonIdIndex;
            dst.lessonInfoIndex = src.lessonInfoIndex;
            dst.messagesIndex = src.messagesIndex;
            dst.commentsIndex = src.commentsIndex;
            dst.titleIndex = src.titleIndex;
            dst.descriptionIndex = src.descriptionIndex;
            dst.imageIndex = src.imageIndex;
            dst.urlIndex = src.urlIndex;
            dst.statusIndex = src.statusIndex;
        }
    }
}
