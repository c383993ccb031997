package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.daltatec.muochi.ui.hdDataLib.bean.HdSearchHistory;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class z extends HdSearchHistory
        implements io.realm.internal.p, aa {

    /**
     * Holds the column indices for the three fields, looked up by name in the schema.
     */
    static final class HdSearchHistoryColumnInfo extends io.realm.internal.c_2 {
        long idIndex;
        long ctimeIndex;
        long nameIndex;

        /**
         * Indices are resolved by column name, so the order of the three lookups does not matter.
         */
        HdSearchHistoryColumnInfo(OsSchemaInfo schemaInfo) {
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("HdSearchHistory");
            this.idIndex = a("id", objectSchemaInfo);
            this.ctimeIndex = a("ctime", objectSchemaInfo);
            this.nameIndex = a("name", objectSchemaInfo);
        }

        /**
         * Copies all three indices from src. copy() below must list every index field.
         */
        HdSearchHistoryColumnInfo(io.realm.internal.c_2 src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final io.realm.internal.c_2 copy(boolean mutable) {
            return new HdSearchHistoryColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(io.realm.internal.c_2 rawSrc, io.realm.internal.c_2 rawDst) {
            HdSearchHistoryColumnInfo src = (HdSearchHistoryColumnInfo) rawSrc;
            HdSearchHistoryColumnInfo dst = (HdSearchHistoryColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.ctimeIndex = src.ctimeIndex;
            dst.nameIndex = src.nameIndex;
        }
    }

    /**
     * The builder declares id, name, ctime in that order, matching FIELD_NAMES. name is built with
     * different flags from the two long fields, and the JSON paths reject null only for id and
     * ctime.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private static final List<String> FIELD_NAMES;

    static {
        List<String> fieldNames = new ArrayList<String>(3);
        fieldNames.add("id");
        fieldNames.add("name");
        fieldNames.add("ctime");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    private HdSearchHistoryColumnInfo columnInfo;
    private az<HdSearchHistory> proxyState;

    z() {
        proxyState.g();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        // Takes the column info and row state from the shared context filled before construction.
        final c_2.b_2 context = c_2.i.get();
        columnInfo = (HdSearchHistoryColumnInfo) context.c();
        proxyState = new az<HdSearchHistory>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }


    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        proxyState.a().k();
        return (long) proxyState.b().g(columnInfo.idIndex);
    }

    /**
     * While the row is being created, this writes straight to the table by row index, or does
     * nothing when proxyState.c() is false.
     */
    @Override
    public void realmSet$id(long value) {
        if (proxyState.f()) {
            // default value of the field.
            if (!proxyState.c()) {
                return;
            }
            final io.realm.internal.r row = proxyState.b();
            row.b().a(columnInfo.idIndex, row.c(), value, true);
            return;
        }

        proxyState.a().k();
        proxyState.b().a(columnInfo.idIndex, (long) value);
    }


    @Override
    @SuppressWarnings("cast")
    public long realmGet$ctime() {
        proxyState.a().k();
        return (long) proxyState.b().g(columnInfo.ctimeIndex);
    }

    @Override
    public void realmSet$ctime(long value) {
        if (proxyState.f()) {
            // default value of the field.
            if (!proxyState.c()) {
                return;
            }
            final io.realm.internal.r row = proxyState.b();
            row.b().a(columnInfo.ctimeIndex, row.c(), value, true);
            return;
        }

        proxyState.a().k();
        proxyState.b().a(columnInfo.ctimeIndex, (long) value);
    }


    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.a().k();
        return (java.lang.String) proxyState.b().l(columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(String value) {
        // While the row is being created the key is already in place, so the value is dropped
        // here. After creation every call throws, even with an unchanged value.
        if (proxyState.f()) {
            // The primary key is set when the row is created.
            return;
        }

        proxyState.a().k();
        // Primary key field 'name' cannot be changed after object was created.
        throw new RealmException("Primary key field 'name' cannot be changed after object was created.");
    }


    /**
     * The 3 passed to the builder matches the three fields added below.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.a_2 builder = new OsObjectSchemaInfo.a_2("HdSearchHistory", 3, 0);
        builder.a("id", RealmFieldType.INTEGER, false, false, true);

        builder.a("name", RealmFieldType.STRING, true, true, false);

        builder.a("ctime", RealmFieldType.INTEGER, false, false, true);
        return builder.a();
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static HdSearchHistoryColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new HdSearchHistoryColumnInfo(schemaInfo);
    }

    /**
     * The table name is the model name with a "class_" prefix.
     */
    public static String getTableName() {
        return "class_HdSearchHistory";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * The object only has its key checked when update is true. Otherwise a new row is always
     * requested.
     */
    public static HdSearchHistory createOrUpdateUsingJsonObject(bb realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        HdSearchHistory obj = null;
        if (update) {
            Table table = realm.c(HdSearchHistory.class);
            HdSearchHistoryColumnInfo columnInfo = (HdSearchHistoryColumnInfo) realm.u().c(HdSearchHistory.class);
            long pkColumnIndex = columnInfo.nameIndex;
            long rowIndex;
            // A JSON null key is matched against a row whose key is null, not treated as a missing
            // key. A result of -1 means no row matched, and a new row is created below.
            if (json.isNull("name")) {
                rowIndex = table.o(pkColumnIndex);
            } else {
                rowIndex = table.c(pkColumnIndex, json.getString("name"));
            }
            if (rowIndex != -1L) {
                // The context must be filled before new z() is built and is cleared in the finally
                // block, even when construction throws, so a later construction does not see this
                // row.
                final c_2.b_2 context = c_2.i.get();
                try {
                    context.a(realm, table.i(rowIndex), realm.u().c(HdSearchHistory.class), false, Collections.<String> emptyList());
                    obj = new z();
                } finally {
                    context.f();
                }
            }
        }
        // Reached when update is false or no row matched. The key must be present, but it may be
        // null. Only id and ctime are written afterwards, because the key is fixed when the row is
        // created.
        if (obj == null) {
            if (!json.has("name")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'name'.");
            }
            if (json.isNull("name")) {
                obj = (HdSearchHistory) realm.a(HdSearchHistory.class, null, true, excludeFields);
            } else {
                obj = (HdSearchHistory) realm.a(HdSearchHistory.class, json.getString("name"), true, excludeFields);
            }
        }
        final aa objProxy = (aa) obj;
        // An absent id or ctime leaves the row's current value as it is, while an explicit null
        // throws. The throw comes after the row has been found or created.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                objProxy.realmSet$id((long) json.getLong("id"));
            }
        }
        if (json.has("ctime")) {
            if (json.isNull("ctime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'ctime' to null.");
            } else {
                objProxy.realmSet$ctime((long) json.getLong("ctime"));
            }
        }
        return obj;
    }

    /**
     * id and ctime may appear in any order. Each is set as soon as it is read.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static HdSearchHistory createUsingJsonStream(bb realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final HdSearchHistory obj = new HdSearchHistory();
        final aa objProxy = (aa) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // The null token is consumed before throwing, so the reader is not left on it.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                }
                objProxy.realmSet$id((long) reader.nextLong());
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("ctime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'ctime' to null.");
                }
                objProxy.realmSet$ctime((long) reader.nextLong());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // The missing key is reported only after the whole object has been read. Unknown fields
        // are skipped, not rejected.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'name'.");
        }
        // The object above is built outside the realm, and this call copies it in.
        return realm.a(obj);
    }

    public static HdSearchHistory copyOrUpdate(bb realm, HdSearchHistory object, boolean update, Map<bk, io.realm.internal.p> cache) {
        // Objects managed by a realm on another thread are rejected. Objects already in this
        // realm, compared by path, are returned without copying.
        if (object instanceof io.realm.internal.p && ((io.realm.internal.p) object).realmGet$proxyState().a() != null) {
            io.realm.internal.p proxy = (io.realm.internal.p) object;
            c_2 otherRealm = proxy.realmGet$proxyState().a();
            if (otherRealm.f != realm.f) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.o().equals(realm.o())) {
                return object;
            }
        }
        final c_2.b_2 context = c_2.i.get();
        // The cache is keyed by source object, so a source reached twice maps to one managed
        // object.
        io.realm.internal.p cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (HdSearchHistory) cachedRealmObject;
        }

        HdSearchHistory realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.c(HdSearchHistory.class);
            HdSearchHistoryColumnInfo columnInfo = (HdSearchHistoryColumnInfo) realm.u().c(HdSearchHistory.class);
            long pkColumnIndex = columnInfo.nameIndex;
            Object value = ((aa) object).realmGet$name();
            long rowIndex;
            if (value == null) {
                rowIndex = table.o(pkColumnIndex);
            } else {
                rowIndex = table.c(pkColumnIndex, (String) value);
            }
            // With no row for this key, it falls back to copy(), which creates the row.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    context.a(realm, table.i(rowIndex), realm.u().c(HdSearchHistory.class), false, Collections.<String> emptyList());
                    realmObject = new z();
                    cache.put(object, (io.realm.internal.p) realmObject);
                } finally {
                    context.f();
                }
            }
        }

        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    public static HdSearchHistory copy(bb realm, HdSearchHistory newObject, boolean update, Map<bk, io.realm.internal.p> cache) {
        io.realm.internal.p cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (HdSearchHistory) cachedRealmObject;
        }

        // The row is created with the key taken from the source. Only the non-key fields are
        // copied after that.
        HdSearchHistory realmObject = realm.a(HdSearchHistory.class, ((aa) newObject).realmGet$name(), false, Collections.<String>emptyList());
        cache.put(newObject, (io.realm.internal.p) realmObject);

        aa realmObjectSource = (aa) newObject;
        aa realmObjectCopy = (aa) realmObject;


        realmObjectCopy.realmSet$id(realmObjectSource.realmGet$id());
        realmObjectCopy.realmSet$ctime(realmObjectSource.realmGet$ctime());

        return realmObject;
    }

    /**
     * An object already managed by this realm is not rewritten, and its own row index is returned.
     */
    public static long insert(bb realm, HdSearchHistory object, Map<bk, Long> cache) {
        if (object instanceof io.realm.internal.p && ((io.realm.internal.p) object).realmGet$proxyState().a() != null
                && ((io.realm.internal.p) object).realmGet$proxyState().a().o().equals(realm.o())) {
            return ((io.realm.internal.p) object).realmGet$proxyState().b().c();
        }
        long rowIndex;
        Table table = realm.c(HdSearchHistory.class);
        long tableNativePtr = table.getNativePtr();
        HdSearchHistoryColumnInfo columnInfo = (HdSearchHistoryColumnInfo) realm.u().c(HdSearchHistory.class);
        long pkColumnIndex = columnInfo.nameIndex;
        String pkColumnValue = ((aa) object).realmGet$name();
        if (pkColumnValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, pkColumnValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, pkColumnValue);
        } else {
            // insert hands an existing key to Table.a. insertOrUpdate has no such branch and
            // overwrites the matched row instead.
            Table.a((Object) pkColumnValue);
        }
        // The cache entry is recorded before the field writes, so later lookups of this object get
        // this row.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((aa) object).realmGet$id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.ctimeIndex, rowIndex, ((aa) object).realmGet$ctime(), false);
        return rowIndex;
    }

    public static void insertList(bb realm, Iterator<? extends bk> objects, Map<bk, Long> cache) {
        long rowIndex;
        Table table = realm.c(HdSearchHistory.class);
        long tableNativePtr = table.getNativePtr();
        HdSearchHistoryColumnInfo columnInfo = (HdSearchHistoryColumnInfo) realm.u().c(HdSearchHistory.class);
        long pkColumnIndex = columnInfo.nameIndex;
        HdSearchHistory object = null;
        while (objects.hasNext()) {
            object = (HdSearchHistory) objects.next();
            // Objects already in the cache are skipped, so a repeated object in the iterator is
            // written once.
            if(!cache.containsKey(object)) {
                // A managed object from this realm is only recorded with its own row index and is
                // not written.
                if (object instanceof io.realm.internal.p && ((io.realm.internal.p) object).realmGet$proxyState().a() != null && ((io.realm.internal.p) object).realmGet$proxyState().a().o().equals(realm.o())) {
                    cache.put(object, ((io.realm.internal.p) object).realmGet$proxyState().b().c());
                    continue;
                }
                String pkColumnValue = ((aa) object).realmGet$name();
                if (pkColumnValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, pkColumnValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, pkColumnValue);
                } else {
                    Table.a((Object) pkColumnValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((aa) object).realmGet$id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.ctimeIndex, rowIndex, ((aa) object).realmGet$ctime(), false);
            }
        }
    }

    public static long insertOrUpdate(bb realm, HdSearchHistory object, Map<bk, Long> cache) {
        if (object instanceof io.realm.internal.p && ((io.realm.internal.p) object).realmGet$proxyState().a() != null
                && ((io.realm.internal.p) object).realmGet$proxyState().a().o().equals(realm.o())) {
            return ((io.realm.internal.p) object).realmGet$proxyState().b().c();
        }
        long rowIndex;
        Table table = realm.c(HdSearchHistory.class);
        long tableNativePtr = table.getNativePtr();
        HdSearchHistoryColumnInfo columnInfo = (HdSearchHistoryColumnInfo) realm.u().c(HdSearchHistory.class);
        long pkColumnIndex = columnInfo.nameIndex;
        String pkColumnValue = ((aa) object).realmGet$name();
        if (pkColumnValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, pkColumnValue);
        }
        // A matched row is reused and both long fields are overwritten. Otherwise a new row is
        // created with this key.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, pkColumnValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((aa) object).realmGet$id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.ctimeIndex, rowIndex, ((aa) object).realmGet$ctime(), false);
        return rowIndex;
    }

    public static void insertOrUpdateList(bb realm, Iterator<? extends bk> objects, Map<bk, Long> cache) {
        long rowIndex;
        Table table = realm.c(HdSearchHistory.class);
        long tableNativePtr = table.getNativePtr();
        HdSearchHistoryColumnInfo columnInfo = (HdSearchHistoryColumnInfo) realm.u().c(HdSearchHistory.class);
        long pkColumnIndex = columnInfo.nameIndex;
        HdSearchHistory object = null;
        while (objects.hasNext()) {
            object = (HdSearchHistory) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof io.realm.internal.p && ((io.realm.internal.p) object).realmGet$proxyState().a() != null && ((io.realm.internal.p) object).realmGet$proxyState().a().o().equals(realm.o())) {
                    cache.put(object, ((io.realm.internal.p) object).realmGet$proxyState().b().c());
                    continue;
                }
                String pkColumnValue = ((aa) object).realmGet$name();
                if (pkColumnValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, pkColumnValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, pkColumnValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((aa) object).realmGet$id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.ctimeIndex, rowIndex, ((aa) object).realmGet$ctime(), false);
            }
        }
    }

    /**
     * Returns null once currentDepth passes maxDepth or for a null source. The cache records the
     * shallowest depth at which each source was reached. A source first copied at depth 3 and met
     * again at depth 1 is refilled, and its stored depth drops to 1. Met again at depth 3 or
     * deeper, the earlier copy is returned unchanged.
     */
    public static HdSearchHistory createDetachedCopy(HdSearchHistory realmObject, int currentDepth, int maxDepth, Map<bk, io.realm.internal.p.a_2<bk>> cache) {
        HdSearchHistory unmanagedObject;
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        io.realm.internal.p.a_2<bk> cachedObject = cache.get(realmObject);
        if (cachedObject == null) {
            unmanagedObject = new HdSearchHistory();
            cache.put(realmObject, new io.realm.internal.p.a_2<bk>(currentDepth, unmanagedObject));
        } else {
            // A depth equal to or deeper than the recorded one cannot reach further than before,
            // so the existing copy is reused as is.
            if (currentDepth >= cachedObject.a) {
                return (HdSearchHistory) cachedObject.b;
            }
            unmanagedObject = (HdSearchHistory) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        aa unmanagedCopy = (aa) unmanagedObject;
        aa realmSource = (aa) realmObject;


        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$ctime(realmSource.realmGet$ctime());

        return unmanagedObject;
    }

    /**
     * Only id and ctime are copied. The key name already matches, because the row was found by it.
     */
    static HdSearchHistory update(bb realm, HdSearchHistory realmObject, HdSearchHistory newObject, Map<bk, io.realm.internal.p> cache) {
        aa realmObjectTarget = (aa) realmObject;
        aa realmObjectSource = (aa) newObject;

        realmObjectTarget.realmSet$id(realmObjectSource.realmGet$id());
        realmObjectTarget.realmSet$ctime(realmObjectSource.realmGet$ctime());
        return realmObject;
    }

    @Override
    public String toString() {
        // When bm.isValid reports false, no field is read and a fixed text is returned.
        if (!bm.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("HdSearchHistory = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ctime:");
        stringBuilder.append(realmGet$ctime());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public az<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Built from the same three values that equals compares: realm path, table name and row index.
     * Equal objects therefore hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.a().o();
        String tableName = proxyState.b().b().k();
        long rowIndex = proxyState.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the high 32 bits into the low ones. For row 2^32 + 2 the low word becomes 2 XOR 1
        // = 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they share class, realm path, table name and row index.
     * Field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        z aHdSearchHistory = (z)o;

        String path = proxyState.a().o();
        String otherPath = aHdSearchHistory.proxyState.a().o();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().k();
        String otherTableName = aHdSearchHistory.proxyState.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aHdSearchHistory.proxyState.b().c()) return false;

        return true;
    }

}
