package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.p;
import io.realm.internal.r;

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
public class bx extends MessageCache implements by, p {

    /**
     * Built once at class load; g() hands out this same instance, so all realms share one schema
     * description for RecordRealmObject.
     */
    private static final OsObjectSchemaInfo a = j();

    /**
     * Column indices of the RecordRealmObject table.
     */
    static final class a_2 extends io.realm.internal.c_2 {
        long a;
        long b;
        long c;

        a_2(OsSchemaInfo schemaInfo) {
            // 3 matches the three columns fetched below; it must change whenever a column is
            // added.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RecordRealmObject");
            this.a = a("key", objectSchemaInfo);
            this.b = a("lastId", objectSchemaInfo);
            this.c = a("accessTime", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean); a mutable copy may later be refilled through
         * copy(src, dst).
         */
        a_2(io.realm.internal.c_2 src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final io.realm.internal.c_2 copy(boolean mutable) {
            return new bx.a_2(this, mutable);
        }

        @Override
        protected final void copy(io.realm.internal.c_2 rawSrc, io.realm.internal.c_2 rawDst) {
            bx.a_2 src = (bx.a_2) rawSrc;
            bx.a_2 dst = (bx.a_2) rawDst;
            dst.a = src.a;
            dst.b = src.b;
            dst.c = src.c;
        }
    }

    private a_2 c;
    private az<MessageCache> d;
    /**
     * Field names in the order of the schema built by j(); callers get this unmodifiable list from
     * i().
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
     * the thread-local context that callers fill just before new bx().
     */
    bx() {
        this.d.g();
    }

    @Override
    public void realm$injectObjectContext() {
        // The null check makes repeated injection a no-op, so the first context read wins.
        if (this.d == null) {
            c_2.b_2 context = (c_2.b_2) c_2.i.get();
            this.c = (a_2) context.c();
            this.d = new az(this);
            this.d.a(context.a());
            this.d.a(context.b());
            this.d.a(context.d());
            this.d.a(context.e());
        }
    }

    @Override
    public String d() {
        // Every getter runs the realm's check before reading the row.
        this.d.a().k();
        return this.d.b().l(this.c.a);
    }

    @Override
    public void d(String value) {
        if (!this.d.f()) {
            this.d.a().k();
            throw new RealmException("Primary key field 'key' cannot be changed after object was created.");
        }
    }

    @Override
    public String e() {
        this.d.a().k();
        return this.d.b().l(this.c.b);
    }

    @Override
    public void e(String value) {
        // When d.f() is true, the value is written through the table with the final flag set, and
        // only if d.c() is true; otherwise it is dropped.
        if (this.d.f()) {
            if (this.d.c()) {
                r row = this.d.b();
                if (value == null) {
                    row.b().a(this.c.b, row.c(), true);
                } else {
                    row.b().a(this.c.b, row.c(), value, true);
                }
            }
            return;
        }
        this.d.a().k();
        // A null value clears the column rather than storing a string.
        if (value == null) {
            this.d.b().c(this.c.b);
        } else {
            this.d.b().a(this.c.b, value);
        }
    }

    @Override
    public String f() {
        this.d.a().k();
        return this.d.b().l(this.c.c);
    }

    @Override
    public void f(String value) {
        // Same rules as e(String), for the accessTime column.
        if (this.d.f()) {
            if (this.d.c()) {
                r row = this.d.b();
                if (value == null) {
                    row.b().a(this.c.c, row.c(), true);
                } else {
                    row.b().a(this.c.c, row.c(), value, true);
                }
            }
            return;
        }
        this.d.a().k();
        if (value == null) {
            this.d.b().c(this.c.c);
        } else {
            this.d.b().a(this.c.c, value);
        }
    }

    /**
     * Field names here must match the names a_2 looks up and the list b. Since a key may be null,
     * every key lookup in this class has a separate null branch.
     */
    private static OsObjectSchemaInfo j() {
        OsObjectSchemaInfo.a_2 builder = new OsObjectSchemaInfo.a_2("RecordRealmObject", 3, 0);
        builder.a("key", RealmFieldType.STRING, true, true, false);
        builder.a("lastId", RealmFieldType.STRING, false, false, false);
        builder.a("accessTime", RealmFieldType.STRING, false, false, false);
        return builder.a();
    }

    public static OsObjectSchemaInfo g() {
        return a;
    }

    public static a_2 a(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    public static String h() {
        // The table name is the model name with the "class_" prefix.
        return "class_RecordRealmObject";
    }

    public static List<String> i() {
        return b;
    }

    public static MessageCache a(bb realm, JSONObject json, boolean update) throws JSONException {
        bx obj = null;
        List<String> excludeFields = Collections.emptyList();
        if (update) {
            Table table = realm.c(MessageCache.class);
            long pkColumnIndex = ((a_2) realm.u().c(MessageCache.class)).a;
            long rowIndex;
            // org.json reports a missing key as null too, so with update set, JSON without "key"
            // looks for the row whose key is null instead of failing.
            if (json.isNull("key")) {
                rowIndex = table.o(pkColumnIndex);
            } else {
                rowIndex = table.c(pkColumnIndex, json.getString("key"));
            }
            // -1 means no row has this key; a new object is created below.
            if (rowIndex != -1) {
                c_2.b_2 objectContext = (c_2.b_2) c_2.i.get();
                try {
                    objectContext.a(realm, table.i(rowIndex), realm.u().c(MessageCache.class), false, Collections.emptyList());
                    obj = new bx();
                } finally {
                    objectContext.f();
                }
            }
        }
        if (obj == null) {
            // Without update, or when no row matched, "key" must be present, though it may be
            // null.
            if (json.has("key")) {
                if (json.isNull("key")) {
                    obj = (bx) realm.a(MessageCache.class, null, true, excludeFields);
                } else {
                    obj = (bx) realm.a(MessageCache.class, json.getString("key"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'key'.");
            }
        }
        by objProxy = (by) obj;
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
     * Streaming variant: builds an unmanaged object, then copies it in with realm.a. Unknown names
     * are skipped, and when a name repeats, the last value wins.
     */
    @TargetApi(11)
    public static MessageCache a(bb realm, JsonReader reader) throws IOException {
        boolean jsonHasPrimaryKey = false;
        MessageCache obj = new MessageCache();
        by objProxy = (by) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("key")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.d(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.d(null);
                }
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
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object is read, so a missing key fails after the reader has
        // consumed the object.
        if (jsonHasPrimaryKey) {
            return realm.a(obj);
        }
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'key'.");
    }

    /**
     * Copies into this realm, or updates the row with the same key when update is set. An object
     * already managed by a realm with the same path is returned unchanged; one from another thread
     * is rejected.
     */
    public static MessageCache a(bb realm, MessageCache object, boolean update, Map<bk, p> cache) {
        if ((object instanceof p) && ((p) object).realmGet$proxyState().a() != null) {
            c_2 otherObjectContext = ((p) object).realmGet$proxyState().a();
            if (otherObjectContext.f != realm.f) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherObjectContext.o().equals(realm.o())) {
                return object;
            }
        }
        c_2.b_2 objectContext = (c_2.b_2) c_2.i.get();
        // The cache makes the same source object map to one result within a single operation.
        p cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MessageCache) cachedRealmObject;
        }
        bx obj = null;
        if (update) {
            Table table = realm.c(MessageCache.class);
            long pkColumnIndex = ((a_2) realm.u().c(MessageCache.class)).a;
            String value = ((by) object).d();
            long rowIndex = value == null ? table.o(pkColumnIndex) : table.c(pkColumnIndex, value);
            // No row with this key: fall back to a plain copy, which creates the row.
            if (rowIndex == -1) {
                update = false;
            } else {
                try {
                    objectContext.a(realm, table.i(rowIndex), realm.u().c(MessageCache.class), false, Collections.emptyList());
                    obj = new bx();
                    cache.put(object, obj);
                } finally {
                    objectContext.f();
                }
            }
        }
        return update ? a(realm, obj, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * The cache entry is added before the fields are copied, so a later lookup of the same source
     * finds this row.
     */
    public static MessageCache copy(bb realm, MessageCache newObject, boolean update, Map<bk, p> cache) {
        p cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MessageCache) cachedRealmObject;
        }
        MessageCache realmObject = realm.a(MessageCache.class, ((by) newObject).d(), false, Collections.emptyList());
        cache.put(newObject, (p) realmObject);
        by realmObjectSource = (by) newObject;
        by realmObjectCopy = (by) realmObject;
        realmObjectCopy.e(realmObjectSource.e());
        realmObjectCopy.f(realmObjectSource.f());
        return realmObject;
    }

    /**
     * Inserts without building proxies and returns the row index. A managed object of this realm
     * returns its own row index, and nothing is written.
     */
    public static long a(bb realm, MessageCache object, Map<bk, Long> cache) {
        if ((object instanceof p) && ((p) object).realmGet$proxyState().a() != null && ((p) object).realmGet$proxyState().a().o().equals(realm.o())) {
            return ((p) object).realmGet$proxyState().b().c();
        }
        long rowIndex;
        Table table = realm.c(MessageCache.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.u().c(MessageCache.class);
        long pkColumnIndex = columnInfo.a;
        String value = ((by) object).d();
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
        }
        // Rows are found or created by key. Null fields are skipped, so on a found row their old
        // values stay.
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
        } else {
            Table.a((Object) value);
        }
        cache.put(object, Long.valueOf(rowIndex));
        String realmGet$lastId = ((by) object).e();
        if (realmGet$lastId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$lastId, false);
        }
        String realmGet$accessTime = ((by) object).f();
        if (realmGet$accessTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, realmGet$accessTime, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of a(realm, object, cache). Objects already in the cache are skipped, so
     * duplicates in the iterator are written once.
     */
    public static void a(bb realm, Iterator<? extends bk> objects, Map<bk, Long> cache) {
        Table table = realm.c(MessageCache.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.u().c(MessageCache.class);
        long pkColumnIndex = columnInfo.a;
        while (objects.hasNext()) {
            MessageCache object = (MessageCache) objects.next();
            if (!cache.containsKey(object)) {
                long rowIndex;
                if ((object instanceof p) && ((p) object).realmGet$proxyState().a() != null && ((p) object).realmGet$proxyState().a().o().equals(realm.o())) {
                    cache.put(object, Long.valueOf(((p) object).realmGet$proxyState().b().c()));
                } else {
                    String value = ((by) object).d();
                    if (value == null) {
                        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                    } else {
                        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
                    }
                    if (rowIndex == -1) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
                    } else {
                        Table.a((Object) value);
                    }
                    cache.put(object, Long.valueOf(rowIndex));
                    String realmGet$lastId = ((by) object).e();
                    if (realmGet$lastId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$lastId, false);
                    }
                    String realmGet$accessTime = ((by) object).f();
                    if (realmGet$accessTime != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, realmGet$accessTime, false);
                    }
                }
            }
        }
    }

    /**
     * Insert-or-update: unlike a(realm, object, cache), null fields are written as null, so every
     * column of the row ends up matching the object.
     */
    public static long b(bb realm, MessageCache object, Map<bk, Long> cache) {
        if ((object instanceof p) && ((p) object).realmGet$proxyState().a() != null && ((p) object).realmGet$proxyState().a().o().equals(realm.o())) {
            return ((p) object).realmGet$proxyState().b().c();
        }
        long rowIndex;
        Table table = realm.c(MessageCache.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.u().c(MessageCache.class);
        long pkColumnIndex = columnInfo.a;
        String value = ((by) object).d();
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
        }
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
        }
        cache.put(object, Long.valueOf(rowIndex));
        String realmGet$lastId = ((by) object).e();
        if (realmGet$lastId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$lastId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.b, rowIndex, false);
        }
        String realmGet$accessTime = ((by) object).f();
        if (realmGet$accessTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, realmGet$accessTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.c, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of b(realm, object, cache), with the same duplicate skipping as the bulk a.
     */
    public static void b(bb realm, Iterator<? extends bk> objects, Map<bk, Long> cache) {
        Table table = realm.c(MessageCache.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.u().c(MessageCache.class);
        long pkColumnIndex = columnInfo.a;
        while (objects.hasNext()) {
            MessageCache object = (MessageCache) objects.next();
            if (!cache.containsKey(object)) {
                long rowIndex;
                if ((object instanceof p) && ((p) object).realmGet$proxyState().a() != null && ((p) object).realmGet$proxyState().a().o().equals(realm.o())) {
                    cache.put(object, Long.valueOf(((p) object).realmGet$proxyState().b().c()));
                } else {
                    String value = ((by) object).d();
                    if (value == null) {
                        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                    } else {
                        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
                    }
                    if (rowIndex == -1) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
                    }
                    cache.put(object, Long.valueOf(rowIndex));
                    String realmGet$lastId = ((by) object).e();
                    if (realmGet$lastId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$lastId, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.b, rowIndex, false);
                    }
                    String realmGet$accessTime = ((by) object).f();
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
     * Detached copy. Returns null past maxDepth or for null input. The cache keeps the shallowest
     * depth seen: an object first copied at depth 3 and met again at depth 1 is refilled and
     * recorded at 1, while meeting it at depth 3 or deeper reuses the copy.
     */
    public static MessageCache a(MessageCache realmObject, int currentDepth, int maxDepth, Map<bk, p.a_2<bk>> cache) {
        MessageCache unmanagedObject;
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        p.a_2<bk> cachedObject = cache.get(realmObject);
        if (cachedObject == null) {
            unmanagedObject = new MessageCache();
            cache.put(realmObject, new p.a_2(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.a) {
            return (MessageCache) cachedObject.b;
        } else {
            unmanagedObject = (MessageCache) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        by unmanagedRealmObject = (by) unmanagedObject;
        by realmSource = (by) realmObject;
        unmanagedRealmObject.d(realmSource.d());
        unmanagedRealmObject.e(realmSource.e());
        unmanagedRealmObject.f(realmSource.f());
        return unmanagedObject;
    }

    /**
     * Copies only the non-key fields; the key setter would reject a change on a managed target.
     */
    static MessageCache a(bb realm, MessageCache realmObject, MessageCache newObject, Map<bk, p> cache) {
        by realmObjectTarget = (by) realmObject;
        by realmObjectSource = (by) newObject;
        realmObjectTarget.e(realmObjectSource.e());
        realmObjectTarget.f(realmObjectSource.f());
        return realmObject;
    }

    @Override
    public String toString() {
        // Invalid objects are printed without touching the row.
        if (!bm.isValid(this)) {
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
    public az<?> realmGet$proxyState() {
        return this.d;
    }

    @Override
    public int hashCode() {
        int i = 0;
        String realmName = this.d.a().o();
        String tableName = this.d.b().b().k();
        long rowIndex = this.d.b().c();
        int i2 = ((((realmName != null ? realmName.hashCode() : 0) + 527) * 31) + (tableName != null ? tableName.hashCode() : 0)) * 31;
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
        // A strict class check, so a plain MessageCache never equals a proxy.
        if (getClass() != o.getClass()) {
            return false;
        }
        bx aRecordRealmObject = (bx) o;
        String path = this.d.a().o();
        String otherPath = aRecordRealmObject.d.a().o();
        if (path == null ? otherPath != null : !path.equals(otherPath)) {
            return false;
        }
        String tableName = this.d.b().b().k();
        String otherTableName = aRecordRealmObject.d.b().b().k();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) {
            return false;
        }
        // Two proxies of the same row in the same realm file are equal even if they are different
        // instances.
        if (this.d.b().c() == aRecordRealmObject.d.b().c()) {
            return true;
        }
        return false;
    }
}
