/*
 * Binds the ChatUser model to a Realm table: each proxy instance wraps one row, and its accessors
 * read and write that row's columns through the column-index holder `c` and the proxy state `d`.
 * Static helpers build the expected schema, turn JSON objects or streams into managed objects,
 * copy unmanaged objects in (creating a row or updating the one found by the userId primary key),
 * bulk-insert through native table calls, and make detached copies. Proxies are built only while
 * the thread-local BaseRealm.objectContext holds a realm, row and column info. Each place here
 * that sets that context clears it in a finally block once the proxy exists.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.daltatec.muochi.realm.objects.ChatUser;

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

public class ChatUserRealmProxy extends ChatUser
        implements RealmObjectProxy, ChatUserRealmProxyInterface {

    /**
     * Holds the table column index of each of the five persisted fields; `super(5)` sizes the base
     * class for five columns.
     */
    static final class a_2 extends ColumnInfo {
        // Column indexes of userId, nickName, face, isFamous and isAdmin
        long a;
        long b;
        long c;
        long d;
        long e;

        /**
         * Looks each index up by field name in the ChatUser object schema, so the indexes follow
         * the live table layout rather than a fixed order.
         */
        a_2(OsSchemaInfo schemaInfo) {
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ChatUser");
            this.a = addColumnDetails("userId", objectSchemaInfo);
            this.b = addColumnDetails("nickName", objectSchemaInfo);
            this.c = addColumnDetails("face", objectSchemaInfo);
            this.d = addColumnDetails("isFamous", objectSchemaInfo);
            this.e = addColumnDetails("isAdmin", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean); it takes the five indexes from the source
         * through copy(ColumnInfo, ColumnInfo).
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
         * Both arguments must be a_2 instances, otherwise the casts throw ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.a = src.a;
            dst.b = src.b;
            dst.c = src.c;
            dst.d = src.d;
            dst.e = src.e;
        }
    }

    // Column indexes of this object
    private a_2 c;
    // Realm, row and construction state of this object
    private ProxyState<ChatUser> d;
    // Names of the persisted fields
    private static final List<String> b;
    static {
        // The list is wrapped as unmodifiable so callers of getFieldNames cannot change the shared
        // static field list.
        List<String> fieldNames = new ArrayList<>(5);
        fieldNames.add("userId");
        fieldNames.add("nickName");
        fieldNames.add("face");
        fieldNames.add("isFamous");
        fieldNames.add("isAdmin");
        b = Collections.unmodifiableList(fieldNames);
    }

    /**
     * `d` must already be set by realm$injectObjectContext when this runs; after this call,
     * setters stop treating writes as construction-time defaults.
     */
    ChatUserRealmProxy() {
        d.setConstructionFinished();
    }

    /**
     * Fills `c` and `d` from the thread-local object context; the early return keeps a second call
     * from replacing state that is already in place.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.d != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.c = (a_2) context.getColumnInfo();
        this.d = new ProxyState<>(this);
        d.setRealm$realm(context.getRealm());
        d.setRow$realm(context.getRow());
        d.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        d.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads userId from the row; checkIfValid runs first so a closed or unusable realm fails
     * before the row is touched.
     */
    @Override
    @SuppressWarnings("cast")
    public String f() {
        d.getRealm$realm().checkIfValid();
        return (java.lang.String) d.getRow$realm().getString(c.a);
    }

    /**
     * During construction any value is dropped, and afterwards the call always throws. userId can
     * therefore only be set when the row is created with its key, as createObjectInternal and
     * createRowWithPrimaryKey do.
     */
    @Override
    public void d(String value) {
        if (d.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // The primary key is read only once the object exists.
        d.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'userId' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String g() {
        d.getRealm$realm().checkIfValid();
        return (java.lang.String) d.getRow$realm().getString(c.b);
    }

    /**
     * Writes nickName in one of two ways. While the proxy is under construction, the value is
     * written only when the context accepted default values, through the table with the default
     * flag set to true. Afterwards, it writes through the row. A null argument stores null, since
     * the column is nullable.
     */
    @Override
    public void e(String value) {
        if (d.isUnderConstruction()) {
            if (!d.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = d.getRow$realm();
            if (value == null) {
                row.getTable().setNull(c.b, row.getIndex(), true);
                return;
            }
            row.getTable().setString(c.b, row.getIndex(), value, true);
            return;
        }

        d.getRealm$realm().checkIfValid();
        if (value == null) {
            d.getRow$realm().setNull(c.b);
            return;
        }

        d.getRow$realm().setString(c.b, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String h() {
        d.getRealm$realm().checkIfValid();
        return (java.lang.String) d.getRow$realm().getString(c.c);
    }

    /**
     * Same two-path write as e(String), applied to the face column.
     */
    @Override
    public void f(String value) {
        if (d.isUnderConstruction()) {
            if (!d.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = d.getRow$realm();
            if (value == null) {
                row.getTable().setNull(c.c, row.getIndex(), true);
                return;
            }
            row.getTable().setString(c.c, row.getIndex(), value, true);
            return;
        }

        d.getRealm$realm().checkIfValid();
        if (value == null) {
            d.getRow$realm().setNull(c.c);
            return;
        }

        d.getRow$realm().setString(c.c, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int i() {
        // The stored long is narrowed to int, so a value outside int range wraps; for example
        // 4294967297 reads back as 1.
        d.getRealm$realm().checkIfValid();
        return (int) d.getRow$realm().getLong(c.d);
    }

    /**
     * Writes isFamous using the same construction and default-value rules as e(String); there is
     * no null branch because the column is required.
     */
    @Override
    public void c(int value) {
        if (d.isUnderConstruction()) {
            if (!d.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = d.getRow$realm();
            row.getTable().setLong(c.d, row.getIndex(), value, true);
            return;
        }

        d.getRealm$realm().checkIfValid();
        d.getRow$realm().setLong(c.d, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int j() {
        d.getRealm$realm().checkIfValid();
        return (int) d.getRow$realm().getLong(c.e);
    }

    /**
     * Overloads d(String): an int argument goes to isAdmin, while a String goes to the read-only
     * userId.
     */
    @Override
    public void d(int value) {
        if (d.isUnderConstruction()) {
            if (!d.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = d.getRow$realm();
            row.getTable().setLong(c.e, row.getIndex(), value, true);
            return;
        }

        d.getRealm$realm().checkIfValid();
        d.getRow$realm().setLong(c.e, value);
    }

    /**
     * Returns the schema that was built once, when the class was loaded.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return a;
    }

    // Expected schema of the ChatUser table
    private static final OsObjectSchemaInfo a = n();

    /**
     * Declares five persisted properties and no computed ones. The flags are primary key, indexed
     * and required, so userId is the indexed, nullable primary key and the two int columns are
     * required.
     */
    private static OsObjectSchemaInfo n() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ChatUser", 5, 0);
        builder.addPersistedProperty("userId", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("nickName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("face", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isFamous", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("isAdmin", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * The table name is the class name with the "class_" prefix.
     */
    public static String getTableName() {
        return "class_ChatUser";
    }

    public static List<String> getFieldNames() {
        return b;
    }

    /**
     * With update true, an existing row is looked up by userId; a JSON null searches for a null
     * key. A matching row is wrapped in a new proxy. Otherwise a row is created with the key, and
     * a missing userId throws. Only keys present in the JSON are applied. For example,
     * {"userId":"u1","isFamous":1} on an existing row u1 leaves nickName and face unchanged and
     * sets isFamous to 1.
     */
    @SuppressWarnings("cast")
    public static ChatUser createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        ChatUser obj = null;
        if (update) {
            Table table = realm.getTable(ChatUser.class);
            a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(ChatUser.class);
            long pkColumnIndex = columnInfo.a;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("userId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("userId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue is false here, so construction-time setter calls on this
                    // proxy do not write to the existing row. The finally block clears the context
                    // so it cannot leak into the next proxy built on this thread.
                    context.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ChatUser.class), false, Collections.<String> emptyList());
                    obj = new ChatUserRealmProxy();
                } finally {
                    context.clear();
                }
            }
        }
        if (obj == null) {
            // The key check runs only on the create path; in update mode, a JSON without userId
            // would already have failed at isNull/getString above.
            if (!json.has("userId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'userId'.");
            }
            if (json.isNull("userId")) {
                // The true flag lets setters called while the new proxy is still under
                // construction write to the row (see e(String)).
                obj = (ChatUserRealmProxy) realm.createObjectInternal(ChatUser.class, null, true, excludeFields);
            } else {
                obj = (ChatUserRealmProxy) realm.createObjectInternal(ChatUser.class, json.getString("userId"), true, excludeFields);
            }
        }
        final ChatUserRealmProxyInterface objProxy = (ChatUserRealmProxyInterface) obj;
        if (json.has("nickName")) {
            if (json.isNull("nickName")) {
                objProxy.e(null);
            } else {
                objProxy.e((String) json.getString("nickName"));
            }
        }
        if (json.has("face")) {
            if (json.isNull("face")) {
                objProxy.f(null);
            } else {
                objProxy.f((String) json.getString("face"));
            }
        }
        // A JSON null for an int field throws instead of leaving the column unchanged; an absent
        // key is simply skipped.
        if (json.has("isFamous")) {
            if (json.isNull("isFamous")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isFamous' to null.");
            }
            objProxy.c((int) json.getInt("isFamous"));
        }
        if (json.has("isAdmin")) {
            if (json.isNull("isAdmin")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isAdmin' to null.");
            }
            objProxy.d((int) json.getInt("isAdmin"));
        }
        return obj;
    }

    /**
     * Fills a plain, unmanaged ChatUser from the stream, then copies it in. Here
     * objProxy.d(String) calls the model's own setter, so the proxy setter that rejects userId
     * changes is not involved. Unknown names are skipped, and a repeated name overwrites the
     * earlier value. userId must appear, even if its value is null.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressWarnings("cast")
    public static ChatUser createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        ChatUser obj = new ChatUser();
        final ChatUserRealmProxyInterface objProxy = (ChatUserRealmProxyInterface) obj;
        boolean hasUserId = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("userId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.d((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.d((String) null);
                }
                hasUserId = true;
            } else if (name.equals("nickName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.e((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.e(null);
                }
            } else if (name.equals("face")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.f((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.f(null);
                }
            } else if (name.equals("isFamous")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before the exception is thrown.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isFamous' to null.");
                } else {
                    objProxy.c((int) reader.nextInt());
                }
            } else if (name.equals("isAdmin")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isAdmin' to null.");
                } else {
                    objProxy.d((int) reader.nextInt());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check comes after endObject, so the whole object has been read before a missing key
        // is reported.
        if (!hasUserId) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'userId'.");
        }
        // copyToRealm returns the managed copy; the unmanaged object built above is not used
        // afterwards.
        obj = realm.copyToRealm(obj);
        return obj;
    }

    /**
     * An object already managed by a realm with the same path is returned as it is. One managed on
     * another thread throws. One managed by a realm with a different path falls through and is
     * copied. The cache maps each source object to its managed result, so a source seen earlier in
     * the same operation is not copied twice.
     */
    public static ChatUser copyOrUpdate(Realm realm, ChatUser object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
            // The thread check runs before the path comparison, so a cross-thread object throws
            // even when both realms share a path.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ChatUser) cachedRealmObject;
        }
        ChatUser realmObject = null;
        boolean canUpdate = update;
        // Looks for an existing row by the source's userId; a null key matches a row whose key is
        // null.
        if (canUpdate) {
            Table table = realm.getTable(ChatUser.class);
            a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(ChatUser.class);
            long pkColumnIndex = columnInfo.a;
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((ChatUserRealmProxyInterface) object).f();
            if (primaryKeyValue == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, (String) primaryKeyValue);
            }
            // With no matching row, the update request falls back to creating a new row through
            // copy().
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    context.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ChatUser.class), false, Collections.<String> emptyList());
                    realmObject = new ChatUserRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    context.clear();
                }
            }
        }
        // Either updates the found row through a() or creates a new row through copy().
        return (canUpdate) ? a(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a row keyed by the source's userId, then copies the other four fields. The result is
     * cached before the fields are copied, so the same source met again within this copy maps to
     * this object.
     */
    public static ChatUser copy(Realm realm, ChatUser newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ChatUser) cachedRealmObject;
        }

        // The new object is created without accepting default values.
        ChatUser realmObject = realm.createObjectInternal(ChatUser.class, ((ChatUserRealmProxyInterface) newObject).f(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        final ChatUserRealmProxyInterface realmObjectSource = (ChatUserRealmProxyInterface) newObject;
        final ChatUserRealmProxyInterface realmObjectCopy = (ChatUserRealmProxyInterface) realmObject;
        // These setters run on a fully built managed proxy, so each value goes straight to the
        // row, including nulls.
        realmObjectCopy.e(realmObjectSource.g());
        realmObjectCopy.f(realmObjectSource.h());
        realmObjectCopy.c(realmObjectSource.i());
        realmObjectCopy.d(realmObjectSource.j());
        return realmObject;
    }

    /**
     * Returns the existing row index for an object already managed by a realm with the same path.
     * Otherwise it creates a row for the key, throwing through throwDuplicatePrimaryKeyException
     * if the key already exists. Null strings are not written, so the new row keeps its column
     * default; the two ints are always written. The trailing false marks each write as not a
     * default value.
     */
    public static long insert(Realm realm, ChatUser object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ChatUser.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(ChatUser.class);
        long pkColumnIndex = columnInfo.a;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((ChatUserRealmProxyInterface) object).f();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, (String) primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$nickName = ((ChatUserRealmProxyInterface) object).g();
        if (realmGet$nickName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$nickName, false);
        }
        String realmGet$face = ((ChatUserRealmProxyInterface) object).h();
        if (realmGet$face != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, realmGet$face, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.d, rowIndex, ((ChatUserRealmProxyInterface) object).i(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, ((ChatUserRealmProxyInterface) object).j(), false);
        return rowIndex;
    }

    /**
     * The table, native pointer and column indexes are looked up once for the whole loop. An
     * object already in the cache is skipped, so the same object listed twice is inserted only
     * once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ChatUser.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(ChatUser.class);
        long pkColumnIndex = columnInfo.a;
        while (objects.hasNext()) {
            ChatUser object = (ChatUser) objects.next();
            if(!cache.containsKey(object)) {
                // Objects already managed by a realm with the same path get their existing row
                // index cached, and no row is written for them.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                Object primaryKeyValue = ((ChatUserRealmProxyInterface) object).f();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, (String) primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$nickName = ((ChatUserRealmProxyInterface) object).g();
                if (realmGet$nickName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$nickName, false);
                }
                String realmGet$face = ((ChatUserRealmProxyInterface) object).h();
                if (realmGet$face != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, realmGet$face, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.d, rowIndex, ((ChatUserRealmProxyInterface) object).i(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, ((ChatUserRealmProxyInterface) object).j(), false);
            }
        }
    }

    /**
     * Unlike insert, a row that already has the key is reused instead of throwing. Null strings
     * are written as null, so existing values are overwritten. For example, an existing row u1
     * with nickName "A", updated from an object whose nickName is null, ends with nickName null.
     */
    public static long insertOrUpdate(Realm realm, ChatUser object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ChatUser.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(ChatUser.class);
        long pkColumnIndex = columnInfo.a;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((ChatUserRealmProxyInterface) object).f();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, (String) primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$nickName = ((ChatUserRealmProxyInterface) object).g();
        if (realmGet$nickName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$nickName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.b, rowIndex, false);
        }
        String realmGet$face = ((ChatUserRealmProxyInterface) object).h();
        if (realmGet$face != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, realmGet$face, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.c, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.d, rowIndex, ((ChatUserRealmProxyInterface) object).i(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, ((ChatUserRealmProxyInterface) object).j(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: the lookups are done once, and cached or same-realm managed
     * objects are skipped as in the batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ChatUser.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(ChatUser.class);
        long pkColumnIndex = columnInfo.a;
        while (objects.hasNext()) {
            ChatUser object = (ChatUser) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                Object primaryKeyValue = ((ChatUserRealmProxyInterface) object).f();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, (String) primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$nickName = ((ChatUserRealmProxyInterface) object).g();
                if (realmGet$nickName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$nickName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.b, rowIndex, false);
                }
                String realmGet$face = ((ChatUserRealmProxyInterface) object).h();
                if (realmGet$face != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, realmGet$face, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.c, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.d, rowIndex, ((ChatUserRealmProxyInterface) object).i(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, ((ChatUserRealmProxyInterface) object).j(), false);
            }
        }
    }

    /**
     * Returns null past maxDepth or for null input. The cache records the shallowest depth at
     * which each managed object was copied. If the object is met again at that depth or deeper,
     * the cached copy is returned. If it is met shallower, for example first at depth 3 and later
     * at depth 1, the same unmanaged object is refilled and minDepth becomes 1.
     */
    public static ChatUser createDetachedCopy(ChatUser realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ChatUser unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ChatUser();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth){
                return (ChatUser)cachedObject.object;
            }
            unmanagedObject = (ChatUser)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        final ChatUserRealmProxyInterface unmanagedCopy = (ChatUserRealmProxyInterface) unmanagedObject;
        final ChatUserRealmProxyInterface realmSource = (ChatUserRealmProxyInterface) realmObject;
        // d(String) sets userId here and d(int) below sets isAdmin; the overloads are told apart
        // by argument type.
        unmanagedCopy.d(realmSource.f());
        unmanagedCopy.e(realmSource.g());
        unmanagedCopy.f(realmSource.h());
        unmanagedCopy.c(realmSource.i());
        unmanagedCopy.d(realmSource.j());
        return unmanagedObject;
    }

    /**
     * Overwrites every non-key field of the managed target with the source's values, nulls
     * included. userId is left alone because the target row was found by that key.
     */
    static ChatUser a(Realm realm, ChatUser realmObject, ChatUser newObject, Map<RealmModel, RealmObjectProxy> cache) {
        final ChatUserRealmProxyInterface realmObjectTarget = (ChatUserRealmProxyInterface) realmObject;
        final ChatUserRealmProxyInterface realmObjectSource = (ChatUserRealmProxyInterface) newObject;
        realmObjectTarget.e(realmObjectSource.g());
        realmObjectTarget.f(realmObjectSource.h());
        realmObjectTarget.c(realmObjectSource.i());
        realmObjectTarget.d(realmObjectSource.j());
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object, such as a deleted row or a closed realm, yields a fixed text before
        // any getter can throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces text such as ChatUser =
        // proxy[{userId:u1},{nickName:null},{face:null},{isFamous:0},{isAdmin:1}]; each non-null
        // string getter is called twice.
        StringBuilder stringBuilder = new StringBuilder("ChatUser = proxy[");
        stringBuilder.append("{userId:");
        stringBuilder.append(f() != null ? f() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nickName:");
        stringBuilder.append(g() != null ? g() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{face:");
        stringBuilder.append(h() != null ? h() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFamous:");
        stringBuilder.append(i());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isAdmin:");
        stringBuilder.append(j());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Other helpers read this state to tell managed objects, which have a non-null realm, from
     * unmanaged ones.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return d;
    }

    /**
     * The hash is built from the realm path, table name and row index, not from field values,
     * which keeps it consistent with equals. The row index is folded to 32 bits by XOR-ing its
     * high half into its low half; for index 5 that contributes 5.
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
     * Two proxies are equal when they point at the same row, meaning the same realm path, table
     * name and row index, whatever their field values are; objects of other classes, including
     * plain ChatUser, are never equal to a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChatUserRealmProxy aChatUser = (ChatUserRealmProxy)o;

        String path = d.getRealm$realm().getPath();
        String otherPath = aChatUser.d.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = d.getRow$realm().getTable().getName();
        String otherTableName = aChatUser.d.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (d.getRow$realm().getIndex() != aChatUser.d.getRow$realm().getIndex()) return false;

        return true;
    }

}
