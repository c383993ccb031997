/*
 * Links the NoticeRecord model to a Realm table that has no columns, so every operation here deals
 * only with row identity. Static helpers describe the schema (an empty field list, the table name,
 * empty column info) and move objects into the Realm. The JSON entry points and the insert helpers
 * all end in copyOrUpdate, which returns an object already managed by this Realm, reuses a copy
 * made earlier in the same operation, or makes a new row through copy. A managed instance gets its
 * ProxyState from the thread's object context in realm$injectObjectContext, and hashCode and
 * equals then identify it by Realm path, table name and row index. createDetachedCopy goes the
 * other way and produces plain unmanaged instances.
 */
package io.realm;
import android.util.JsonReader;
import android.util.JsonToken;
import com.daltatec.muochi.realm.objects.NoticeRecord;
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
 * Managed proxy for NoticeRecord, whose model declares no stored fields.
 */
public class NoticeRecordRealmProxy extends NoticeRecord implements RealmObjectProxy {

    /**
     * Column metadata for the table, built with zero column slots because the model stores no
     * fields, so neither constructor nor copy has an index to carry over.
     */
    static final class NoticeRecordColumnInfo extends ColumnInfo {

        NoticeRecordColumnInfo(OsSchemaInfo schemaInfo) {
            super(0);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("NoticeRecord");
        }

        /**
         * Used by copy(boolean) to hand out mutable or immutable snapshots of an existing
         * instance.
         */
        NoticeRecordColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new NoticeRecordColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final NoticeRecordColumnInfo src = (NoticeRecordColumnInfo) rawSrc;
            final NoticeRecordColumnInfo dst = (NoticeRecordColumnInfo) rawDst;
        }
    }

    /**
     * Built once at class load and shared by every getExpectedObjectSchemaInfo call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        // Wrapped as unmodifiable so callers of getFieldNames cannot add names to the shared list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    private NoticeRecordColumnInfo columnInfo;
    private ProxyState<NoticeRecord> proxyState;

    NoticeRecordRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Reads columnInfo, realm, row and default-value and exclude settings from
     * BaseRealm.objectContext, the per-thread context the Realm fills before it creates a proxy.
     * The null check makes later calls no-ops, so the row bound on the first call stays.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (NoticeRecordColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<NoticeRecord>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // No properties are added, which matches the empty FIELD_NAMES.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("NoticeRecord", 0, 0);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static NoticeRecordColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new NoticeRecordColumnInfo(schemaInfo);
    }

    public static String getTableName() {
        return "class_NoticeRecord";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * No key of json is read, so the result is an empty record. The update flag only chooses
     * copyToRealmOrUpdate over copyToRealm.
     */
    public static NoticeRecord createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        final NoticeRecord obj = new NoticeRecord();
        return update ? realm.copyToRealmOrUpdate(obj) : realm.copyToRealm(obj);
    }

    public static NoticeRecord createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        final NoticeRecord obj = new NoticeRecord();
        // Each name/value pair is consumed and dropped, so the reader ends after the closing brace
        // and is ready for the caller's next token.
        reader.beginObject();
        while (reader.hasNext()) {
            reader.nextName();
            reader.skipValue();
        }
        reader.endObject();
        return realm.copyToRealm(obj);
    }

    public static NoticeRecord copyOrUpdate(Realm realm, NoticeRecord object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Only an object that already has a Realm is checked here. Unmanaged objects go straight
        // to the cache lookup.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // Realm instances are bound to their thread, so an object from another thread's Realm
            // is rejected.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // The same file on the same thread means the object already lives in this Realm, so it
            // is returned unchanged instead of being duplicated.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        // The cache maps unmanaged originals to the managed copies made earlier in the same copy
        // operation, so an object met twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (NoticeRecord) cachedRealmObject;
        }
        return copy(realm, object, update, cache);
    }

    public static NoticeRecord copy(Realm realm, NoticeRecord newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (NoticeRecord) cachedRealmObject;
        }
        NoticeRecord realmObject = realm.createObjectInternal(NoticeRecord.class, false, Collections.<String>emptyList());
        // Registered before update runs, so any later lookup of newObject in the same cache finds
        // this row.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        return update(realm, realmObject, newObject, cache);
    }

    /**
     * With no fields to copy, the managed object is returned as it stands.
     */
    static NoticeRecord update(Realm realm, NoticeRecord realmObject, NoticeRecord newObject, Map<RealmModel, RealmObjectProxy> cache) {
        return realmObject;
    }

    public static long insert(Realm realm, NoticeRecord object, Map<RealmModel, Long> cache) {
        // Each call uses a fresh proxy cache, so only the caller's Long cache links calls. It
        // records the managed row's index against the original object.
        NoticeRecord managed = copyOrUpdate(realm, object, false, new HashMap<RealmModel, RealmObjectProxy>());
        long rowIndex = ((RealmObjectProxy) managed).realmGet$proxyState().getRow$realm().getIndex();
        cache.put(object, rowIndex);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            NoticeRecord object = (NoticeRecord) objects.next();
            // Objects already in the cache are skipped, including repeats earlier in the same
            // iterator, so each distinct object is inserted once.
            if (!cache.containsKey(object)) {
                insert(realm, object, cache);
            }
        }
    }

    public static long insertOrUpdate(Realm realm, NoticeRecord object, Map<RealmModel, Long> cache) {
        // Same flow as insert, but with update set to true it goes through copyOrUpdate's update
        // path.
        NoticeRecord managed = copyOrUpdate(realm, object, true, new HashMap<RealmModel, RealmObjectProxy>());
        long rowIndex = ((RealmObjectProxy) managed).realmGet$proxyState().getRow$realm().getIndex();
        cache.put(object, rowIndex);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            NoticeRecord object = (NoticeRecord) objects.next();
            if (!cache.containsKey(object)) {
                insertOrUpdate(realm, object, cache);
            }
        }
    }

    public static NoticeRecord createDetachedCopy(NoticeRecord realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A null object, or a depth past the limit, yields null. For example, currentDepth 2 with
        // maxDepth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        NoticeRecord unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new NoticeRecord();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // The cache keeps the shallowest depth at which an object was reached. A visit at an
            // equal or deeper level, such as depth 3 against a minDepth of 1, returns the existing
            // copy. A shallower visit, such as depth 0, reuses that copy and lowers minDepth to 0
            // for later comparisons.
            if (currentDepth >= cachedObject.minDepth) {
                return (NoticeRecord) cachedObject.object;
            }
            unmanagedObject = (NoticeRecord) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // A row that is no longer valid is not read, and a fixed text is returned instead.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("NoticeRecord = proxy[");
        // With no fields, the brackets stay empty.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();
        // Combines path, table name and row index with the usual 17/31 scheme. The 64-bit row
        // index is folded to 32 bits by XOR of its halves: index 5 gives 5, and index 2^32 gives
        // 1.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a proxy never equals a plain NoticeRecord. Equality
        // then needs the same Realm path, table name and row index, the same inputs hashCode uses,
        // so equal proxies hash alike.
        if (o == null || getClass() != o.getClass()) return false;
        NoticeRecordRealmProxy other = (NoticeRecordRealmProxy) o;
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = other.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = other.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        return proxyState.getRow$realm().getIndex() == other.proxyState.getRow$realm().getIndex();
    }
}
