/*
 * Maps AccountRecord, which has no persisted columns, onto the Realm table class_AccountRecord.
 * The static methods build the empty expected schema and column info, create objects from JSON
 * while ignoring every value, copy or insert unmanaged objects by creating a bare row, and make
 * detached copies. Each instance takes its realm, row and column info from the thread's
 * BaseRealm.objectContext in realm$injectObjectContext, which must run before the constructor
 * body; equality and hashing then depend on that row.
 */
package io.realm;
import android.util.JsonReader;
import android.util.JsonToken;
import com.daltatec.muochi.realm.objects.AccountRecord;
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
 * Managed proxy for AccountRecord, whose model declares no stored fields.
 */
public class AccountRecordRealmProxy extends AccountRecord implements RealmObjectProxy {

    /**
     * Holds no column indexes because the schema has no properties, so super(0) reserves room for
     * zero columns.
     */
    static final class AccountRecordColumnInfo extends ColumnInfo {

        AccountRecordColumnInfo(OsSchemaInfo schemaInfo) {
            super(0);
            // The looked-up schema info goes unused, as there are no columns to register.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AccountRecord");
        }

        AccountRecordColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new AccountRecordColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be AccountRecordColumnInfo, or the casts throw ClassCastException;
         * after the casts there are no fields left to copy.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AccountRecordColumnInfo src = (AccountRecordColumnInfo) rawSrc;
            final AccountRecordColumnInfo dst = (AccountRecordColumnInfo) rawDst;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        // Empty and unmodifiable, so callers of getFieldNames cannot add names to it.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    private AccountRecordColumnInfo columnInfo;
    private ProxyState<AccountRecord> proxyState;

    /**
     * proxyState must already be set by realm$injectObjectContext before this body runs, or this
     * line throws NullPointerException.
     */
    AccountRecordRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Repeat calls return at once, so the row and column info bound the first time are kept.
        if (this.proxyState != null) {
            return;
        }
        // The caller must fill the thread's object context just before the proxy is built; every
        // value below comes from it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (AccountRecordColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<AccountRecord>(this);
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
        // Declares no persisted properties, matching the empty column info and field list.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AccountRecord", 0, 0);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static AccountRecordColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AccountRecordColumnInfo(schemaInfo);
    }

    public static String getTableName() {
        return "class_AccountRecord";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static AccountRecord createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // json is never read, since there are no fields; both branches hand a blank AccountRecord
        // to the realm.
        final AccountRecord obj = new AccountRecord();
        return update ? realm.copyToRealmOrUpdate(obj) : realm.copyToRealm(obj);
    }

    public static AccountRecord createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        final AccountRecord obj = new AccountRecord();
        reader.beginObject();
        // Every name and value is consumed and dropped, so any JSON object is accepted, an empty
        // one included; beginObject throws if the reader is not at the start of an object.
        while (reader.hasNext()) {
            reader.nextName();
            reader.skipValue();
        }
        reader.endObject();
        return realm.copyToRealm(obj);
    }

    public static AccountRecord copyOrUpdate(Realm realm, AccountRecord object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The thread check comes before the path check, so an object from another thread throws
        // even when it lives in the same file; one already managed by this realm is returned as
        // is.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        // The cache maps source objects to managed ones, so an object reached twice in one copy
        // yields a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AccountRecord) cachedRealmObject;
        }
        return copy(realm, object, update, cache);
    }

    public static AccountRecord copy(Realm realm, AccountRecord newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AccountRecord) cachedRealmObject;
        }
        // Creates the row with no key argument, as the model has none, and with defaults not
        // accepted.
        AccountRecord realmObject = realm.createObjectInternal(AccountRecord.class, false, Collections.<String>emptyList());
        // Cached before update runs, so any repeat visit during this copy reuses the new proxy.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        return update(realm, realmObject, newObject, cache);
    }

    /**
     * There are no fields to transfer, so the target comes back unchanged.
     */
    static AccountRecord update(Realm realm, AccountRecord realmObject, AccountRecord newObject, Map<RealmModel, RealmObjectProxy> cache) {
        return realmObject;
    }

    public static long insert(Realm realm, AccountRecord object, Map<RealmModel, Long> cache) {
        // Goes through copyOrUpdate with a fresh proxy cache, then records the managed row's index
        // in the caller's cache; an object already managed by this realm yields its own row index.
        AccountRecord managed = copyOrUpdate(realm, object, false, new HashMap<RealmModel, RealmObjectProxy>());
        long rowIndex = ((RealmObjectProxy) managed).realmGet$proxyState().getRow$realm().getIndex();
        cache.put(object, rowIndex);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            AccountRecord object = (AccountRecord) objects.next();
            // Objects already in the cache are skipped, so one that appears twice in the iterator
            // is inserted once.
            if (!cache.containsKey(object)) {
                insert(realm, object, cache);
            }
        }
    }

    public static long insertOrUpdate(Realm realm, AccountRecord object, Map<RealmModel, Long> cache) {
        // Same as insert but with update set, which copyOrUpdate forwards to copy.
        AccountRecord managed = copyOrUpdate(realm, object, true, new HashMap<RealmModel, RealmObjectProxy>());
        long rowIndex = ((RealmObjectProxy) managed).realmGet$proxyState().getRow$realm().getIndex();
        cache.put(object, rowIndex);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            AccountRecord object = (AccountRecord) objects.next();
            if (!cache.containsKey(object)) {
                insertOrUpdate(realm, object, cache);
            }
        }
    }

    public static AccountRecord createDetachedCopy(AccountRecord realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null for a null object or when currentDepth exceeds maxDepth, for example depth
        // 3 with a maximum of 2.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        AccountRecord unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new AccountRecord();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth is reused; one first made at depth 2
            // and reached again at depth 0 has its minDepth lowered to 0, with no fields to
            // refill.
            if (currentDepth >= cachedObject.minDepth) {
                return (AccountRecord) cachedObject.object;
            }
            unmanagedObject = (AccountRecord) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // A deleted or closed object gets fixed text instead of a description.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AccountRecord = proxy[");
        // With no fields the text is always "AccountRecord = proxy[]".
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Combines realm path, table name and row index, so two proxies of the same row hash
        // alike, consistent with equals below.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int: 0x300000001 gives 1 ^ 3 = 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only proxies of this exact class compare equal; an unmanaged AccountRecord never does.
        if (o == null || getClass() != o.getClass()) return false;
        AccountRecordRealmProxy other = (AccountRecordRealmProxy) o;
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = other.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = other.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        // Equal only when realm path, table name and row index all match.
        return proxyState.getRow$realm().getIndex() == other.proxyState.getRow$realm().getIndex();
    }
}
