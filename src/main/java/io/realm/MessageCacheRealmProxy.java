/*
 * Maps MessageCache objects onto rows of the RecordRealmObject table. That table has three
 * nullable string columns, key, lastId and accessTime, with key as the primary key. Managed
 * instances read and write their row through the proxy state and find columns through the cached
 * index holder. The static helpers build the schema and index holder, turn JSON into rows, copy
 * objects in, bulk-insert them and detach managed ones back out. Every path that wraps an existing
 * row fills the thread-local object context, calls the constructor, then clears the context in a
 * finally block, because a new proxy takes its row and column indices from that context.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import com.daltatec.muochi.realm.objects.MessageCache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed proxy for {@link MessageCache} objects stored in the RecordRealmObject table.
 */
public class MessageCacheRealmProxy extends MessageCache implements MessageCacheRealmProxyInterface, RealmObjectProxy {

    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo a = j();

    /**
     * Column indices of the RecordRealmObject table.
     */
    static final class a_2 extends io.realm.internal.ColumnInfo {
        /**
         * a, b and c hold the column indices of key, lastId and accessTime; copy(src, dst) must be
         * kept in step with these fields if a column is added.
         */
        long a;
        long b;
        long c;

        a_2(OsSchemaInfo schemaInfo) {
            // The capacity passed to the base class matches the three columns registered below.
            super(3);
            // Looks up the schema name RecordRealmObject that j() registers, not the Java class
            // name.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RecordRealmObject");
            this.a = addColumnDetails("key", objectSchemaInfo);
            this.b = addColumnDetails("lastId", objectSchemaInfo);
            this.c = addColumnDetails("accessTime", objectSchemaInfo);
        }

        /**
         * Takes its indices from another instance: copy(src, this) runs after super, so all three
         * fields end up with src's values, and mutable goes to the base class unchanged.
         */
        a_2(io.realm.internal.ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final io.realm.internal.ColumnInfo copy(boolean mutable) {
            return new MessageCacheRealmProxy.a_2(this, mutable);
        }

        @Override
        protected final void copy(io.realm.internal.ColumnInfo rawSrc, io.realm.internal.ColumnInfo rawDst) {
            MessageCacheRealmProxy.a_2 src = (MessageCacheRealmProxy.a_2) rawSrc;
            MessageCacheRealmProxy.a_2 dst = (MessageCacheRealmProxy.a_2) rawDst;
            dst.a = src.a;
            dst.b = src.b;
            dst.c = src.c;
        }
    }

    /**
     * Column indices for this proxy's row, set together with d by realm$injectObjectContext.
     */
    private a_2 c;
    /**
     * Holds the realm, row and construction flags that every accessor consults; it is null until
     * the context is injected.
     */
    private ProxyState<MessageCache> d;
    /**
     * Field names in the same order as the columns j() registers, kept unmodifiable so callers of
     * getFieldNames cannot change it.
     */
    private static final List<String> b;
    static {
        List<String> arrayList = new ArrayList(3);
        arrayList.add("key");
        arrayList.add("lastId");
        arrayList.add("accessTime");
        b = Collections.unmodifiableList(arrayList);
    }

    /**
     * d is never assigned here: it must already be non-null, set by realm$injectObjectContext from
     * the thread-local context that callers fill just before new MessageCacheRealmProxy().
     */
    MessageCacheRealmProxy() {
        // Ends construction. From here on the key setter throws, and the other setters write
        // straight to the row instead of only as defaults.
        this.d.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Runs its body only once; later calls keep the first row and column info even if the
        // thread-local context has changed since.
        if (this.d == null) {
            BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
            // The cast assumes the context was filled with MessageCache column info, as the
            // row-wrapping helpers below do.
            this.c = (a_2) context.getColumnInfo();
            this.d = new ProxyState(this);
            this.d.setRealm$realm(context.getRealm());
            this.d.setRow$realm(context.getRow());
            this.d.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
            this.d.setExcludeFields$realm(context.getExcludeFields());
        }
    }

    @Override
    public String d() {
        // The realm check runs before every read, so reads on an unusable realm fail before the
        // row is touched.
        this.d.getRealm$realm().checkIfValid();
        // Returns null when the stored key is null, since the column is nullable.
        return this.d.getRow$realm().getString(this.c.a);
    }

