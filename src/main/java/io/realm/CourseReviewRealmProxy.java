/*
 * Maps CourseReview objects onto rows of the "class_CourseReview" table. CourseReviewColumnInfo
 * resolves each field name to a column index in the open schema. Every getter and setter on a
 * proxy reads or writes its row through those indices after checking that the Realm is still
 * valid. The static methods build objects from JSON objects or streams, copy unmanaged objects in
 * (creating a row, or with update set, overwriting the row whose assignment_id matches), and copy
 * managed ones back out to a given depth. The copy routines share a per-call cache map, so a
 * source object met twice in one call resolves to the same managed object.
 */
package io.realm;
import android.util.JsonReader;
import android.util.JsonToken;
import com.daltatec.muochi.core.school.CourseReview;
import com.daltatec.muochi.realm.objects.CourseImageItem;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed proxy for CourseReview: reads and writes go to its stored row; assignment_id is the primary key.
 */
public class CourseReviewRealmProxy extends CourseReview implements RealmObjectProxy, CourseReviewRealmProxyInterface {

    /**
     * Holds the column index of each CourseReview field in the current schema. Proxies receive
     * theirs from the thread's object context, and the static methods get theirs from
     * realm.getSchema(); every accessor passes these indices to the row.
     */
    static final class CourseReviewColumnInfo extends ColumnInfo {
        long assignment_idIndex;
        long idIndex;
        long tutorIndex;
        long typeIndex;
        long audio_urlIndex;
        long metadataIndex;
        long contentIndex;
        long ctimeIndex;
        long voicePathIndex;
        long realmListIndex;

        /**
         * Looks each field up by name in the "CourseReview" object schema, so the indices follow
         * the stored layout rather than the order written here; super(10) sizes the details for
         * the ten columns added below.
         */
        CourseReviewColumnInfo(OsSchemaInfo schemaInfo) {
            super(10);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CourseReview");
            this.assignment_idIndex = addColumnDetails("assignment_id", objectSchemaInfo);
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.tutorIndex = addColumnDetails("tutor", objectSchemaInfo);
            this.typeIndex = addColumnDetails("type", objectSchemaInfo);
            this.audio_urlIndex = addColumnDetails("audio_url", objectSchemaInfo);
            this.metadataIndex = addColumnDetails("metadata", objectSchemaInfo);
            this.contentIndex = addColumnDetails("content", objectSchemaInfo);
            this.ctimeIndex = addColumnDetails("ctime", objectSchemaInfo);
            this.voicePathIndex = addColumnDetails("voicePath", objectSchemaInfo);
            this.realmListIndex = addColumnDetails("realmList", objectSchemaInfo);
        }

