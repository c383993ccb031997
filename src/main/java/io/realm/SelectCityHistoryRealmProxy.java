/*
 * Maps the SelectCityHistory model onto a Realm table with four columns (id, cityName, pinyin,
 * ctime), and cityName is the nullable, indexed primary key. Each proxy instance is bound to one
 * table row through a ProxyState taken from the thread's object context, and every accessor reads
 * or writes that row through column indices held in a_2. The static methods bring data into the
 * Realm along four routes: from a JSONObject, from a streamed JsonReader, by copying an unmanaged
 * object, or by inserting rows directly through native table calls. Each route first looks up the
 * row by cityName, then either creates the row or reuses it. createDetachedCopy goes the other way
 * and builds unmanaged copies of rows.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.daltatec.muochi.ui.city.model.SelectCityHistory;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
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

/**
 * A managed SelectCityHistory whose getters and setters go to a database row instead of Java
 * fields; equality and hashing are based on Realm path, table and row index.
 */
public class SelectCityHistoryRealmProxy extends SelectCityHistory
    implements RealmObjectProxy, SelectCityHistoryRealmProxyInterface {

    /**
     * Holds the column index of each persisted field, resolved by name from the schema: a for id,
     * b for cityName, c for pinyin and d for ctime. Every row read and write in the proxy goes
     * through these indices.
     */
    static final class a_2 extends ColumnInfo {
        long a;
        long b;
        long c;
        long d;

        /**
         * Resolves all four indices from the SelectCityHistory object schema; super(4) sizes the
         * base class for exactly these four columns.
         */
        a_2(OsSchemaInfo schemaInfo) {
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SelectCityHistory");
            this.a = addColumnDetails("id", objectSchemaInfo);
            this.b = addColumnDetails("cityName", objectSchemaInfo);
            this.c = addColumnDetails("pinyin", objectSchemaInfo);
            this.d = addColumnDetails("ctime", objectSchemaInfo);
        }

        /**
         * Builds a snapshot of another column info with the given mutability, then copies the four
         * indices over.
         */
        a_2(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new a_2(this, mutable);
        }

        /**
         * Copies the indices field by field, so a new persisted field needs a line here as well as
         * in the schema constructor.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.a = src.a;
            dst.b = src.b;
            dst.c = src.c;
            dst.d = src.d;
        }
    }

    /**
     * Built once at class load and handed out by getExpectedObjectSchemaInfo for schema
     * validation.
     */
    private static final OsObjectSchemaInfo a = d();

    /**
     * Column indices taken from the object context; they stay null until realm$injectObjectContext
     * runs.
     */
    private a_2 c;
    /**
     * Row binding and Realm instance for this proxy; a non-null value marks the context as already
     * injected.
     */
    private ProxyState<SelectCityHistory> d;

    /**
     * Ends the under-construction phase, so later setter calls take the validated write path
     * instead of the default-value path.
     */
    SelectCityHistoryRealmProxy() {
        d.setConstructionFinished();
    }

    /**
     * Runs at most once per instance, because the early return keeps the first binding. The
     * context must already hold the realm, row and column info, or the proxy gets bound to
     * whatever the thread last set.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.d != null) {
            return;
        }

        // Reads the context that the caller fills in just before new SelectCityHistoryRealmProxy(). The JSON and copy paths
        // below do this inside try/finally.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.c = (a_2) context.getColumnInfo();
        this.d = new ProxyState<SelectCityHistory>(this);
        d.setRealm$realm(context.getRealm());
        d.setRow$realm(context.getRow());
        // When acceptDefaultValue is false, the setters ignore values assigned during
        // construction, so an existing row is not overwritten by the model's initial field values.
        d.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        d.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid throws if the Realm is closed or used from the wrong thread, before the row is
     * touched.
     */
    @SuppressWarnings("cast")
    public long realmGet$id() {
        d.getRealm$realm().checkIfValid();
        return (long) d.getRow$realm().getLong(c.a);
    }

    /**
     * During construction the value is written only if defaults are accepted, and it goes through
     * the table with the default flag set. Once construction is over, the Realm is validated first
     * and the value is then written to the row.
     */
    public void realmSet$id(long value) {
        if (d.isUnderConstruction()) {
            if (!d.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = d.getRow$realm();
            row.getTable().setLong(c.a, row.getIndex(), value, true);
        } else {
            d.getRealm$realm().checkIfValid();
            d.getRow$realm().setLong(c.a, value);
        }
    }

    public String realmGet$cityName() {
        d.getRealm$realm().checkIfValid();
        return d.getRow$realm().getString(c.b);
    }

    /**
     * The primary key is fixed when the row is created, so during construction this is a no-op and
     * afterwards it always throws. A row's cityName can only be changed by deleting the row and
     * creating a new one.
     */
    public void realmSet$cityName(String value) {
        // Primary Key
        if (!d.isUnderConstruction()) {
            d.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'cityName' cannot be changed after object was created.");
        }
    }

    public String realmGet$pinyin() {
        d.getRealm$realm().checkIfValid();
        return d.getRow$realm().getString(c.c);
    }

    /**
     * Unlike id and ctime, pinyin is nullable, so a null value becomes an explicit setNull on both
     * the construction path and the normal path.
     */
    public void realmSet$pinyin(String value) {
        if (d.isUnderConstruction()) {
            if (!d.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = d.getRow$realm();
            if (value == null) {
                row.getTable().setNull(c.c, row.getIndex(), true);
            } else {
                row.getTable().setString(c.c, row.getIndex(), value, true);
            }
        } else {
            d.getRealm$realm().checkIfValid();
            if (value == null) {
                d.getRow$realm().setNull(c.c);
            } else {
                d.getRow$realm().setString(c.c, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public long realmGet$ctime() {
        d.getRealm$realm().checkIfValid();
        return (long) d.getRow$realm().getLong(c.d);
    }

    public void realmSet$ctime(long value) {
        if (d.isUnderConstruction()) {
            if (!d.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = d.getRow$realm();
            row.getTable().setLong(c.d, row.getIndex(), value, true);
        } else {
            d.getRealm$realm().checkIfValid();
            d.getRow$realm().setLong(c.d, value);
        }
    }

    /**
     * Declares the four persisted properties in the order the column info resolves them; the 4 and
     * 0 are the persisted and computed property counts.
     */
    private static OsObjectSchemaInfo d() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SelectCityHistory", 4, 0);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, false, false, true);
        // cityName is the only property flagged as primary key and indexed, and it is not
        // required, so one row may have a null key; id and ctime are required integers.
        builder.addPersistedProperty("cityName", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("pinyin", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("ctime", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return a;
    }

    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * The underlying table name is the model name with the class_ prefix, for example
     * class_SelectCityHistory.
     */
    public static String getTableName() {
        return "class_SelectCityHistory";
    }

    /**
     * Unmodifiable list of field names in schema order, filled once by the static block below.
     */
    private final static List<String> b;
    static {
        List<String> field_names = new ArrayList<String>(4);
        field_names.add("id");
        field_names.add("cityName");
        field_names.add("pinyin");
        field_names.add("ctime");
        b = Collections.unmodifiableList(field_names);
    }

    public static List<String> getFieldNames() {
        return b;
    }

    /**
     * With update set, this looks for an existing row whose cityName matches the JSON and wraps
     * it. Otherwise it creates a new row keyed by the JSON cityName. After that it sets id, pinyin
     * and ctime only for the keys present in the JSON, so absent keys keep their stored or default
     * values.
     */
    @SuppressWarnings("cast")
    public static SelectCityHistory createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        SelectCityHistory obj = null;
        if (update) {
            Table table = realm.getTable(SelectCityHistory.class);
            a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(SelectCityHistory.class);
            long pkColumnIndex = columnInfo.b;
            long rowIndex;
            // A JSON null key is looked up with findFirstNull, because the nullable primary key
            // column may hold one null row.
            if (json.isNull("cityName")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("cityName"));
            }
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue is false here, so constructing the proxy cannot overwrite
                    // the existing row's fields with model defaults; clear in finally keeps the
                    // context from leaking to the next proxy built on this thread.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(SelectCityHistory.class), false, Collections.<String> emptyList());
                    obj = new io.realm.SelectCityHistoryRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. A missing cityName key is an error,
        // while an explicit null creates a row with a null key.
        if (obj == null) {
            if (json.has("cityName")) {
                if (json.isNull("cityName")) {
                    // acceptDefaultValue true lets the model's initial values be stored in the new
                    // row before the JSON fields are applied.
                    obj = (io.realm.SelectCityHistoryRealmProxy) realm.createObjectInternal(SelectCityHistory.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.SelectCityHistoryRealmProxy) realm.createObjectInternal(SelectCityHistory.class, json.getString("cityName"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'cityName'.");
            }
        }
        final SelectCityHistoryRealmProxyInterface objProxy = (SelectCityHistoryRealmProxyInterface) obj;
        // A null id or ctime throws because both columns are required. A throw here comes after
        // the row was created or found, and fields set before it keep their values.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                objProxy.realmSet$id((long) json.getLong("id"));
            }
        }
        if (json.has("pinyin")) {
            if (json.isNull("pinyin")) {
                objProxy.realmSet$pinyin(null);
            } else {
                objProxy.realmSet$pinyin((String) json.getString("pinyin"));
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
     * Reads every field into an unmanaged object and skips unknown names. Only then is the object
     * copied into the Realm, so cityName can be set freely before a row exists.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static SelectCityHistory createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final SelectCityHistory obj = new SelectCityHistory();
        final SelectCityHistoryRealmProxyInterface objProxy = (SelectCityHistoryRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The null token is consumed before throwing so the reader is not left stuck
                    // on the value.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    objProxy.realmSet$id(reader.nextLong());
                }
            } else if (name.equals("cityName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$cityName(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$cityName(null);
                }
                // Both a string and a null count as a present key; only a missing cityName name
                // fails the check after the loop.
                jsonHasPrimaryKey = true;
            } else if (name.equals("pinyin")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$pinyin(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$pinyin(null);
                }
            } else if (name.equals("ctime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'ctime' to null.");
                } else {
                    objProxy.realmSet$ctime(reader.nextLong());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'cityName'.");
        }
        // copyToRealm creates the managed row from the filled unmanaged object; it is not an
        // update, so no existing row is looked up here.
        return realm.copyToRealm(obj);
    }

    /**
     * Managed objects from the same Realm file are returned unchanged, and objects from another
     * thread are rejected. With update, a row with the same cityName is wrapped and its non-key
     * fields are overwritten through a; otherwise copy creates a new row.
     */
    public static SelectCityHistory copyOrUpdate(Realm realm, SelectCityHistory object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // Thread is checked before path, so an object from another thread fails even when both
            // Realms share a file.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies already produced in this copy operation, so an
        // object reached twice yields one managed row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SelectCityHistory) cachedRealmObject;
        }

        SelectCityHistory realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(SelectCityHistory.class);
            a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(SelectCityHistory.class);
            long pkColumnIndex = columnInfo.b;
            String value = ((SelectCityHistoryRealmProxyInterface) object).realmGet$cityName();
            long rowIndex;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            // No matching key turns the update into a plain copy, for example cityName null with
            // no null-key row leads to copy.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(SelectCityHistory.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.SelectCityHistoryRealmProxy();
                    // Caching before a copies fields registers the row for this source before any
                    // of its fields are written.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        return (canUpdate) ? a(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates the row with the source's cityName as key and caches it before copying id, pinyin
     * and ctime; the key is not set again because its setter throws once construction is over.
     */
    public static SelectCityHistory copy(Realm realm, SelectCityHistory newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SelectCityHistory) cachedRealmObject;
        }

        SelectCityHistory realmObject = realm.createObjectInternal(SelectCityHistory.class, ((SelectCityHistoryRealmProxyInterface) newObject).realmGet$cityName(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);

        SelectCityHistoryRealmProxyInterface realmObjectSource = (SelectCityHistoryRealmProxyInterface) newObject;
        SelectCityHistoryRealmProxyInterface realmObjectCopy = (SelectCityHistoryRealmProxyInterface) realmObject;

        realmObjectCopy.realmSet$id(realmObjectSource.realmGet$id());
        realmObjectCopy.realmSet$pinyin(realmObjectSource.realmGet$pinyin());
        realmObjectCopy.realmSet$ctime(realmObjectSource.realmGet$ctime());
        return realmObject;
    }

    /**
     * Writes a single object straight into the table without creating a proxy, and returns its row
     * index. An object already managed by a Realm at the same path just returns its current row
     * index.
     */
    public static long insert(Realm realm, SelectCityHistory object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(SelectCityHistory.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(SelectCityHistory.class);
        long pkColumnIndex = columnInfo.b;
        String primaryKeyValue = ((SelectCityHistoryRealmProxyInterface) object).realmGet$cityName();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // Plain insert treats an existing key as a conflict and throws; insertOrUpdate writes
            // into that row instead.
            Table.throwDuplicatePrimaryKeyException((Object) primaryKeyValue);
        }
        // The cache records source-to-row mappings so repeated objects in one batch are skipped by
        // the bulk variant.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.a, rowIndex, ((SelectCityHistoryRealmProxyInterface) object).realmGet$id(), false);
        String realmGet$pinyin = ((SelectCityHistoryRealmProxyInterface) object).realmGet$pinyin();
        // A null pinyin is left unwritten here, whereas insertOrUpdate writes an explicit null so
        // a reused row does not keep its old pinyin.
        if (realmGet$pinyin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, realmGet$pinyin, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.d, rowIndex, ((SelectCityHistoryRealmProxyInterface) object).realmGet$ctime(), false);
        return rowIndex;
    }

    /**
     * Same steps as the single insert, but the table pointer and column info are fetched once for
     * the whole iterator. Objects already in the cache are skipped, so duplicates within one batch
     * are written only once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(SelectCityHistory.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(SelectCityHistory.class);
        long pkColumnIndex = columnInfo.b;
        SelectCityHistory object = null;
        while (objects.hasNext()) {
            object = (SelectCityHistory) objects.next();
            if(!cache.containsKey(object)) {
                // Objects already managed at this path are only recorded in the cache and their
                // rows are left untouched.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((SelectCityHistoryRealmProxyInterface) object).realmGet$cityName();
                long rowIndex;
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
                Table.nativeSetLong(tableNativePtr, columnInfo.a, rowIndex, ((SelectCityHistoryRealmProxyInterface) object).realmGet$id(), false);
                String realmGet$pinyin = ((SelectCityHistoryRealmProxyInterface) object).realmGet$pinyin();
                if (realmGet$pinyin != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, realmGet$pinyin, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.d, rowIndex, ((SelectCityHistoryRealmProxyInterface) object).realmGet$ctime(), false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same cityName is reused and all three non-key
     * fields are overwritten.
     */
    public static long insertOrUpdate(Realm realm, SelectCityHistory object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(SelectCityHistory.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(SelectCityHistory.class);
        long pkColumnIndex = columnInfo.b;
        String primaryKeyValue = ((SelectCityHistoryRealmProxyInterface) object).realmGet$cityName();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.a, rowIndex, ((SelectCityHistoryRealmProxyInterface) object).realmGet$id(), false);
        String realmGet$pinyin = ((SelectCityHistoryRealmProxyInterface) object).realmGet$pinyin();
        if (realmGet$pinyin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, realmGet$pinyin, false);
        } else {
            // Clears pinyin on a reused row; without it a null source value would keep the row's
            // previous string.
            Table.nativeSetNull(tableNativePtr, columnInfo.c, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.d, rowIndex, ((SelectCityHistoryRealmProxyInterface) object).realmGet$ctime(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate; table handle and column indices are looked up once, and objects
     * already in the cache are skipped.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(SelectCityHistory.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(SelectCityHistory.class);
        long pkColumnIndex = columnInfo.b;
        SelectCityHistory object = null;
        while (objects.hasNext()) {
            object = (SelectCityHistory) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((SelectCityHistoryRealmProxyInterface) object).realmGet$cityName();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.a, rowIndex, ((SelectCityHistoryRealmProxyInterface) object).realmGet$id(), false);
                String realmGet$pinyin = ((SelectCityHistoryRealmProxyInterface) object).realmGet$pinyin();
                if (realmGet$pinyin != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, realmGet$pinyin, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.c, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.d, rowIndex, ((SelectCityHistoryRealmProxyInterface) object).realmGet$ctime(), false);
            }
        }
    }

    /**
     * Returns null past maxDepth or for a null source, for example currentDepth 1 with maxDepth 0.
     * Each source maps to one unmanaged instance through the cache, so repeated references share a
     * copy.
     */
    public static SelectCityHistory createDetachedCopy(SelectCityHistory realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SelectCityHistory unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new SelectCityHistory();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (SelectCityHistory)cachedObject.object;
            }
            // The cached copy was built at a deeper level, for example minDepth 2, and is now
            // reached at depth 1. The same instance is refilled and its minDepth lowered to 1, so
            // objects holding it stay consistent.
            unmanagedObject = (SelectCityHistory)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }

        SelectCityHistoryRealmProxyInterface unmanagedCopy = (SelectCityHistoryRealmProxyInterface) unmanagedObject;
        SelectCityHistoryRealmProxyInterface realmSource = (SelectCityHistoryRealmProxyInterface) realmObject;

        // Deep copy of id
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        // Deep copy of cityName
        unmanagedCopy.realmSet$cityName(realmSource.realmGet$cityName());
        // Deep copy of pinyin
        unmanagedCopy.realmSet$pinyin(realmSource.realmGet$pinyin());
        // Deep copy of ctime
        unmanagedCopy.realmSet$ctime(realmSource.realmGet$ctime());

        return unmanagedObject;
    }

    /**
     * Copies the non-key fields from newObject onto an already managed row and returns that row.
     * cityName is skipped because it already matched and its setter would throw.
     */
    static SelectCityHistory a(Realm realm, SelectCityHistory realmObject, SelectCityHistory newObject, Map<RealmModel, RealmObjectProxy> cache) {
        SelectCityHistoryRealmProxyInterface realmObjectTarget = (SelectCityHistoryRealmProxyInterface) realmObject;
        SelectCityHistoryRealmProxyInterface realmObjectSource = (SelectCityHistoryRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$id(realmObjectSource.realmGet$id());
        realmObjectTarget.realmSet$pinyin(realmObjectSource.realmGet$pinyin());
        realmObjectTarget.realmSet$ctime(realmObjectSource.realmGet$ctime());
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted or closed object prints as Invalid object instead of throwing. A valid one
        // prints like SelectCityHistory = proxy[{id:3},{cityName:null},{pinyin:null},{ctime:0}].
        if (!RealmObject.isValid(this)) return "Invalid object";
        StringBuilder stringBuilder = new StringBuilder("SelectCityHistory = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cityName:");
        stringBuilder.append(realmGet$cityName() != null ? realmGet$cityName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pinyin:");
        stringBuilder.append(realmGet$pinyin() != null ? realmGet$pinyin() : "null");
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
        return d;
    }

    /**
     * Mixes path, table name and row index with the 17/31 scheme, matching equals. The long index
     * is folded into an int by XOR with its upper half, so row 5 contributes 5.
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

    /**
     * Two proxies are equal when they point at the same row index of the same table in the same
     * Realm file, regardless of field values; another proxy class never matches.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;

        @SuppressWarnings("unchecked")
        SelectCityHistoryRealmProxy aSelectCityHistory = (SelectCityHistoryRealmProxy)o;

        String path = d.getRealm$realm().getPath();
        String otherPath = aSelectCityHistory.d.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = d.getRow$realm().getTable().getName();
        String otherTableName = aSelectCityHistory.d.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (d.getRow$realm().getIndex() != aSelectCityHistory.d.getRow$realm().getIndex()) return false;

        return true;
    }
}