    @Override
    public void d(String value) {
        // While under construction the call does nothing, because the key was already fixed when
        // the row was created with it. Afterwards the realm check runs and the exception is thrown
        // whatever the value.
        if (!this.d.isUnderConstruction()) {
            this.d.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'key' cannot be changed after object was created.");
        }
    }

    @Override
    public String e() {
        this.d.getRealm$realm().checkIfValid();
        return this.d.getRow$realm().getString(this.c.b);
    }

    @Override
    public void e(String value) {
        // During construction a value is stored only when default values are accepted, and it is
        // written with the default flag set; otherwise it is dropped and the row keeps the value
        // it was created with.
        if (this.d.isUnderConstruction()) {
            if (this.d.getAcceptDefaultValue$realm()) {
                Row row = this.d.getRow$realm();
                // A null value clears the column instead of storing a string.
                if (value == null) {
                    row.getTable().setNull(this.c.b, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.c.b, row.getIndex(), value, true);
                }
            }
            return;
        }
        // After construction, every write first checks the realm and then writes the row directly;
        // a null sets the column to null.
        this.d.getRealm$realm().checkIfValid();
        if (value == null) {
            this.d.getRow$realm().setNull(this.c.b);
        } else {
            this.d.getRow$realm().setString(this.c.b, value);
        }
    }

    @Override
    public String f() {
        this.d.getRealm$realm().checkIfValid();
        return this.d.getRow$realm().getString(this.c.c);
    }

    @Override
    public void f(String value) {
        // Same rules as the lastId setter, applied to the accessTime column.
        if (this.d.isUnderConstruction()) {
            if (this.d.getAcceptDefaultValue$realm()) {
                Row row = this.d.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(this.c.c, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.c.c, row.getIndex(), value, true);
                }
            }
            return;
        }
        this.d.getRealm$realm().checkIfValid();
        if (value == null) {
            this.d.getRow$realm().setNull(this.c.c);
        } else {
            this.d.getRow$realm().setString(this.c.c, value);
        }
    }

