/*
 * Connects a CourseAssignment object to one row of the stored table "class_CourseAssignment", with
 * draft_id as the primary key and realmList as a list of links to CourseImageItem rows. The nested
 * column-info class resolves each field's column index from the schema once, and every getter and
 * setter then reads or writes the row through proxyState. Static helpers build objects from JSON,
 * copy unmanaged objects into a realm either as new rows or as updates keyed by draft_id, insert
 * batches, and make unmanaged copies down to a depth limit. A proxy is built only while a
 * thread-local object context holds its realm, row and column info; the callers here set that
 * context, construct, and clear it in a finally block. Setters act differently while construction
 * is unfinished, which lets row creation and default values run without tripping the primary-key
 * guard.
 */
package io.realm;
import android.util.JsonReader;
import android.util.JsonToken;
import com.daltatec.muochi.core.school.CourseAssignment;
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
 * Managed proxy for CourseAssignment: reads and writes go to its stored row; draft_id is the primary key.
 */
public class CourseAssignmentRealmProxy extends CourseAssignment implements RealmObjectProxy, CourseAssignmentRealmProxyInterface {

    /**
     * Holds the table column index for each persisted field, looked up by field name so the
     * getters and setters can reach columns without name lookups on every access.
     */
    static final class CourseAssignmentColumnInfo extends ColumnInfo {
        long draft_idIndex;
        long idIndex;
        long titleIndex;
        long contentIndex;
        long ctimeIndex;
        long isPublishedIndex;
        long statusIndex;
        long courseIdIndex;
        long realmListIndex;
        long enable_ask_againIndex;

        CourseAssignmentColumnInfo(OsSchemaInfo schemaInfo) {
            // The count passed to the base class is ten, matching the ten addColumnDetails calls
            // below; a new field must raise both.
            super(10);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CourseAssignment");
            this.draft_idIndex = addColumnDetails("draft_id", objectSchemaInfo);
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.titleIndex = addColumnDetails("title", objectSchemaInfo);
            this.contentIndex = addColumnDetails("content", objectSchemaInfo);
            this.ctimeIndex = addColumnDetails("ctime", objectSchemaInfo);
            this.isPublishedIndex = addColumnDetails("isPublished", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", objectSchemaInfo);
            this.courseIdIndex = addColumnDetails("courseId", objectSchemaInfo);
            this.realmListIndex = addColumnDetails("realmList", objectSchemaInfo);
            this.enable_ask_againIndex = addColumnDetails("enable_ask_again", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean); the base class records the mutability flag, then
         * every index is duplicated from the source.
         */
        CourseAssignmentColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CourseAssignmentColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CourseAssignmentColumnInfo src = (CourseAssignmentColumnInfo) rawSrc;
            final CourseAssignmentColumnInfo dst = (CourseAssignmentColumnInfo) rawDst;
            dst.draft_idIndex = src.draft_idIndex;
            dst.idIndex = src.idIndex;
            dst.titleIndex = src.titleIndex;
            dst.contentIndex = src.contentIndex;
            dst.ctimeIndex = src.ctimeIndex;
            dst.isPublishedIndex = src.isPublishedIndex;
            dst.statusIndex = src.statusIndex;
            dst.courseIdIndex = src.courseIdIndex;
            dst.realmListIndex = src.realmListIndex;
            dst.enable_ask_againIndex = src.enable_ask_againIndex;
        }
    }

    /**
     * Schema this class expects the stored table to have, built once when the class loads and
     * returned by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Field names in the same order as the schema properties, wrapped so callers cannot change the
     * shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("draft_id");
        fieldNames.add("id");
        fieldNames.add("title");
        fieldNames.add("content");
        fieldNames.add("ctime");
        fieldNames.add("isPublished");
        fieldNames.add("status");
        fieldNames.add("courseId");
        fieldNames.add("realmList");
        fieldNames.add("enable_ask_again");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    private CourseAssignmentColumnInfo columnInfo;
    private ProxyState<CourseAssignment> proxyState;
    /**
     * Cached wrapper for the row's link list, created on the first realmGet$realmList call and
     * then reused for the life of this proxy.
     */
    private RealmList<CourseImageItem> realmListRealmList;

