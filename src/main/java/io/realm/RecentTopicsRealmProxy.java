/*
 * Backs a RecentTopics object with a database row: getters and setters read and write the row
 * through proxyState, using column indices held in the nested ColumnInfo. Static helpers move data
 * into the database from a JSON object, a JSON stream, an unmanaged object or an iterator of
 * objects, and createDetachedCopy copies a row back into a plain unmanaged object. A proxy is only
 * usable after realm$injectObjectContext has pulled its Realm, row and column info from the shared
 * object context, which callers fill with objectContext.set just before constructing a proxy and
 * clear in a finally block right after. The id field is the primary key: it is fixed when the row
 * is created and rejected as a change later.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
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

import org.json.JSONException;
import org.json.JSONObject;

import com.daltatec.muochi.realm.objects.RecentTopics;

@SuppressWarnings("all")
public class RecentTopicsRealmProxy extends RecentTopics implements RecentTopicsProxyInterface, RealmObjectProxy {

    private static final OsObjectSchemaInfo schemaInfo = createExpectedSchemaInfo();

    /**
     * Property names in the same order they are declared in createExpectedSchemaInfo, wrapped so
     * callers cannot modify the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>(2);
        fieldNames.add("id");
        fieldNames.add("topicName");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Both fields stay null until realm$injectObjectContext runs, so any accessor called before
     * that fails with a NullPointerException.
     */
    private RecentTopicsRealmProxy.ColumnInfo columnInfo;
    private ProxyState<RecentTopics> proxyState;

    /**
     * Marks construction finished so later setter calls take the managed path, which validates the
     * Realm and writes the row, instead of the under-construction path.
     */
    RecentTopicsRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the Realm, row, column info, default-value flag and excluded fields from the object
     * context that the creating code set up for the current construction.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call leaves the existing binding alone, so an already bound proxy is never
        // rebound to another row.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RecentTopicsRealmProxy.ColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<RecentTopics>(this);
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
    public long getId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.idColumnIndex);
    }

    /**
     * Primary key values are written when the row is created, so the only accepted call is the one
     * made during construction, which is silently ignored.
     */
    @Override
    public void setId(long value) {
        if (proxyState.isUnderConstruction()) {
            // Primary Key
            return;
        }
        // Validity is checked first so that using a closed Realm reports that problem rather than
        // the primary-key error.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String getTopicName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.topicNameColumnIndex);
    }

    /**
     * During construction a value is written only when the context allows default values, and the
     * write is flagged as a default; otherwise the call is ignored so creation-time values are not
     * overwritten.
     */
    @Override
    public void setTopicName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'topicName' to null.");
                }
                row.getTable().setString(columnInfo.topicNameColumnIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // The column is required, so null is rejected in both the construction and the managed
        // path.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'topicName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.topicNameColumnIndex, value);
    }

    /**
     * Declares two persisted properties and no computed ones: id as an indexed, required integer
     * primary key, and topicName as a required string.
     */
    private static OsObjectSchemaInfo createExpectedSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RecentTopics", 2, 0);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("topicName", RealmFieldType.STRING, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return schemaInfo;
    }

    public static RecentTopicsRealmProxy.ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RecentTopicsRealmProxy.ColumnInfo(schemaInfo);
    }

    public static String getTableName() {
        return "class_RecentTopics";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Either wraps the existing row whose id matches json "id" (when update is true) or creates a
     * new row with that id, then applies topicName if the key is present. Because the proxy has
     * already finished construction, a JSON topicName of null reaches the managed setter and
     * throws IllegalArgumentException.
     */
    @SuppressWarnings("cast")
    public static RecentTopics createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        final List<String> excludeFields = Collections.emptyList();
        RecentTopicsRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(RecentTopics.class);
            long pkColumnIndex = ((RecentTopicsRealmProxy.ColumnInfo) realm.getSchema().getColumnInfo(RecentTopics.class)).idColumnIndex;
            // -1 means no matching row; it stays -1 when update is false or "id" is null, which
            // forces creation of a new object below.
            long rowIndex = -1L;
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Default values are not accepted here, because this wraps an existing row
                    // rather than creating one.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(RecentTopics.class), false, Collections.emptyList());
                    obj = new RecentTopicsRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // A missing "id" key is an error even when update is true, since a new row cannot be
            // created without a primary key.
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            if (json.isNull("id")) {
                // A JSON null id is passed through as a null primary key; what happens then is
                // decided by createObjectInternal against the required id column.
                obj = (RecentTopicsRealmProxy) realm.createObjectInternal(RecentTopics.class, null, true, excludeFields);
            } else {
                obj = (RecentTopicsRealmProxy) realm.createObjectInternal(RecentTopics.class, json.getLong("id"), true, excludeFields);
            }
        }
        final RecentTopicsProxyInterface objProxy = (RecentTopicsProxyInterface) obj;
        if (json.has("topicName")) {
            if (json.isNull("topicName")) {
                objProxy.setTopicName(null);
            } else {
                objProxy.setTopicName((String) json.getString("topicName"));
            }
        }
        return obj;
    }

    /**
     * Parses a JSON stream into an unmanaged RecentTopics and then copies it into the Realm, so no
     * row exists until the whole object has been read and checked. For {"topicName":"x"} every
     * name is read first, then the missing id throws before anything is stored.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static RecentTopics createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        final RecentTopics obj = new RecentTopics();
        final RecentTopicsProxyInterface objProxy = (RecentTopicsProxyInterface) obj;
        boolean hasId = false;
        reader.beginObject();
        while (reader.hasNext()) {
            final String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing so the reader's position matches
                    // the value it has just rejected.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    objProxy.setId(reader.nextLong());
                }
                hasId = true;
            } else if (name.equals("topicName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.setTopicName(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.setTopicName(null);
                }
            } else {
                // Unknown property names are skipped so extra JSON fields do not stop parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!hasId) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the given object unchanged when it already belongs to a Realm at the same path on
     * this thread, and rejects objects from another thread. Otherwise the cache holds the result
     * for each source object, so a source already handled in this operation is not copied twice.
     */
    @SuppressWarnings("cast")
    public static RecentTopics copyOrUpdate(Realm realm, RecentTopics object, boolean update,
                                            Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherContext = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherContext.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
            }
            if (otherContext.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        RecentTopics realmObject = null;
        if (cachedRealmObject != null) {
            realmObject = (RecentTopics) cachedRealmObject;
        } else {
            // Falls back to a plain copy when no row with the same primary key exists
            boolean canUpdate = update;
            if (canUpdate) {
                final Table table = realm.getTable(RecentTopics.class);
                final long pkColumnIndex = ((RecentTopicsRealmProxy.ColumnInfo) realm.getSchema().getColumnInfo(RecentTopics.class)).idColumnIndex;
                // The lookup uses the source object's id; a hit binds a new proxy to that row and
                // records it in the cache before its fields are updated.
                final long rowIndex = table.findFirstLong(pkColumnIndex, ((RecentTopicsProxyInterface) object).getId());
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(RecentTopics.class), false, Collections.emptyList());
                        realmObject = new RecentTopicsRealmProxy();
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            if (canUpdate) {
                realmObject = updateEmbeddedObject(realm, realmObject, object, cache);
            } else {
                realmObject = copy(realm, object, update, cache);
            }
        }
        return realmObject;
    }

    /**
     * Creates a row with the source object's id and copies topicName into it. The new object is
     * put into the cache before its fields are set, so a later lookup of the same source returns
     * this row instead of creating a second one with the same key.
     */
    public static RecentTopics copy(Realm realm, RecentTopics newObject, boolean update,
                                    Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RecentTopics) cachedRealmObject;
        }

        // Creates the row with default values disabled, so the copied topicName is the only value
        // written.
        RecentTopics realmObject = realm.createObjectInternal(RecentTopics.class, ((RecentTopicsProxyInterface) newObject).getId(), false, Collections.emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        RecentTopicsProxyInterface realmObjectSource = (RecentTopicsProxyInterface) newObject;
        RecentTopicsProxyInterface realmObjectCopy = (RecentTopicsProxyInterface) realmObject;

        realmObjectCopy.setTopicName(realmObjectSource.getTopicName());
        return realmObject;
    }

    /**
     * Writes one object straight through native table calls without building a proxy and returns
     * its row index. An object already managed by a Realm at the same path just returns its
     * current row index.
     */
    public static long insert(Realm realm, RecentTopics object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RecentTopics.class);
        long tableNativePtr = table.getNativePtr();
        RecentTopicsRealmProxy.ColumnInfo columnInfo = (RecentTopicsRealmProxy.ColumnInfo) realm.getSchema().getColumnInfo(RecentTopics.class);
        long pkColumnIndex = columnInfo.idColumnIndex;
        long rowIndex = -1L;
        // getId() returns a primitive long, so the boxed value here cannot be null and the lookup
        // always runs.
        Object primaryKeyValue = ((RecentTopicsProxyInterface) object).getId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((RecentTopicsProxyInterface) object).getId());
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((RecentTopicsProxyInterface) object).getId());
        } else {
            // Plain insert does not overwrite: an existing row with the same id makes this call
            // throw instead of reusing the row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$topicName = ((RecentTopicsProxyInterface) object).getTopicName();
        // A null topicName leaves the column untouched on the newly created row; insertOrUpdate
        // instead writes an explicit null.
        if (realmGet$topicName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.topicNameColumnIndex, rowIndex, realmGet$topicName, false);
        }
        return rowIndex;
    }

    /**
     * Same per-object steps as the single insert, but the table, native pointer and column indices
     * are resolved once for the whole batch. Objects already present in the cache are skipped, so
     * a repeated object in the iterator is written only once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(RecentTopics.class);
        long tableNativePtr = table.getNativePtr();
        RecentTopicsRealmProxy.ColumnInfo columnInfo = (RecentTopicsRealmProxy.ColumnInfo) realm.getSchema().getColumnInfo(RecentTopics.class);
        long pkColumnIndex = columnInfo.idColumnIndex;
        while (objects.hasNext()) {
            RecentTopics object = (RecentTopics) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Objects already stored in this Realm are recorded with their existing row
                    // index and not written again.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = -1L;
                Object primaryKeyValue = ((RecentTopicsProxyInterface) object).getId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((RecentTopicsProxyInterface) object).getId());
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((RecentTopicsProxyInterface) object).getId());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$topicName = ((RecentTopicsProxyInterface) object).getTopicName();
                if (realmGet$topicName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.topicNameColumnIndex, rowIndex, realmGet$topicName, false);
                }
            }
        }
    }

    /**
     * Unlike insert, a row already holding the same id is reused and overwritten instead of
     * causing an error.
     */
    public static long insertOrUpdate(Realm realm, RecentTopics object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RecentTopics.class);
        long tableNativePtr = table.getNativePtr();
        RecentTopicsRealmProxy.ColumnInfo columnInfo = (RecentTopicsRealmProxy.ColumnInfo) realm.getSchema().getColumnInfo(RecentTopics.class);
        long pkColumnIndex = columnInfo.idColumnIndex;
        long rowIndex = -1L;
        Object primaryKeyValue = ((RecentTopicsProxyInterface) object).getId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((RecentTopicsProxyInterface) object).getId());
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((RecentTopicsProxyInterface) object).getId());
        }
        cache.put(object, rowIndex);
        String realmGet$topicName = ((RecentTopicsProxyInterface) object).getTopicName();
        // Every field is written in both branches, so an update fully replaces the row's
        // topicName, including setting it to null.
        if (realmGet$topicName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.topicNameColumnIndex, rowIndex, realmGet$topicName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.topicNameColumnIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: the table and column indices are looked up once, cached
     * objects are skipped, and each remaining object reuses or creates the row for its id.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(RecentTopics.class);
        long tableNativePtr = table.getNativePtr();
        RecentTopicsRealmProxy.ColumnInfo columnInfo = (RecentTopicsRealmProxy.ColumnInfo) realm.getSchema().getColumnInfo(RecentTopics.class);
        long pkColumnIndex = columnInfo.idColumnIndex;
        while (objects.hasNext()) {
            RecentTopics object = (RecentTopics) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = -1L;
                Object primaryKeyValue = ((RecentTopicsProxyInterface) object).getId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((RecentTopicsProxyInterface) object).getId());
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((RecentTopicsProxyInterface) object).getId());
                }
                cache.put(object, rowIndex);
                String realmGet$topicName = ((RecentTopicsProxyInterface) object).getTopicName();
                if (realmGet$topicName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.topicNameColumnIndex, rowIndex, realmGet$topicName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.topicNameColumnIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a stored object, reusing earlier copies through the cache. It
     * returns null past maxDepth; for example, with maxDepth 1 a call at depth 2 yields null.
     */
    public static RecentTopics createDetachedCopy(RecentTopics realmObject, int currentDepth,
                                                  int maxDepth, Map<RealmModel,
            RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RecentTopics unmanagedObject;
        // The cache entry records the shallowest depth at which the object has been copied, so a
        // later call at an equal or greater depth can reuse the copy as is.
        if (cachedObject == null) {
            unmanagedObject = new RecentTopics();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reached at a shallower depth than before: for example, cached at depth 2 and now
            // seen at depth 1, the same copy is refilled below and its minDepth lowered to 1; at
            // depth 3 it is simply returned.
            if (currentDepth >= cachedObject.minDepth) {
                return (RecentTopics) cachedObject.object;
            }
            unmanagedObject = (RecentTopics) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        RecentTopicsProxyInterface unmanagedCopy = (RecentTopicsProxyInterface) unmanagedObject;
        RecentTopicsProxyInterface realmSource = (RecentTopicsProxyInterface) realmObject;
        // The unmanaged object never ran construction through a proxy, so setId here sets the
        // plain field rather than hitting the primary-key check.
        unmanagedCopy.setId(realmSource.getId());
        unmanagedCopy.setTopicName(realmSource.getTopicName());
        return unmanagedObject;
    }

    /**
     * Only topicName is copied, because the primary key of an existing row cannot be changed.
     */
    static RecentTopics updateEmbeddedObject(Realm realm, RecentTopics realmObject,
                                             RecentTopics newObject, Map<RealmModel, RealmObjectProxy> cache) {
        RecentTopicsProxyInterface realmObjectCopy = (RecentTopicsProxyInterface) realmObject;
        RecentTopicsProxyInterface realmObjectSource = (RecentTopicsProxyInterface) newObject;
        realmObjectCopy.setTopicName(realmObjectSource.getTopicName());
        return realmObject;
    }

    @Override
    public String toString() {
        // An object whose row or Realm is no longer valid is reported as "Invalid object" instead
        // of calling the getters, which would fail their validity checks.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RecentTopics = proxy[");

        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{topicName:");
        stringBuilder.append(getTopicName());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes row identity (Realm path, table name, row index) rather than field values, matching
     * equals. The index is folded to 32 bits by XOR-ing its high and low halves; a small index
     * such as 5 contributes 5.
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RecentTopicsRealmProxy aRecentTopics = (RecentTopicsRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRecentTopics.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRecentTopics.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aRecentTopics.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Holds the column indices of the two properties, resolved by name from the schema so that
     * accessors and native writes address the right columns.
     */
    static final class ColumnInfo extends io.realm.internal.ColumnInfo {
        long idColumnIndex;
        long topicNameColumnIndex;

        ColumnInfo(OsSchemaInfo schemaInfo) {
            // The 2 matches the number of columns registered below.
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RecentTopics");
            this.idColumnIndex = addColumnDetails("id", objectSchemaInfo);
            this.topicNameColumnIndex = addColumnDetails("topicName", objectSchemaInfo);
        }

        /**
         * Copy constructor: the base class copies its shared state and copy(src, this) then copies
         * this subclass's two indices.
         */
        ColumnInfo(io.realm.internal.ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final io.realm.internal.ColumnInfo copy(boolean mutable) {
            return new RecentTopicsRealmProxy.ColumnInfo(this, mutable);
        }

        /**
         * Every index field declared in this class must be copied here, or copied ColumnInfo
         * objects would keep stale or zero column indices.
         */
        @Override
        protected final void copy(io.realm.internal.ColumnInfo rawSrc, io.realm.internal.ColumnInfo rawDst) {
            final RecentTopicsRealmProxy.ColumnInfo src = (RecentTopicsRealmProxy.ColumnInfo) rawSrc;
            final RecentTopicsRealmProxy.ColumnInfo dst = (RecentTopicsRealmProxy.ColumnInfo) rawDst;
            dst.idColumnIndex = src.idColumnIndex;
            dst.topicNameColumnIndex = src.topicNameColumnIndex;
        }
    }
}
