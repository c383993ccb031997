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

/**
 * Proxy for CourseImageItem rows. Every accessor goes through the row held in ProxyState g, using
 * the column keys in f. Both stay null until realm$injectObjectContext runs.
 */
public class l extends CourseImageItem
        implements RealmObjectProxy, m {
    private static final OsObjectSchemaInfo d = l();
    private static final List<String> e;
    private a_2 f;
    private ProxyState<CourseImageItem> g;

    static {
        // This order matches the schema builder and the a_2 constructor. Adding a field means
        // changing this capacity, the builder count and super(4) together.
        List<String> fieldNames = new ArrayList(4);
        fieldNames.add("id");
        fieldNames.add("imageFilePath");
        fieldNames.add("imageUrl");
        fieldNames.add("uploadStatus");
        e = Collections.unmodifiableList(fieldNames);
    }

    l() {
        this.g.g();
    }

    @Override
    public void realm$injectObjectContext() {
        // Runs only while g is null, so a second call never replaces the first context.
        if (this.g == null) {
            BaseRealm.RealmObjectContext contextInfo = (BaseRealm.RealmObjectContext) BaseRealm.i.get();
            this.f = (a_2) contextInfo.c();
            this.g = new ProxyState(this);
            this.g.a(contextInfo.a());
            this.g.a(contextInfo.b());
            this.g.a(contextInfo.d());
            this.g.a(contextInfo.e());
        }
    }

    @Override
    public String e() {
        // Every getter and direct write calls this.g.a().k() before touching the row; keep that
        // first step in new accessors.
        this.g.a().k();
        return this.g.b().l(this.f.a);
    }

    @Override
    public void d(String value) {
        // When g.f() holds, the value is written through the row's table at the row index with a
        // final true flag, and only if g.c() also holds; otherwise it is dropped. In the other
        // branch the row is written directly. Both branches send null through a separate call.
        if (this.g.f()) {
            if (this.g.c()) {
                Row row = this.g.b();
                if (value == null) {
                    row.b().a(this.f.a, row.c(), true);
                } else {
                    row.b().a(this.f.a, row.c(), value, true);
                }
            }
        } else {
            this.g.a().k();
            if (value == null) {
                this.g.b().c(this.f.a);
            } else {
                this.g.b().a(this.f.a, value);
            }
        }
    }

    @Override
    public String f() {
        this.g.a().k();
        return this.g.b().l(this.f.b);
    }

    @Override
    public void e(String value) {
        // Same two-branch pattern as d, on column f.b.
        if (this.g.f()) {
            if (this.g.c()) {
                Row row = this.g.b();
                if (value == null) {
                    row.b().a(this.f.b, row.c(), true);
                } else {
                    row.b().a(this.f.b, row.c(), value, true);
                }
            }
        } else {
            this.g.a().k();
            if (value == null) {
                this.g.b().c(this.f.b);
            } else {
                this.g.b().a(this.f.b, value);
            }
        }
    }

    @Override
    public String g() {
        this.g.a().k();
        return this.g.b().l(this.f.c);
    }

    @Override
    public void f(String value) {
        // Same two-branch pattern as d, on column f.c.
        if (this.g.f()) {
            if (this.g.c()) {
                Row row = this.g.b();
                if (value == null) {
                    row.b().a(this.f.c, row.c(), true);
                } else {
                    row.b().a(this.f.c, row.c(), value, true);
                }
            }
        } else {
            this.g.a().k();
            if (value == null) {
                this.g.b().c(this.f.c);
            } else {
                this.g.b().a(this.f.c, value);
            }
        }
    }

    @Override
    public int h() {
        this.g.a().k();
        // Every write shown in this class stores an int, so this cast keeps those values whole.
        return (int) this.g.b().g(this.f.d);
    }

    @Override
    public void b(int value) {
        // uploadStatus is a primitive int, so there is no null branch.
        if (this.g.f()) {
            if (this.g.c()) {
                Row row = this.g.b();
                row.b().a(this.f.d, row.c(), value, true);
            }
        } else {
            this.g.a().k();
            this.g.b().a(this.f.d, value);
        }
    }

    private static OsObjectSchemaInfo l() {
        // Four persisted properties and no computed ones. Only uploadStatus has the last flag
        // true, matching the loaders that reject null for it.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CourseImageItem", 4, 0);
        builder.a("id", RealmFieldType.STRING, false, false, false);
        builder.a("imageFilePath", RealmFieldType.STRING, false, false, false);
        builder.a("imageUrl", RealmFieldType.STRING, false, false, false);
        builder.a("uploadStatus", RealmFieldType.INTEGER, false, false, true);
        return builder.a();
    }

    // Expected schema of the CourseImageItem table.
    public static OsObjectSchemaInfo i() {
        return d;
    }

    /**
     * Column keys come from the given schema by name, not from fixed positions.
     */
    public static a_2 a(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    // Table name.
    public static String j() {
        // The stored table name is the class name with a class_ prefix, while the builder above
        // uses the bare name.
        return "class_CourseImageItem";
    }

    // Persisted field names.
    public static List<String> k() {
        return e;
    }

    // Creates a managed object and fills the fields present in the JSON object.
    public static CourseImageItem a(Realm realm, JSONObject json,
                                    boolean update)
            throws JSONException {
        // The row is created before any key is checked, so an empty JSON object still yields a
        // row. Absent keys leave fields as created, and an explicit null clears a string field.
        CourseImageItem obj = realm.a(CourseImageItem.class,
                true, Collections.emptyList());
        m obj1 = (m) obj;
        if (json.has("id")) {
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
                // Thrown after the string fields above were already written to the managed row.
                throw new IllegalArgumentException("Trying to set non-nullable field 'uploadStatus' to null.");
            }
            obj1.b(json.getInt("uploadStatus"));
        }
        return obj;
    }

    // Reads an unmanaged object from the stream, then copies it into the realm.
    @TargetApi(11)
    public static CourseImageItem a(Realm realm, JsonReader reader)
            throws IOException {
        // The object stays unmanaged until the final copy, so an exception while reading adds
        // nothing through this method.
        CourseImageItem obj = new CourseImageItem();
        m obj1 = (m) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A null token must be consumed with skipValue, or the next nextName call would
                // meet a pending value.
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
                reader.skipValue();
                throw new IllegalArgumentException("Trying to set non-nullable field 'uploadStatus' to null.");
            } else {
                // nextInt throws for a value that is not a whole int, such as 1.5.
                obj1.b(reader.nextInt());
            }
        }
        reader.endObject();
        return realm.a(obj);
    }

    // Returns the object itself if it already belongs to this realm, otherwise a managed copy.
    public static CourseImageItem a(Realm realm, CourseImageItem object,
                                    boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // If the two realms differ in f, this throws. If f matches but o() differs, the object
        // falls through to a copy.
        if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy) object).realmGet$proxyState().a() != null) {
            BaseRealm otherContext = ((RealmObjectProxy) object).realmGet$proxyState().a();
            if (otherContext.f != realm.f) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            } else if (otherContext.o().equals(realm.o())) {
                return object;
            }
        }
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.i.get();
        // A source already copied in this pass returns its earlier copy, so one source maps to one
        // row.
        RealmObjectProxy result = cache.get(object);
        if (result != null) {
            return (CourseImageItem) result;
        }
        return copy(realm, object, update, cache);
    }

    public static CourseImageItem copy(Realm realm,
                                       CourseImageItem newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CourseImageItem) cachedRealmObject;
        }
        CourseImageItem realmObject = realm.a(CourseImageItem.class, false, Collections.emptyList());
        // The copy is cached before its fields are filled, so a later visit to the same source in
        // this pass reuses this row.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        m realmObjectSource = (m) newObject;
        m realmObjectCopy = (m) realmObject;
        realmObjectCopy.d(realmObjectSource.e());
        realmObjectCopy.e(realmObjectSource.f());
        realmObjectCopy.f(realmObjectSource.g());
        realmObjectCopy.b(realmObjectSource.h());
        return realmObject;
    }

    // Inserts a new row; null strings are left unset.
    public static long a(Realm realm, CourseImageItem object, Map<RealmModel, Long> cache) {
        // An object already managed by a realm with the same o() is not inserted again; its
        // existing row index is returned.
        if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy) object).realmGet$proxyState().a() != null && ((RealmObjectProxy) object).realmGet$proxyState().a().o().equals(realm.o())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().b().c();
        }
        Table table = realm.c(CourseImageItem.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.u().c(CourseImageItem.class);
        long rowIndex = OsObject.createRow(table);
        // The row index is cached right after the row is created, before any field is written.
        cache.put(object, rowIndex);
        String realmGet$id = ((m) object).e();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.a, rowIndex, realmGet$id, false);
        }
        String realmGet$imageFilePath = ((m) object).f();
        if (realmGet$imageFilePath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$imageFilePath, false);
        }
        String realmGet$imageUrl = ((m) object).g();
        if (realmGet$imageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, realmGet$imageUrl, false);
        }
        // uploadStatus is always written, since the getter yields a primitive int.
        Table.nativeSetLong(tableNativePtr, columnInfo.d,
                rowIndex, ((m) object).h(), false);
        return rowIndex;
    }

    public static void a(Realm realm, Iterator<? extends RealmModel> objects,
                         Map<RealmModel, Long> cache) {
        Table table = realm.c(CourseImageItem.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.u().c(CourseImageItem.class);
        while (objects.hasNext()) {
            // The cast throws ClassCastException if the iterator yields another model type.
            CourseImageItem object = (CourseImageItem) objects.next();
            // Objects already in cache are skipped, so an object repeated in the iterator produces
            // one row.
            if (!cache.containsKey(object)) {
                // Objects managed by this realm record their existing row index instead of being
                // inserted.
                if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy) object).realmGet$proxyState().a() != null && ((RealmObjectProxy) object).realmGet$proxyState().a().o().equals(realm.o())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().b().c());
                } else {
                    long rowIndex = OsObject.createRow(table);
                    cache.put(object, rowIndex);
                    String realmGet$id = ((m) object).e();
                    if (realmGet$id != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.a, rowIndex, realmGet$id, false);
                    }
                    String realmGet$imageFilePath = ((m) object).f();
                    if (realmGet$imageFilePath != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$imageFilePath, false);
                    }
                    String realmGet$imageUrl = ((m) object).g();
                    if (realmGet$imageUrl != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, realmGet$imageUrl, false);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.d, rowIndex,
                            ((m) object).h(), false);
                }
            }
        }
    }

    // Inserts a new row; null strings are written as null.
    public static long b(Realm realm, CourseImageItem object, Map<RealmModel, Long> cache) {
        if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy) object).realmGet$proxyState().a() != null && ((RealmObjectProxy) object).realmGet$proxyState().a().o().equals(realm.o())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().b().c();
        }
        Table table = realm.c(CourseImageItem.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.u().c(CourseImageItem.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$id = ((m) object).e();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.a, rowIndex, realmGet$id, false);
        } else {
            // Choose b over a when a null string must actually be stored in the row.
            Table.nativeSetNull(tableNativePtr, columnInfo.a, rowIndex, false);
        }
        String realmGet$imageFilePath = ((m) object).f();
        if (realmGet$imageFilePath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$imageFilePath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.b, rowIndex, false);
        }
        String realmGet$imageUrl = ((m) object).g();
        if (realmGet$imageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, realmGet$imageUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.c, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.d,
                rowIndex, ((m) object).h(), false);
        return rowIndex;
    }

    public static void b(Realm realm, Iterator<? extends RealmModel> objects,
                         Map<RealmModel, Long> cache) {
        Table table = realm.c(CourseImageItem.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.u().c(CourseImageItem.class);
        while (objects.hasNext()) {
            CourseImageItem object = (CourseImageItem) objects.next();
            // Same skip rules as the iterator form of a; only the handling of null strings
            // differs.
            if (!cache.containsKey(object)) {
                if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy) object).realmGet$proxyState().a() != null && ((RealmObjectProxy) object).realmGet$proxyState().a().o().equals(realm.o())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().b().c());
                } else {
                    long rowIndex = OsObject.createRow(table);
                    cache.put(object, rowIndex);
                    String realmGet$id = ((m) object).e();
                    if (realmGet$id != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.a, rowIndex, realmGet$id, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.a, rowIndex, false);
                    }
                    String realmGet$imageFilePath = ((m) object).f();
                    if (realmGet$imageFilePath != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$imageFilePath, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.b, rowIndex, false);
                    }
                    String realmGet$imageUrl = ((m) object).g();
                    if (realmGet$imageUrl != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, realmGet$imageUrl, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.c, rowIndex, false);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.d, rowIndex,
                            ((m) object).h(), false);
                }
            }
        }
    }

    // Unmanaged copy, limited to maxDepth.
    public static CourseImageItem a(CourseImageItem realmObject, int currentDepth,
                                    int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null for a null source or past maxDepth: with maxDepth 0, currentDepth 0 copies
        // and currentDepth 1 does not.
        if (currentDepth <= maxDepth && realmObject != null) {
            RealmObjectProxy.CacheData cachedObject = cache.get(realmObject);
            CourseImageItem unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new CourseImageItem();
                cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
            } else if (currentDepth >= cachedObject.a) {
                return (CourseImageItem) cachedObject.b;
            } else {
                // The source is now reached at a shallower depth, so the same copy is refilled.
                // For example, cached at 3 and now at 1 stores depth 1.
                unmanagedObject = (CourseImageItem) cachedObject.b;
                cachedObject.a = currentDepth;
            }
            m unmanagedCopy = (m) unmanagedObject;
            m realmSource = (m) realmObject;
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
        // Checked first so that no getter runs on an invalid row. Each non-null string getter is
        // then called twice.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CourseImageItem = proxy[");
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
        return this.g;
    }

    @Override
    public int hashCode() {
        int prime;
        // The hash uses the realm path, table name and row index, the same values equals compares.
        // Example: with a null path, a null table and row 0 it is 527 * 31 * 31 = 506447.
        String realmName = this.g.a().o();
        String tableName = this.g.b().b().k();
        long rowIndex = this.g.b().c();
        if (realmName != null) {
            prime = realmName.hashCode();
        } else {
            prime = 0;
        }
        prime += 527;
        prime = (prime * 31) + (tableName != null ? tableName.hashCode() : 0);
        // The XOR folds both halves of the index: row 5 gives 5, and row 2^32 gives 1.
        return (prime * 31) + ((int) (rowIndex ^ (rowIndex >>> 32)));
    }

    @Override
    public boolean equals(Object o) {
        boolean z = true;
        if (this == o) {
            return true;
        }
        // Because getClass must match, a plain CourseImageItem never equals a proxy.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        l aCourseImageItem = (l) o;
        String path = this.g.a().o();
        String otherPath = aCourseImageItem.g.a().o();
        if (path == null ? otherPath != null : !path.equals(otherPath)) {
            return false;
        }
        String tableName = this.g.b().b().k();
        String otherTableName = aCourseImageItem.g.b().b().k();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) {
            return false;
        }
        if (this.g.b().c() != aCourseImageItem.g.b().c()) {
            z = false;
        }
        return z;
    }

    /**
     * Column keys looked up by field name: a is id, b is imageFilePath, c is imageUrl and d is
     * uploadStatus.
     */
    static final class a_2 extends ColumnInfo {
        long a;
        long b;
        long c;
        long d;

        a_2(OsSchemaInfo schemaInfo) {
            // Sized for exactly the four columns looked up below.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("CourseImageItem");
            this.a = a("id", objectSchemaInfo);
            this.b = a("imageFilePath", objectSchemaInfo);
            this.c = a("imageUrl", objectSchemaInfo);
            this.d = a("uploadStatus", objectSchemaInfo);
        }

        a_2(ColumnInfo src, boolean mutableColumns) {
            super(src, mutableColumns);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutableColumns) {
            return new a_2(this, mutableColumns);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            a_2 src = (a_2) rawSrc;
            a_2 dst = (a_2) rawDst;
            // Every column key must be copied here. A key left out keeps its default of 0 in the
            // copy.
            dst.a = src.a;
            dst.b = src.b;
            dst.c = src.c;
            dst.d = src.d;
        }
    }
}
