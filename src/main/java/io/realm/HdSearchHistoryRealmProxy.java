/*
 * Maps HdSearchHistory objects onto rows of the "class_HdSearchHistory" table, where the string
 * column name is the primary key and id and ctime are required integers. A managed instance reads
 * and writes its row through proxyState and the column indexes in columnInfo, both filled by
 * realm$injectObjectContext from the thread's object context, which callers set just before
 * construction and clear right after. The static methods bring data in from JSON objects, JSON
 * streams or unmanaged objects: they find an existing row by name and wrap and update it, or
 * create a new row keyed by name. Other static methods write rows directly through native table
 * calls, or build detached copies. The bulk methods share a caller-owned cache so that one source
 * object maps to one row.
 */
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
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HdSearchHistoryRealmProxy extends HdSearchHistory
        implements RealmObjectProxy, HdSearchHistoryRealmProxyInterface {

    /**
     * Holds the column index of each persisted field, looked up by name in the schema, so the
     * accessors do not depend on the column order in the file.
     */
    static final class HdSearchHistoryColumnInfo extends io.realm.internal.ColumnInfo {
        long idIndex;
        long ctimeIndex;
        long nameIndex;

        HdSearchHistoryColumnInfo(OsSchemaInfo schemaInfo) {
            // 3 is the number of columns whose details are added below.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("HdSearchHistory");
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.ctimeIndex = addColumnDetails("ctime", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", objectSchemaInfo);
        }

        /**
         * Copy constructor: the base class copies its own state, then copy(src, this) carries over
         * the three indexes.
         */
        HdSearchHistoryColumnInfo(io.realm.internal.ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final io.realm.internal.ColumnInfo copy(boolean mutable) {
            return new HdSearchHistoryColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(io.realm.internal.ColumnInfo rawSrc, io.realm.internal.ColumnInfo rawDst) {
            HdSearchHistoryColumnInfo src = (HdSearchHistoryColumnInfo) rawSrc;
            HdSearchHistoryColumnInfo dst = (HdSearchHistoryColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.ctimeIndex = src.ctimeIndex;
            dst.nameIndex = src.nameIndex;
        }
    }

    /**
     * Built once when the class loads: the schema this table is expected to have.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Wrapped as unmodifiable so callers of getFieldNames cannot change the shared list.
     */
    private static final List<String> FIELD_NAMES;

    static {
        List<String> fieldNames = new ArrayList<String>(3);
        fieldNames.add("id");
        fieldNames.add("name");
        fieldNames.add("ctime");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Null until realm$injectObjectContext runs; every accessor dereferences both fields, so using
     * an instance before injection throws a NullPointerException.
     */
    private HdSearchHistoryColumnInfo columnInfo;
    private ProxyState<HdSearchHistory> proxyState;

    /**
     * The body dereferences proxyState, so it must already be filled when this body runs, from a
     * thread object context the caller set beforehand. Marking construction finished switches the
     * setters from their default-value path to normal checked writes.
     */
    HdSearchHistoryRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early once filled, so a second call cannot rebind this object to another row.
        if (proxyState != null) {
            return;
        }
        // Copies the Realm, the row, the column info, the default-value flag and the excluded
        // fields from the thread-local context that the caller set up.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (HdSearchHistoryColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<HdSearchHistory>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }


    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        // Validity is checked on every read before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(long value) {
        // While the object is still being constructed, the value that arrives is the field's
        // default, not a user write.
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // With defaults refused, the row keeps the value it already holds; copyOrUpdate
                // and createOrUpdateUsingJsonObject build proxies this way so an existing row is
                // not reset.
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            // Written through the table with the last argument true, which marks it as a default
            // value rather than an explicit one.
            row.getTable().setLong(columnInfo.idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.idIndex, value);
    }


    @Override
    @SuppressWarnings("cast")
    public long realmGet$ctime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.ctimeIndex);
    }

    @Override
    public void realmSet$ctime(long value) {
        // Same construction path as realmSet$id: a default is written only when the context
        // accepts defaults.
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.ctimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.ctimeIndex, value);
    }


    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(String value) {
        // name is the primary key, passed to createObjectInternal when the row is made, so the
        // value seen during construction is dropped.
        if (proxyState.isUnderConstruction()) {
            // The primary key is set when the row is created.
            return;
        }

        // After construction any change throws, even one that sets the same value; a new name
        // needs a new row.
        proxyState.getRealm$realm().checkIfValid();
        // Primary key field 'name' cannot be changed after object was created.
        throw new RealmException("Primary key field 'name' cannot be changed after object was created.");
    }


    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Three persisted properties and no computed ones. The flags mean name is the primary key,
        // indexed and nullable, while id and ctime are required integers.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("HdSearchHistory", 3, 0);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, false, false, true);

        builder.addPersistedProperty("name", RealmFieldType.STRING, true, true, false);

        builder.addPersistedProperty("ctime", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static HdSearchHistoryColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new HdSearchHistoryColumnInfo(schemaInfo);
    }

    public static String getTableName() {
        return "class_HdSearchHistory";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Example: with update true and json {"name":"abc","ctime":5}, the row keyed "abc" is wrapped
     * if found, its ctime becomes 5 and its id keeps its stored value; if no such row exists, a
     * new one keyed "abc" is created instead.
     */
    public static HdSearchHistory createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        HdSearchHistory obj = null;
        if (update) {
            Table table = realm.getTable(HdSearchHistory.class);
            HdSearchHistoryColumnInfo columnInfo = (HdSearchHistoryColumnInfo) realm.getSchema().getColumnInfo(HdSearchHistory.class);
            long pkColumnIndex = columnInfo.nameIndex;
            long rowIndex;
            // A null name is a valid key, so the lookup searches for the row whose name is null.
            if (json.isNull("name")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("name"));
            }
            // -1 means no row holds this key.
            if (rowIndex != -1L) {
                // The context must be filled before new HdSearchHistoryRealmProxy() is built and is cleared in the finally
                // block, even when construction throws, so a later construction does not see this
                // row.
                final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
                try {
                    // Passing false refuses defaults, so building the proxy does not overwrite the
                    // stored id and ctime.
                    context.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(HdSearchHistory.class), false, Collections.<String> emptyList());
                    obj = new HdSearchHistoryRealmProxy();
                } finally {
                    context.clear();
                }
            }
        }
        // Reached when update is false or no row matched. The key must be present, even if null,
        // because the new row is created with it.
        if (obj == null) {
            if (!json.has("name")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'name'.");
            }
            if (json.isNull("name")) {
                // The third argument true lets defaults be applied to the new row.
                obj = realm.createObjectInternal(HdSearchHistory.class, null, true, excludeFields);
            } else {
                obj = realm.createObjectInternal(HdSearchHistory.class, json.getString("name"), true, excludeFields);
            }
        }
        final HdSearchHistoryRealmProxyInterface objProxy = (HdSearchHistoryRealmProxyInterface) obj;
        // A field missing from the JSON is left as it is; an explicit null throws, because both
        // columns are required.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                objProxy.realmSet$id(json.getLong("id"));
            }
        }
        if (json.has("ctime")) {
            if (json.isNull("ctime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'ctime' to null.");
            } else {
                objProxy.realmSet$ctime(json.getLong("ctime"));
            }
        }
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static HdSearchHistory createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // Values are gathered in a plain unmanaged object first, then copied in at the end, so the
        // object returned is the managed copy and not obj.
        final HdSearchHistory obj = new HdSearchHistory();
        final HdSearchHistoryRealmProxyInterface objProxy = (HdSearchHistoryRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                }
                objProxy.realmSet$id(reader.nextLong());
            } else if (name.equals("name")) {
                // A null name is accepted as the key value.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$name(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                }
                // Set even for a null name: the key counts as present whenever the field appears.
                jsonHasPrimaryKey = true;
            } else if (name.equals("ctime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'ctime' to null.");
                }
                objProxy.realmSet$ctime(reader.nextLong());
            } else {
                // Keys other than id, name and ctime are skipped.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object has been read; for example {"id":1,"ctime":2} is
        // consumed and then throws here.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'name'.");
        }
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed object for object, wrapping and updating the row with the same name when
     * update is true and such a row exists, and otherwise creating a row through copy.
     */
    public static HdSearchHistory copyOrUpdate(Realm realm, HdSearchHistory object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
            // An object managed by a Realm on another thread is refused.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // An object already in a Realm with the same file path is returned unchanged; one from
            // a different path is copied like an unmanaged object.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cache maps each source object to the managed object made for it during this call
        // chain, so a source met twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (HdSearchHistory) cachedRealmObject;
        }

        HdSearchHistory realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(HdSearchHistory.class);
            HdSearchHistoryColumnInfo columnInfo = (HdSearchHistoryColumnInfo) realm.getSchema().getColumnInfo(HdSearchHistory.class);
            long pkColumnIndex = columnInfo.nameIndex;
            // The source's name is the key used to find the row.
            Object value = ((HdSearchHistoryRealmProxyInterface) object).realmGet$name();
            long rowIndex;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, (String) value);
            }
            // No row holds this key, so control falls through to copy, which creates one.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // False refuses defaults, so building the proxy leaves the existing row values
                    // alone until update writes them.
                    context.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(HdSearchHistory.class), false, Collections.<String> emptyList());
                    realmObject = new HdSearchHistoryRealmProxy();
                    // Cached before update runs, so a later reference to the same source reuses
                    // this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    context.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by the source's name and copies id and ctime into it; a source
     * already in the cache returns its earlier copy.
     */
    public static HdSearchHistory copy(Realm realm, HdSearchHistory newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (HdSearchHistory) cachedRealmObject;
        }

        // The key goes in when the row is created, since realmSet$name refuses changes afterwards.
        HdSearchHistory realmObject = realm.createObjectInternal(HdSearchHistory.class, ((HdSearchHistoryRealmProxyInterface) newObject).realmGet$name(), false, Collections.<String>emptyList());
        // Cached before the fields are filled, so a reference back to this source during the copy
        // finds this object.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        HdSearchHistoryRealmProxyInterface realmObjectSource = (HdSearchHistoryRealmProxyInterface) newObject;
        HdSearchHistoryRealmProxyInterface realmObjectCopy = (HdSearchHistoryRealmProxyInterface) realmObject;


        // name is not copied here: the row already holds it as its key.
        realmObjectCopy.realmSet$id(realmObjectSource.realmGet$id());
        realmObjectCopy.realmSet$ctime(realmObjectSource.realmGet$ctime());

        return realmObject;
    }

    /**
     * Writes object as a new row and returns its row index; a row that already holds the same name
     * makes it throw a duplicate key exception.
     */
    public static long insert(Realm realm, HdSearchHistory object, Map<RealmModel, Long> cache) {
        // An object already managed by a Realm at this path is not written again; its own row
        // index is returned and the cache is left as it is.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        long rowIndex;
        Table table = realm.getTable(HdSearchHistory.class);
        long tableNativePtr = table.getNativePtr();
        HdSearchHistoryColumnInfo columnInfo = (HdSearchHistoryColumnInfo) realm.getSchema().getColumnInfo(HdSearchHistory.class);
        long pkColumnIndex = columnInfo.nameIndex;
        String pkColumnValue = ((HdSearchHistoryRealmProxyInterface) object).realmGet$name();
        // A null name looks up the row whose key is null, just as a string key looks up its match.
        if (pkColumnValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, pkColumnValue);
        }
        // Example: inserting name "abc" into a table without that key creates a row; inserting
        // "abc" a second time finds the row and throws.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, pkColumnValue);
        } else {
            Table.throwDuplicatePrimaryKeyException((Object) pkColumnValue);
        }
        // The cache records the row index for this source object, so the bulk variant skips it
        // when it appears again.
        cache.put(object, rowIndex);
        // Written straight to the native table; the last argument false marks these as explicit
        // values, not defaults.
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((HdSearchHistoryRealmProxyInterface) object).realmGet$id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.ctimeIndex, rowIndex, ((HdSearchHistoryRealmProxyInterface) object).realmGet$ctime(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insert: each object is handled as in the single-object method, and the same
     * duplicate-key rule applies.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        long rowIndex;
        Table table = realm.getTable(HdSearchHistory.class);
        long tableNativePtr = table.getNativePtr();
        HdSearchHistoryColumnInfo columnInfo = (HdSearchHistoryColumnInfo) realm.getSchema().getColumnInfo(HdSearchHistory.class);
        long pkColumnIndex = columnInfo.nameIndex;
        HdSearchHistory object = null;
        while (objects.hasNext()) {
            object = (HdSearchHistory) objects.next();
            // Objects already in the cache, seen earlier in this batch or in an earlier call with
            // the same map, are skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object at this path is recorded under its own row index and not
                    // written.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String pkColumnValue = ((HdSearchHistoryRealmProxyInterface) object).realmGet$name();
                if (pkColumnValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, pkColumnValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, pkColumnValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException((Object) pkColumnValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((HdSearchHistoryRealmProxyInterface) object).realmGet$id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.ctimeIndex, rowIndex, ((HdSearchHistoryRealmProxyInterface) object).realmGet$ctime(), false);
            }
        }
    }

    /**
     * Like insert, except that an existing row with the same name is overwritten rather than
     * rejected.
     */
    public static long insertOrUpdate(Realm realm, HdSearchHistory object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        long rowIndex;
        Table table = realm.getTable(HdSearchHistory.class);
        long tableNativePtr = table.getNativePtr();
        HdSearchHistoryColumnInfo columnInfo = (HdSearchHistoryColumnInfo) realm.getSchema().getColumnInfo(HdSearchHistory.class);
        long pkColumnIndex = columnInfo.nameIndex;
        String pkColumnValue = ((HdSearchHistoryRealmProxyInterface) object).realmGet$name();
        if (pkColumnValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, pkColumnValue);
        }
        // Only a missing key creates a row; a found row is reused, and its id and ctime are
        // replaced below.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, pkColumnValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((HdSearchHistoryRealmProxyInterface) object).realmGet$id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.ctimeIndex, rowIndex, ((HdSearchHistoryRealmProxyInterface) object).realmGet$ctime(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the same cache skipping as the bulk insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        long rowIndex;
        Table table = realm.getTable(HdSearchHistory.class);
        long tableNativePtr = table.getNativePtr();
        HdSearchHistoryColumnInfo columnInfo = (HdSearchHistoryColumnInfo) realm.getSchema().getColumnInfo(HdSearchHistory.class);
        long pkColumnIndex = columnInfo.nameIndex;
        HdSearchHistory object = null;
        while (objects.hasNext()) {
            object = (HdSearchHistory) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String pkColumnValue = ((HdSearchHistoryRealmProxyInterface) object).realmGet$name();
                if (pkColumnValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, pkColumnValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, pkColumnValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((HdSearchHistoryRealmProxyInterface) object).realmGet$id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.ctimeIndex, rowIndex, ((HdSearchHistoryRealmProxyInterface) object).realmGet$ctime(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of realmObject that holds the values of id, name and ctime; cache
     * maps each managed object to its copy and the least depth at which it was reached.
     */
    public static HdSearchHistory createDetachedCopy(HdSearchHistory realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        HdSearchHistory unmanagedObject;
        // A null object, or one past maxDepth, gives null; with maxDepth 0, only the top call at
        // depth 0 produces a copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject == null) {
            unmanagedObject = new HdSearchHistory();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Example: an object first reached at depth 2 and met again at depth 2 or deeper
            // returns the cached copy as is; met at depth 1, the same copy is filled again and
            // minDepth drops to 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (HdSearchHistory) cachedObject.object;
            }
            unmanagedObject = (HdSearchHistory) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        HdSearchHistoryRealmProxyInterface unmanagedCopy = (HdSearchHistoryRealmProxyInterface) unmanagedObject;
        HdSearchHistoryRealmProxyInterface realmSource = (HdSearchHistoryRealmProxyInterface) realmObject;


        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$ctime(realmSource.realmGet$ctime());

        return unmanagedObject;
    }

    /**
     * Copies id and ctime from newObject onto the managed realmObject; name already matches, since
     * the row was found by it.
     */
    static HdSearchHistory update(Realm realm, HdSearchHistory realmObject, HdSearchHistory newObject, Map<RealmModel, RealmObjectProxy> cache) {
        HdSearchHistoryRealmProxyInterface realmObjectTarget = (HdSearchHistoryRealmProxyInterface) realmObject;
        HdSearchHistoryRealmProxyInterface realmObjectSource = (HdSearchHistoryRealmProxyInterface) newObject;

        realmObjectTarget.realmSet$id(realmObjectSource.realmGet$id());
        realmObjectTarget.realmSet$ctime(realmObjectSource.realmGet$ctime());
        return realmObject;
    }

    @Override
    public String toString() {
        // A deleted or closed object would fail on reads, so it is described as invalid without
        // touching its row.
        if (!RealmObject.isValid(this)) {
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
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Hash is built from the Realm file path, the table name and the row index, the same three
        // things equals compares, so equal proxies hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row index is folded into an int by mixing its high and low halves; for a small
        // index such as 5, the result is 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another HdSearchHistoryRealmProxy can be equal; a plain HdSearchHistory never is.
        if (o == null || getClass() != o.getClass()) return false;

        HdSearchHistoryRealmProxy aHdSearchHistory = (HdSearchHistoryRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aHdSearchHistory.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aHdSearchHistory.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same path and same table, but a different row, means a different object.
        if (proxyState.getRow$realm().getIndex() != aHdSearchHistory.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