        /**
         * Copy constructor behind copy(boolean); the base class handles the mutable flag and the
         * ten indices are then carried over field by field.
         */
        CourseReviewColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CourseReviewColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to CourseReviewColumnInfo, so any other ColumnInfo subtype
         * raises ClassCastException. Each index field must appear here, or a copy would keep the
         * int default of 0 and point at the first column.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CourseReviewColumnInfo src = (CourseReviewColumnInfo) rawSrc;
            final CourseReviewColumnInfo dst = (CourseReviewColumnInfo) rawDst;
            dst.assignment_idIndex = src.assignment_idIndex;
            dst.idIndex = src.idIndex;
            dst.tutorIndex = src.tutorIndex;
            dst.typeIndex = src.typeIndex;
            dst.audio_urlIndex = src.audio_urlIndex;
            dst.metadataIndex = src.metadataIndex;
            dst.contentIndex = src.contentIndex;
            dst.ctimeIndex = src.ctimeIndex;
            dst.voicePathIndex = src.voicePathIndex;
            dst.realmListIndex = src.realmListIndex;
        }
    }

    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("assignment_id");
        fieldNames.add("id");
        fieldNames.add("tutor");
        fieldNames.add("type");
        fieldNames.add("audio_url");
        fieldNames.add("metadata");
        fieldNames.add("content");
        fieldNames.add("ctime");
        fieldNames.add("voicePath");
        fieldNames.add("realmList");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Assigned together with proxyState only in realm$injectObjectContext; on a proxy that was
     * never injected both are null, and any accessor would then throw NullPointerException.
     */
    private CourseReviewColumnInfo columnInfo;
    private ProxyState<CourseReview> proxyState;
    /**
     * Lazily created wrapper around the row's link list, kept so repeated getter calls return the
     * same RealmList object; realmSet$realmList and update rely on that identity when comparing or
     * clearing.
     */
    private RealmList<CourseImageItem> realmListRealmList;

    /**
     * The body needs proxyState to exist already, and realm$injectObjectContext is the only code
     * here that assigns it. Setters called before this point see isUnderConstruction and skip or
     * defer their writes; after it, they write to the row.
     */
    CourseReviewRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Pulls the Realm, row, column info and flags from the thread-local object context, which
     * callers fill with objectContext.set just before new CourseReviewRealmProxy() and clear in a
     * finally block. The early return makes repeat calls no-ops, so an injected proxy never
     * switches to another row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CourseReviewColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<CourseReview>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Every getter first calls checkIfValid on the Realm, then reads straight from the row, so
     * values reflect the stored data rather than a Java field.
     */
    @Override
    public String realmGet$assignment_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.assignment_idIndex);
    }

    /**
     * The primary key is never written by this setter: during construction the call is ignored,
     * because the key is passed to createObjectInternal in copy. After construction any call
     * throws, which is why createOrUpdateUsingJsonObject skips assignment_id for a managed object.
     */
    @Override
    public void realmSet$assignment_id(String value) {
        if (proxyState.isUnderConstruction()) {
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'assignment_id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * There are two paths. During construction the write is dropped unless the context accepted
     * default values, and otherwise goes through the table with its final flag set to true. After
     * construction the Realm is checked and the row is written directly. In both paths a null
     * value clears the column with setNull instead of storing a string.
     */
    @Override
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.idIndex, value);
    }

    @Override
    public String realmGet$tutor() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.tutorIndex);
    }

    @Override
    public void realmSet$tutor(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tutorIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.tutorIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tutorIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.tutorIndex, value);
    }

    @Override
    public int realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a long and is narrowed to int here, so a stored value outside the int
        // range wraps; for example, 4294967297 reads back as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.typeIndex);
    }

    /**
     * There is no null branch: a primitive int cannot be null, and the schema marks this column as
     * required.
     */
    @Override
    public void realmSet$type(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.typeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.typeIndex, value);
    }

    @Override
    public String realmGet$audio_url() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.audio_urlIndex);
    }

    @Override
    public void realmSet$audio_url(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.audio_urlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.audio_urlIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.audio_urlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.audio_urlIndex, value);
    }

    @Override
    public String realmGet$metadata() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.metadataIndex);
    }

    @Override
    public void realmSet$metadata(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.metadataIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.metadataIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.metadataIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.metadataIndex, value);
    }

    @Override
    public String realmGet$content() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.contentIndex);
    }

    @Override
    public void realmSet$content(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.contentIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.contentIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.contentIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.contentIndex, value);
    }

    /**
     * Same narrowing as type: only the low 32 bits of the stored long are returned.
     */
    @Override
    public int realmGet$ctime() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.ctimeIndex);
    }

    @Override
    public void realmSet$ctime(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.ctimeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.ctimeIndex, value);
    }

    @Override
    public String realmGet$voicePath() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.voicePathIndex);
    }

    @Override
    public void realmSet$voicePath(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.voicePathIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.voicePathIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.voicePathIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.voicePathIndex, value);
    }

    /**
     * On the first call, wraps the row's model list in a RealmList bound to this Realm and keeps
     * it. Later calls only recheck validity and return the cached wrapper, which stays live on the
     * stored list.
     */
    @Override
    public RealmList<CourseImageItem> realmGet$realmList() {
        proxyState.getRealm$realm().checkIfValid();
        if (realmListRealmList == null) {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.realmListIndex);
            realmListRealmList = new RealmList<CourseImageItem>(CourseImageItem.class, osList, proxyState.getRealm$realm());
        }
        return realmListRealmList;
    }

    /**
     * During construction the call is ignored entirely, so a list given then never reaches the
     * row; update fills the list afterwards instead.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void realmSet$realmList(RealmList value) {
        if (proxyState.isUnderConstruction()) {
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        RealmList<CourseImageItem> list = realmGet$realmList();
        // The incoming items are copied to a plain ArrayList before clear(), because value may be
        // the very list that realmGet$realmList returns. Clearing first would then empty the
        // source and add nothing back. A null value leaves the stored list empty.
        List<CourseImageItem> items = value == null ? new ArrayList<CourseImageItem>() : new ArrayList<CourseImageItem>(value);
        list.clear();
        list.addAll(items);
    }

    /**
     * Declares the ten expected properties in the same order as FIELD_NAMES. Only assignment_id
     * has the two flags that follow the type set, matching its role as primary key. Only the int
     * columns type and ctime carry the last flag, matching the null checks in
     * createOrUpdateUsingJsonObject. realmList is a link list to CourseImageItem.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CourseReview", 10, 0);
        builder.addPersistedProperty("assignment_id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("tutor", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("type", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("audio_url", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("metadata", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("content", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("ctime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("voicePath", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("realmList", RealmFieldType.LIST, "CourseImageItem");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Returns a new ColumnInfo on each call, with its indices resolved against the given schema.
     */
    public static CourseReviewColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CourseReviewColumnInfo(schemaInfo);
    }

    public static String getTableName() {
        return "class_CourseReview";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update true, this looks up an existing row by assignment_id and wraps it in a managed
     * proxy, so the setters below write directly to that row; a JSON null searches for a null key.
     * Otherwise, or when no row matches, the fields go onto a new unmanaged CourseReview, which is
     * copied in at the end. Keys absent from the JSON leave fields untouched.
     */
    public static CourseReview createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        CourseReview obj = null;
        if (update) {
            Table table = realm.getTable(CourseReview.class);
            CourseReviewColumnInfo columnInfo = (CourseReviewColumnInfo) realm.getSchema().getColumnInfo(CourseReview.class);
            long rowIndex = json.isNull("assignment_id") ? table.findFirstNull(columnInfo.assignment_idIndex) : table.findFirstString(columnInfo.assignment_idIndex, json.getString("assignment_id"));
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The proxy constructor reads this context, so it must be set before new. It
                    // is cleared in finally even if construction throws, so no stale row is left
                    // for the next proxy built on this thread.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    obj = new CourseReviewRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        final boolean managed = obj != null;
        if (!managed) {
            obj = new CourseReview();
        }
        final CourseReviewRealmProxyInterface objProxy = (CourseReviewRealmProxyInterface) obj;
        // Skipped when managed, because the key setter throws after construction and the matched
        // row already holds this key.
        if (!managed && json.has("assignment_id")) {
            objProxy.realmSet$assignment_id(json.isNull("assignment_id") ? null : json.getString("assignment_id"));
        }
        if (json.has("id")) {
            objProxy.realmSet$id(json.isNull("id") ? null : json.getString("id"));
        }
        if (json.has("tutor")) {
            objProxy.realmSet$tutor(json.isNull("tutor") ? null : json.getString("tutor"));
        }
        // A key that is present but null is rejected with IllegalArgumentException, since the
        // column is required; a missing key just leaves the field as it is.
        if (json.has("type")) {
            if (json.isNull("type")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            }
            objProxy.realmSet$type(json.getInt("type"));
        }
        if (json.has("audio_url")) {
            objProxy.realmSet$audio_url(json.isNull("audio_url") ? null : json.getString("audio_url"));
        }
        if (json.has("metadata")) {
            objProxy.realmSet$metadata(json.isNull("metadata") ? null : json.getString("metadata"));
        }
        if (json.has("content")) {
            objProxy.realmSet$content(json.isNull("content") ? null : json.getString("content"));
        }
        if (json.has("ctime")) {
            if (json.isNull("ctime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'ctime' to null.");
            }
            objProxy.realmSet$ctime(json.getInt("ctime"));
        }
        if (json.has("voicePath")) {
            objProxy.realmSet$voicePath(json.isNull("voicePath") ? null : json.getString("voicePath"));
        }
        // Each array element becomes a CourseImageItem through that class's own proxy, with the
        // same update flag. The assembled list then replaces the stored one; an explicit null
        // yields an empty list.
        if (json.has("realmList")) {
            RealmList<CourseImageItem> list = new RealmList<CourseImageItem>();
            if (!json.isNull("realmList")) {
                JSONArray array = json.getJSONArray("realmList");
                for (int i = 0; i < array.length(); i++) {
                    list.add(CourseImageItemRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update));
                }
            }
            objProxy.realmSet$realmList(list);
        }
        if (managed) {
            return obj;
        }
        // Only the unmanaged path reaches here; copyToRealmOrUpdate overwrites a row with the same
        // key if one exists, while copyToRealm always creates one.
        return update ? realm.copyToRealmOrUpdate(obj) : realm.copyToRealm(obj);
    }

    /**
     * Reads one JSON object from the stream into an unmanaged CourseReview and always inserts it
     * with copyToRealm, never updating an existing row. Fields whose JSON value is null are
     * skipped and left unset, and unknown names are skipped without error.
     */
    public static CourseReview createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        final CourseReview obj = new CourseReview();
        final CourseReviewRealmProxyInterface objProxy = (CourseReviewRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            if (name.equals("assignment_id")) {
                objProxy.realmSet$assignment_id(reader.nextString());
            } else if (name.equals("id")) {
                objProxy.realmSet$id(reader.nextString());
            } else if (name.equals("tutor")) {
                objProxy.realmSet$tutor(reader.nextString());
            } else if (name.equals("type")) {
                objProxy.realmSet$type(reader.nextInt());
            } else if (name.equals("audio_url")) {
                objProxy.realmSet$audio_url(reader.nextString());
            } else if (name.equals("metadata")) {
                objProxy.realmSet$metadata(reader.nextString());
            } else if (name.equals("content")) {
                objProxy.realmSet$content(reader.nextString());
            } else if (name.equals("ctime")) {
                objProxy.realmSet$ctime(reader.nextInt());
            } else if (name.equals("voicePath")) {
                objProxy.realmSet$voicePath(reader.nextString());
            } else if (name.equals("realmList")) {
                // A fresh list is installed first, then filled through the getter, with each
                // element parsed in place from the same reader.
                objProxy.realmSet$realmList(new RealmList<CourseImageItem>());
                reader.beginArray();
                while (reader.hasNext()) {
                    objProxy.realmGet$realmList().add(CourseImageItemRealmProxy.createUsingJsonStream(realm, reader));
                }
                reader.endArray();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return realm.copyToRealm(obj);
    }

    /**
     * Returns object as-is when it is already managed by a Realm on the same thread and path; a
     * managed object from another thread is rejected. Otherwise the cache returns any object
     * already copied in this call. With update true, a row whose assignment_id matches has its
     * fields overwritten through update; failing that, copy creates a new row.
     */
    public static CourseReview copyOrUpdate(Realm realm, CourseReview object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Compares file paths, so a proxy from another Realm instance on the same file and
            // thread is returned unchanged instead of being copied.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CourseReview) cachedRealmObject;
        }
        if (update) {
            Table table = realm.getTable(CourseReview.class);
            CourseReviewColumnInfo columnInfo = (CourseReviewColumnInfo) realm.getSchema().getColumnInfo(CourseReview.class);
            String value = ((CourseReviewRealmProxyInterface) object).realmGet$assignment_id();
            // A null key is looked up with findFirstNull, so it matches the first row whose
            // primary key is null.
            long rowIndex = value == null ? table.findFirstNull(columnInfo.assignment_idIndex) : table.findFirstString(columnInfo.assignment_idIndex, value);
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                CourseReview realmObject;
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new CourseReviewRealmProxy();
                    // Cached before update runs, so any later reference to the same source object
                    // within this call reuses this proxy instead of copying it again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
                return update(realm, realmObject, object, cache);
            }
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Creates the row with the source's primary key, caches it before filling the other fields,
     * and hands the field copy to update. The createObjectInternal call is what stores
     * assignment_id, since the key setter never writes it.
     */
    public static CourseReview copy(Realm realm, CourseReview newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CourseReview) cachedRealmObject;
        }
        CourseReview realmObject = realm.createObjectInternal(CourseReview.class, ((CourseReviewRealmProxyInterface) newObject).realmGet$assignment_id(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        return update(realm, realmObject, newObject, cache);
    }

    /**
     * Copies every non-key field from newObject onto realmObject through the proxy setters, so a
     * managed target gets each value written to its row. The primary key is left alone because it
     * is fixed once the row exists.
     */
    static CourseReview update(Realm realm, CourseReview realmObject, CourseReview newObject, Map<RealmModel, RealmObjectProxy> cache) {
        CourseReviewRealmProxyInterface realmObjectTarget = (CourseReviewRealmProxyInterface) realmObject;
        CourseReviewRealmProxyInterface realmObjectSource = (CourseReviewRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$id(realmObjectSource.realmGet$id());
        realmObjectTarget.realmSet$tutor(realmObjectSource.realmGet$tutor());
        realmObjectTarget.realmSet$type(realmObjectSource.realmGet$type());
        realmObjectTarget.realmSet$audio_url(realmObjectSource.realmGet$audio_url());
        realmObjectTarget.realmSet$metadata(realmObjectSource.realmGet$metadata());
        realmObjectTarget.realmSet$content(realmObjectSource.realmGet$content());
        realmObjectTarget.realmSet$ctime(realmObjectSource.realmGet$ctime());
        realmObjectTarget.realmSet$voicePath(realmObjectSource.realmGet$voicePath());
        RealmList<CourseImageItem> realmListList = realmObjectSource.realmGet$realmList();
        RealmList<CourseImageItem> realmListRealmList = realmObjectTarget.realmGet$realmList();
        // Skipped when both sides are the same list object, where clearing would erase the data
        // being copied. Otherwise the source is snapshotted before clear. Each item is then taken
        // from the cache, or copied in with copyOrUpdate with update set to true, whatever flag
        // the outer call used.
        if (realmListList != realmListRealmList) {
            List<CourseImageItem> realmListItems = realmListList == null ? new ArrayList<CourseImageItem>() : new ArrayList<CourseImageItem>(realmListList);
            realmListRealmList.clear();
            for (CourseImageItem item : realmListItems) {
                RealmObjectProxy cached = cache.get(item);
                realmListRealmList.add(cached != null ? (CourseImageItem) cached : CourseImageItemRealmProxy.copyOrUpdate(realm, item, true, cache));
            }
        }
        return realmObject;
    }

    /**
     * Inserts through copyOrUpdate with update false and a fresh proxy cache. It then records the
     * managed row's index in the caller's cache, keyed by the original object, and returns that
     * index.
     */
    public static long insert(Realm realm, CourseReview object, Map<RealmModel, Long> cache) {
        CourseReview managed = copyOrUpdate(realm, object, false, new HashMap<RealmModel, RealmObjectProxy>());
        long rowIndex = ((RealmObjectProxy) managed).realmGet$proxyState().getRow$realm().getIndex();
        cache.put(object, rowIndex);
        return rowIndex;
    }

    /**
     * Each element is cast to CourseReview, so an iterator holding other model types fails with
     * ClassCastException. Objects already in the cache are skipped, so an object repeated in the
     * sequence is inserted once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            CourseReview object = (CourseReview) objects.next();
            if (!cache.containsKey(object)) {
                insert(realm, object, cache);
            }
        }
    }

    /**
     * Works like insert but with update true, so a row whose assignment_id matches is overwritten
     * instead of a new row being created.
     */
    public static long insertOrUpdate(Realm realm, CourseReview object, Map<RealmModel, Long> cache) {
        CourseReview managed = copyOrUpdate(realm, object, true, new HashMap<RealmModel, RealmObjectProxy>());
        long rowIndex = ((RealmObjectProxy) managed).realmGet$proxyState().getRow$realm().getIndex();
        cache.put(object, rowIndex);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            CourseReview object = (CourseReview) objects.next();
            if (!cache.containsKey(object)) {
                insertOrUpdate(realm, object, cache);
            }
        }
    }

    /**
     * Builds an unmanaged copy down to maxDepth list levels, returning null past maxDepth or for a
     * null source. The cache records, for each source object, the shallowest depth at which it was
     * copied. A later visit at that depth or deeper reuses the copy, while a shallower visit
     * refills the same copy so more of its list is included.
     */
    public static CourseReview createDetachedCopy(CourseReview realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CourseReview unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CourseReview();
            // Cached before the fields are filled, so a repeat visit to this source during the
            // recursion finds the entry.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (CourseReview) cachedObject.object;
            }
            unmanagedObject = (CourseReview) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        CourseReviewRealmProxyInterface unmanagedCopy = (CourseReviewRealmProxyInterface) unmanagedObject;
        CourseReviewRealmProxyInterface realmSource = (CourseReviewRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$assignment_id(realmSource.realmGet$assignment_id());
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$tutor(realmSource.realmGet$tutor());
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());
        unmanagedCopy.realmSet$audio_url(realmSource.realmGet$audio_url());
        unmanagedCopy.realmSet$metadata(realmSource.realmGet$metadata());
        unmanagedCopy.realmSet$content(realmSource.realmGet$content());
        unmanagedCopy.realmSet$ctime(realmSource.realmGet$ctime());
        unmanagedCopy.realmSet$voicePath(realmSource.realmGet$voicePath());
        // At the depth limit the list is set to null rather than copied. For example, with
        // maxDepth 0 the top object gets all scalar fields but no image items, while with maxDepth
        // 1 each item is copied at depth 1.
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$realmList(null);
        } else {
            RealmList<CourseImageItem> managedrealmListList = realmSource.realmGet$realmList();
            RealmList<CourseImageItem> unmanagedrealmListList = new RealmList<CourseImageItem>();
            for (CourseImageItem item : managedrealmListList) {
                unmanagedrealmListList.add(CourseImageItemRealmProxy.createDetachedCopy(item, currentDepth + 1, maxDepth, cache));
            }
            unmanagedCopy.realmSet$realmList(unmanagedrealmListList);
        }
        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" for an object that RealmObject.isValid rejects, without reading the
     * row; the image list is shown only by its size.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CourseReview = proxy[");
        stringBuilder.append("{assignment_id:").append(realmGet$assignment_id()).append("}");
        stringBuilder.append(",{id:").append(realmGet$id()).append("}");
        stringBuilder.append(",{tutor:").append(realmGet$tutor()).append("}");
        stringBuilder.append(",{type:").append(realmGet$type()).append("}");
        stringBuilder.append(",{audio_url:").append(realmGet$audio_url()).append("}");
        stringBuilder.append(",{metadata:").append(realmGet$metadata()).append("}");
        stringBuilder.append(",{content:").append(realmGet$content()).append("}");
        stringBuilder.append(",{ctime:").append(realmGet$ctime()).append("}");
        stringBuilder.append(",{voicePath:").append(realmGet$voicePath()).append("}");
        stringBuilder.append(",{realmList:RealmList<CourseImageItem>[").append(realmGet$realmList().size()).append("]}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The hash is built from the Realm path, table name and row index, the same values equals
     * compares, so equal proxies hash alike. For row index 5, the last step adds (int)(5 ^ 0) = 5
     * to 31 times the running result.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by xoring its high half onto its low half before
        // the cast.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they are the same class, live in Realms with the same path,
     * and point to the same table name and row index; field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CourseReviewRealmProxy other = (CourseReviewRealmProxy) o;
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = other.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = other.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        return proxyState.getRow$realm().getIndex() == other.proxyState.getRow$realm().getIndex();
    }
}
