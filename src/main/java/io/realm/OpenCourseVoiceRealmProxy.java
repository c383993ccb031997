/*
 * Backs the voice_url and voice_length string properties of OpenCourseVoice with a row in the
 * Realm table "class_OpenCourseVoice". A proxy instance reads and writes its row through
 * ProxyState, using the column indexes held by the nested column-info class. Static helpers build
 * the expected two-column schema, create objects from a JSONObject or a JsonReader stream, copy
 * objects into a Realm, insert rows through native table calls and make detached unmanaged copies.
 * Identity-keyed caches passed into the copy, insert and detached-copy methods map each source
 * object to a single result within one operation.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.daltatec.muochi.core.openCourse.OpenCourseVoice;

import io.realm.internal.ColumnInfo;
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

public class OpenCourseVoiceRealmProxy extends OpenCourseVoice
        implements OpenCourseVoiceRealmInterface, RealmObjectProxy {

    /**
     * Holds the table column index for each of the two properties, resolved by name from the
     * "OpenCourseVoice" object schema; every proxy accessor reads and writes through these
     * indexes.
     */
    static final class OpenCourseVoiceColumnInfo extends ColumnInfo {

        long voiceUrlIndex;
        long voiceLengthIndex;

        OpenCourseVoiceColumnInfo(OsSchemaInfo schemaInfo) {
            // The column count passed here matches the two addColumnDetails calls below.
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("OpenCourseVoice");
            this.voiceUrlIndex = addColumnDetails("voice_url", objectSchemaInfo);
            this.voiceLengthIndex = addColumnDetails("voice_length", objectSchemaInfo);
        }

        /**
         * The base constructor copies the base state, and copy(src, this) then copies the two
         * index fields that the base class does not hold.
         */
        OpenCourseVoiceColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new OpenCourseVoiceColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final OpenCourseVoiceColumnInfo src = (OpenCourseVoiceColumnInfo) rawSrc;
            final OpenCourseVoiceColumnInfo dst = (OpenCourseVoiceColumnInfo) rawDst;
            dst.voiceUrlIndex = src.voiceUrlIndex;
            dst.voiceLengthIndex = src.voiceLengthIndex;
        }
    }

    /**
     * Built once when the class is initialised and shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedSchemaInfo = createExpectedObjectSchemaInfo();
    private OpenCourseVoiceColumnInfo columnInfo;
    private ProxyState<OpenCourseVoice> proxyState;
    /**
     * Lists the property names in the same order as the schema builder and the column-info
     * constructor add them.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("voice_url");
        fieldNames.add("voice_length");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * proxyState is dereferenced here but only assigned in realm$injectObjectContext, so that call
     * has to have happened during superclass construction; because the field has no initialiser,
     * the value set then is not reset to null afterwards.
     */
    OpenCourseVoiceRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) return;
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (OpenCourseVoiceColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<OpenCourseVoice>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$voice_url() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.voiceUrlIndex);
    }

    @Override
    public void realmSet$voice_url(String value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                final io.realm.internal.Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.voiceUrlIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.voiceUrlIndex, row.getIndex(), value, true);
                }
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.voiceUrlIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.voiceUrlIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$voice_length() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.voiceLengthIndex);
    }

    @Override
    public void realmSet$voice_length(String value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                final io.realm.internal.Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.voiceLengthIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.voiceLengthIndex, row.getIndex(), value, true);
                }
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.voiceLengthIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.voiceLengthIndex, value);
        }
    }

    /**
     * Declares two persisted STRING properties with zero computed properties, passing false for
     * all three boolean flags of each property.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("OpenCourseVoice", 2, 0);
        builder.addPersistedProperty("voice_url", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("voice_length", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedSchemaInfo;
    }

    /**
     * The class name carries the "class_" prefix used as the table name.
     */
    public static String getTableName() {
        return "class_OpenCourseVoice";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Each call builds a new column-info object by resolving the indexes from the given schema.
     */
    public static OpenCourseVoiceColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new OpenCourseVoiceColumnInfo(schemaInfo);
    }

    /**
     * Creates a managed object with default values accepted and no excluded fields, then fills it
     * from the JSON object. A key that is absent leaves that property untouched, and an explicit
     * JSON null stores null. For example, {"voice_url":null} sets voice_url to null and leaves
     * voice_length as it was after creation.
     */
    public static OpenCourseVoice createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        final OpenCourseVoice obj = realm.createObjectInternal(OpenCourseVoice.class, true,
                Collections.<String>emptyList());
        final OpenCourseVoiceRealmInterface objProxy = (OpenCourseVoiceRealmInterface) obj;
        if (json.has("voice_url")) {
            if (json.isNull("voice_url")) {
                objProxy.realmSet$voice_url(null);
            } else {
                objProxy.realmSet$voice_url(json.getString("voice_url"));
            }
        }
        if (json.has("voice_length")) {
            if (json.isNull("voice_length")) {
                objProxy.realmSet$voice_length(null);
            } else {
                objProxy.realmSet$voice_length(json.getString("voice_length"));
            }
        }
        return obj;
    }

    /**
     * Fills an unmanaged OpenCourseVoice from the stream and then hands it to copyToRealm, so the
     * managed copy is what is returned. Names other than the two properties have their values
     * skipped. A JSON null token has to be consumed with skipValue before null is stored, or the
     * reader would stay on that token. android.util.JsonReader exists from API 11, hence the
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static OpenCourseVoice createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        final OpenCourseVoice obj = new OpenCourseVoice();
        final OpenCourseVoiceRealmInterface objProxy = (OpenCourseVoiceRealmInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            final String name = reader.nextName();
            if (name.equals("voice_url")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$voice_url(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$voice_url(null);
                }
            } else if (name.equals("voice_length")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$voice_length(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$voice_length(null);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return realm.copyToRealm(obj);
    }

    /**
     * An object already attached to a Realm is rejected if that Realm belongs to another thread,
     * and returned unchanged if it lives in the same file path. An unmanaged object, or one
     * managed in another file on this thread, is looked up in the cache and otherwise copied.
     */
    public static OpenCourseVoice copyOrUpdate(Realm realm, OpenCourseVoice object,
            boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedProxy = (RealmObjectProxy) object;
            if (cachedProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm cachedRealm = cachedProxy.realmGet$proxyState().getRealm$realm();
                // Thread ids are compared before the paths, so an object from another thread
                // throws even when the paths are equal.
                if (cachedRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (cachedRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext threadContext = BaseRealm.objectContext.get();
        Object realmObject = cache.get(object);
        if (realmObject != null) {
            return (OpenCourseVoice) realmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates the managed object without accepting default values and registers it in the cache
     * before any field is copied. A second request for the same source object within one operation
     * therefore returns the same managed object. Both fields go through the setters, so null
     * values are copied as null.
     */
    public static OpenCourseVoice copy(Realm realm, OpenCourseVoice newObject,
            boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        Object realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (OpenCourseVoice) realmObject;
        } else {
            final OpenCourseVoice realmObject1 =
                    realm.createObjectInternal(OpenCourseVoice.class, false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject1);
            final OpenCourseVoiceRealmInterface realmObjectSource = (OpenCourseVoiceRealmInterface) newObject;
            final OpenCourseVoiceRealmInterface realmObjectCopy = (OpenCourseVoiceRealmInterface) realmObject1;

            // Finally add all fields that are not Objects or Collections.
            realmObjectCopy.realmSet$voice_url(realmObjectSource.realmGet$voice_url());
            realmObjectCopy.realmSet$voice_length(realmObjectSource.realmGet$voice_length());
            return realmObject1;
        }
    }

    /**
     * An object already managed by a Realm with the same path is not written again; its existing
     * row index is returned. Otherwise a new row is created and recorded in the cache. Only
     * non-null strings are written, so a null property leaves that column as the new row has it.
     */
    public static long insert(Realm realm, OpenCourseVoice object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        final Table table = realm.getTable(OpenCourseVoice.class);
        long tableNativePtr = table.getNativePtr();
        OpenCourseVoiceColumnInfo columnInfo = (OpenCourseVoiceColumnInfo) realm.getSchema().getColumnInfo(OpenCourseVoice.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$voice_url = ((OpenCourseVoiceRealmInterface) object).realmGet$voice_url();
        if (realmGet$voice_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.voiceUrlIndex, rowIndex, realmGet$voice_url, false);
        }
        String realmGet$voice_length = ((OpenCourseVoiceRealmInterface) object).realmGet$voice_length();
        if (realmGet$voice_length != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.voiceLengthIndex, rowIndex, realmGet$voice_length, false);
        }
        return rowIndex;
    }

    /**
     * Objects already in the cache are skipped, so an object that appears twice in the iterator
     * yields one row. The table, its native pointer and the column info are fetched once, before
     * the loop.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(OpenCourseVoice.class);
        long tableNativePtr = table.getNativePtr();
        OpenCourseVoiceColumnInfo columnInfo = (OpenCourseVoiceColumnInfo) realm.getSchema().getColumnInfo(OpenCourseVoice.class);
        OpenCourseVoice object = null;
        while (objects.hasNext()) {
            object = (OpenCourseVoice) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object from the same realm is recorded with its existing row
                    // index, so later lookups in the cache find it without a new row being made.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$voice_url = ((OpenCourseVoiceRealmInterface) object).realmGet$voice_url();
                if (realmGet$voice_url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.voiceUrlIndex, rowIndex, realmGet$voice_url, false);
                }
                String realmGet$voice_length = ((OpenCourseVoiceRealmInterface) object).realmGet$voice_length();
                if (realmGet$voice_length != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.voiceLengthIndex, rowIndex, realmGet$voice_length, false);
                }
            }
        }
    }

    /**
     * Differs from insert in that null properties are written explicitly with nativeSetNull
     * instead of being skipped. The schema has no primary key, so no existing row is looked up:
     * each object not already managed by this realm gets a new row.
     */
    public static long insertOrUpdate(Realm realm, OpenCourseVoice object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(OpenCourseVoice.class);
        long tableNativePtr = table.getNativePtr();
        OpenCourseVoiceColumnInfo columnInfo = (OpenCourseVoiceColumnInfo) realm.getSchema().getColumnInfo(OpenCourseVoice.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$voice_url = ((OpenCourseVoiceRealmInterface) object).realmGet$voice_url();
        if (realmGet$voice_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.voiceUrlIndex, rowIndex, realmGet$voice_url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.voiceUrlIndex, rowIndex, false);
        }
        String realmGet$voice_length = ((OpenCourseVoiceRealmInterface) object).realmGet$voice_length();
        if (realmGet$voice_length != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.voiceLengthIndex, rowIndex, realmGet$voice_length, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.voiceLengthIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Applies the single-object insertOrUpdate rules to each object, skipping objects already in
     * the cache and fetching the table and column info once before the loop.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(OpenCourseVoice.class);
        long tableNativePtr = table.getNativePtr();
        OpenCourseVoiceColumnInfo columnInfo = (OpenCourseVoiceColumnInfo) realm.getSchema().getColumnInfo(OpenCourseVoice.class);
        OpenCourseVoice object = null;
        while (objects.hasNext()) {
            object = (OpenCourseVoice) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$voice_url = ((OpenCourseVoiceRealmInterface) object).realmGet$voice_url();
                if (realmGet$voice_url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.voiceUrlIndex, rowIndex, realmGet$voice_url, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.voiceUrlIndex, rowIndex, false);
                }
                String realmGet$voice_length = ((OpenCourseVoiceRealmInterface) object).realmGet$voice_length();
                if (realmGet$voice_length != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.voiceLengthIndex, rowIndex, realmGet$voice_length, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.voiceLengthIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Returns null when the depth limit is passed or the source is null. The cache records the
     * shallowest depth at which each source was copied. A source already copied at the same or a
     * shallower depth is returned as is. A source met again at a shallower depth reuses the same
     * instance, lowers minDepth and copies the fields again. For example, a source first copied at
     * depth 2 and reached again at depth 1 gets minDepth 1 and fresh field values; one cached at
     * depth 1 and reached at depth 3 is returned unchanged.
     */
    public static OpenCourseVoice createDetachedCopy(OpenCourseVoice realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        OpenCourseVoice unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new OpenCourseVoice();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (OpenCourseVoice) cachedObject.object;
            }
            unmanagedObject = (OpenCourseVoice) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        final OpenCourseVoiceRealmInterface unmanagedCopy = (OpenCourseVoiceRealmInterface) unmanagedObject;
        final OpenCourseVoiceRealmInterface realmSource = (OpenCourseVoiceRealmInterface) realmObject;
        unmanagedCopy.realmSet$voice_url(realmSource.realmGet$voice_url());
        unmanagedCopy.realmSet$voice_length(realmSource.realmGet$voice_length());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("OpenCourseVoice = proxy[");
        stringBuilder.append("{voice_url:");
        stringBuilder.append(realmGet$voice_url() != null ? realmGet$voice_url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{voice_length:");
        stringBuilder.append(realmGet$voice_length() != null ? realmGet$voice_length() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OpenCourseVoiceRealmProxy aOpenCourseVoice = (OpenCourseVoiceRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aOpenCourseVoice.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aOpenCourseVoice.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        if (proxyState.getRow$realm().getIndex() != aOpenCourseVoice.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
