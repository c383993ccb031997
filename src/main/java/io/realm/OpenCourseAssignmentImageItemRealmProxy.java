/*
 * Binds OpenCourseAssignmentImageItem to a Realm table with four columns, id, imageFilePath,
 * imageUrl and uploadStatus, and no primary key. The nested column-info class resolves each
 * property name to a column key, and the proxy's accessors use those keys to read and write the
 * row held in proxyState. The static helpers build objects from JSON, copy unmanaged objects into
 * a realm, insert them and detach managed ones. Most of them pass through copyOrUpdate and copy,
 * where a cache map turns each source object into one row. A copy that misses the cache always
 * creates a new row, because there is no key to look one up by.
 */
package io.realm;
import android.util.JsonReader;
import android.util.JsonToken;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed proxy for OpenCourseAssignmentImageItem: reads and writes go to its stored row.
 */
public class OpenCourseAssignmentImageItemRealmProxy extends OpenCourseAssignmentImageItem implements RealmObjectProxy, OpenCourseAssignmentImageItemRealmProxyInterface {

    /**
     * Holds the column keys of the four properties, each looked up once by name from the schema.
     * The names must match those given in createExpectedObjectSchemaInfo and FIELD_NAMES.
     */
    static final class OpenCourseAssignmentImageItemColumnInfo extends ColumnInfo {
        long idIndex;
        long imageFilePathIndex;
        long imageUrlIndex;
        long uploadStatusIndex;

        OpenCourseAssignmentImageItemColumnInfo(OsSchemaInfo schemaInfo) {
            // super(4) reserves room for exactly the four columns registered below, so adding a
            // property means raising this count.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("OpenCourseAssignmentImageItem");
            // addColumnDetails resolves the name against objectSchemaInfo and returns its column
            // key. These strings must therefore match the builder names.
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.imageFilePathIndex = addColumnDetails("imageFilePath", objectSchemaInfo);
            this.imageUrlIndex = addColumnDetails("imageUrl", objectSchemaInfo);
            this.uploadStatusIndex = addColumnDetails("uploadStatus", objectSchemaInfo);
        }

        /**
         * The superclass handles the mutable flag, then copy fills in the four keys from src.
         */
        OpenCourseAssignmentImageItemColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new OpenCourseAssignmentImageItemColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both sides are cast, so only instances of this column-info class are accepted, and
            // each key is copied field by field.
            final OpenCourseAssignmentImageItemColumnInfo src = (OpenCourseAssignmentImageItemColumnInfo) rawSrc;
            final OpenCourseAssignmentImageItemColumnInfo dst = (OpenCourseAssignmentImageItemColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.imageFilePathIndex = src.imageFilePathIndex;
            dst.imageUrlIndex = src.imageUrlIndex;
            dst.uploadStatusIndex = src.uploadStatusIndex;
        }
    }

    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo to every
     * caller.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("imageFilePath");
        fieldNames.add("imageUrl");
        fieldNames.add("uploadStatus");
        // Wrapped as unmodifiable so callers of getFieldNames cannot change the shared list. The
        // order matches the column-info registration.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * columnInfo and proxyState stay null until realm$injectObjectContext runs, and every accessor
     * dereferences both.
     */
    private OpenCourseAssignmentImageItemColumnInfo columnInfo;
    private ProxyState<OpenCourseAssignmentImageItem> proxyState;

    OpenCourseAssignmentImageItemRealmProxy() {
        // proxyState must already be non-null here. This call ends the construction phase, during
        // which the setters write through the table and honour acceptDefaultValue.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Later calls return at once, so the first captured context is kept even if the shared
        // context has changed since.
        if (this.proxyState != null) {
            return;
        }
        // The caller creating this proxy must have filled in the context first. Its realm, row,
        // column info, default-value flag and excluded fields are copied into a fresh ProxyState.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (OpenCourseAssignmentImageItemColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<OpenCourseAssignmentImageItem>(this);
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
    public String realmGet$id() {
        // checkIfValid runs before the row is touched, so a read from a realm that is no longer
        // usable fails first.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(String value) {
        // During construction a write is applied only when acceptDefaultValue is set and is
        // otherwise dropped silently; it goes through the row's table with the default flag true.
        // After construction the realm is validated and the row is written directly. The other
        // three setters follow the same pattern.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // id is a nullable string column, so null is stored as an explicit null.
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
    public String realmGet$imageFilePath() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.imageFilePathIndex);
    }

