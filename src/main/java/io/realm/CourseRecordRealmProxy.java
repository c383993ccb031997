/*
 * Maps the CourseRecord model onto the "OpenCourseVoiceRecord" table, which has a nullable string
 * primary key id and two nullable string columns. A proxy instance is bound to one row through a
 * ProxyState filled from the shared object context in realm$injectObjectContext. Its getters and
 * setters then read and write that row through the column indexes held in an a_2. Static methods
 * bring data in from JSON objects or streams, from unmanaged objects by copy or key-based update,
 * or by inserting straight into the native table, and each finds rows by the id column first.
 * createDetachedCopy copies data back out, and equals and hashCode compare proxies by Realm path,
 * table and row.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.daltatec.muochi.realm.objects.CourseRecord;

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
 * Realm proxy of {@link CourseRecord}, stored in the "OpenCourseVoiceRecord" table.
 */
public class CourseRecordRealmProxy extends CourseRecord
        implements RealmObjectProxy, CourseRecordRealmProxyInterface {
    // Column indexes of the "OpenCourseVoiceRecord" table
    static final class a_2 extends ColumnInfo {
        // "id"
        long a;
        // "voice_url"
        long b;
        // "voice_length"
        long c;

        /**
         * Looks up each column's index by name in the "OpenCourseVoiceRecord" schema; the 3 passed
         * to the base class matches the three columns registered below.
         */
        a_2(OsSchemaInfo schemaInfo) {
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("OpenCourseVoiceRecord");
            this.a = addColumnDetails("id", objectSchemaInfo);
            this.b = addColumnDetails("voice_url", objectSchemaInfo);
            this.c = addColumnDetails("voice_length", objectSchemaInfo);
        }

        /**
         * The base constructor receives src and the flag, then copy duplicates the three column
         * indexes into this instance.
         */
        a_2(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new a_2 with the same indexes and the requested mutability.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new a_2(this, mutable);
        }

        /**
         * Both arguments must be a_2 instances, or the casts throw ClassCastException; only the
         * three column indexes are transferred.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.a = src.a;
            dst.b = src.b;
            dst.c = src.c;
        }
    }

    /**
     * Column indexes for the bound row's table; set together with d in realm$injectObjectContext
     * and read by every accessor.
     */
    private a_2 c;
    /**
     * Holds this proxy's Realm, row, default-value flag and excluded fields; it stays null until
     * realm$injectObjectContext runs.
     */
    private ProxyState<CourseRecord> d;
    /**
     * Built once when the class loads, before the static block below fills b.
     */
    private static final OsObjectSchemaInfo a = j();
    /**
     * Unmodifiable, so callers of getFieldNames cannot change it; its order matches the schema
     * columns.
     */
    private static final List<String> b;
    static {
        List<String> fieldNames = new ArrayList<String>(3);
        fieldNames.add("id");
        fieldNames.add("voice_url");
        fieldNames.add("voice_length");
        b = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Ends the under-construction phase, so the setters stop taking their construction branch and
     * d(String) starts to throw. Because the field is dereferenced here, d must already be set by
     * realm$injectObjectContext at this point.
     */
    CourseRecordRealmProxy() {
        d.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Runs at most once per proxy; a second call keeps the existing state instead of rebinding
        // to another row.
        if (this.d != null) {
            return;
        }
        // Callers fill this context just before constructing a proxy and clear it afterwards (see
        // createOrUpdateUsingJsonObject and copyOrUpdate), so it holds this proxy's Realm, row and
        // column info.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.c = (a_2) context.getColumnInfo();
        this.d = new ProxyState<CourseRecord>(this);
        d.setRealm$realm(context.getRealm());
        d.setRow$realm(context.getRow());
        d.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        d.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String d() {
        // Throws if the Realm is no longer valid, before reading column c.a of the row.
        d.getRealm$realm().checkIfValid();
        return d.getRow$realm().getString(c.a);
    }

    @Override
    public void d(String value) {
        // During construction the key was already written when the row was created, so the value
        // is dropped. After construction any call throws after the validity check, even one with
        // the same value.
        if (d.isUnderConstruction()) {
            // Primary Key
            return;
        }
        d.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String e() {
        d.getRealm$realm().checkIfValid();
        return d.getRow$realm().getString(c.b);
    }

    @Override
    public void e(String value) {
        // During construction the value is written only if the context allowed default values;
        // otherwise it is discarded.
        if (d.isUnderConstruction()) {
            if (!d.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = d.getRow$realm();
            if (value == null) {
                row.getTable().setNull(c.b, row.getIndex(), true);
            } else {
                row.getTable().setString(c.b, row.getIndex(), value, true);
            }
        } else {
            // Managed branch: the validity check comes first, then null clears the cell and any
            // other value, an empty string included, is stored as given.
            d.getRealm$realm().checkIfValid();
            if (value == null) {
                d.getRow$realm().setNull(c.b);
            } else {
                d.getRow$realm().setString(c.b, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String f() {
        d.getRealm$realm().checkIfValid();
        return d.getRow$realm().getString(c.c);
    }

    @Override
    public void f(String value) {
        // Same rules as e(String), applied to the voice_length column c.c.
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

    /**
     * Declares 3 persisted properties and 0 computed ones. Only id is primary and indexed, and
     * none is required, so every column, the key included, may hold null; this is why the lookups
     * below use findFirstNull for a null id.
     */
    private static OsObjectSchemaInfo j() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("OpenCourseVoiceRecord", 3, 0);
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("voice_url", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("voice_length", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the schema built once by j, so every call gives the same instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return a;
    }

    /**
     * Resolves new column indexes against the given schema on each call.
     */
    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Carries the "class_" prefix, unlike the schema name used in j and a_2.
     */
    public static String getTableName() {
        return "class_OpenCourseVoiceRecord";
    }

    public static List<String> getFieldNames() {
        return b;
    }

    // Creates or, when update is set, updates an object from a JSON object.
    public static CourseRecord createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // An empty list passed to createObjectInternal, so no field is excluded when a new row is
        // made.
        final List<String> excludeFields = Collections.emptyList();
        CourseRecordRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(CourseRecord.class);
            long pkColumnIndex = ((a_2) realm.getSchema().getColumnInfo(CourseRecord.class)).a;
            long rowIndex;
            // JSONObject.isNull is also true when "id" is absent, so with update set, a missing id
            // searches for the row whose key is null.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            // -1 means no row matched; obj then stays null and a new object is created below.
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Binds the found row with default values refused. The clear in finally keeps
                    // this context from carrying over into the next proxy construction, even if
                    // construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(CourseRecord.class), false, Collections.<String> emptyList());
                    obj = new CourseRecordRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // A new object needs its key up front, so a missing "id" fails here; an explicit null
            // creates the row with a null key.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (CourseRecordRealmProxy) realm.createObjectInternal(CourseRecord.class, null, true, excludeFields);
                } else {
                    obj = (CourseRecordRealmProxy) realm.createObjectInternal(CourseRecord.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        final CourseRecordRealmProxyInterface objProxy = obj;
        // Only keys present in the JSON are applied: an absent key leaves the stored value, while
        // an explicit JSON null clears it. Example: {"id":"a","voice_url":null} on an existing row
        // nulls voice_url and keeps voice_length.
        if (json.has("voice_url")) {
            if (json.isNull("voice_url")) {
                objProxy.e(null);
            } else {
                objProxy.e(json.getString("voice_url"));
            }
        }
        if (json.has("voice_length")) {
            if (json.isNull("voice_length")) {
                objProxy.f(null);
            } else {
                objProxy.f(json.getString("voice_length"));
            }
        }
        return obj;
    }

    // Reads an object from a JSON stream and copies it into the Realm.
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static CourseRecord createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        boolean jsonHasPrimaryKey = false;
        // Fields are collected on an unmanaged object first, so nothing reaches the Realm until
        // the whole JSON object has been read.
        final CourseRecord obj = new CourseRecord();
        CourseRecordRealmProxyInterface objProxy = (CourseRecordRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A null token must still be consumed with skipValue so the reader moves on to the
                // next name.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.d(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.d(null);
                }
                // Set even for a null id, so {"id":null} passes the check below, while an object
                // with no id key throws.
                jsonHasPrimaryKey = true;
            } else if (name.equals("voice_url")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.e(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.e(null);
                }
            } else if (name.equals("voice_length")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.f(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.f(null);
                }
            } else {
                // Unknown keys are skipped together with their whole value, nested objects
                // included.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The object is written to the Realm only here, through copyToRealm.
        return realm.copyToRealm(obj);
    }

    // Copies the object into the Realm, or updates the stored object with the same primary key.
    public static CourseRecord copyOrUpdate(Realm realm, CourseRecord object,
                                 boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // For an already-managed object: one from another thread is rejected, and one from the
        // same Realm file is returned unchanged. One from a different file on the same thread
        // falls through and is copied.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm context = proxy.realmGet$proxyState().getRealm$realm();
                if (context.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (context.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed results, so an object met twice during
        // one copy yields a single managed object.
        RealmModel realmObj = cache.get(object);
        if (realmObj != null) {
            return (CourseRecord) realmObj;
        } else {
            CourseRecord realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(CourseRecord.class);
                long pkColumnIndex = ((a_2) realm.getSchema().getColumnInfo(CourseRecord.class)).a;
                long rowIndex;
                String primaryKeyValue = ((CourseRecordRealmProxyInterface) object).d();
                // A null key is looked up as the row whose id is null.
                if (primaryKeyValue == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, primaryKeyValue);
                }
                // With no matching row, the update becomes a plain copy that creates the row.
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(CourseRecord.class), false, Collections.<String> emptyList());
                        realmObject = new CourseRecordRealmProxy();
                        // Cached before a() copies the fields, as copy also registers its result
                        // before filling it.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // Example: with update set and id "x" already stored, a() overwrites the existing row;
            // with id "y" not stored, copy creates it.
            return (canUpdate) ? a(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a row keyed by newObject's id and copies the two other fields. If newObject already
     * has a cached result, that result is returned instead, so repeated copies of one source share
     * one managed object.
     */
    public static CourseRecord copy(Realm realm, CourseRecord newObject,
                                    boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmModel realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (CourseRecord) realmObject;
        }

        realmObject = realm.createObjectInternal(CourseRecord.class,
                ((CourseRecordRealmProxyInterface) newObject).d(), false, Collections.<String>emptyList());
        // Registered before the fields are set, so any lookup of newObject during the copy finds
        // this object.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        CourseRecordRealmProxyInterface realmObjectSource = (CourseRecordRealmProxyInterface) newObject;
        CourseRecordRealmProxyInterface realmObjectCopy = (CourseRecordRealmProxyInterface) realmObject;

        realmObjectCopy.e(realmObjectSource.e());
        realmObjectCopy.f(realmObjectSource.f());

        return (CourseRecord) realmObject;
    }

    // Inserts the object; null fields are left untouched.
    public static long insert(Realm realm, CourseRecord object, Map<RealmModel, Long> cache) {
        // An object already managed by this same Realm file is not written again; its current row
        // index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CourseRecord.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(CourseRecord.class);
        long pkColumnIndex = columnInfo.a;
        long rowIndex;
        // The key decides the target row. Unlike in insertOrUpdate, an existing row with this key
        // raises a duplicate-key exception instead of being reused.
        Object primaryKeyValue = ((CourseRecordRealmProxyInterface) object).d();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Maps the source object to its new row index for the caller.
        cache.put(object, rowIndex);
        String realmGet$voiceUrl = ((CourseRecordRealmProxyInterface) object).e();
        // Null fields are skipped because the newly created row keeps its initial values.
        if (realmGet$voiceUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$voiceUrl, false);
        }
        String realmGet$voiceLength = ((CourseRecordRealmProxyInterface) object).f();
        if (realmGet$voiceLength != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, realmGet$voiceLength, false);
        }
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Table, native pointer and column info are looked up once for the whole batch; an empty
        // iterator writes nothing.
        Table table = realm.getTable(CourseRecord.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(CourseRecord.class);
        long pkColumnIndex = columnInfo.a;
        CourseRecord object = null;
        while (objects.hasNext()) {
            object = (CourseRecord) objects.next();
            // Objects already in the cache are skipped, so one instance appearing twice is
            // inserted once, while two distinct instances with the same id still hit the
            // duplicate-key exception.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Managed objects of this Realm are recorded with their own row index and not
                    // rewritten.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex;
                Object primaryKeyValue = ((CourseRecordRealmProxyInterface) object).d();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$voiceUrl = ((CourseRecordRealmProxyInterface) object).e();
                if (realmGet$voiceUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$voiceUrl, false);
                }
                String realmGet$voiceLength = ((CourseRecordRealmProxyInterface) object).f();
                if (realmGet$voiceLength != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, realmGet$voiceLength, false);
                }
            }
        }
    }

    // Inserts or updates the object; null fields are written as null.
    public static long insertOrUpdate(Realm realm, CourseRecord object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CourseRecord.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(CourseRecord.class);
        long pkColumnIndex = columnInfo.a;
        long rowIndex;
        // An existing row with this key is reused and overwritten; a new row is created only when
        // the lookup returns -1.
        Object primaryKeyValue = ((CourseRecordRealmProxyInterface) object).d();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$voiceUrl = ((CourseRecordRealmProxyInterface) object).e();
        if (realmGet$voiceUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$voiceUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.b, rowIndex, false);
        }
        String realmGet$voiceLength = ((CourseRecordRealmProxyInterface) object).f();
        if (realmGet$voiceLength != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, realmGet$voiceLength, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.c, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same per-object rules plus the cache check of the
     * batch insert. A later distinct object whose id was already written earlier in the batch
     * updates that row.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(CourseRecord.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(CourseRecord.class);
        long pkColumnIndex = columnInfo.a;
        CourseRecord object = null;
        while (objects.hasNext()) {
            object = (CourseRecord) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex;
                Object primaryKeyValue = ((CourseRecordRealmProxyInterface) object).d();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$voiceUrl = ((CourseRecordRealmProxyInterface) object).e();
                if (realmGet$voiceUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$voiceUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.b, rowIndex, false);
                }
                String realmGet$voiceLength = ((CourseRecordRealmProxyInterface) object).f();
                if (realmGet$voiceLength != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, realmGet$voiceLength, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.c, rowIndex, false);
                }
            }
        }
    }

    // Creates an unmanaged copy of the object.
    public static CourseRecord createDetachedCopy(CourseRecord realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        CourseRecord unmanagedObject;
        // A depth beyond maxDepth or a null source yields null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // Each managed object maps to one unmanaged copy and the smallest depth at which it was
        // copied.
        if (cachedObject == null) {
            unmanagedObject = new CourseRecord();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // When reached again at the same or a deeper level, the earlier copy is reused as it
            // is. Example: an object copied at depth 2 and met again at depth 1 keeps the same
            // instance, gets minDepth 1 and has its fields refilled below.
            if (currentDepth >= cachedObject.minDepth) {
                return (CourseRecord) cachedObject.object;
            }
            unmanagedObject = (CourseRecord) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ((CourseRecordRealmProxyInterface) unmanagedObject).d(((CourseRecordRealmProxyInterface) realmObject).d());
        ((CourseRecordRealmProxyInterface) unmanagedObject).e(((CourseRecordRealmProxyInterface) realmObject).e());
        ((CourseRecordRealmProxyInterface) unmanagedObject).f(((CourseRecordRealmProxyInterface) realmObject).f());

        return unmanagedObject;
    }

    // Copies the non-key fields of newObject into the managed realmObject.
    static CourseRecord a(Realm realm, CourseRecord realmObject, CourseRecord newObject, Map<RealmModel, RealmObjectProxy> cache) {
        // id is not copied, since the target row was found by that same id.
        CourseRecordRealmProxyInterface realmObjectTarget = (CourseRecordRealmProxyInterface) realmObject;
        CourseRecordRealmProxyInterface realmObjectSource = (CourseRecordRealmProxyInterface) newObject;
        realmObjectTarget.e(realmObjectSource.e());
        realmObjectTarget.f(realmObjectSource.f());
        return realmObject;
    }

    @Override
    public String toString() {
        // A deleted row or a closed Realm gives this fixed text instead of letting the getters
        // throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("OpenCourseVoiceRecord = proxy[");
        stringBuilder.append("{id:");
        // Each getter runs twice here, each time with its own validity check. Example output:
        // OpenCourseVoiceRecord = proxy[{id:a},{voice_url:null},{voice_length:3}].
        stringBuilder.append(d() != null ? d() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{voice_url:");
        stringBuilder.append(e() != null ? e() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{voice_length:");
        stringBuilder.append(f() != null ? f() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return d;
    }

    @Override
    public int hashCode() {
        // Identity is the stored row, not the field values: proxies with the same path, table and
        // row index hash alike, consistent with equals.
        String realmName = d.getRealm$realm().getPath();
        String tableName = d.getRow$realm().getTable().getName();
        long rowIndex = d.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR of its halves; index 5 adds 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another CourseRecordRealmProxy can be equal; a plain CourseRecord never is.
        if (o == null || getClass() != o.getClass()) return false;
        CourseRecordRealmProxy aCourseRecord = (CourseRecordRealmProxy) o;

        // Compared by Realm file path, then table name, then row index, so two separate proxy
        // instances for one row are equal.
        String path = d.getRealm$realm().getPath();
        String otherPath = aCourseRecord.d.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = d.getRow$realm().getTable().getName();
        String otherTableName = aCourseRecord.d.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (d.getRow$realm().getIndex() != aCourseRecord.d.getRow$realm().getIndex()) return false;

        return true;
    }
}