    /**
     * Marks construction as over; from then on setters write straight to the row, the list setter
     * stops ignoring calls, and the draft_id setter throws.
     */
    CourseAssignmentRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Pulls realm, row, column info, default-value flag and excluded fields from the thread-local
     * context filled by the caller just before construction. The early return keeps the first
     * injected state if this runs again.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CourseAssignmentColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<CourseAssignment>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public String realmGet$draft_id() {
        // checkIfValid runs before every row access so that an unusable realm fails here with a
        // clear error rather than at the row itself.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.draft_idIndex);
    }

    @Override
    public void realmSet$draft_id(String value) {
        if (proxyState.isUnderConstruction()) {
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'draft_id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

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
    public String realmGet$title() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.titleIndex);
    }

    @Override
    public void realmSet$title(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.titleIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.titleIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.titleIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.titleIndex, value);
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

    @Override
    public int realmGet$ctime() {
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a long and the cast keeps only the low 32 bits; for example a stored
        // 4294967297 reads back as 1.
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
    public int realmGet$isPublished() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isPublishedIndex);
    }

    @Override
    public void realmSet$isPublished(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isPublishedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.isPublishedIndex, value);
    }

    @Override
    public int realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.statusIndex);
    }

    @Override
    public void realmSet$status(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.statusIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.statusIndex, value);
    }

    @Override
    public String realmGet$courseId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.courseIdIndex);
    }

    @Override
    public void realmSet$courseId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.courseIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.courseIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.courseIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.courseIdIndex, value);
    }

    @Override
    public RealmList<CourseImageItem> realmGet$realmList() {
        proxyState.getRealm$realm().checkIfValid();
        if (realmListRealmList == null) {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.realmListIndex);
            realmListRealmList = new RealmList<CourseImageItem>(CourseImageItem.class, osList, proxyState.getRealm$realm());
        }
        return realmListRealmList;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void realmSet$realmList(RealmList value) {
        if (proxyState.isUnderConstruction()) {
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        RealmList<CourseImageItem> list = realmGet$realmList();
        List<CourseImageItem> items = value == null ? new ArrayList<CourseImageItem>() : new ArrayList<CourseImageItem>(value);
        list.clear();
        list.addAll(items);
    }

    @Override
    public boolean realmGet$enable_ask_again() {
        proxyState.getRealm$realm().checkIfValid();
        // Required boolean column, read with no null handling.
        return proxyState.getRow$realm().getBoolean(columnInfo.enable_ask_againIndex);
    }

    @Override
    public void realmSet$enable_ask_again(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.enable_ask_againIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.enable_ask_againIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Ten persisted and zero computed properties, which must match the
        // CourseAssignmentColumnInfo field count.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CourseAssignment", 10, 0);
        // Flags are primary key, indexed and required: draft_id is the indexed primary key yet may
        // be null, while the string fields below are plain nullable columns and the int and
        // boolean fields are required.
        builder.addPersistedProperty("draft_id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("content", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("ctime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("isPublished", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("status", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("courseId", RealmFieldType.STRING, false, false, false);
        // A list of links into the CourseImageItem table rather than a scalar column.
        builder.addPersistedLinkProperty("realmList", RealmFieldType.LIST, "CourseImageItem");
        builder.addPersistedProperty("enable_ask_again", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static CourseAssignmentColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CourseAssignmentColumnInfo(schemaInfo);
    }

    /**
     * Stored tables carry a "class_" prefix before the model name.
     */
    public static String getTableName() {
        return "class_CourseAssignment";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update set and draft_id present, an existing row with that key is wrapped and changed
     * in place; otherwise an unmanaged object is filled and copied in at the end. The update flag
     * is also passed to each nested list element.
     */
    public static CourseAssignment createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        CourseAssignment obj = null;
        if (update && json.has("draft_id")) {
            Table table = realm.getTable(CourseAssignment.class);
            CourseAssignmentColumnInfo columnInfo = (CourseAssignmentColumnInfo) realm.getSchema().getColumnInfo(CourseAssignment.class);
            // A JSON null key is matched with findFirstNull, because the key column allows null.
            long rowIndex = json.isNull("draft_id") ? table.findFirstNull(columnInfo.draft_idIndex) : table.findFirstString(columnInfo.draft_idIndex, json.getString("draft_id"));
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context is filled just before construction so that
                    // realm$injectObjectContext can pick it up; default values are not accepted
                    // for this wrapped row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    obj = new CourseAssignmentRealmProxy();
                } finally {
                    // Clearing in finally leaves no stale context on the thread even if
                    // construction throws.
                    objectContext.clear();
                }
            }
        }
        // An existing row is updated in place, so fields that the JSON leaves out keep their values.
        final boolean managed = obj != null;
        if (!managed) {
            obj = new CourseAssignment();
        }
        final CourseAssignmentRealmProxyInterface objProxy = (CourseAssignmentRealmProxyInterface) obj;
        // The key is set only on a new unmanaged object, because the draft_id setter on a managed
        // proxy always throws.
        if (!managed && json.has("draft_id")) {
            objProxy.realmSet$draft_id(json.isNull("draft_id") ? null : json.getString("draft_id"));
        }
        if (json.has("id")) {
            objProxy.realmSet$id(json.isNull("id") ? null : json.getString("id"));
        }
        if (json.has("title")) {
            objProxy.realmSet$title(json.isNull("title") ? null : json.getString("title"));
        }
        if (json.has("content")) {
            objProxy.realmSet$content(json.isNull("content") ? null : json.getString("content"));
        }
        if (json.has("ctime")) {
            // Null for a required field throws; for a managed object the fields handled before it
            // have already been written to the row.
            if (json.isNull("ctime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'ctime' to null.");
            }
            objProxy.realmSet$ctime(json.getInt("ctime"));
        }
        if (json.has("isPublished")) {
            if (json.isNull("isPublished")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isPublished' to null.");
            }
            objProxy.realmSet$isPublished(json.getInt("isPublished"));
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
            }
            objProxy.realmSet$status(json.getInt("status"));
        }
        if (json.has("courseId")) {
            objProxy.realmSet$courseId(json.isNull("courseId") ? null : json.getString("courseId"));
        }
        if (json.has("enable_ask_again")) {
            if (json.isNull("enable_ask_again")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'enable_ask_again' to null.");
            }
            objProxy.realmSet$enable_ask_again(json.getBoolean("enable_ask_again"));
        }
        // A present but null realmList becomes an empty list, which empties the stored list; each
        // array element is created or updated through CourseImageItemRealmProxy.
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
        // A new object is inserted with copyToRealmOrUpdate when update is set, and with
        // copyToRealm otherwise.
        return update ? realm.copyToRealmOrUpdate(obj) : realm.copyToRealm(obj);
    }

    /**
     * Streams into a new unmanaged object and always inserts with copyToRealm; JSON nulls are
     * skipped so the field keeps its Java default, and unknown names are skipped too.
     */
    public static CourseAssignment createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        final CourseAssignment obj = new CourseAssignment();
        final CourseAssignmentRealmProxyInterface objProxy = (CourseAssignmentRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            if (name.equals("draft_id")) {
                objProxy.realmSet$draft_id(reader.nextString());
            } else if (name.equals("id")) {
                objProxy.realmSet$id(reader.nextString());
            } else if (name.equals("title")) {
                objProxy.realmSet$title(reader.nextString());
            } else if (name.equals("content")) {
                objProxy.realmSet$content(reader.nextString());
            } else if (name.equals("ctime")) {
                objProxy.realmSet$ctime(reader.nextInt());
            } else if (name.equals("isPublished")) {
                objProxy.realmSet$isPublished(reader.nextInt());
            } else if (name.equals("status")) {
                objProxy.realmSet$status(reader.nextInt());
            } else if (name.equals("courseId")) {
                objProxy.realmSet$courseId(reader.nextString());
            } else if (name.equals("enable_ask_again")) {
                objProxy.realmSet$enable_ask_again(reader.nextBoolean());
            } else if (name.equals("realmList")) {
                // A fresh list is installed first, then each array element is parsed by
                // CourseImageItemRealmProxy and appended to it through the getter.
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
     * An object already managed by a realm on the same thread with the same path is returned
     * unchanged, and one from another thread throws. The cache maps source objects already copied
     * during this operation, so shared or circular references resolve to one managed object.
     */
    public static CourseAssignment copyOrUpdate(Realm realm, CourseAssignment object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CourseAssignment) cachedRealmObject;
        }
        if (update) {
            Table table = realm.getTable(CourseAssignment.class);
            CourseAssignmentColumnInfo columnInfo = (CourseAssignmentColumnInfo) realm.getSchema().getColumnInfo(CourseAssignment.class);
            String value = ((CourseAssignmentRealmProxyInterface) object).realmGet$draft_id();
            // Looks up an existing row by key, matching a null key with findFirstNull, as the JSON
            // path does.
            long rowIndex = value == null ? table.findFirstNull(columnInfo.draft_idIndex) : table.findFirstString(columnInfo.draft_idIndex, value);
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                CourseAssignment realmObject;
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new CourseAssignmentRealmProxy();
                    // The wrapper is cached before update runs so that references back to this
                    // object met while copying the list resolve to it.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
                return update(realm, realmObject, object, cache);
            }
        }
        // Reached when update is off or no row has the key; copy creates a new row.
        return copy(realm, object, update, cache);
    }

    /**
     * Creates the row with its primary key through createObjectInternal, caches it before filling,
     * then reuses update to copy the remaining fields.
     */
    public static CourseAssignment copy(Realm realm, CourseAssignment newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CourseAssignment) cachedRealmObject;
        }
        CourseAssignment realmObject = realm.createObjectInternal(CourseAssignment.class, ((CourseAssignmentRealmProxyInterface) newObject).realmGet$draft_id(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        return update(realm, realmObject, newObject, cache);
    }

    /**
     * Copies every field except the key from newObject onto realmObject. List items come from the
     * cache or from CourseImageItemRealmProxy.copyOrUpdate with update forced to true, so nested
     * items are upserted even when the outer copy was a plain insert.
     */
    static CourseAssignment update(Realm realm, CourseAssignment realmObject, CourseAssignment newObject, Map<RealmModel, RealmObjectProxy> cache) {
        CourseAssignmentRealmProxyInterface realmObjectTarget = (CourseAssignmentRealmProxyInterface) realmObject;
        CourseAssignmentRealmProxyInterface realmObjectSource = (CourseAssignmentRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$id(realmObjectSource.realmGet$id());
        realmObjectTarget.realmSet$title(realmObjectSource.realmGet$title());
        realmObjectTarget.realmSet$content(realmObjectSource.realmGet$content());
        realmObjectTarget.realmSet$ctime(realmObjectSource.realmGet$ctime());
        realmObjectTarget.realmSet$isPublished(realmObjectSource.realmGet$isPublished());
        realmObjectTarget.realmSet$status(realmObjectSource.realmGet$status());
        realmObjectTarget.realmSet$courseId(realmObjectSource.realmGet$courseId());
        RealmList<CourseImageItem> realmListList = realmObjectSource.realmGet$realmList();
        RealmList<CourseImageItem> realmListRealmList = realmObjectTarget.realmGet$realmList();
        // Identity check: when source and target are the same managed proxy, both getters return
        // the same cached list, and the rewrite is skipped.
        if (realmListList != realmListRealmList) {
            // The source is copied into an ArrayList before the target is cleared, so the items
            // stay available for the loop; a null source list leaves the target empty.
            List<CourseImageItem> realmListItems = realmListList == null ? new ArrayList<CourseImageItem>() : new ArrayList<CourseImageItem>(realmListList);
            realmListRealmList.clear();
            for (CourseImageItem item : realmListItems) {
                RealmObjectProxy cached = cache.get(item);
                realmListRealmList.add(cached != null ? (CourseImageItem) cached : CourseImageItemRealmProxy.copyOrUpdate(realm, item, true, cache));
            }
        }
        realmObjectTarget.realmSet$enable_ask_again(realmObjectSource.realmGet$enable_ask_again());
        return realmObject;
    }

    /**
     * Insert is done through copyOrUpdate without update and with a fresh proxy cache; the new row
     * index is recorded in the caller's cache under the original object.
     */
    public static long insert(Realm realm, CourseAssignment object, Map<RealmModel, Long> cache) {
        CourseAssignment managed = copyOrUpdate(realm, object, false, new HashMap<RealmModel, RealmObjectProxy>());
        long rowIndex = ((RealmObjectProxy) managed).realmGet$proxyState().getRow$realm().getIndex();
        cache.put(object, rowIndex);
        return rowIndex;
    }

    /**
     * Objects already in the cache are skipped, so an object that repeats in the iterator is
     * inserted only once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            CourseAssignment object = (CourseAssignment) objects.next();
            if (!cache.containsKey(object)) {
                insert(realm, object, cache);
            }
        }
    }

    /**
     * Same as insert but with update set, so a row with the same draft_id is changed instead of
     * added.
     */
    public static long insertOrUpdate(Realm realm, CourseAssignment object, Map<RealmModel, Long> cache) {
        CourseAssignment managed = copyOrUpdate(realm, object, true, new HashMap<RealmModel, RealmObjectProxy>());
        long rowIndex = ((RealmObjectProxy) managed).realmGet$proxyState().getRow$realm().getIndex();
        cache.put(object, rowIndex);
        return rowIndex;
    }

    /**
     * Skips objects already in the cache, as the insert loop does.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            CourseAssignment object = (CourseAssignment) objects.next();
            if (!cache.containsKey(object)) {
                insertOrUpdate(realm, object, cache);
            }
        }
    }

    /**
     * Returns null past maxDepth. The cache stores the shallowest depth at which each object was
     * copied; a cached copy is reused only when the current depth is no shallower. Example: with
     * maxDepth 1, an object first reached at depth 1 gets a null list; reached again at depth 0,
     * minDepth 1 exceeds 0, so the same copy is refilled and its list items are copied at depth 1.
     */
    public static CourseAssignment createDetachedCopy(CourseAssignment realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CourseAssignment unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CourseAssignment();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (CourseAssignment) cachedObject.object;
            }
            unmanagedObject = (CourseAssignment) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        CourseAssignmentRealmProxyInterface unmanagedCopy = (CourseAssignmentRealmProxyInterface) unmanagedObject;
        CourseAssignmentRealmProxyInterface realmSource = (CourseAssignmentRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$draft_id(realmSource.realmGet$draft_id());
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$title(realmSource.realmGet$title());
        unmanagedCopy.realmSet$content(realmSource.realmGet$content());
        unmanagedCopy.realmSet$ctime(realmSource.realmGet$ctime());
        unmanagedCopy.realmSet$isPublished(realmSource.realmGet$isPublished());
        unmanagedCopy.realmSet$status(realmSource.realmGet$status());
        unmanagedCopy.realmSet$courseId(realmSource.realmGet$courseId());
        // At the depth limit the list is set to null, not to an empty list, so callers can tell
        // the difference between an unloaded list and an empty one.
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$realmList(null);
        } else {
            RealmList<CourseImageItem> managedrealmListList = realmSource.realmGet$realmList();
            RealmList<CourseImageItem> unmanagedrealmListList = new RealmList<CourseImageItem>();
            for (CourseImageItem item : managedrealmListList) {
                // Each item is copied one level deeper and shares the cache, so items at or past
                // the limit become null entries.
                unmanagedrealmListList.add(CourseImageItemRealmProxy.createDetachedCopy(item, currentDepth + 1, maxDepth, cache));
            }
            unmanagedCopy.realmSet$realmList(unmanagedrealmListList);
        }
        unmanagedCopy.realmSet$enable_ask_again(realmSource.realmGet$enable_ask_again());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An invalid object yields fixed text instead of reading its row, which would fail.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CourseAssignment = proxy[");
        stringBuilder.append("{draft_id:").append(realmGet$draft_id()).append("}");
        stringBuilder.append(",{id:").append(realmGet$id()).append("}");
        stringBuilder.append(",{title:").append(realmGet$title()).append("}");
        stringBuilder.append(",{content:").append(realmGet$content()).append("}");
        stringBuilder.append(",{ctime:").append(realmGet$ctime()).append("}");
        stringBuilder.append(",{isPublished:").append(realmGet$isPublished()).append("}");
        stringBuilder.append(",{status:").append(realmGet$status()).append("}");
        stringBuilder.append(",{courseId:").append(realmGet$courseId()).append("}");
        // Only the list size is shown, not its elements.
        stringBuilder.append(",{realmList:RealmList<CourseImageItem>[").append(realmGet$realmList().size()).append("]}");
        stringBuilder.append(",{enable_ask_again:").append(realmGet$enable_ask_again()).append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash comes from the realm path, table name and row index, so it reflects where the
        // row is stored rather than its field values, and it matches what equals compares.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR-ing its high and low halves.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class is required, so a proxy never equals an unmanaged CourseAssignment or a
        // proxy of another type.
        if (o == null || getClass() != o.getClass()) return false;
        CourseAssignmentRealmProxy other = (CourseAssignmentRealmProxy) o;
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = other.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = other.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        return proxyState.getRow$realm().getIndex() == other.proxyState.getRow$realm().getIndex();
    }
}
