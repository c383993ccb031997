/*
 * Maps StudyRecord objects onto the "class_HDUnlock" table, which has a nullable string primary
 * key "id" and a required integer "unLocked". It moves records between JSON, unmanaged objects and
 * table rows. The nested column-info class resolves both column indices from the schema, and the
 * static schema and field list describe the table's expected shape. A proxy instance reads its
 * realm, row and column info from the thread's object context in realm$injectObjectContext, which
 * must have run before any accessor is used. The copy and insert paths find rows by primary key
 * and share a per-call cache, so repeated references resolve to one row or proxy.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.daltatec.muochi.realm.objects.StudyRecord;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class StudyRecordRealmProxy extends StudyRecord
    implements RealmObjectProxy, StudyRecordRealmProxyInterface {

    /**
     * Holds the two column indices of the HDUnlock table: a for "id" and b for "unLocked". Proxies
     * read and write row cells through these indices.
     */
    static final class a_2 extends ColumnInfo {
        long a;
        long b;

        /**
         * The superclass call copies the base column data, then copy(src, this) copies the two
         * indices, so a snapshot keeps the same mapping as its source.
         */
        a_2(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * super(2) sizes the info for two columns, and the lookups use the "HDUnlock" object
         * schema name, which must match the name used in h().
         */
        a_2(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("HDUnlock");
            this.a = addColumnDetails("id", objectSchemaInfo);
            this.b = addColumnDetails("unLocked", objectSchemaInfo);
        }

        /**
         * Lets the base class make mutable or immutable snapshots of this info without knowing the
         * concrete subclass.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new a_2(this, mutable);
        }

        /**
         * Both arguments must be a_2 instances or the casts throw ClassCastException. Any column
         * index later added to a_2 has to be copied here too.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.a = src.a;
            dst.b = src.b;
        }
    }

    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo a = h();
    /**
     * Column indices for this proxy, taken from the object context in realm$injectObjectContext.
     */
    private a_2 c;
    /**
     * Realm, row and construction state of this proxy. It is null until realm$injectObjectContext
     * runs, and that method checks the null to act only once.
     */
    private ProxyState<StudyRecord> d;
    private static final List<String> b;
    static {
        // Field names in schema order. The list is wrapped as unmodifiable so callers of
        // getFieldNames cannot change the shared list.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("unLocked");
        b = Collections.unmodifiableList(fieldNames);
    }


    StudyRecordRealmProxy() {
        d.setConstructionFinished();
    }

    /**
     * Copies realm, row, column info and the default-value and exclude-field settings from the
     * thread-local context, which a caller fills with set() before constructing the proxy. The
     * early return makes later calls do nothing.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.d != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.c = (a_2) context.getColumnInfo();
        this.d = new ProxyState<StudyRecord>(this);
        d.setRealm$realm(context.getRealm());
        d.setRow$realm(context.getRow());
        d.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        d.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads "id" from the backing row. checkIfValid runs first, so an unusable realm throws
     * instead of being read.
     */
    @Override
    public String c()
    {
        d.getRealm$realm().checkIfValid();
        return d.getRow$realm().getString(c.a);
    }

    /**
     * The primary key is fixed when the row is created. During construction the value is ignored
     * because the row already carries its key. After construction any call throws RealmException.
     */
    @Override
    public void b(String value)
    {
        if (d.isUnderConstruction()) {
            return;
        } else {
            d.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    /**
     * Narrows the stored long to int. This column is only written from int values in this class.
     */
    @Override
    public int d()
    {
        d.getRealm$realm().checkIfValid();
        return (int) d.getRow$realm().getLong(c.b);
    }

    /**
     * During construction the value is written only if the context accepts default values, and the
     * trailing true marks it as a default. After construction it is an ordinary write, checked for
     * validity first.
     */
    @Override
    public void b(int value)
    {
        if (d.isUnderConstruction()) {
            if (d.getAcceptDefaultValue$realm()){
                final Row row = d.getRow$realm();
                row.getTable().setLong(c.b, row.getIndex(), value, true);
            }
        } else {
            d.getRealm$realm().checkIfValid();
            d.getRow$realm().setLong(c.b, value);
        }
    }

    /**
     * Describes two persisted properties and no computed ones. "id" is the primary key, indexed
     * and not required, so it may be null. "unLocked" is a required integer, so it cannot be null.
     */
    private static OsObjectSchemaInfo h()
    {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("HDUnlock", 2, 0);
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("unLocked", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo()
    {
        return a;
    }

    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo)
    {
        return new a_2(schemaInfo);
    }

    public static List<String> getFieldNames() {
        return b;
    }

    /**
     * The stored table name is the "class_" prefix plus the schema name HDUnlock, not the Java
     * class name.
     */
    public static String getTableName()
    {
        return "class_HDUnlock";
    }

    /**
     * With update true, a row whose id matches the JSON id is reused; when the JSON id is null,
     * the match is a row with a null id. Otherwise a new row is created, and that requires "id" in
     * the JSON. unLocked is set only when its key is present. Example: {"id":"x","unLocked":1}
     * with update true finds row "x" if it exists and sets unLocked to 1.
     */
    public static StudyRecord createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update )
    throws org.json.JSONException
    {
        final List<String> excludeFields = Collections.<String>emptyList();
        StudyRecordRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(StudyRecord.class);
            a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(StudyRecord.class);
            long pkColumnIndex = columnInfo.a;
            long rowIndex;
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            // -1 means no row matched, so obj stays null and the create branch below runs.
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
                // Clearing in finally keeps a failing constructor from leaving this row in the
                // thread-local context for the next proxy.
                try {
                    context.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(StudyRecord.class), false, Collections.<String> emptyList());
                    obj = new StudyRecordRealmProxy();
                } finally {
                    context.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (StudyRecordRealmProxy) realm.createObjectInternal(StudyRecord.class, null, true, excludeFields);
                } else {
                    obj = (StudyRecordRealmProxy) realm.createObjectInternal(StudyRecord.class, json.getString("id"), true, excludeFields);
                }
            } else {
                // The key must be in the JSON here, because the primary key can only be set when
                // the row is created.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // An explicit JSON null is rejected because the column is required. An absent key leaves
        // the row's current value.
        if (json.has("unLocked")) {
            if (json.isNull("unLocked")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'unLocked' to null.");
            } else {
                ((StudyRecordRealmProxyInterface) obj).b(json.getInt("unLocked"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged StudyRecord and skips unknown keys.
     * It then copies the object into the realm. Unlike the JSONObject path, it takes no update
     * flag.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static StudyRecord createUsingJsonStream(Realm realm, JsonReader reader)
    throws java.io.IOException
    {
        boolean jsonHasPrimaryKey = false;
        // Builds an unmanaged object first and stores it only after the whole JSON object is read.
        // StudyRecord must implement StudyRecordRealmProxyInterface, or the casts below throw.
        final StudyRecord obj = new StudyRecord();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A JSON null id still counts as present, because the key column is nullable.
            if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((StudyRecordRealmProxyInterface) obj).b((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((StudyRecordRealmProxyInterface) obj).b(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("unLocked")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((StudyRecordRealmProxyInterface) obj).b((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'unLocked' to null.");
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        return realm.copyToRealm(obj);
    }

    /**
     * An object already belonging to this realm file is returned unchanged, and one from a realm
     * on another thread is rejected. With update true, a row with the same id is looked up. If
     * found, a proxy over that row is cached and its unLocked is overwritten through a();
     * otherwise copy creates a new row. Example: update true and id "k" at row 5 gives the proxy
     * for row 5 with the new unLocked value.
     */
    public static StudyRecord copyOrUpdate(Realm realm, StudyRecord object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext contextInfo = BaseRealm.objectContext.get();
        // A cached entry means this object was already copied in the current operation, so the
        // same managed object is returned instead of a second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (StudyRecord) cachedRealmObject;
        } else {
            StudyRecordRealmProxy realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(StudyRecord.class);
                a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(StudyRecord.class);
                long pkColumnIndex = columnInfo.a;
                String pkValue = ((StudyRecordRealmProxyInterface) object).c();
                long rowIndex;
                if (pkValue == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, pkValue);
                }
                if (rowIndex == -1L) {
                    // No row has that key, so the object is created through copy instead.
                    canUpdate = false;
                } else {
                    try {
                        contextInfo.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(StudyRecord.class), false, Collections.<String> emptyList());
                        realmObject = new StudyRecordRealmProxy();
                        // Cached before any field is written, so a repeated reference in the same
                        // operation maps to this proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        contextInfo.clear();
                    }
                }
            }
            return (canUpdate) ? a(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a row keyed by the source's id, then copies unLocked onto it. The cache entry is
     * stored before the field copy, as in copyOrUpdate. The update argument is not read here.
     */
    public static StudyRecord copy(Realm realm, StudyRecord newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (StudyRecord) cachedRealmObject;
        } else {
            StudyRecord realmObject = realm.createObjectInternal(StudyRecord.class, ((StudyRecordRealmProxyInterface) newObject).c(), false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((StudyRecordRealmProxyInterface) realmObject).b(((StudyRecordRealmProxyInterface) newObject).d());
            return realmObject;
        }
    }

    /**
     * Writes one object through native table calls and returns its row index. An object already
     * managed by this realm file is not rewritten; its row index is returned. An existing row with
     * the same key makes throwDuplicatePrimaryKeyException throw, so insert never overwrites a
     * row.
     */
    public static long insert(Realm realm, StudyRecord object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(StudyRecord.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(StudyRecord.class);
        long pkColumnIndex = columnInfo.a;
        long rowIndex;
        String primaryKeyValue = ((StudyRecordRealmProxyInterface) object).c();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException((Object) primaryKeyValue);
        }
        cache.put(object, rowIndex);
        // The false argument writes unLocked as a regular value, not a default.
        Table.nativeSetLong(tableNativePtr, columnInfo.b, rowIndex, ((StudyRecordRealmProxyInterface) object).d(), false);
        return rowIndex;
    }

    /**
     * Resolves the table, native pointer and key column once, then handles each object as the
     * single-object insert does. Objects already in the cache are skipped, so an object listed
     * twice is written once. An object already managed by this realm only records its row index.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(StudyRecord.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(StudyRecord.class);
        long pkColumnIndex = columnInfo.a;
        StudyRecord object = null;
        while (objects.hasNext()) {
            object = (StudyRecord) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex;
            String primaryKeyValue = ((StudyRecordRealmProxyInterface) object).c();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                Table.throwDuplicatePrimaryKeyException((Object) primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.b, rowIndex, ((StudyRecordRealmProxyInterface) object).d(), false);
        }
    }

    /**
     * Works like insert, except that an existing row with the same key is reused and its unLocked
     * overwritten instead of throwing.
     */
    public static long insertOrUpdate(Realm realm, StudyRecord object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(StudyRecord.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(StudyRecord.class);
        long pkColumnIndex = columnInfo.a;
        long rowIndex;
        String primaryKeyValue = ((StudyRecordRealmProxyInterface) object).c();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.b, rowIndex, ((StudyRecordRealmProxyInterface) object).d(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache skipping and same-realm handling as the
     * batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(StudyRecord.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(StudyRecord.class);
        long pkColumnIndex = columnInfo.a;
        StudyRecord object = null;
        while (objects.hasNext()) {
            object = (StudyRecord) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex;
            String primaryKeyValue = ((StudyRecordRealmProxyInterface) object).c();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.b, rowIndex, ((StudyRecordRealmProxyInterface) object).d(), false);
        }
    }

    /**
     * Builds an unmanaged copy, and returns null past maxDepth or for a null input. The cache
     * keeps one copy per managed object together with the shallowest depth it was reached at. A
     * later visit at equal or greater depth returns the cached copy unchanged, while a shallower
     * visit refills it and lowers minDepth. Example: cached at depth 3 and revisited at depth 1,
     * the fields are copied again and minDepth becomes 1.
     */
    public static StudyRecord createDetachedCopy(StudyRecord realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        StudyRecord unmanagedObject;
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject == null) {
            unmanagedObject = new StudyRecord();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (StudyRecord) cachedObject.object;
            }
            unmanagedObject = (StudyRecord) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ((StudyRecordRealmProxyInterface) unmanagedObject).b(((StudyRecordRealmProxyInterface) realmObject).c());
        ((StudyRecordRealmProxyInterface) unmanagedObject).b(((StudyRecordRealmProxyInterface) realmObject).d());
        return unmanagedObject;
    }

    /**
     * Update step of copyOrUpdate. Only unLocked is copied, because the primary key of an existing
     * row cannot change.
     */
    static StudyRecord a(Realm realm, StudyRecord realmObject, StudyRecord newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((StudyRecordRealmProxyInterface) realmObject).b(((StudyRecordRealmProxyInterface) newObject).d());
        return realmObject;
    }

    @Override
    public String toString() {
        // Returns "Invalid object" instead of reading from a row that is no longer valid.
        // Otherwise the output looks like HDUnlock = proxy[{id:abc},{unLocked:1}].
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("HDUnlock = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(c() != null ? c() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unLocked:");
        stringBuilder.append(d());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return d;
    }

    /**
     * Combines the realm path, table name and row index, the same three values equals compares,
     * using the 17/31 scheme. The shift and xor fold the 64-bit row index into 32 bits.
     */
    @Override
    public int hashCode() {
        String realmName = d.getRealm$realm().getPath();
        String tableName = d.getRow$realm().getTable().getName();
        long rowIndex = d.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only StudyRecordRealmProxy instances compare equal, so an unmanaged StudyRecord never
        // equals a proxy. This must stay consistent with hashCode, which uses the same three values.
        if (o == null || getClass() != o.getClass()) return false;

        StudyRecordRealmProxy aHDUnlock = (StudyRecordRealmProxy)o;

        String path = d.getRealm$realm().getPath();
        String otherPath = aHDUnlock.d.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = d.getRow$realm().getTable().getName();
        String otherTableName = aHDUnlock.d.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (d.getRow$realm().getIndex() != aHDUnlock.d.getRow$realm().getIndex()) return false;

        return true;
    }

}
