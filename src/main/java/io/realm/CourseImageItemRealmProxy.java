/*
 * Backs CourseImageItem objects with a row in the class_CourseImageItem table, which has four
 * columns: id, imageFilePath and imageUrl as strings and uploadStatus as an integer. Instance
 * accessors read and write that row through the proxy state g, using column keys from the a_2
 * column info f; realm$injectObjectContext fills both from BaseRealm.objectContext. Static helpers
 * build the expected schema, turn JSON into managed objects, copy unmanaged objects in, write rows
 * straight through the native table for bulk inserts, and make detached copies back out. The copy,
 * batch insert and detached-copy paths share a cache keyed by source object, so a source met again
 * reuses its earlier result.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.daltatec.muochi.realm.objects.CourseImageItem;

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

public class CourseImageItemRealmProxy extends CourseImageItem
        implements RealmObjectProxy, CourseImageItemRealmProxyInterface {
    /**
     * Built once at class load by l(); getExpectedObjectSchemaInfo hands out this same instance
     * every time.
     */
    private static final OsObjectSchemaInfo d = l();
    /**
     * Field names in column order, wrapped unmodifiable in the static block below so callers of
     * getFieldNames cannot alter it.
     */
    private static final List<String> e;
    /**
     * Column keys for this table, cast from the context's column info in
     * realm$injectObjectContext; null until then.
     */
    private a_2 f;
    /**
     * Realm, row and construction flags for this object; every accessor dereferences it, so it
     * must be set by realm$injectObjectContext before any of them runs.
     */
    private ProxyState<CourseImageItem> g;

    static {
        List<String> fieldNames = new ArrayList(4);
        fieldNames.add("id");
        fieldNames.add("imageFilePath");
        fieldNames.add("imageUrl");
        fieldNames.add("uploadStatus");
        e = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Marks construction finished, after which the setters validate the realm and write straight
     * to the row instead of taking the default-value path; g must already be set here or this line
     * throws NullPointerException.
     */
    CourseImageItemRealmProxy() {
        this.g.setConstructionFinished();
    }

    /**
     * The null check on g makes this run only once per object, so a second call cannot replace the
     * state. It copies the realm, row, column info, default-value flag and excluded fields out of
     * the current BaseRealm.objectContext, which must be filled before the proxy is created.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.g == null) {
            BaseRealm.RealmObjectContext contextInfo = BaseRealm.objectContext.get();
            this.f = (a_2) contextInfo.getColumnInfo();
            this.g = new ProxyState(this);
            this.g.setRealm$realm(contextInfo.getRealm());
            this.g.setRow$realm(contextInfo.getRow());
            this.g.setAcceptDefaultValue$realm(contextInfo.getAcceptDefaultValue());
            this.g.setExcludeFields$realm(contextInfo.getExcludeFields());
        }
    }

    @Override
    public String e() {
        this.g.getRealm$realm().checkIfValid();
        return this.g.getRow$realm().getString(this.f.a);
    }

    @Override
    public void d(String value) {
        if (this.g.isUnderConstruction()) {
            if (this.g.getAcceptDefaultValue$realm()) {
                Row row = this.g.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(this.f.a, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.f.a, row.getIndex(), value, true);
                }
            }
        } else {
            this.g.getRealm$realm().checkIfValid();
            if (value == null) {
                this.g.getRow$realm().setNull(this.f.a);
            } else {
                this.g.getRow$realm().setString(this.f.a, value);
            }
        }
    }

    @Override
    public String f() {
        this.g.getRealm$realm().checkIfValid();
        return this.g.getRow$realm().getString(this.f.b);
    }

    @Override
    public void e(String value) {
        if (this.g.isUnderConstruction()) {
            if (this.g.getAcceptDefaultValue$realm()) {
                Row row = this.g.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(this.f.b, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.f.b, row.getIndex(), value, true);
                }
            }
        } else {
            this.g.getRealm$realm().checkIfValid();
            if (value == null) {
                this.g.getRow$realm().setNull(this.f.b);
            } else {
                this.g.getRow$realm().setString(this.f.b, value);
            }
        }
    }

    @Override
    public String g() {
        this.g.getRealm$realm().checkIfValid();
        return this.g.getRow$realm().getString(this.f.c);
    }

    @Override
    public void f(String value) {
        if (this.g.isUnderConstruction()) {
            if (this.g.getAcceptDefaultValue$realm()) {
                Row row = this.g.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(this.f.c, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.f.c, row.getIndex(), value, true);
                }
            }
        } else {
            this.g.getRealm$realm().checkIfValid();
            if (value == null) {
                this.g.getRow$realm().setNull(this.f.c);
            } else {
                this.g.getRow$realm().setString(this.f.c, value);
            }
        }
    }

    @Override
    public int h() {
        this.g.getRealm$realm().checkIfValid();
        return (int) this.g.getRow$realm().getLong(this.f.d);
    }

    @Override
    public void b(int value) {
        if (this.g.isUnderConstruction()) {
            if (this.g.getAcceptDefaultValue$realm()) {
                Row row = this.g.getRow$realm();
                row.getTable().setLong(this.f.d, row.getIndex(), value, true);
            }
        } else {
            this.g.getRealm$realm().checkIfValid();
            this.g.getRow$realm().setLong(this.f.d, value);
        }
    }

    /**
     * Declares the table's four properties in the same order as e, and the 4 passed to the builder
     * matches that count. Only uploadStatus has the last flag set to true, which matches the JSON
     * readers refusing a null uploadStatus.
     */
    private static OsObjectSchemaInfo l() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CourseImageItem", 4, 0);
        builder.addPersistedProperty("id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("imageFilePath", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("imageUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("uploadStatus", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    // Expected schema of the CourseImageItem table.
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return d;
    }

    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        // Builds a fresh a_2 by looking up this table's four columns by name in schemaInfo.
        return new a_2(schemaInfo);
    }

    // Table name.
    public static String getTableName() {
        // The internal table name is the schema class name CourseImageItem with a class_ prefix.
        return "class_CourseImageItem";
    }

    // Persisted field names.
    public static List<String> getFieldNames() {
        // Returns the same unmodifiable list every time, so trying to add to or remove from it
        // throws UnsupportedOperationException.
        return e;
    }

    // Creates a managed object and fills the fields present in the JSON object.
    public static CourseImageItem createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
                                    boolean update)
            throws JSONException {
        // The managed row is created before any key is read, and only keys present in json are
        // written. An absent key leaves that column as the new row holds it.
        CourseImageItem obj = realm.createObjectInternal(CourseImageItem.class,
                true, Collections.emptyList());
        CourseImageItemRealmProxyInterface obj1 = (CourseImageItemRealmProxyInterface) obj;
        if (json.has("id")) {
            // An explicit JSON null writes a null cell, unlike a missing key, which writes
            // nothing.
            if (json.isNull("id")) {
                obj1.d(null);
            } else {
                obj1.d(json.getString("id"));
            }
        }
        if (json.has("imageFilePath")) {
            if (json.isNull("imageFilePath")) {
                obj1.e(null);
            } else {
                obj1.e(json.getString("imageFilePath"));
            }
        }
        if (json.has("imageUrl")) {
            if (json.isNull("imageUrl")) {
                obj1.f(null);
            } else {
                obj1.f(json.getString("imageUrl"));
            }
        }
        if (json.has("uploadStatus")) {
            if (json.isNull("uploadStatus")) {
                // This throws after the row has been created and any earlier keys have already
                // been written to it.
                throw new IllegalArgumentException("Trying to set non-nullable field 'uploadStatus' to null.");
            }
            // getInt also coerces numeric strings, so {"uploadStatus":"2"} stores 2.
            obj1.b(json.getInt("uploadStatus"));
        }
        return obj;
    }

    // Reads an unmanaged object from the stream, then copies it into the realm.
    @TargetApi(11)
    public static CourseImageItem createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // Fields are set on an unmanaged instance in memory, and the single copyToRealm call at
        // the end creates the managed row.
        CourseImageItem obj = new CourseImageItem();
        CourseImageItemRealmProxyInterface obj1 = (CourseImageItemRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A JSON null must be consumed with skipValue before the field is set, or the
                // reader would still be positioned on the null token.
                if (reader.peek() != JsonToken.NULL) {
                    obj1.d(reader.nextString());
                } else {
                    reader.skipValue();
                    obj1.d(null);
                }
            } else if (name.equals("imageFilePath")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj1.e(reader.nextString());
                } else {
                    reader.skipValue();
                    obj1.e(null);
                }
            } else if (name.equals("imageUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj1.f(reader.nextString());
                } else {
                    reader.skipValue();
                    obj1.f(null);
                }
            } else if (!name.equals("uploadStatus")) {
                reader.skipValue();
            } else if (reader.peek() == JsonToken.NULL) {
                // The null is consumed and then the call fails before copyToRealm, so no row is
                // created on this path.
                reader.skipValue();
                throw new IllegalArgumentException("Trying to set non-nullable field 'uploadStatus' to null.");
            } else {
                obj1.b(reader.nextInt());
            }
        }
        reader.endObject();
        return realm.copyToRealm(obj);
    }

    // Returns the object itself if it already belongs to this realm, otherwise a managed copy.
    public static CourseImageItem copyOrUpdate(Realm realm, CourseImageItem object,
                                    boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A managed object from a realm on another thread is rejected, and one from a realm at the
        // same path is returned unchanged because it already has a row there. A managed object
        // from a different path on the same thread falls through and is copied.
        if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            BaseRealm otherContext = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherContext.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            } else if (otherContext.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to managed copies already made in this operation, so a
        // source reached twice yields one row.
        RealmObjectProxy result = cache.get(object);
        if (result != null) {
            return (CourseImageItem) result;
        }
        return copy(realm, object, update, cache);
    }

    public static CourseImageItem copy(Realm realm,
                                       CourseImageItem newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The new managed object goes into the cache before its fields are filled, so any lookup
        // of the same source during the copy finds it. Fields are read through the source's
        // getters e, f, g and h and written through the copy's setters d, e, f and b.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CourseImageItem) cachedRealmObject;
        }
        CourseImageItem realmObject = realm.createObjectInternal(CourseImageItem.class, false, Collections.emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        CourseImageItemRealmProxyInterface realmObjectSource = (CourseImageItemRealmProxyInterface) newObject;
        CourseImageItemRealmProxyInterface realmObjectCopy = (CourseImageItemRealmProxyInterface) realmObject;
        realmObjectCopy.d(realmObjectSource.e());
        realmObjectCopy.e(realmObjectSource.f());
        realmObjectCopy.f(realmObjectSource.g());
        realmObjectCopy.b(realmObjectSource.h());
        return realmObject;
    }

    // Inserts a new row; null strings are left unset.
    public static long insert(Realm realm, CourseImageItem object, Map<RealmModel, Long> cache) {
        // An object already managed by a realm at the same path keeps its row: its index is
        // returned, and nothing is written or cached.
        if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CourseImageItem.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(CourseImageItem.class);
        // Every other object gets a new row, even one already in cache; only the batch form checks
        // the cache first.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$id = ((CourseImageItemRealmProxyInterface) object).e();
        // Null strings are skipped, leaving the column as a new row starts it.
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.a, rowIndex, realmGet$id, false);
        }
        String realmGet$imageFilePath = ((CourseImageItemRealmProxyInterface) object).f();
        if (realmGet$imageFilePath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$imageFilePath, false);
        }
        String realmGet$imageUrl = ((CourseImageItemRealmProxyInterface) object).g();
        if (realmGet$imageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, realmGet$imageUrl, false);
        }
        // uploadStatus is always written, since an int has no null.
        Table.nativeSetLong(tableNativePtr, columnInfo.d,
                rowIndex, ((CourseImageItemRealmProxyInterface) object).h(), false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects,
                         Map<RealmModel, Long> cache) {
        // The table, its native pointer and the column info are looked up once and reused for
        // every object in the loop.
        Table table = realm.getTable(CourseImageItem.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(CourseImageItem.class);
        while (objects.hasNext()) {
            // Each element is cast, so an element that is not a CourseImageItem throws
            // ClassCastException.
            CourseImageItem object = (CourseImageItem) objects.next();
            // Objects already in cache are skipped, so a duplicate in the iterator gets only one
            // row.
            if (!cache.containsKey(object)) {
                if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Objects already managed in this realm are cached under their existing row
                    // index, and nothing is written for them.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    long rowIndex = OsObject.createRow(table);
                    cache.put(object, rowIndex);
                    String realmGet$id = ((CourseImageItemRealmProxyInterface) object).e();
                    if (realmGet$id != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.a, rowIndex, realmGet$id, false);
                    }
                    String realmGet$imageFilePath = ((CourseImageItemRealmProxyInterface) object).f();
                    if (realmGet$imageFilePath != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$imageFilePath, false);
                    }
                    String realmGet$imageUrl = ((CourseImageItemRealmProxyInterface) object).g();
                    if (realmGet$imageUrl != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, realmGet$imageUrl, false);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.d, rowIndex,
                            ((CourseImageItemRealmProxyInterface) object).h(), false);
                }
            }
        }
    }

    // Inserts a new row; null strings are written as null.
    public static long insertOrUpdate(Realm realm, CourseImageItem object, Map<RealmModel, Long> cache) {
        // The same-realm shortcut matches insert; an object not managed here always gets a new
        // row, and no existing row is searched for.
        if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CourseImageItem.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(CourseImageItem.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$id = ((CourseImageItemRealmProxyInterface) object).e();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.a, rowIndex, realmGet$id, false);
        } else {
            // Unlike insert, a null string is written explicitly as a null cell instead of being
            // left as the new row starts it.
            Table.nativeSetNull(tableNativePtr, columnInfo.a, rowIndex, false);
        }
        String realmGet$imageFilePath = ((CourseImageItemRealmProxyInterface) object).f();
        if (realmGet$imageFilePath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$imageFilePath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.b, rowIndex, false);
        }
        String realmGet$imageUrl = ((CourseImageItemRealmProxyInterface) object).g();
        if (realmGet$imageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, realmGet$imageUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.c, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.d,
                rowIndex, ((CourseImageItemRealmProxyInterface) object).h(), false);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
                         Map<RealmModel, Long> cache) {
        // Batch form of insertOrUpdate, with the same cache-based skipping and same-realm handling
        // as the batch insert above.
        Table table = realm.getTable(CourseImageItem.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(CourseImageItem.class);
        while (objects.hasNext()) {
            CourseImageItem object = (CourseImageItem) objects.next();
            if (!cache.containsKey(object)) {
                if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    long rowIndex = OsObject.createRow(table);
                    cache.put(object, rowIndex);
                    String realmGet$id = ((CourseImageItemRealmProxyInterface) object).e();
                    if (realmGet$id != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.a, rowIndex, realmGet$id, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.a, rowIndex, false);
                    }
                    String realmGet$imageFilePath = ((CourseImageItemRealmProxyInterface) object).f();
                    if (realmGet$imageFilePath != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$imageFilePath, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.b, rowIndex, false);
                    }
                    String realmGet$imageUrl = ((CourseImageItemRealmProxyInterface) object).g();
                    if (realmGet$imageUrl != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, realmGet$imageUrl, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.c, rowIndex, false);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.d, rowIndex,
                            ((CourseImageItemRealmProxyInterface) object).h(), false);
                }
            }
        }
    }

    // Unmanaged copy, limited to maxDepth.
    public static CourseImageItem createDetachedCopy(CourseImageItem realmObject, int currentDepth,
                                    int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null once currentDepth exceeds maxDepth, or when the input is null. The cache
        // records the shallowest depth at which each source was copied. A source seen again at the
        // same or a greater depth returns the existing copy untouched. A source seen at a
        // shallower depth reuses the copy, lowers minDepth and refills its fields. Example: cached
        // at depth 2 and revisited at depth 1, minDepth becomes 1 and the fields are copied again;
        // revisited at depth 3, the copy is returned as is.
        if (currentDepth <= maxDepth && realmObject != null) {
            RealmObjectProxy.CacheData cachedObject = cache.get(realmObject);
            CourseImageItem unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new CourseImageItem();
                cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
            } else if (currentDepth >= cachedObject.minDepth) {
                return (CourseImageItem) cachedObject.object;
            } else {
                unmanagedObject = (CourseImageItem) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
            CourseImageItemRealmProxyInterface unmanagedCopy = (CourseImageItemRealmProxyInterface) unmanagedObject;
            CourseImageItemRealmProxyInterface realmSource = (CourseImageItemRealmProxyInterface) realmObject;
            // All four fields are plain values, so no nested copy is made and currentDepth goes no
            // further.
            unmanagedCopy.d(realmSource.e());
            unmanagedCopy.e(realmSource.f());
            unmanagedCopy.f(realmSource.g());
            unmanagedCopy.b(realmSource.h());
            return unmanagedObject;
        }
        return null;
    }

    @Override
    public String toString() {
        // An object that is no longer valid prints as "Invalid object" before any getter runs,
        // because the getters would otherwise fail the validity check.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CourseImageItem = proxy[");
        // A null string prints as the word null; each string getter is called twice, once for the
        // test and once for the value.
        stringBuilder.append("{id:").append(e() != null ? e() : "null").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageFilePath:").append(f() != null ? f() : "null").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageUrl:").append(g() != null ? g() : "null").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uploadStatus:");
        stringBuilder.append(h());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Static helpers use this to tell a managed object, whose state has a realm, from an
        // unmanaged one.
        return this.g;
    }

    @Override
    public int hashCode() {
        int prime;
        // Identity is the realm path, table name and row index, not the field values, so two
        // proxies for one row hash alike. Trace: a null path gives 0, plus 527 makes 527; a null
        // table name gives 527 * 31 = 16337; row index 5 gives 16337 * 31 + 5 = 506452. The long
        // index is folded to 32 bits by XOR of its two halves.
        String realmName = this.g.getRealm$realm().getPath();
        String tableName = this.g.getRow$realm().getTable().getName();
        long rowIndex = this.g.getRow$realm().getIndex();
        if (realmName != null) {
            prime = realmName.hashCode();
        } else {
            prime = 0;
        }
        prime += 527;
        prime = (prime * 31) + (tableName != null ? tableName.hashCode() : 0);
        return (prime * 31) + ((int) (rowIndex ^ (rowIndex >>> 32)));
    }

    @Override
    public boolean equals(Object o) {
        // Equal only to another CourseImageItemRealmProxy with the same realm path, table name and
        // row index. An unmanaged CourseImageItem is never equal because getClass differs, and the
        // field values are not compared.
        boolean z = true;
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CourseImageItemRealmProxy aCourseImageItem = (CourseImageItemRealmProxy) o;
        String path = this.g.getRealm$realm().getPath();
        String otherPath = aCourseImageItem.g.getRealm$realm().getPath();
        if (path == null ? otherPath != null : !path.equals(otherPath)) {
            return false;
        }
        String tableName = this.g.getRow$realm().getTable().getName();
        String otherTableName = aCourseImageItem.g.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) {
            return false;
        }
        if (this.g.getRow$realm().getIndex() != aCourseImageItem.g.getRow$realm().getIndex()) {
            z = false;
        }
        return z;
    }

    /**
     * Column keys looked up by name: a is id, b is imageFilePath, c is imageUrl and d is
     * uploadStatus.
     */
    static final class a_2 extends ColumnInfo {
        long a;
        long b;
        long c;
        long d;

        a_2(OsSchemaInfo schemaInfo) {
            // The 4 matches the number of addColumnDetails calls below.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CourseImageItem");
            this.a = addColumnDetails("id", objectSchemaInfo);
            this.b = addColumnDetails("imageFilePath", objectSchemaInfo);
            this.c = addColumnDetails("imageUrl", objectSchemaInfo);
            this.d = addColumnDetails("uploadStatus", objectSchemaInfo);
        }

        a_2(ColumnInfo src, boolean mutableColumns) {
            // Passes mutableColumns to ColumnInfo, then duplicates the four keys through copy(src,
            // this).
            super(src, mutableColumns);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutableColumns) {
            return new a_2(this, mutableColumns);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must be a_2 or the casts throw; the keys are copied field by field,
            // so any added column needs a line here as well.
            a_2 src = (a_2) rawSrc;
            a_2 dst = (a_2) rawDst;
            dst.a = src.a;
            dst.b = src.b;
            dst.c = src.c;
            dst.d = src.d;
        }
    }
}