    private static OsObjectSchemaInfo j() {
        // Three persisted properties and no computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RecordRealmObject", 3, 0);
        // The flags after the type are primary key, indexed and required. So key is primary and
        // indexed, and no column is required, which means each may hold null, key included.
        builder.addPersistedProperty("key", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("lastId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("accessTime", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return a;
    }

    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    public static String getTableName() {
        // The stored table name is the schema name RecordRealmObject with the class_ prefix, not
        // one built from MessageCache.
        return "class_RecordRealmObject";
    }

    public static List<String> getFieldNames() {
        return b;
    }

    /**
     * With update set, an existing row whose key matches the JSON key is reused; otherwise a new
     * row is created with that key. lastId and accessTime change only when present in the JSON.
     * Example: update=true and {"key":"k1","lastId":null} on an existing k1 row clears lastId and
     * leaves accessTime as it was.
     */
    public static MessageCache createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        MessageCacheRealmProxy obj = null;
        // No field is excluded when a new row is created.
        List<String> excludeFields = Collections.emptyList();
        if (update) {
            Table table = realm.getTable(MessageCache.class);
            long pkColumnIndex = ((a_2) realm.getSchema().getColumnInfo(MessageCache.class)).a;
            long rowIndex;
            // JSONObject.isNull is also true when key is absent, so in update mode a JSON object
            // without key looks up the row whose key is null.
            if (json.isNull("key")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("key"));
            }
            // -1 means no row has this key, which leaves obj null so the creation branch below
            // runs.
            if (rowIndex != -1) {
                BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // false means existing values are not treated as defaults. The context holds
                    // this row only until the finally clears it, so the constructor must run
                    // inside the try.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(MessageCache.class), false, Collections.emptyList());
                    obj = new MessageCacheRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // A new row needs the key up front, because the key setter is ignored during
            // construction and throws after it.
            if (json.has("key")) {
                if (json.isNull("key")) {
                    obj = (MessageCacheRealmProxy) realm.createObjectInternal(MessageCache.class, null, true, excludeFields);
                } else {
                    obj = (MessageCacheRealmProxy) realm.createObjectInternal(MessageCache.class, json.getString("key"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'key'.");
            }
        }
        MessageCacheRealmProxyInterface objProxy = (MessageCacheRealmProxyInterface) obj;
        // has() separates absent from null: an absent field leaves the column alone, while an
        // explicit null clears it.
        if (json.has("lastId")) {
            if (json.isNull("lastId")) {
                objProxy.e(null);
            } else {
                objProxy.e(json.getString("lastId"));
            }
        }
        if (json.has("accessTime")) {
            if (json.isNull("accessTime")) {
                objProxy.f(null);
            } else {
                objProxy.f(json.getString("accessTime"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object into an unmanaged MessageCache, then hands the finished object to
     * copyToRealm.
     */
    @TargetApi(11)
    public static MessageCache createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        boolean jsonHasPrimaryKey = false;
        MessageCache obj = new MessageCache();
        MessageCacheRealmProxyInterface objProxy = (MessageCacheRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("key")) {
                // Null tokens must still be consumed with skipValue, or the reader would stay on
                // the null and the next nextName call would fail.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.d(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.d(null);
                }
                // Set even when key is null, so an explicit null key counts as present while an
                // absent one does not.
                jsonHasPrimaryKey = true;
            } else if (name.equals("lastId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.e(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.e(null);
                }
            } else if (name.equals("accessTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.f(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.f(null);
                }
            } else {
                // Unknown names are skipped together with their whole value, nested objects
                // included.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The key check comes only after the whole object is consumed, so a missing key throws
        // with the reader already past the object.
        if (jsonHasPrimaryKey) {
            return realm.copyToRealm(obj);
        }
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'key'.");
    }

    public static MessageCache copyOrUpdate(Realm realm, MessageCache object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // An object already managed by a realm is either rejected or returned as is: a realm on
        // another thread throws, and one at the same path needs no copy. A managed object from a
        // realm at a different path falls through and is copied like an unmanaged one.
        if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            BaseRealm otherObjectContext = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherObjectContext.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherObjectContext.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already copied in this call returns its earlier result, so a shared source maps
        // to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MessageCache) cachedRealmObject;
        }
        MessageCacheRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(MessageCache.class);
            long pkColumnIndex = ((a_2) realm.getSchema().getColumnInfo(MessageCache.class)).a;
            String value = ((MessageCacheRealmProxyInterface) object).d();
            // Finds the row whose key equals the source key; a null key matches a row whose key is
            // null.
            long rowIndex = value == null ? table.findFirstNull(pkColumnIndex) : table.findFirstString(pkColumnIndex, value);
            if (rowIndex == -1) {
                // No matching row, so the method switches to the create path and copy() makes a
                // new row.
                update = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(MessageCache.class), false, Collections.emptyList());
                    obj = new MessageCacheRealmProxy();
                    // Cached before a() fills the fields, so the same source seen again gets this
                    // proxy.
                    cache.put(object, obj);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Example: with update=true and an existing row with key k1, a() overwrites its lastId and
        // accessTime; with no k1 row, copy() creates one.
        return update ? a(realm, obj, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates the row with the source key, caches it, then copies lastId and accessTime; the key
     * goes in only at row creation.
     */
    public static MessageCache copy(Realm realm, MessageCache newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MessageCache) cachedRealmObject;
        }
        MessageCache realmObject = realm.createObjectInternal(MessageCache.class, ((MessageCacheRealmProxyInterface) newObject).d(), false, Collections.emptyList());
        // Registered before the fields are copied, so a lookup of newObject during the copy finds
        // this result.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        MessageCacheRealmProxyInterface realmObjectSource = (MessageCacheRealmProxyInterface) newObject;
        MessageCacheRealmProxyInterface realmObjectCopy = (MessageCacheRealmProxyInterface) realmObject;
        realmObjectCopy.e(realmObjectSource.e());
        realmObjectCopy.f(realmObjectSource.f());
        return realmObject;
    }

    /**
     * Writes an object as a new row through native calls, without building a proxy, and returns
     * its row index. Unlike insertOrUpdate, a key that already exists is an error, and null lastId
     * or accessTime values are not written.
     */
    public static long insert(Realm realm, MessageCache object, Map<RealmModel, Long> cache) {
        // An object already managed by a realm at this same path is not written again; its own row
        // index is returned.
        if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        long rowIndex;
        Table table = realm.getTable(MessageCache.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(MessageCache.class);
        long pkColumnIndex = columnInfo.a;
        String value = ((MessageCacheRealmProxyInterface) object).d();
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
        }
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
        } else {
            // An existing row with this key is a duplicate primary key, so this raises the
            // constraint exception instead of overwriting the row.
            Table.throwDuplicatePrimaryKeyException((Object) value);
        }
        // Records source to row index, so callers sharing the map can resolve this object later.
        cache.put(object, Long.valueOf(rowIndex));
        String realmGet$lastId = ((MessageCacheRealmProxyInterface) object).e();
        // Null values are skipped, so the new row keeps whatever value row creation gave that
        // column.
        if (realmGet$lastId != null) {
            // The last argument false marks this as a normal write, not a default value.
            Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$lastId, false);
        }
        String realmGet$accessTime = ((MessageCacheRealmProxyInterface) object).f();
        if (realmGet$accessTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, realmGet$accessTime, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert; the table, its native pointer and the column info are fetched once for
     * all objects.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(MessageCache.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(MessageCache.class);
        long pkColumnIndex = columnInfo.a;
        while (objects.hasNext()) {
            MessageCache object = (MessageCache) objects.next();
            // Objects already in the map, from this call or an earlier one sharing it, are
            // skipped. So a duplicate in the iterator is written once and does not hit the
            // duplicate-key check.
            if (!cache.containsKey(object)) {
                long rowIndex;
                if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Already managed by this realm, so only its existing row index is recorded.
                    cache.put(object, Long.valueOf(((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex()));
                } else {
                    String value = ((MessageCacheRealmProxyInterface) object).d();
                    if (value == null) {
                        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                    } else {
                        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
                    }
                    if (rowIndex == -1) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
                    } else {
                        Table.throwDuplicatePrimaryKeyException((Object) value);
                    }
                    cache.put(object, Long.valueOf(rowIndex));
                    String realmGet$lastId = ((MessageCacheRealmProxyInterface) object).e();
                    if (realmGet$lastId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$lastId, false);
                    }
                    String realmGet$accessTime = ((MessageCacheRealmProxyInterface) object).f();
                    if (realmGet$accessTime != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, realmGet$accessTime, false);
                    }
                }
            }
        }
    }

    /**
     * Upserts: reuses the row with the same key or creates one, then writes both other columns
     * unconditionally. Example: stored lastId "42" and an object lastId of null gives a stored
     * lastId of null.
     */
    public static long insertOrUpdate(Realm realm, MessageCache object, Map<RealmModel, Long> cache) {
        if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        long rowIndex;
        Table table = realm.getTable(MessageCache.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(MessageCache.class);
        long pkColumnIndex = columnInfo.a;
        String value = ((MessageCacheRealmProxyInterface) object).d();
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
        }
        // A missing key creates the row; a key that is found reuses its row and is never treated
        // as a duplicate.
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
        }
        cache.put(object, Long.valueOf(rowIndex));
        String realmGet$lastId = ((MessageCacheRealmProxyInterface) object).e();
        if (realmGet$lastId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$lastId, false);
        } else {
            // Writes null explicitly so that an existing row's old value does not survive the
            // update.
            Table.nativeSetNull(tableNativePtr, columnInfo.b, rowIndex, false);
        }
        String realmGet$accessTime = ((MessageCacheRealmProxyInterface) object).f();
        if (realmGet$accessTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, realmGet$accessTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.c, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same skip rules as the batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(MessageCache.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(MessageCache.class);
        long pkColumnIndex = columnInfo.a;
        while (objects.hasNext()) {
            MessageCache object = (MessageCache) objects.next();
            // Objects already present in the map are skipped, so each is written once.
            if (!cache.containsKey(object)) {
                long rowIndex;
                if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, Long.valueOf(((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex()));
                } else {
                    String value = ((MessageCacheRealmProxyInterface) object).d();
                    if (value == null) {
                        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                    } else {
                        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
                    }
                    if (rowIndex == -1) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
                    }
                    cache.put(object, Long.valueOf(rowIndex));
                    String realmGet$lastId = ((MessageCacheRealmProxyInterface) object).e();
                    if (realmGet$lastId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$lastId, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.b, rowIndex, false);
                    }
                    String realmGet$accessTime = ((MessageCacheRealmProxyInterface) object).f();
                    if (realmGet$accessTime != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, realmGet$accessTime, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.c, rowIndex, false);
                    }
                }
            }
        }
    }

    /**
     * Returns an unmanaged copy of a managed object, or null for a null input or when currentDepth
     * is past maxDepth.
     */
    public static MessageCache createDetachedCopy(MessageCache realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        MessageCache unmanagedObject;
        // Example: currentDepth 3 with maxDepth 2 gives null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // The cache records the shallowest depth at which each object was copied.
        if (cachedObject == null) {
            unmanagedObject = new MessageCache();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.minDepth) {
            return (MessageCache) cachedObject.object;
        } else {
            unmanagedObject = (MessageCache) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        MessageCacheRealmProxyInterface unmanagedRealmObject = (MessageCacheRealmProxyInterface) unmanagedObject;
        MessageCacheRealmProxyInterface realmSource = (MessageCacheRealmProxyInterface) realmObject;
        // Copies the key too, unlike a(), since the unmanaged copy has no row that already holds
        // it.
        unmanagedRealmObject.d(realmSource.d());
        unmanagedRealmObject.e(realmSource.e());
        unmanagedRealmObject.f(realmSource.f());
        return unmanagedObject;
    }

    /**
     * Overwrites an existing row's lastId and accessTime from newObject. The key is left alone,
     * because the row was matched on it and it cannot change.
     */
    static MessageCache a(Realm realm, MessageCache realmObject, MessageCache newObject, Map<RealmModel, RealmObjectProxy> cache) {
        MessageCacheRealmProxyInterface realmObjectTarget = (MessageCacheRealmProxyInterface) realmObject;
        MessageCacheRealmProxyInterface realmObjectSource = (MessageCacheRealmProxyInterface) newObject;
        realmObjectTarget.e(realmObjectSource.e());
        realmObjectTarget.f(realmObjectSource.f());
        return realmObject;
    }

    /**
     * An invalid object is reported without reading its columns. Example output otherwise:
     * RecordRealmObject = proxy[{key:k1},{lastId:null},{accessTime:t}], which uses the schema name
     * rather than MessageCache.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RecordRealmObject = proxy[");
        stringBuilder.append("{key:");
        stringBuilder.append(d() != null ? d() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastId:");
        stringBuilder.append(e() != null ? e() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{accessTime:");
        stringBuilder.append(f() != null ? f() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.d;
    }

    /**
     * Hashes the realm path, table name and row index, the same three things equals compares, so
     * equal proxies hash alike.
     */
    @Override
    public int hashCode() {
        int i = 0;
        String realmName = this.d.getRealm$realm().getPath();
        String tableName = this.d.getRow$realm().getTable().getName();
        long rowIndex = this.d.getRow$realm().getIndex();
        // Starts at 17*31 = 527 and folds in each part with multiplier 31; a null string counts as
        // 0.
        int i2 = ((((realmName != null ? realmName.hashCode() : 0) + 527) * 31) + (tableName != null ? tableName.hashCode() : 0)) * 31;
        // Folds the 64-bit index into an int by XORing its high and low halves; index 0 would give
        // 0 anyway. Example: index 5 gives 5.
        if (rowIndex != 0) {
            i = (int) (rowIndex ^ (rowIndex >>> 32));
        }
        return i2 + i;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // Requires an exact class match, so a plain MessageCache never equals a proxy.
        if (getClass() != o.getClass()) {
            return false;
        }
        MessageCacheRealmProxy aRecordRealmObject = (MessageCacheRealmProxy) o;
        String path = this.d.getRealm$realm().getPath();
        String otherPath = aRecordRealmObject.d.getRealm$realm().getPath();
        if (path == null ? otherPath != null : !path.equals(otherPath)) {
            return false;
        }
        String tableName = this.d.getRow$realm().getTable().getName();
        String otherTableName = aRecordRealmObject.d.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) {
            return false;
        }
        // The same realm path, table and row index mean the same stored object, whatever the field
        // values.
        if (this.d.getRow$realm().getIndex() == aRecordRealmObject.d.getRow$realm().getIndex()) {
            return true;
        }
        return false;
    }
}