    @Override
    public void realmSet$imageFilePath(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.imageFilePathIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.imageFilePathIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.imageFilePathIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.imageFilePathIndex, value);
    }

    @Override
    public String realmGet$imageUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.imageUrlIndex);
    }

    @Override
    public void realmSet$imageUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.imageUrlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.imageUrlIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.imageUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.imageUrlIndex, value);
    }

    @Override
    public int realmGet$uploadStatus() {
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a long, and the cast keeps its low 32 bits. This returns any value
        // written through the int setter unchanged; for example, setting -5 stores -5L and reads
        // back -5.
        return (int) proxyState.getRow$realm().getLong(columnInfo.uploadStatusIndex);
    }

    @Override
    public void realmSet$uploadStatus(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // There is no null branch because uploadStatus is a required integer column and the
            // setter takes a primitive int.
            row.getTable().setLong(columnInfo.uploadStatusIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.uploadStatusIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares 4 persisted properties and 0 computed ones. In each addPersistedProperty call
        // the booleans are primary key, indexed and required. Only uploadStatus is required, so
        // the three string columns accept null.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("OpenCourseAssignmentImageItem", 4, 0);
        builder.addPersistedProperty("id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("imageFilePath", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("imageUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("uploadStatus", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static OpenCourseAssignmentImageItemColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new OpenCourseAssignmentImageItemColumnInfo(schemaInfo);
    }

    public static String getTableName() {
        // The internal table name is the class name with a class_ prefix.
        return "class_OpenCourseAssignmentImageItem";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Fields are set on a plain new OpenCourseAssignmentImageItem, not on a row. The filled object
     * is then copied in by copyToRealmOrUpdate or copyToRealm, depending on update. A key absent
     * from json leaves its field at the default, and an explicit null clears a string field.
     */
    public static OpenCourseAssignmentImageItem createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        final OpenCourseAssignmentImageItem obj = new OpenCourseAssignmentImageItem();
        final OpenCourseAssignmentImageItemRealmProxyInterface objProxy = (OpenCourseAssignmentImageItemRealmProxyInterface) obj;
        if (json.has("id")) {
            objProxy.realmSet$id(json.isNull("id") ? null : json.getString("id"));
        }
        if (json.has("imageFilePath")) {
            objProxy.realmSet$imageFilePath(json.isNull("imageFilePath") ? null : json.getString("imageFilePath"));
        }
        if (json.has("imageUrl")) {
            objProxy.realmSet$imageUrl(json.isNull("imageUrl") ? null : json.getString("imageUrl"));
        }
        if (json.has("uploadStatus")) {
            // A null uploadStatus throws before any copy into the realm, so nothing is written for
            // this object.
            if (json.isNull("uploadStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'uploadStatus' to null.");
            }
            objProxy.realmSet$uploadStatus(json.getInt("uploadStatus"));
        }
        return update ? realm.copyToRealmOrUpdate(obj) : realm.copyToRealm(obj);
    }

    /**
     * Unlike the JSONObject path, this one always copies with copyToRealm and has no update mode.
     */
    public static OpenCourseAssignmentImageItem createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        final OpenCourseAssignmentImageItem obj = new OpenCourseAssignmentImageItem();
        final OpenCourseAssignmentImageItemRealmProxyInterface objProxy = (OpenCourseAssignmentImageItemRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Every null value is skipped and its field keeps its default, including uploadStatus,
            // which the JSONObject path rejects instead. For example, {"uploadStatus": null}
            // leaves the field unset here.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            if (name.equals("id")) {
                objProxy.realmSet$id(reader.nextString());
            } else if (name.equals("imageFilePath")) {
                objProxy.realmSet$imageFilePath(reader.nextString());
            } else if (name.equals("imageUrl")) {
                objProxy.realmSet$imageUrl(reader.nextString());
            } else if (name.equals("uploadStatus")) {
                objProxy.realmSet$uploadStatus(reader.nextInt());
            } else {
                // The value of an unknown name is skipped so the reader stays positioned on the
                // next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        return realm.copyToRealm(obj);
    }

    public static OpenCourseAssignmentImageItem copyOrUpdate(Realm realm, OpenCourseAssignmentImageItem object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // An object already managed by a realm at this path on this thread is returned as is. One
        // managed on another thread is rejected, and one managed at a different path falls through
        // and is copied.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        // The cache maps each source object to its managed copy, so an object reached twice in one
        // operation yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (OpenCourseAssignmentImageItem) cachedRealmObject;
        }
        return copy(realm, object, update, cache);
    }

    public static OpenCourseAssignmentImageItem copy(Realm realm, OpenCourseAssignmentImageItem newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (OpenCourseAssignmentImageItem) cachedRealmObject;
        }
        // The new row is created with acceptDefaultValue false and no excluded fields. It is
        // cached before its fields are filled, so any later reference to newObject reuses it.
        OpenCourseAssignmentImageItem realmObject = realm.createObjectInternal(OpenCourseAssignmentImageItem.class, false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        return update(realm, realmObject, newObject, cache);
    }

    static OpenCourseAssignmentImageItem update(Realm realm, OpenCourseAssignmentImageItem realmObject, OpenCourseAssignmentImageItem newObject, Map<RealmModel, RealmObjectProxy> cache) {
        OpenCourseAssignmentImageItemRealmProxyInterface realmObjectTarget = (OpenCourseAssignmentImageItemRealmProxyInterface) realmObject;
        OpenCourseAssignmentImageItemRealmProxyInterface realmObjectSource = (OpenCourseAssignmentImageItemRealmProxyInterface) newObject;
        // All four fields are copied through the accessors, since there is no primary key to skip.
        realmObjectTarget.realmSet$id(realmObjectSource.realmGet$id());
        realmObjectTarget.realmSet$imageFilePath(realmObjectSource.realmGet$imageFilePath());
        realmObjectTarget.realmSet$imageUrl(realmObjectSource.realmGet$imageUrl());
        realmObjectTarget.realmSet$uploadStatus(realmObjectSource.realmGet$uploadStatus());
        return realmObject;
    }

    public static long insert(Realm realm, OpenCourseAssignmentImageItem object, Map<RealmModel, Long> cache) {
        // A fresh HashMap is passed, so the cache argument here records only row indexes, not
        // managed copies. If object is already managed at this path, copyOrUpdate returns it and
        // its own row index is reported.
        OpenCourseAssignmentImageItem managed = copyOrUpdate(realm, object, false, new HashMap<RealmModel, RealmObjectProxy>());
        long rowIndex = ((RealmObjectProxy) managed).realmGet$proxyState().getRow$realm().getIndex();
        cache.put(object, rowIndex);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            OpenCourseAssignmentImageItem object = (OpenCourseAssignmentImageItem) objects.next();
            // Objects already in cache are skipped, so an object repeated in the iterator is
            // written once.
            if (!cache.containsKey(object)) {
                insert(realm, object, cache);
            }
        }
    }

    public static long insertOrUpdate(Realm realm, OpenCourseAssignmentImageItem object, Map<RealmModel, Long> cache) {
        // Works like insert but with update set to true. copyOrUpdate does no key lookup for this
        // class, so an unmanaged object still gets a new row.
        OpenCourseAssignmentImageItem managed = copyOrUpdate(realm, object, true, new HashMap<RealmModel, RealmObjectProxy>());
        long rowIndex = ((RealmObjectProxy) managed).realmGet$proxyState().getRow$realm().getIndex();
        cache.put(object, rowIndex);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            OpenCourseAssignmentImageItem object = (OpenCourseAssignmentImageItem) objects.next();
            if (!cache.containsKey(object)) {
                insertOrUpdate(realm, object, cache);
            }
        }
    }

    public static OpenCourseAssignmentImageItem createDetachedCopy(OpenCourseAssignmentImageItem realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null for null input or once past maxDepth; with maxDepth 1, a call at depth 2
        // gives null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        OpenCourseAssignmentImageItem unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new OpenCourseAssignmentImageItem();
            // Cached before the fields are copied, so a later visit at the same or a greater depth
            // returns this object.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // When the object is met again at a shallower depth, say 0 after 2, the cached copy is
            // reused, its minDepth is lowered to 0 and its fields are refilled below.
            if (currentDepth >= cachedObject.minDepth) {
                return (OpenCourseAssignmentImageItem) cachedObject.object;
            }
            unmanagedObject = (OpenCourseAssignmentImageItem) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        OpenCourseAssignmentImageItemRealmProxyInterface unmanagedCopy = (OpenCourseAssignmentImageItemRealmProxyInterface) unmanagedObject;
        OpenCourseAssignmentImageItemRealmProxyInterface realmSource = (OpenCourseAssignmentImageItemRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$imageFilePath(realmSource.realmGet$imageFilePath());
        unmanagedCopy.realmSet$imageUrl(realmSource.realmGet$imageUrl());
        unmanagedCopy.realmSet$uploadStatus(realmSource.realmGet$uploadStatus());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An invalid object returns a fixed string instead of reading its fields.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("OpenCourseAssignmentImageItem = proxy[");
        stringBuilder.append("{id:").append(realmGet$id()).append("}");
        stringBuilder.append(",{imageFilePath:").append(realmGet$imageFilePath()).append("}");
        stringBuilder.append(",{imageUrl:").append(realmGet$imageUrl()).append("}");
        stringBuilder.append(",{uploadStatus:").append(realmGet$uploadStatus()).append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash combines realm path, table name and row index, the same three values that
        // equals compares, so proxies of one row hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int: index 7 gives 7, and index 2^32 + 3 gives 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The classes must match exactly, so a proxy is never equal to a plain
        // OpenCourseAssignmentImageItem.
        if (o == null || getClass() != o.getClass()) return false;
        OpenCourseAssignmentImageItemRealmProxy other = (OpenCourseAssignmentImageItemRealmProxy) o;
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = other.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = other.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        // Equality rests only on realm path, table name and row index; field values are not
        // compared.
        return proxyState.getRow$realm().getIndex() == other.proxyState.getRow$realm().getIndex();
    }
}
