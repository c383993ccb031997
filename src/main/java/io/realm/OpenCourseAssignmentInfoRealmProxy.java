/*
 * Maps the OpenCourseAssignmentInfo model onto rows of a Realm table keyed by the string column
 * draft_id, with one list column linking to OpenCourseAssignmentImageItem rows. Each proxy
 * instance is bound to one row, and its getters and setters read or write that row through the
 * ProxyState and the column indexes held in the nested ColumnInfo. The static helpers move data
 * into a Realm: from JSON objects and streams, from objects through copy or update, and through
 * bulk insert or insertOrUpdate, which write straight to the native table. Each recursive helper
 * carries a cache map, so an item reached more than once resolves to a single row or copy. Before
 * constructing a proxy, the helpers fill the shared object context with objectContext.set and
 * clear it in a finally block; the constructor relies on that context.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.daltatec.muochi.core.openCourse.OpenCourseAssignmentInfo;
import com.daltatec.muochi.realm.objects.OpenCourseAssignmentImageItem;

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

public class OpenCourseAssignmentInfoRealmProxy extends OpenCourseAssignmentInfo
        implements RealmObjectProxy, OpenCourseAssignmentInfoRealmProxyInterface {

    /**
     * Holds the native column index of each of the eight persisted properties, resolved by
     * property name rather than by a fixed position. Adding or renaming a property means changing,
     * together, the count passed to super, the name-based constructor, the field-copying method,
     * FIELD_NAMES and the expected schema. Otherwise an index is left stale or missing.
     */
    static final class OpenCourseAssignmentInfoColumnInfo extends ColumnInfo {

        long draftIdIndex;
        long isPublishedIndex;
        long idIndex;
        long contentIndex;
        long realmListIndex;
        long statusIndex;
        long ctimeIndex;
        long lessonIdIndex;

        /**
         * The 8 passed to super matches the eight addColumnDetails calls below. Each index is
         * looked up by its property name in the schema entry named OpenCourseAssignmentInfo.
         */
        OpenCourseAssignmentInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("OpenCourseAssignmentInfo");
            this.draftIdIndex = addColumnDetails("draft_id", objectSchemaInfo);
            this.isPublishedIndex = addColumnDetails("isPublished", objectSchemaInfo);
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.contentIndex = addColumnDetails("content", objectSchemaInfo);
            this.realmListIndex = addColumnDetails("realmList", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", objectSchemaInfo);
            this.ctimeIndex = addColumnDetails("ctime", objectSchemaInfo);
            this.lessonIdIndex = addColumnDetails("lessonId", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean). The base class receives the source and the
         * mutability flag. Then copy(src, this) moves the eight index fields, which are declared
         * only in this subclass.
         */
        OpenCourseAssignmentInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new column info with the same indexes and the mutability the caller asks for.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new OpenCourseAssignmentInfoColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be OpenCourseAssignmentInfoColumnInfo, or the casts throw
         * ClassCastException. An index field left out here would keep its old value in the
         * destination.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final OpenCourseAssignmentInfoColumnInfo src = (OpenCourseAssignmentInfoColumnInfo) rawSrc;
            final OpenCourseAssignmentInfoColumnInfo dst = (OpenCourseAssignmentInfoColumnInfo) rawDst;
            dst.draftIdIndex = src.draftIdIndex;
            dst.isPublishedIndex = src.isPublishedIndex;
            dst.idIndex = src.idIndex;
            dst.contentIndex = src.contentIndex;
            dst.realmListIndex = src.realmListIndex;
            dst.statusIndex = src.statusIndex;
            dst.ctimeIndex = src.ctimeIndex;
            dst.lessonIdIndex = src.lessonIdIndex;
        }
    }

    /**
     * Built once when the class loads and returned unchanged by every getExpectedObjectSchemaInfo
     * call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indexes for this proxy's row, taken from the object context in
     * realm$injectObjectContext; every getter and setter reads them.
     */
    private OpenCourseAssignmentInfoColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm, row, default-value flag and excluded fields. It stays null
     * until realm$injectObjectContext runs.
     */
    private ProxyState<OpenCourseAssignmentInfo> proxyState;
    /**
     * Lazily built wrapper around the row's list column. realmGet$realmList returns this same
     * instance on every call after the first.
     */
    private RealmList<OpenCourseAssignmentImageItem> realmListRealmList;

    /**
     * Property names in the same order as the column info and the expected schema. The list is
     * wrapped unmodifiable, so callers of getFieldNames cannot change this shared static list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>(8);
        fieldNames.add("draft_id");
        fieldNames.add("isPublished");
        fieldNames.add("id");
        fieldNames.add("content");
        fieldNames.add("realmList");
        fieldNames.add("status");
        fieldNames.add("ctime");
        fieldNames.add("lessonId");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * proxyState has no field initializer, so it keeps whatever an earlier
     * realm$injectObjectContext call assigned; if none ran, this call throws NullPointerException.
     * Marking construction finished switches every setter from its default-value branch to the
     * validated row-writing branch. It also makes the primary-key setter throw.
     */
    OpenCourseAssignmentInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the column info, Realm, row, default-value flag and excluded-field list from the
     * shared object context, which callers fill just before constructing a proxy. The null check
     * makes this run at most once per instance, so a later call cannot rebind the proxy to another
     * row or context.
     */
    @SuppressWarnings("cast")
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState == null) {
            final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
            this.columnInfo = (OpenCourseAssignmentInfoColumnInfo) context.getColumnInfo();
            this.proxyState = new ProxyState<OpenCourseAssignmentInfo>(this);
            proxyState.setRealm$realm(context.getRealm());
            proxyState.setRow$realm(context.getRow());
            proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
            proxyState.setExcludeFields$realm(context.getExcludeFields());
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$draft_id() {
        // Every accessor first validates the owning Realm with checkIfValid. It then reads the
        // column through the index cached in columnInfo.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.draftIdIndex);
    }

    /**
     * The key is written when the row itself is created, through createObjectInternal or
     * createRowWithPrimaryKey, so during construction this setter ignores value. After
     * construction it always throws RealmException, even when value equals the stored key.
     */
    @Override
    public void realmSet$draft_id(String value) {
        if (!proxyState.isUnderConstruction()) {
            // Primary Key
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'draft_id' cannot be changed after object was created.");
        }
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$isPublished() {
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a long and the cast keeps only its low 32 bits, so a stored 4294967297
        // would read back as 1. The status and ctime getters cast the same way.
        return (int) proxyState.getRow$realm().getLong(columnInfo.isPublishedIndex);
    }

    @Override
    public void realmSet$isPublished(int value) {
        // During construction a value is written only when the context accepts defaults, through
        // the table with a trailing true argument rather than the row setter. When defaults are
        // refused, as copy requests from createObjectInternal, the call does nothing and the value
        // is dropped.
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.isPublishedIndex, row.getIndex(), value ,true);
            }
        } else {
            // Once constructed, a write goes straight to the row after the Realm validity check.
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.isPublishedIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * Same two-phase rule as the int setters. A null value is stored with setNull instead of
     * setString, in both the construction branch and the managed branch, because the schema marks
     * this string column as optional.
     */
    @Override
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.idIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.idIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.idIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.idIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$content() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.contentIndex);
    }

    /**
     * Mirrors realmSet$id for the content column, including the null handling and the
     * default-value check during construction.
     */
    @Override
    public void realmSet$content(String value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.contentIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.contentIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.contentIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.contentIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public RealmList<OpenCourseAssignmentImageItem> realmGet$realmList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (realmListRealmList != null) {
            return realmListRealmList;
        } else {
            // First access wraps the row's link list, an OsList, in a RealmList bound to this
            // Realm and stores it. Later calls skip the native lookup and return that same
            // wrapper.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.realmListIndex);
            realmListRealmList = new RealmList<OpenCourseAssignmentImageItem>(OpenCourseAssignmentImageItem.class, osList, proxyState.getRealm$realm());
            return realmListRealmList;
        }
    }

    /**
     * Stores the links from value into this row's list column, building a list of managed items
     * first when an unmanaged list arrives during construction.
     */
    @Override
    public void realmSet$realmList(RealmList<OpenCourseAssignmentImageItem> value) {
        if (proxyState.isUnderConstruction()) {
            // During construction the list is skipped entirely when defaults are refused or
            // realmList is excluded. createOrUpdateUsingJsonObject excludes it when the JSON
            // carries its own list.
            if (!proxyState.getAcceptDefaultValue$realm() || proxyState.getExcludeFields$realm().contains("realmList")) {
                return;
            }
            // An unmanaged list is rebuilt into a new RealmList. Null items and already managed
            // items are kept as they are, and each other item is first copied in with copyToRealm,
            // so every non-null entry has a row to link to.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<OpenCourseAssignmentImageItem> original = value;
                value = new RealmList<OpenCourseAssignmentImageItem>();
                for (OpenCourseAssignmentImageItem item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // The validity check comes after the construction branch, so both phases reach this point
        // and write the link list the same way.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.realmListIndex);
        // Equal sizes overwrite each slot in place with setRow. Any size difference, or a null
        // value, empties the list with removeAll first. For example, three links replaced by three
        // items make three setRow calls; replacing three with two clears the list and then adds
        // two rows; null leaves it empty.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                OpenCourseAssignmentImageItem linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // removeAll drops only the links held in this list; it is followed by appending each
            // item's row index in list order.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                OpenCourseAssignmentImageItem linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.statusIndex);
    }

    @Override
    public void realmSet$status(int value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.statusIndex, row.getIndex(), value ,true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.statusIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$ctime() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.ctimeIndex);
    }

    @Override
    public void realmSet$ctime(int value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.ctimeIndex, row.getIndex(), value ,true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.ctimeIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$lessonId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lessonIdIndex);
    }

    /**
     * Same nullable-string handling as realmSet$id, applied to the lessonId column.
     */
    @Override
    public void realmSet$lessonId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.lessonIdIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.lessonIdIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.lessonIdIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.lessonIdIndex, value);
            }
        }
    }

    /**
     * Describes the table as this class expects it, with room for eight persisted properties and
     * none computed. The booleans after each type mark draft_id as the indexed primary key and the
     * three int columns as required; the other strings are optional. realmList is a link list to
     * OpenCourseAssignmentImageItem. Names here must match FIELD_NAMES and the column-info
     * lookups.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("OpenCourseAssignmentInfo", 8, 0);
        builder.addPersistedProperty("draft_id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("isPublished", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("content", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("realmList", RealmFieldType.LIST, "OpenCourseAssignmentImageItem");
        builder.addPersistedProperty("status", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("ctime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("lessonId", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column indexes against an actual schema. The result is the object later cast
     * back to OpenCourseAssignmentInfoColumnInfo wherever columnInfo is read.
     */
    public static OpenCourseAssignmentInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new OpenCourseAssignmentInfoColumnInfo(schemaInfo);
    }

    /**
     * The table name is the class name with a class_ prefix.
     */
    public static String getTableName() {
        return "class_OpenCourseAssignmentInfo";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates or updates one managed object from a JSONObject and returns it. Only keys present in
     * the JSON are applied, so an update leaves absent fields as they were stored. Throws
     * IllegalArgumentException when draft_id is absent on creation, or when an int field is
     * explicitly null. Fields processed before the failing one have already been written by then.
     */
    @SuppressWarnings("cast")
    public static OpenCourseAssignmentInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        OpenCourseAssignmentInfo obj = null;
        // With update set, an existing row whose draft_id matches is reused. A fresh proxy is
        // bound to it, and the setters below then write straight into that row.
        if (update) {
            Table table = realm.getTable(OpenCourseAssignmentInfo.class);
            OpenCourseAssignmentInfoColumnInfo columnInfo = (OpenCourseAssignmentInfoColumnInfo) realm.getSchema().getColumnInfo(OpenCourseAssignmentInfo.class);
            long pkColumnIndex = columnInfo.draftIdIndex;
            long rowIndex = Table.NO_MATCH;
            // json.isNull is also true when the key is missing entirely. So an update call without
            // draft_id searches for a row whose key is null, and only if none exists does the has
            // check further down reject the JSON.
            if (json.isNull("draft_id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("draft_id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is filled only for the constructor call and cleared in finally, so a
                // failure cannot leave it set for the next proxy built. The false flag refuses
                // defaults, so constructing the proxy does not overwrite the existing row's
                // values.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(OpenCourseAssignmentInfo.class), false, Collections.<String> emptyList());
                    obj = new io.realm.OpenCourseAssignmentInfoRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Excluding realmList makes the list setter skip it during construction, since the
            // JSON list below fills it anyway.
            if (json.has("realmList")) {
                excludeFields.add("realmList");
            }
            // The key goes to createObjectInternal directly because the key setter never writes. A
            // JSON null key creates a row whose key is null, and true lets default values apply to
            // the other fields.
            if (json.has("draft_id")) {
                if (json.isNull("draft_id")) {
                    obj = (io.realm.OpenCourseAssignmentInfoRealmProxy) realm.createObjectInternal(OpenCourseAssignmentInfo.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.OpenCourseAssignmentInfoRealmProxy) realm.createObjectInternal(OpenCourseAssignmentInfo.class, json.getString("draft_id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'draft_id'.");
            }
        }
        // From here on the object is fully constructed, so each setter writes directly to the row.
        // Each non-null value goes through getInt or getString.
        final OpenCourseAssignmentInfoRealmProxyInterface objProxy = (OpenCourseAssignmentInfoRealmProxyInterface) obj;
        if (json.has("isPublished")) {
            if (json.isNull("isPublished")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isPublished' to null.");
            } else {
                objProxy.realmSet$isPublished((int) json.getInt("isPublished"));
            }
        }
        if (json.has("id")) {
            if (json.isNull("id")) {
                objProxy.realmSet$id(null);
            } else {
                objProxy.realmSet$id((String) json.getString("id"));
            }
        }
        if (json.has("content")) {
            if (json.isNull("content")) {
                objProxy.realmSet$content(null);
            } else {
                objProxy.realmSet$content((String) json.getString("content"));
            }
        }
        // A null list clears the links. An array first clears the current list, then each element
        // is created or updated with the same update flag and appended. So an array of two objects
        // applied to an object holding five links leaves exactly those two, in array order.
        if (json.has("realmList")) {
            if (json.isNull("realmList")) {
                objProxy.realmSet$realmList(null);
            } else {
                objProxy.realmGet$realmList().clear();
                JSONArray array = json.getJSONArray("realmList");
                for (int i = 0; i < array.length(); i++) {
                    OpenCourseAssignmentImageItem item = OpenCourseAssignmentImageItemRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$realmList().add(item);
                }
            }
        }
        // Int columns are required, so an explicit JSON null throws, as for isPublished above and
        // ctime below. A missing key leaves the stored value unchanged.
        if (json.has("status")) {
            if (json.isNull("status")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
            } else {
                objProxy.realmSet$status((int) json.getInt("status"));
            }
        }
        if (json.has("ctime")) {
            if (json.isNull("ctime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'ctime' to null.");
            } else {
                objProxy.realmSet$ctime((int) json.getInt("ctime"));
            }
        }
        if (json.has("lessonId")) {
            if (json.isNull("lessonId")) {
                objProxy.realmSet$lessonId(null);
            } else {
                objProxy.realmSet$lessonId((String) json.getString("lessonId"));
            }
        }
        return obj;
    }

    /**
     * Builds one managed object from a streaming JsonReader positioned at the start of an object,
     * and consumes that object completely when parsing succeeds.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static OpenCourseAssignmentInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The key can appear after other fields in the stream. So values are gathered in an
        // unmanaged instance and copied in with copyToRealm only once the whole object has been
        // read.
        OpenCourseAssignmentInfo obj = new OpenCourseAssignmentInfo();
        final OpenCourseAssignmentInfoRealmProxyInterface objProxy = (OpenCourseAssignmentInfoRealmProxyInterface) obj;
        boolean foundPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("draft_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$draft_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$draft_id(null);
                }
                // An explicit null key still counts as present. Only a draft_id that never appears
                // is rejected, once the object has ended.
                foundPrimaryKey = true;
            } else if (name.equals("isPublished")) {
                // Int fields reject null. The null is consumed first, and the exception leaves the
                // reader inside the unfinished object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isPublished' to null.");
                } else {
                    objProxy.realmSet$isPublished((int) reader.nextInt());
                }
            } else if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
            } else if (name.equals("content")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$content((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$content(null);
                }
            } else if (name.equals("realmList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$realmList(null);
                } else {
                    // A fresh list is installed. Each array element is then parsed by the item
                    // proxy's stream reader and appended, so the list follows the array order.
                    objProxy.realmSet$realmList(new RealmList<OpenCourseAssignmentImageItem>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        OpenCourseAssignmentImageItem item = OpenCourseAssignmentImageItemRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$realmList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
                } else {
                    objProxy.realmSet$status((int) reader.nextInt());
                }
            } else if (name.equals("ctime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'ctime' to null.");
                } else {
                    objProxy.realmSet$ctime((int) reader.nextInt());
                }
            } else if (name.equals("lessonId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$lessonId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$lessonId(null);
                }
            } else {
                // Names that match no property are skipped together with their whole value, so
                // extra JSON fields are ignored rather than rejected.
                reader.skipValue();
            }
        }
        reader.endObject();
        // This check follows endObject, so a missing key is reported only after the object has
        // been consumed.
        if (!foundPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'draft_id'.");
        }
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed equivalent of object, taken from the cache, reused, overwritten or newly
     * created.
     */
    public static OpenCourseAssignmentInfo copyOrUpdate(Realm realm, OpenCourseAssignmentInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // An object managed by a Realm on another thread is rejected. One already in a Realm
            // with the same path is returned unchanged, with no copy.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is checked before any table lookup, so a source object reached twice during
        // one copy maps to a single managed object.
        RealmModel realmModel = (RealmModel) cache.get(object);
        if (realmModel != null) {
            return (OpenCourseAssignmentInfo) realmModel;
        } else {
            OpenCourseAssignmentInfo realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(OpenCourseAssignmentInfo.class);
                OpenCourseAssignmentInfoColumnInfo columnInfo = (OpenCourseAssignmentInfoColumnInfo) realm.getSchema().getColumnInfo(OpenCourseAssignmentInfo.class);
                long pkColumnIndex = columnInfo.draftIdIndex;
                String value = ((OpenCourseAssignmentInfoRealmProxyInterface) object).realmGet$draft_id();
                long rowIndex = Table.NO_MATCH;
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(OpenCourseAssignmentInfo.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.OpenCourseAssignmentInfoRealmProxy();
                        // The target is cached before update runs, so any later lookup of the same
                        // source object during this copy returns this proxy instead of starting
                        // again.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // Only a found row leads to update. A missing key, or update set to false, falls
            // through to copy, which creates a new row.
            return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed object keyed by the source's draft_id with defaults refused, then
     * copies every other field in schema order. List items come from the cache when present.
     * Otherwise they go through the item proxy's copyOrUpdate with the caller's update flag.
     */
    public static OpenCourseAssignmentInfo copy(Realm realm, OpenCourseAssignmentInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmModel cachedObject = (RealmModel) cache.get(newObject);
        if (cachedObject != null) {
            return (OpenCourseAssignmentInfo) cachedObject;
        } else {
            // rejecting default values
            OpenCourseAssignmentInfo realmObject = realm.createObjectInternal(OpenCourseAssignmentInfo.class, ((OpenCourseAssignmentInfoRealmProxyInterface) newObject).realmGet$draft_id(), false, Collections.<String>emptyList());
            // Caching the new object before its list is copied lets any later lookup of this
            // source during the same copy resolve to this row.
            cache.put(newObject, (RealmObjectProxy) realmObject);

            OpenCourseAssignmentInfoRealmProxyInterface realmObjectSource = (OpenCourseAssignmentInfoRealmProxyInterface) newObject;
            OpenCourseAssignmentInfoRealmProxyInterface realmObjectCopy = (OpenCourseAssignmentInfoRealmProxyInterface) realmObject;

            realmObjectCopy.realmSet$isPublished(realmObjectSource.realmGet$isPublished());
            realmObjectCopy.realmSet$id(realmObjectSource.realmGet$id());
            realmObjectCopy.realmSet$content(realmObjectSource.realmGet$content());

            RealmList<OpenCourseAssignmentImageItem> realmListList = realmObjectSource.realmGet$realmList();
            // A null source list leaves the new row's list as created. Otherwise the list is
            // cleared before refilling, so only the source's items remain.
            if (realmListList != null) {
                RealmList<OpenCourseAssignmentImageItem> realmListRealmList = realmObjectCopy.realmGet$realmList();
                realmListRealmList.clear();
                for (int i = 0; i < realmListList.size(); i++) {
                    OpenCourseAssignmentImageItem realmListItem = realmListList.get(i);
                    OpenCourseAssignmentImageItem cacherealmListItem = (OpenCourseAssignmentImageItem) cache.get(realmListItem);
                    if (cacherealmListItem != null) {
                        realmListRealmList.add(cacherealmListItem);
                    } else {
                        realmListRealmList.add(OpenCourseAssignmentImageItemRealmProxy.copyOrUpdate(realm, realmListItem, update, cache));
                    }
                }
            }

            realmObjectCopy.realmSet$status(realmObjectSource.realmGet$status());
            realmObjectCopy.realmSet$ctime(realmObjectSource.realmGet$ctime());
            realmObjectCopy.realmSet$lessonId(realmObjectSource.realmGet$lessonId());
            return realmObject;
        }
    }

    /**
     * Writes one object straight into the native table without building proxies, and returns its
     * row index. An object already managed by a Realm at the same path is not copied; its existing
     * index is returned. Null strings are not written, so those columns of the new row are left
     * untouched.
     */
    public static long insert(Realm realm, OpenCourseAssignmentInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(OpenCourseAssignmentInfo.class);
        long tableNativePtr = table.getNativePtr();
        OpenCourseAssignmentInfoColumnInfo columnInfo = (OpenCourseAssignmentInfoColumnInfo) realm.getSchema().getColumnInfo(OpenCourseAssignmentInfo.class);
        long pkColumnIndex = columnInfo.draftIdIndex;
        String primaryKeyValue = ((OpenCourseAssignmentInfoRealmProxyInterface) object).realmGet$draft_id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Insert never overwrites. A row with the same key, including a null key meeting a
        // null-keyed row, raises the duplicate primary-key exception instead of creating a row.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException((Object)primaryKeyValue);
        }
        // The object is mapped to its row before its list is written. So if its list leads back to
        // this object, the cache supplies this index instead of inserting it again.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.isPublishedIndex, rowIndex, ((OpenCourseAssignmentInfoRealmProxyInterface)object).realmGet$isPublished(), false);
        String realmGet$id = ((OpenCourseAssignmentInfoRealmProxyInterface)object).realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
        }
        String realmGet$content = ((OpenCourseAssignmentInfoRealmProxyInterface)object).realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, rowIndex, realmGet$content, false);
        }

        // Each list item is taken from the cache, or inserted through the item proxy on a miss,
        // and its row index is appended. A null list leaves the links empty.
        RealmList<OpenCourseAssignmentImageItem> realmListList = ((OpenCourseAssignmentInfoRealmProxyInterface)object).realmGet$realmList();
        if (realmListList != null) {
            OsList realmListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.realmListIndex);
            for (OpenCourseAssignmentImageItem realmListItem : realmListList) {
                Long cacherealmListItemIndex = cache.get(realmListItem);
                if (cacherealmListItemIndex == null) {
                    cacherealmListItemIndex = OpenCourseAssignmentImageItemRealmProxy.insert(realm, realmListItem, cache);
                }
                realmListOsList.addRow(cacherealmListItemIndex);
            }
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((OpenCourseAssignmentInfoRealmProxyInterface)object).realmGet$status(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.ctimeIndex, rowIndex, ((OpenCourseAssignmentInfoRealmProxyInterface)object).realmGet$ctime(), false);
        String realmGet$lessonId = ((OpenCourseAssignmentInfoRealmProxyInterface)object).realmGet$lessonId();
        if (realmGet$lessonId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lessonIdIndex, rowIndex, realmGet$lessonId, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, native pointer, column info and key index are fetched once
     * for the whole iterator. Every element must be an OpenCourseAssignmentInfo, or the cast
     * throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(OpenCourseAssignmentInfo.class);
        long tableNativePtr = table.getNativePtr();
        OpenCourseAssignmentInfoColumnInfo columnInfo = (OpenCourseAssignmentInfoColumnInfo) realm.getSchema().getColumnInfo(OpenCourseAssignmentInfo.class);
        long pkColumnIndex = columnInfo.draftIdIndex;
        OpenCourseAssignmentInfo object = null;
        while (objects.hasNext()) {
            object = (OpenCourseAssignmentInfo) objects.next();
            // Objects already in the cache, for example because an earlier object's list inserted
            // them, are skipped. Same-path managed objects only record their existing row index.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((OpenCourseAssignmentInfoRealmProxyInterface) object).realmGet$draft_id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException((Object)primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.isPublishedIndex, rowIndex, ((OpenCourseAssignmentInfoRealmProxyInterface)object).realmGet$isPublished(), false);
                String realmGet$id = ((OpenCourseAssignmentInfoRealmProxyInterface)object).realmGet$id();
                if (realmGet$id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
                }
                String realmGet$content = ((OpenCourseAssignmentInfoRealmProxyInterface)object).realmGet$content();
                if (realmGet$content != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, rowIndex, realmGet$content, false);
                }

                RealmList<OpenCourseAssignmentImageItem> realmListList = ((OpenCourseAssignmentInfoRealmProxyInterface)object).realmGet$realmList();
                if (realmListList != null) {
                    OsList realmListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.realmListIndex);
                    for (OpenCourseAssignmentImageItem realmListItem : realmListList) {
                        Long cacherealmListItemIndex = cache.get(realmListItem);
                        if (cacherealmListItemIndex == null) {
                            cacherealmListItemIndex = OpenCourseAssignmentImageItemRealmProxy.insert(realm, realmListItem, cache);
                        }
                        realmListOsList.addRow(cacherealmListItemIndex);
                    }
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((OpenCourseAssignmentInfoRealmProxyInterface)object).realmGet$status(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.ctimeIndex, rowIndex, ((OpenCourseAssignmentInfoRealmProxyInterface)object).realmGet$ctime(), false);
                String realmGet$lessonId = ((OpenCourseAssignmentInfoRealmProxyInterface)object).realmGet$lessonId();
                if (realmGet$lessonId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lessonIdIndex, rowIndex, realmGet$lessonId, false);
                }
            }
        }
    }

    /**
     * Like insert, but a matching key updates that row instead of failing, and the row index is
     * returned. Because the row may hold older data, null strings are written explicitly with
     * setNull and the list is always rewritten. A stale value therefore cannot survive where the
     * object now has null.
     */
    public static long insertOrUpdate(Realm realm, OpenCourseAssignmentInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(OpenCourseAssignmentInfo.class);
        long tableNativePtr = table.getNativePtr();
        OpenCourseAssignmentInfoColumnInfo columnInfo = (OpenCourseAssignmentInfoColumnInfo) realm.getSchema().getColumnInfo(OpenCourseAssignmentInfo.class);
        long pkColumnIndex = columnInfo.draftIdIndex;
        String primaryKeyValue = ((OpenCourseAssignmentInfoRealmProxyInterface) object).realmGet$draft_id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A missing key creates the row. A found key reuses it silently, so calling this twice
        // with the same draft_id leaves one row holding the latest values.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.isPublishedIndex, rowIndex, ((OpenCourseAssignmentInfoRealmProxyInterface)object).realmGet$isPublished(), false);
        String realmGet$id = ((OpenCourseAssignmentInfoRealmProxyInterface)object).realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idIndex, rowIndex, false);
        }
        String realmGet$content = ((OpenCourseAssignmentInfoRealmProxyInterface)object).realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, rowIndex, realmGet$content, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contentIndex, rowIndex, false);
        }

        // Equal lengths overwrite each slot with setRow. Otherwise the list is emptied and
        // refilled, or left empty when the object's list is null. For example, stored links two
        // and object items two give two setRow calls, while stored two and object three give
        // removeAll plus three addRow calls. Items resolve through the cache, else through the
        // item's insertOrUpdate.
        OsList realmListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.realmListIndex);
        RealmList<OpenCourseAssignmentImageItem> realmListList = ((OpenCourseAssignmentInfoRealmProxyInterface)object).realmGet$realmList();
        if (realmListList != null && realmListList.size() == realmListOsList.size()) {
            int objects = realmListList.size();
            for (int i = 0; i < objects; i++) {
                OpenCourseAssignmentImageItem realmListItem = realmListList.get(i);
                Long cacherealmListItemIndex = cache.get(realmListItem);
                if (cacherealmListItemIndex == null) {
                    cacherealmListItemIndex = OpenCourseAssignmentImageItemRealmProxy.insertOrUpdate(realm, realmListItem, cache);
                }
                realmListOsList.setRow(i, cacherealmListItemIndex);
            }
        } else {
            realmListOsList.removeAll();
            if (realmListList != null) {
                for (OpenCourseAssignmentImageItem realmListItem : realmListList) {
                    Long cacherealmListItemIndex = cache.get(realmListItem);
                    if (cacherealmListItemIndex == null) {
                        cacherealmListItemIndex = OpenCourseAssignmentImageItemRealmProxy.insertOrUpdate(realm, realmListItem, cache);
                    }
                    realmListOsList.addRow(cacherealmListItemIndex);
                }
            }
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((OpenCourseAssignmentInfoRealmProxyInterface)object).realmGet$status(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.ctimeIndex, rowIndex, ((OpenCourseAssignmentInfoRealmProxyInterface)object).realmGet$ctime(), false);
        String realmGet$lessonId = ((OpenCourseAssignmentInfoRealmProxyInterface)object).realmGet$lessonId();
        if (realmGet$lessonId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lessonIdIndex, rowIndex, realmGet$lessonId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lessonIdIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate with the table, column info and key index fetched once. Each
     * element goes through the same find-or-create, explicit-null and list-rewrite steps as the
     * single-object version.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(OpenCourseAssignmentInfo.class);
        long tableNativePtr = table.getNativePtr();
        OpenCourseAssignmentInfoColumnInfo columnInfo = (OpenCourseAssignmentInfoColumnInfo) realm.getSchema().getColumnInfo(OpenCourseAssignmentInfo.class);
        long pkColumnIndex = columnInfo.draftIdIndex;
        OpenCourseAssignmentInfo object = null;
        while (objects.hasNext()) {
            object = (OpenCourseAssignmentInfo) objects.next();
            // Skipping cached objects keeps an object that appears twice, or was already written
            // through another object's list, from being processed again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((OpenCourseAssignmentInfoRealmProxyInterface) object).realmGet$draft_id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.isPublishedIndex, rowIndex, ((OpenCourseAssignmentInfoRealmProxyInterface)object).realmGet$isPublished(), false);
                String realmGet$id = ((OpenCourseAssignmentInfoRealmProxyInterface)object).realmGet$id();
                if (realmGet$id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idIndex, rowIndex, false);
                }
                String realmGet$content = ((OpenCourseAssignmentInfoRealmProxyInterface)object).realmGet$content();
                if (realmGet$content != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, rowIndex, realmGet$content, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.contentIndex, rowIndex, false);
                }

                OsList realmListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.realmListIndex);
                RealmList<OpenCourseAssignmentImageItem> realmListList = ((OpenCourseAssignmentInfoRealmProxyInterface)object).realmGet$realmList();
                if (realmListList != null && realmListList.size() == realmListOsList.size()) {
                    int objectCount = realmListList.size();
                    for (int i = 0; i < objectCount; i++) {
                        OpenCourseAssignmentImageItem realmListItem = realmListList.get(i);
                        Long cacherealmListItemIndex = cache.get(realmListItem);
                        if (cacherealmListItemIndex == null) {
                            cacherealmListItemIndex = OpenCourseAssignmentImageItemRealmProxy.insertOrUpdate(realm, realmListItem, cache);
                        }
                        realmListOsList.setRow(i, cacherealmListItemIndex);
                    }
                } else {
                    realmListOsList.removeAll();
                    if (realmListList != null) {
                        for (OpenCourseAssignmentImageItem realmListItem : realmListList) {
                            Long cacherealmListItemIndex = cache.get(realmListItem);
                            if (cacherealmListItemIndex == null) {
                                cacherealmListItemIndex = OpenCourseAssignmentImageItemRealmProxy.insertOrUpdate(realm, realmListItem, cache);
                            }
                            realmListOsList.addRow(cacherealmListItemIndex);
                        }
                    }
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((OpenCourseAssignmentInfoRealmProxyInterface)object).realmGet$status(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.ctimeIndex, rowIndex, ((OpenCourseAssignmentInfoRealmProxyInterface)object).realmGet$ctime(), false);
                String realmGet$lessonId = ((OpenCourseAssignmentInfoRealmProxyInterface)object).realmGet$lessonId();
                if (realmGet$lessonId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lessonIdIndex, rowIndex, realmGet$lessonId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lessonIdIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following the list up to maxDepth levels.
     * Returns null for null input or when currentDepth exceeds maxDepth. The cache records each
     * copy with the shallowest depth at which it was filled, so shared items become one unmanaged
     * instance.
     */
    public static OpenCourseAssignmentInfo createDetachedCopy(OpenCourseAssignmentInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // For example, an object first copied at depth 2 and reached again at depth 1 is refilled
        // with minDepth 1. Reached again at depth 3, it is returned untouched.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        OpenCourseAssignmentInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new OpenCourseAssignmentInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object, or refill it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (OpenCourseAssignmentInfo) cachedObject.object;
            } else {
                unmanagedObject = (OpenCourseAssignmentInfo) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        OpenCourseAssignmentInfoRealmProxyInterface unmanagedCopy = (OpenCourseAssignmentInfoRealmProxyInterface) unmanagedObject;
        OpenCourseAssignmentInfoRealmProxyInterface realmSource = (OpenCourseAssignmentInfoRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$draft_id(realmSource.realmGet$draft_id());
        unmanagedCopy.realmSet$isPublished(realmSource.realmGet$isPublished());
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$content(realmSource.realmGet$content());

        // Deep copy of realmList
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null rather than an empty list. For example,
            // with maxDepth 0 the copy has every scalar field but a null realmList; with maxDepth
            // 1 the list items are copied at depth 1.
            unmanagedCopy.realmSet$realmList(null);
        } else {
            RealmList<OpenCourseAssignmentImageItem> managedrealmListList = realmSource.realmGet$realmList();
            RealmList<OpenCourseAssignmentImageItem> unmanagedrealmListList = new RealmList<OpenCourseAssignmentImageItem>();
            unmanagedCopy.realmSet$realmList(unmanagedrealmListList);
            // Each list item is copied one level deeper with the same cache, so an item shared by
            // several lists becomes a single unmanaged instance.
            int nextDepth = currentDepth + 1;
            int size = managedrealmListList.size();
            for (int i = 0; i < size; i++) {
                OpenCourseAssignmentImageItem item = OpenCourseAssignmentImageItemRealmProxy.createDetachedCopy(managedrealmListList.get(i), nextDepth, maxDepth, cache);
                unmanagedrealmListList.add(item);
            }
        }

        unmanagedCopy.realmSet$status(realmSource.realmGet$status());
        unmanagedCopy.realmSet$ctime(realmSource.realmGet$ctime());
        unmanagedCopy.realmSet$lessonId(realmSource.realmGet$lessonId());

        return unmanagedObject;
    }

    /**
     * Overwrites every field of an existing managed object except the primary key with values from
     * newObject, and returns the managed object. List items resolve through the cache, or through
     * the item's copyOrUpdate with update forced to true whatever flag the outer call used.
     */
    static OpenCourseAssignmentInfo update(Realm realm, OpenCourseAssignmentInfo realmObject, OpenCourseAssignmentInfo newObject, Map<RealmModel, RealmObjectProxy> cache) {
        OpenCourseAssignmentInfoRealmProxyInterface realmObjectTarget = (OpenCourseAssignmentInfoRealmProxyInterface) realmObject;
        OpenCourseAssignmentInfoRealmProxyInterface realmObjectSource = (OpenCourseAssignmentInfoRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$isPublished(realmObjectSource.realmGet$isPublished());
        realmObjectTarget.realmSet$id(realmObjectSource.realmGet$id());
        realmObjectTarget.realmSet$content(realmObjectSource.realmGet$content());
        RealmList<OpenCourseAssignmentImageItem> realmListList = realmObjectSource.realmGet$realmList();
        RealmList<OpenCourseAssignmentImageItem> realmListRealmList = realmObjectTarget.realmGet$realmList();
        // Equal lengths replace each slot with set. Any other length, or a null source list,
        // clears the target first, and a null source leaves it empty.
        if (realmListList != null && realmListList.size() == realmListRealmList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = realmListList.size();
            for (int i = 0; i < objects; i++) {
                OpenCourseAssignmentImageItem realmListItem = realmListList.get(i);
                OpenCourseAssignmentImageItem cacherealmListItem = (OpenCourseAssignmentImageItem) cache.get(realmListItem);
                if (cacherealmListItem != null) {
                    realmListRealmList.set(i, cacherealmListItem);
                } else {
                    realmListRealmList.set(i, OpenCourseAssignmentImageItemRealmProxy.copyOrUpdate(realm, realmListItem, true, cache));
                }
            }
        } else {
            realmListRealmList.clear();
            if (realmListList != null) {
                for (int i = 0; i < realmListList.size(); i++) {
                    OpenCourseAssignmentImageItem realmListItem = realmListList.get(i);
                    OpenCourseAssignmentImageItem cacherealmListItem = (OpenCourseAssignmentImageItem) cache.get(realmListItem);
                    if (cacherealmListItem != null) {
                        realmListRealmList.add(cacherealmListItem);
                    } else {
                        realmListRealmList.add(OpenCourseAssignmentImageItemRealmProxy.copyOrUpdate(realm, realmListItem, true, cache));
                    }
                }
            }
        }
        realmObjectTarget.realmSet$status(realmObjectSource.realmGet$status());
        realmObjectTarget.realmSet$ctime(realmObjectSource.realmGet$ctime());
        realmObjectTarget.realmSet$lessonId(realmObjectSource.realmGet$lessonId());
        return realmObject;
    }

    /**
     * Validity is checked first because every getter used below validates the Realm and reads the
     * row.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces text such as OpenCourseAssignmentInfo =
        // proxy[{draft_id:a1},{isPublished:1},...,{lessonId:null}], with null strings spelled out
        // as null.
        StringBuilder stringBuilder = new StringBuilder("OpenCourseAssignmentInfo = proxy[");
        stringBuilder.append("{draft_id:");
        stringBuilder.append(realmGet$draft_id() != null ? realmGet$draft_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isPublished:");
        stringBuilder.append(realmGet$isPublished());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{content:");
        stringBuilder.append(realmGet$content() != null ? realmGet$content() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{realmList:");
        // The list is shown only by element type and size, for example
        // RealmList<OpenCourseAssignmentImageItem>[2], so items are never read here.
        stringBuilder.append("RealmList<OpenCourseAssignmentImageItem>[").append(realmGet$realmList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ctime:");
        stringBuilder.append(realmGet$ctime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lessonId:");
        stringBuilder.append(realmGet$lessonId() != null ? realmGet$lessonId() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Identity is the row, not the field values: the Realm path, table name and row index are
     * combined with the usual 17 and 31 multipliers. Two proxies on the same row therefore hash
     * alike, whatever their contents.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row index is folded into an int by XOR of its high and low 32 bits; for index 5
        // that term is 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Exact class comparison means an instance of any other class, including a plain
     * OpenCourseAssignmentInfo, never equals a proxy, even with identical field values. Two
     * proxies are equal only when they have the same Realm path, table name and row index.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      OpenCourseAssignmentInfoRealmProxy aOpenCourseAssignmentInfo = (OpenCourseAssignmentInfoRealmProxy)o;

      String path = proxyState.getRealm$realm().getPath();
      String otherPath = aOpenCourseAssignmentInfo.proxyState.getRealm$realm().getPath();
      if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

      String tableName = proxyState.getRow$realm().getTable().getName();
      String otherTableName = aOpenCourseAssignmentInfo.proxyState.getRow$realm().getTable().getName();
      if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

      // After path and table match, the row index decides. Two proxies built separately for the
      // same row are therefore equal.
      if (proxyState.getRow$realm().getIndex() != aOpenCourseAssignmentInfo.proxyState.getRow$realm().getIndex()) return false;

      return true;
    }
}
