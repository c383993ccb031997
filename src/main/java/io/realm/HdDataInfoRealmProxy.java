/*
 * Maps HdDataInfo objects to rows of the class_HdDataInfo table, keyed by the string column id,
 * and provides a proxy whose getters and setters read and write that row directly. Data comes in
 * through several static methods. copy and copyOrUpdate turn plain objects into managed rows,
 * insert and insertOrUpdate write columns straight through the native table pointer, and the two
 * JSON methods build rows from a stream or a JSONObject. createDetachedCopy moves data back out
 * into plain objects. Every path finds its columns through the a_2 index holder, whose letters
 * follow the schema order built in d(). A proxy takes its row, realm and column info from the
 * thread's object context, which callers fill just before constructing it and clear afterwards.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.daltatec.muochi.core.hd.HdDataInfo;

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

/**
 * Extends the model class so a proxy can be returned wherever an HdDataInfo is expected. Its
 * instance fields c and d are filled once, by realm$injectObjectContext, from the thread's object
 * context, and every accessor below goes through them.
 */
public class HdDataInfoRealmProxy extends HdDataInfo
    implements RealmObjectProxy, HdDataInfoRealmProxyInterface {

    // Column indices of the HdDataInfo table, in schema order
    static final class a_2 extends io.realm.internal.ColumnInfo {
        /**
         * a holds the column index of id, b title, c thumb, d author_name, e dynasty, f topic, g
         * image_size, h is_locked, i min_image_url, j type, k desc, l url and m save_time. Every
         * read and write in this class picks its column through these letters, so renaming or
         * swapping one means changing each use, the copy method and the constructor together.
         */
        long a;
        long b;
        long c;
        long d;
        long e;
        long f;
        long g;
        long h;
        long i;
        long j;
        long k;
        long l;
        long m;

        a_2(OsSchemaInfo schemaInfo) {
            // 13 is the column count. It must equal the number of indices resolved below, the size
            // given to the builder in d(), and the size of the field list.
            super(13);
            // The object schema is looked up by the bare class name HdDataInfo, not by the
            // class_HdDataInfo table name that getTableName returns.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("HdDataInfo");
            // addColumnDetails records the column under the given name and returns its index. Each
            // string must match the property name used in d(), and the order of these lines fixes
            // which letter gets which column.
            this.a = addColumnDetails("id", objectSchemaInfo);
            this.b = addColumnDetails("title", objectSchemaInfo);
            this.c = addColumnDetails("thumb", objectSchemaInfo);
            this.d = addColumnDetails("author_name", objectSchemaInfo);
            this.e = addColumnDetails("dynasty", objectSchemaInfo);
            this.f = addColumnDetails("topic", objectSchemaInfo);
            this.g = addColumnDetails("image_size", objectSchemaInfo);
            this.h = addColumnDetails("is_locked", objectSchemaInfo);
            this.i = addColumnDetails("min_image_url", objectSchemaInfo);
            this.j = addColumnDetails("type", objectSchemaInfo);
            this.k = addColumnDetails("desc", objectSchemaInfo);
            this.l = addColumnDetails("url", objectSchemaInfo);
            this.m = addColumnDetails("save_time", objectSchemaInfo);
        }

        /**
         * Copy constructor. The mutable flag goes to the superclass, and all indices are copied
         * through copy(source, this).
         */
        a_2(io.realm.internal.ColumnInfo source, boolean mutable) {
            super(source, mutable);
            copy(source, this);
        }

        @Override
        protected final io.realm.internal.ColumnInfo copy(boolean mutable) {
            // Produces a separate holder through the copy constructor. The indices are primitive
            // longs, so a later change to either holder does not reach the other.
            return new a_2(this, mutable);
        }

        @Override
        protected final void copy(io.realm.internal.ColumnInfo rawSource, io.realm.internal.ColumnInfo rawDestination) {
            // Both arguments must be a_2 instances; any other ColumnInfo subclass makes these
            // casts throw ClassCastException before any index is copied.
            a_2 source = (a_2) rawSource;
            a_2 destination = (a_2) rawDestination;
            // Each of the 13 indices is copied by hand. A column added to the class needs a line
            // here too, or every copy made through the copy constructor keeps that index at the
            // Java default of 0.
            destination.a = source.a;
            destination.b = source.b;
            destination.c = source.c;
            destination.d = source.d;
            destination.e = source.e;
            destination.f = source.f;
            destination.g = source.g;
            destination.h = source.h;
            destination.i = source.i;
            destination.j = source.j;
            destination.k = source.k;
            destination.l = source.l;
            destination.m = source.m;
        }
    }

    /**
     * Built once when the class loads, so getExpectedObjectSchemaInfo hands out this same object
     * on every call.
     */
    private static final OsObjectSchemaInfo a = d();
    /**
     * Field names in schema order, filled by the static block below and shared by every caller of
     * getFieldNames.
     */
    private static final List<String> b;
    /**
     * Column indices for the realm this proxy belongs to, taken from the object context by
     * realm$injectObjectContext.
     */
    private a_2 c;
    /**
     * Holds the realm, row, default-value flag and excluded fields for this proxy. It is null
     * until realm$injectObjectContext runs, and every getter and setter below reads through it.
     */
    private ProxyState<HdDataInfo> d;

    static {
        // The initial capacity of 13 matches the column count, and the order is the same as in d()
        // and in the a_2 constructor.
        List<String> fields = new ArrayList<>(13);
        fields.add("id");
        fields.add("title");
        fields.add("thumb");
        fields.add("author_name");
        fields.add("dynasty");
        fields.add("topic");
        fields.add("image_size");
        fields.add("is_locked");
        fields.add("min_image_url");
        fields.add("type");
        fields.add("desc");
        fields.add("url");
        fields.add("save_time");
        // Wrapped as unmodifiable, so a caller of getFieldNames that tries to add or remove a name
        // gets an UnsupportedOperationException.
        b = Collections.unmodifiableList(fields);
    }

    /**
     * d must already be set when this runs. realm$injectObjectContext is the only method here that
     * assigns it, and it takes its state from the object context that copyOrUpdate and
     * createOrUpdateUsingJsonObject fill just before calling new. Marking construction finished
     * sends later setter calls to their managed branch.
     */
    HdDataInfoRealmProxy() {
        d.setConstructionFinished();
    }

    /**
     * Builds a new managed row from an unmanaged object. The id is passed when the row is created
     * rather than set afterwards, because realmSet$id throws once the object exists. Every other
     * column is then copied from the source.
     */
    public static HdDataInfo copy(Realm realm, HdDataInfo newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The cache is keyed by the source object. A hit returns the proxy made earlier in this
        // same operation and copies nothing again.
        RealmObjectProxy cachedObject = cache.get(newObject);
        HdDataInfo realmObject;
        if (cachedObject != null) {
            realmObject = (HdDataInfo) cachedObject;
        } else {
            realmObject = realm.createObjectInternal(HdDataInfo.class, ((HdDataInfoRealmProxyInterface) newObject).realmGet$id(), false, Collections.emptyList());
            // The new object is cached before its fields are copied, so a repeated encounter of
            // the same source during this copy gets this object instead of a second row.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            // Reading through the interface means a plain HdDataInfo source and a proxy source are
            // read the same way, while the managed target writes each value to its row as soon as
            // it is set.
            HdDataInfoRealmProxyInterface source = (HdDataInfoRealmProxyInterface) newObject;
            HdDataInfoRealmProxyInterface target = (HdDataInfoRealmProxyInterface) realmObject;
            // Twelve columns are copied here, every one except id, which the row already received
            // when it was created.
            target.realmSet$title(source.realmGet$title());
            target.realmSet$thumb(source.realmGet$thumb());
            target.realmSet$author_name(source.realmGet$author_name());
            target.realmSet$dynasty(source.realmGet$dynasty());
            target.realmSet$topic(source.realmGet$topic());
            target.realmSet$image_size(source.realmGet$image_size());
            target.realmSet$is_locked(source.realmGet$is_locked());
            target.realmSet$min_image_url(source.realmGet$min_image_url());
            target.realmSet$type(source.realmGet$type());
            target.realmSet$desc(source.realmGet$desc());
            target.realmSet$url(source.realmGet$url());
            target.realmSet$save_time(source.realmGet$save_time());
        }
        // Returns the managed object, whether it came from the cache or was just created; the
        // source object itself is never returned.
        return realmObject;
    }

    /**
     * Builds the table schema. id is the only column with the first two flags set. The boolean and
     * the two integer columns are the only ones with the last flag set, the same three whose null
     * the JSON parsers reject.
     */
    private static OsObjectSchemaInfo d() {
        // 13 matches the number of persisted properties added below and the column count passed to
        // super in the a_2 constructor.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("HdDataInfo", 13, 0);
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("thumb", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("author_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("dynasty", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("topic", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("image_size", RealmFieldType.STRING, false, false, false);
        // The three primitive columns, is_locked here and type and save_time below, are backed by
        // a Java boolean, int and long, so their object fields cannot hold null and every write
        // path stores them without a null branch.
        builder.addPersistedProperty("is_locked", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("min_image_url", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("type", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("desc", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("url", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("save_time", RealmFieldType.INTEGER, false, false, true);
        // build() turns the builder into the OsObjectSchemaInfo kept in the static field a.
        return builder.build();
    }

    /**
     * Makes an unmanaged copy of a managed object, at most maxDepth levels deep. It returns null
     * for a null input or when currentDepth exceeds maxDepth. The cache maps each source to its
     * copy and the shallowest depth at which that copy was filled.
     */
    public static HdDataInfo createDetachedCopy(HdDataInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        HdDataInfo unmanagedObject;
        // With maxDepth 0, only the object passed at depth 0 is copied, and any call made at depth
        // 1 returns null. A null realmObject also gives null, whatever the depths are.
        if (currentDepth <= maxDepth && realmObject != null) {
            RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
            if (cachedObject == null) {
                unmanagedObject = new HdDataInfo();
                // The new copy is cached before its fields are filled, together with the depth at
                // which it was first reached.
                cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
            } else {
                // A copy already filled at this depth or a shallower one is returned as is. A copy
                // first reached deeper is reused and refilled, and its recorded depth is lowered.
                // Example: cached at depth 3 and reached again at depth 1, it is refilled and
                // recorded as 1.
                if (currentDepth >= cachedObject.minDepth) {
                    return (HdDataInfo) cachedObject.object;
                }
                unmanagedObject = (HdDataInfo) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
            // The source is read through its proxy getters, each of which checks that the realm is
            // still valid before reading the row.
            HdDataInfoRealmProxyInterface target = (HdDataInfoRealmProxyInterface) unmanagedObject;
            HdDataInfoRealmProxyInterface source = (HdDataInfoRealmProxyInterface) realmObject;
            // id is copied here, unlike in copy() and a(), because the target is a new HdDataInfo
            // made with new rather than a proxy of this class, so this class's rule against
            // changing the key does not apply to it.
            target.realmSet$id(source.realmGet$id());
            target.realmSet$title(source.realmGet$title());
            target.realmSet$thumb(source.realmGet$thumb());
            target.realmSet$author_name(source.realmGet$author_name());
            target.realmSet$dynasty(source.realmGet$dynasty());
            target.realmSet$topic(source.realmGet$topic());
            target.realmSet$image_size(source.realmGet$image_size());
            target.realmSet$is_locked(source.realmGet$is_locked());
            target.realmSet$min_image_url(source.realmGet$min_image_url());
            target.realmSet$type(source.realmGet$type());
            target.realmSet$desc(source.realmGet$desc());
            target.realmSet$url(source.realmGet$url());
            target.realmSet$save_time(source.realmGet$save_time());
        } else {
            unmanagedObject = null;
        }
        return unmanagedObject;
    }

    /**
     * Returns the shared unmodifiable list built in the static block, not a fresh list per call.
     */
    public static List<String> getFieldNames() {
        return b;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return a;
    }

    /**
     * The table name is the class name prefixed with "class_".
     */
    public static String getTableName() {
        return "class_HdDataInfo";
    }

    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        // Resolves all 13 column indices against schemaInfo; each call builds a new holder.
        return new a_2(schemaInfo);
    }

    /**
     * Writes one object straight into the table and returns its row index. An object already held
     * by a realm whose o() equals this realm's o() is not written again; its own row index is
     * returned.
     */
    public static long insert(Realm realm, HdDataInfo object, Map<RealmModel, Long> cache) {
        long rowIndex;
        // Realms are compared by file path, so a proxy from another Realm instance opened on the
        // same file also counts as already stored. A proxy whose realm is null falls through and
        // is written as a new row, like a plain object.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // Nothing is written on this path and the cache is not updated; only the existing row
            // index is returned.
            rowIndex = ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        } else {
            // The table, its native pointer and the column info are looked up on every call here,
            // whereas the bulk form below does this once per batch.
            Table table = realm.getTable(HdDataInfo.class);
            long tableNativePtr = table.getNativePtr();
            a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(HdDataInfo.class);
            long pkColumnIndex = columnInfo.a;
            String primaryKey = ((HdDataInfoRealmProxyInterface) object).realmGet$id();
            // A null id is a valid key here and is looked up as a null cell, not skipped.
            if (primaryKey == null) {
                // Both lookups return -1 when no row matches, which the branch below relies on to
                // decide between creating a row and rejecting the key.
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKey);
            }
            // A result of -1 means no row has this key, so a row is created with the key already
            // in place.
            if (rowIndex == -1L) {
                // The new row gets its key at creation, so only the other twelve columns are
                // written below.
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKey);
            } else {
                // This runs only when a row with the same key was found.
                Table.throwDuplicatePrimaryKeyException((Object) primaryKey);
            }
            // The row is cached before its fields are written, so the same object met again maps
            // to this row.
            cache.put(object, rowIndex);
            String title = ((HdDataInfoRealmProxyInterface) object).realmGet$title();
            // Only non-null strings are written. A null field leaves whatever the found row
            // already holds; b() is the variant that clears it. The boolean and the two integer
            // columns are always written.
            if (title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, title, false);
            }
            String thumb = ((HdDataInfoRealmProxyInterface) object).realmGet$thumb();
            if (thumb != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, thumb, false);
            }
            String authorName = ((HdDataInfoRealmProxyInterface) object).realmGet$author_name();
            if (authorName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.d, rowIndex, authorName, false);
            }
            String dynasty = ((HdDataInfoRealmProxyInterface) object).realmGet$dynasty();
            if (dynasty != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, dynasty, false);
            }
            String topic = ((HdDataInfoRealmProxyInterface) object).realmGet$topic();
            if (topic != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, topic, false);
            }
            String imageSize = ((HdDataInfoRealmProxyInterface) object).realmGet$image_size();
            if (imageSize != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, imageSize, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, ((HdDataInfoRealmProxyInterface) object).realmGet$is_locked(), false);
            String minImageUrl = ((HdDataInfoRealmProxyInterface) object).realmGet$min_image_url();
            if (minImageUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, minImageUrl, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, ((HdDataInfoRealmProxyInterface) object).realmGet$type(), false);
            String desc = ((HdDataInfoRealmProxyInterface) object).realmGet$desc();
            if (desc != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, desc, false);
            }
            String url = ((HdDataInfoRealmProxyInterface) object).realmGet$url();
            if (url != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, url, false);
            }
            // save_time is written as a full long, while type above is an int widened to long on
            // the way in.
            Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, ((HdDataInfoRealmProxyInterface) object).realmGet$save_time(), false);
        }
        // Returns the index of the new row, or of the existing row when the object was already
        // stored in this realm.
        return rowIndex;
    }

    /**
     * Bulk form of the single-object insert, with the same rules per object. Table and column
     * lookups are done once, outside the loop. Objects already in the cache are skipped, so an
     * object repeated in the iterator is written only once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Every element must be an HdDataInfo, or the cast inside the loop throws
        // ClassCastException partway through the batch, after earlier elements have been handled.
        Table table = realm.getTable(HdDataInfo.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(HdDataInfo.class);
        long pkColumnIndex = columnInfo.a;
        while (objects.hasNext()) {
            HdDataInfo object = (HdDataInfo) objects.next();
            // An object met earlier, in this batch or already present in the cache passed in, is
            // skipped, because its row index is already recorded.
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Unlike the single-object insert, an object already stored in this realm is
                    // recorded in the cache here, so a later repeat of it in the iterator is
                    // caught by the check above.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKey = ((HdDataInfoRealmProxyInterface) object).realmGet$id();
                long rowIndex;
                if (primaryKey == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKey);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKey);
                } else {
                    // The exception ends the loop, so objects after the first duplicate key in the
                    // iterator are never reached.
                    Table.throwDuplicatePrimaryKeyException((Object) primaryKey);
                }
                cache.put(object, rowIndex);
                String title = ((HdDataInfoRealmProxyInterface) object).realmGet$title();
                if (title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, title, false);
                }
                String thumb = ((HdDataInfoRealmProxyInterface) object).realmGet$thumb();
                if (thumb != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, thumb, false);
                }
                String authorName = ((HdDataInfoRealmProxyInterface) object).realmGet$author_name();
                if (authorName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.d, rowIndex, authorName, false);
                }
                String dynasty = ((HdDataInfoRealmProxyInterface) object).realmGet$dynasty();
                if (dynasty != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, dynasty, false);
                }
                String topic = ((HdDataInfoRealmProxyInterface) object).realmGet$topic();
                if (topic != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, topic, false);
                }
                String imageSize = ((HdDataInfoRealmProxyInterface) object).realmGet$image_size();
                if (imageSize != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, imageSize, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, ((HdDataInfoRealmProxyInterface) object).realmGet$is_locked(), false);
                String minImageUrl = ((HdDataInfoRealmProxyInterface) object).realmGet$min_image_url();
                if (minImageUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, minImageUrl, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, ((HdDataInfoRealmProxyInterface) object).realmGet$type(), false);
                String desc = ((HdDataInfoRealmProxyInterface) object).realmGet$desc();
                if (desc != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, desc, false);
                }
                String url = ((HdDataInfoRealmProxyInterface) object).realmGet$url();
                if (url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, url, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, ((HdDataInfoRealmProxyInterface) object).realmGet$save_time(), false);
            }
        }
    }

    /**
     * Same as the insert above, except that null strings are written as null. After this call the
     * row matches the object in every column. When the key already exists the row is overwritten,
     * with no extra call for that case.
     */
    public static long insertOrUpdate(Realm realm, HdDataInfo object, Map<RealmModel, Long> cache) {
        long rowIndex;
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // Same early return as insert: an object already stored in this realm is neither
            // rewritten nor added to the cache.
            rowIndex = ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        } else {
            Table table = realm.getTable(HdDataInfo.class);
            long tableNativePtr = table.getNativePtr();
            a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(HdDataInfo.class);
            long pkColumnIndex = columnInfo.a;
            String primaryKey = ((HdDataInfoRealmProxyInterface) object).realmGet$id();
            if (primaryKey == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKey);
            }
            // A row found for the key is reused here instead of raising a duplicate-key error, and
            // its columns are overwritten below.
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKey);
            }
            // The row is cached before its fields are written, as in the insert path.
            cache.put(object, rowIndex);
            String title = ((HdDataInfoRealmProxyInterface) object).realmGet$title();
            if (title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, title, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.b, rowIndex, false);
            }
            String thumb = ((HdDataInfoRealmProxyInterface) object).realmGet$thumb();
            if (thumb != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, thumb, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.c, rowIndex, false);
            }
            String authorName = ((HdDataInfoRealmProxyInterface) object).realmGet$author_name();
            if (authorName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.d, rowIndex, authorName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.d, rowIndex, false);
            }
            String dynasty = ((HdDataInfoRealmProxyInterface) object).realmGet$dynasty();
            if (dynasty != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, dynasty, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
            }
            String topic = ((HdDataInfoRealmProxyInterface) object).realmGet$topic();
            if (topic != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, topic, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
            }
            String imageSize = ((HdDataInfoRealmProxyInterface) object).realmGet$image_size();
            if (imageSize != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, imageSize, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
            }
            // Example: an object with title null and is_locked false, written over a row holding
            // title "a" and is_locked true, leaves that row with title null and is_locked false.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, ((HdDataInfoRealmProxyInterface) object).realmGet$is_locked(), false);
            String minImageUrl = ((HdDataInfoRealmProxyInterface) object).realmGet$min_image_url();
            if (minImageUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, minImageUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, ((HdDataInfoRealmProxyInterface) object).realmGet$type(), false);
            String desc = ((HdDataInfoRealmProxyInterface) object).realmGet$desc();
            if (desc != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, desc, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
            }
            String url = ((HdDataInfoRealmProxyInterface) object).realmGet$url();
            if (url != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, url, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, ((HdDataInfoRealmProxyInterface) object).realmGet$save_time(), false);
        }
        // Returns the row index, whether the row was found, created, or already belonged to the
        // object.
        return rowIndex;
    }

    /**
     * Bulk form of b(), with the same rules per object. Cached objects are skipped, and lookups
     * are done once outside the loop.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Lookups happen once for the whole batch; each element must be an HdDataInfo or the cast
        // in the loop throws.
        Table table = realm.getTable(HdDataInfo.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(HdDataInfo.class);
        long pkColumnIndex = columnInfo.a;
        while (objects.hasNext()) {
            HdDataInfo object = (HdDataInfo) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // An object already stored in this realm is only recorded in the cache and not
                    // rewritten.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKey = ((HdDataInfoRealmProxyInterface) object).realmGet$id();
                long rowIndex;
                if (primaryKey == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKey);
                }
                if (rowIndex == -1L) {
                    // No duplicate check in this bulk form: a found row is overwritten column by
                    // column below, with null strings written as null.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKey);
                }
                cache.put(object, rowIndex);
                String title = ((HdDataInfoRealmProxyInterface) object).realmGet$title();
                if (title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.b, rowIndex, false);
                }
                String thumb = ((HdDataInfoRealmProxyInterface) object).realmGet$thumb();
                if (thumb != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, thumb, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.c, rowIndex, false);
                }
                String authorName = ((HdDataInfoRealmProxyInterface) object).realmGet$author_name();
                if (authorName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.d, rowIndex, authorName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.d, rowIndex, false);
                }
                String dynasty = ((HdDataInfoRealmProxyInterface) object).realmGet$dynasty();
                if (dynasty != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, dynasty, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
                }
                String topic = ((HdDataInfoRealmProxyInterface) object).realmGet$topic();
                if (topic != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, topic, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                }
                String imageSize = ((HdDataInfoRealmProxyInterface) object).realmGet$image_size();
                if (imageSize != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, imageSize, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, ((HdDataInfoRealmProxyInterface) object).realmGet$is_locked(), false);
                String minImageUrl = ((HdDataInfoRealmProxyInterface) object).realmGet$min_image_url();
                if (minImageUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, minImageUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, ((HdDataInfoRealmProxyInterface) object).realmGet$type(), false);
                String desc = ((HdDataInfoRealmProxyInterface) object).realmGet$desc();
                if (desc != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, desc, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
                }
                String url = ((HdDataInfoRealmProxyInterface) object).realmGet$url();
                if (url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, url, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, ((HdDataInfoRealmProxyInterface) object).realmGet$save_time(), false);
            }
        }
    }

    /**
     * Streams one JSON object into a new HdDataInfo and hands it to the realm at the end. Unknown
     * keys are skipped. A missing optional key keeps whatever a new HdDataInfo holds. A null on
     * is_locked, type or save_time throws.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static HdDataInfo createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        boolean jsonHasPrimaryKey = false;
        // Fields are set on a plain HdDataInfo, not on a row, so nothing reaches the realm until
        // the object is handed over at the end. An exception thrown while parsing leaves the realm
        // untouched by this call.
        HdDataInfo info = new HdDataInfo();
        HdDataInfoRealmProxyInterface target = (HdDataInfoRealmProxyInterface) info;
        // beginObject throws if the next token does not open an object, so the reader must be
        // positioned on this object when the method is called.
        reader.beginObject();
        while (reader.hasNext()) {
            // If a key appears twice in the object, the later value overwrites the earlier one,
            // since every branch sets the field afresh.
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    // A JSON number for id is also accepted, since JsonReader.nextString returns a
                    // number in its text form.
                    target.realmSet$id(reader.nextString());
                } else {
                    // The null token is consumed before the field is set or an exception is
                    // thrown, so the reader stays on the next name.
                    reader.skipValue();
                    target.realmSet$id(null);
                }
                // Any occurrence of the key counts, including "id": null. The key is required; a
                // value is not.
                jsonHasPrimaryKey = true;
            } else if (name.equals("title")) {
                if (reader.peek() != JsonToken.NULL) {
                    target.realmSet$title(reader.nextString());
                } else {
                    reader.skipValue();
                    target.realmSet$title(null);
                }
            } else if (name.equals("thumb")) {
                if (reader.peek() != JsonToken.NULL) {
                    target.realmSet$thumb(reader.nextString());
                } else {
                    reader.skipValue();
                    target.realmSet$thumb(null);
                }
            } else if (name.equals("author_name")) {
                if (reader.peek() != JsonToken.NULL) {
                    target.realmSet$author_name(reader.nextString());
                } else {
                    reader.skipValue();
                    target.realmSet$author_name(null);
                }
            } else if (name.equals("dynasty")) {
                if (reader.peek() != JsonToken.NULL) {
                    target.realmSet$dynasty(reader.nextString());
                } else {
                    reader.skipValue();
                    target.realmSet$dynasty(null);
                }
            } else if (name.equals("topic")) {
                if (reader.peek() != JsonToken.NULL) {
                    target.realmSet$topic(reader.nextString());
                } else {
                    reader.skipValue();
                    target.realmSet$topic(null);
                }
            } else if (name.equals("image_size")) {
                if (reader.peek() != JsonToken.NULL) {
                    target.realmSet$image_size(reader.nextString());
                } else {
                    reader.skipValue();
                    target.realmSet$image_size(null);
                }
            } else if (name.equals("is_locked")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextBoolean accepts only a JSON true or false token; a quoted "true" is a
                    // string token and makes the reader throw.
                    target.realmSet$is_locked(reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_locked' to null.");
                }
            } else if (name.equals("min_image_url")) {
                if (reader.peek() != JsonToken.NULL) {
                    target.realmSet$min_image_url(reader.nextString());
                } else {
                    reader.skipValue();
                    target.realmSet$min_image_url(null);
                }
            } else if (name.equals("type")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextInt also accepts a quoted number or a whole double such as 3.0, but 3.5
                    // or a value beyond int range throws NumberFormatException.
                    target.realmSet$type(reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
                }
            } else if (name.equals("desc")) {
                if (reader.peek() != JsonToken.NULL) {
                    target.realmSet$desc(reader.nextString());
                } else {
                    reader.skipValue();
                    target.realmSet$desc(null);
                }
            } else if (name.equals("url")) {
                if (reader.peek() != JsonToken.NULL) {
                    target.realmSet$url(reader.nextString());
                } else {
                    reader.skipValue();
                    target.realmSet$url(null);
                }
            } else if (name.equals("save_time")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextLong follows the same rule for a long, so 1.5e3 reads as 1500 while 1.5
                    // throws.
                    target.realmSet$save_time(reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'save_time' to null.");
                }
            } else {
                // skipValue also skips a nested object or array under an unknown key, so the loop
                // resumes on the next name.
                reader.skipValue();
            }
        }
        // endObject consumes the closing brace and leaves the reader just after this object for
        // the caller.
        reader.endObject();
        // This check runs only after the whole object has been read, so a missing id is reported
        // at the end, not at the first field.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The plain object is passed to copyToRealm, and what it returns is the managed object
        // this method returns.
        return realm.copyToRealm(info);
    }

    /**
     * Creates or updates a row from a JSONObject. With update set, a row that already has the id
     * is reused. Otherwise a new row is created with that id. Only keys present in the JSON are
     * written, so on update the other columns keep their stored values.
     */
    public static HdDataInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // No fields are excluded when a new row is created below.
        List<String> excludeFields = Collections.emptyList();
        HdDataInfoRealmProxy proxy = null;
        // Without update no lookup is made, and the code below creates a new row, or throws if the
        // id key is missing.
        if (update) {
            Table table = realm.getTable(HdDataInfo.class);
            long pkColumnIndex = ((a_2) realm.getSchema().getColumnInfo(HdDataInfo.class)).a;
            long rowIndex;
            // org.json's isNull is also true when the key is absent. A missing id is therefore
            // looked up as a null key here, and rejected below only if no such row exists.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                // getString coerces a non-string value, so an id given as the number 42 is looked
                // up as "42".
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != -1L) {
                // realm$injectObjectContext reads the column info and state from this context. So
                // the context is filled before the proxy is constructed, and f() runs in finally
                // even when construction throws.
                BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
                try {
                    context.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(HdDataInfo.class), false, Collections.emptyList());
                    // The proxy must be built while the context is set, because its realm, row and
                    // column info are taken from that context.
                    proxy = new HdDataInfoRealmProxy();
                } finally {
                    context.clear();
                }
            }
        }
        // Reached when update is false, or when update is true but no row has the given id.
        if (proxy == null) {
            // A new row needs the key present, though a JSON null is accepted as a null id.
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            if (json.isNull("id")) {
                // A JSON null id creates a row with a null key.
                proxy = (HdDataInfoRealmProxy) realm.createObjectInternal(HdDataInfo.class, null, true, excludeFields);
            } else {
                // As in the lookup above, a numeric id is coerced to its string form before the
                // row is created.
                proxy = (HdDataInfoRealmProxy) realm.createObjectInternal(HdDataInfo.class, json.getString("id"), true, excludeFields);
            }
        }
        // From here the same writes apply to a found row and to a new one. Each setter on this
        // proxy writes straight to the stored row, since its construction has finished.
        HdDataInfoRealmProxyInterface target = (HdDataInfoRealmProxyInterface) proxy;
        // An absent key leaves the field untouched. A present null clears a string field.
        if (json.has("title")) {
            if (json.isNull("title")) {
                target.realmSet$title(null);
            } else {
                target.realmSet$title(json.getString("title"));
            }
        }
        if (json.has("thumb")) {
            if (json.isNull("thumb")) {
                target.realmSet$thumb(null);
            } else {
                target.realmSet$thumb(json.getString("thumb"));
            }
        }
        if (json.has("author_name")) {
            if (json.isNull("author_name")) {
                target.realmSet$author_name(null);
            } else {
                target.realmSet$author_name(json.getString("author_name"));
            }
        }
        if (json.has("dynasty")) {
            if (json.isNull("dynasty")) {
                target.realmSet$dynasty(null);
            } else {
                target.realmSet$dynasty(json.getString("dynasty"));
            }
        }
        if (json.has("topic")) {
            if (json.isNull("topic")) {
                target.realmSet$topic(null);
            } else {
                target.realmSet$topic(json.getString("topic"));
            }
        }
        if (json.has("image_size")) {
            if (json.isNull("image_size")) {
                target.realmSet$image_size(null);
            } else {
                target.realmSet$image_size(json.getString("image_size"));
            }
        }
        if (json.has("is_locked")) {
            if (json.isNull("is_locked")) {
                // A null primitive throws after the earlier fields of this object have already
                // been written.
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_locked' to null.");
            }
            // getBoolean also accepts the strings "true" and "false", ignoring case; any other
            // value throws JSONException.
            target.realmSet$is_locked(json.getBoolean("is_locked"));
        }
        if (json.has("min_image_url")) {
            if (json.isNull("min_image_url")) {
                target.realmSet$min_image_url(null);
            } else {
                target.realmSet$min_image_url(json.getString("min_image_url"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            }
            // getInt truncates a fractional number, so 3.7 is stored as 3, and a non-numeric
            // string throws JSONException.
            target.realmSet$type(json.getInt("type"));
        }
        if (json.has("desc")) {
            if (json.isNull("desc")) {
                target.realmSet$desc(null);
            } else {
                target.realmSet$desc(json.getString("desc"));
            }
        }
        if (json.has("url")) {
            if (json.isNull("url")) {
                target.realmSet$url(null);
            } else {
                target.realmSet$url(json.getString("url"));
            }
        }
        if (json.has("save_time")) {
            if (json.isNull("save_time")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'save_time' to null.");
            }
            // getLong applies the same coercion for a long, so a save_time given as 1.5e3 is
            // stored as 1500.
            target.realmSet$save_time(json.getLong("save_time"));
        }
        // Returns the proxy for the found or new row. Its id is the one it was found or created
        // with, because no setter here touches the key.
        return proxy;
    }

    /**
     * Copies an object into this realm, or updates its existing row when update is set. An object
     * whose realm has a different f is rejected as coming from another thread. One already in a
     * realm with the same o() is returned unchanged.
     */
    public static HdDataInfo copyOrUpdate(Realm realm, HdDataInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A plain object that is not a proxy, or a proxy without a realm, skips these checks and
        // goes on to be copied.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // The thread check runs before the path check, so a proxy from the same file still
            // throws if its realm belongs to another thread.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                // Same file and same thread: the object is returned unchanged, with no field
                // written, even when update is set.
                return object;
            }
        }
        // Fetched here for the update branch, which fills it and clears it in finally around the
        // proxy construction.
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // A cache hit returns the object produced earlier in the same operation, so shared
        // references stay shared.
        RealmObjectProxy cachedObject = cache.get(object);
        if (cachedObject != null) {
            object = (HdDataInfo) cachedObject;
        } else {
            boolean canUpdate;
            HdDataInfoRealmProxy proxy;
            if (update) {
                Table table = realm.getTable(HdDataInfo.class);
                long pkColumnIndex = ((a_2) realm.getSchema().getColumnInfo(HdDataInfo.class)).a;
                // The key is read from the source object, which may be a plain HdDataInfo or a
                // proxy from a realm on another file.
                String primaryKey = ((HdDataInfoRealmProxyInterface) object).realmGet$id();
                long rowIndex;
                if (primaryKey == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, primaryKey);
                }
                // With no row for this key, the object is copied into a new row even though update
                // was requested.
                if (rowIndex == -1L) {
                    canUpdate = false;
                    proxy = null;
                } else {
                    try {
                        context.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(HdDataInfo.class), false, Collections.emptyList());
                        proxy = new HdDataInfoRealmProxy();
                        // The proxy is cached before its fields are updated, as copy() does for
                        // new rows.
                        cache.put(object, (RealmObjectProxy) proxy);
                    } finally {
                        context.clear();
                    }
                    // update is always true on this branch.
                    canUpdate = update;
                }
            } else {
                canUpdate = update;
                proxy = null;
            }
            // update true with a found row updates that row through a(); update true with no
            // matching row, or update false, copies the object into a new row through copy().
            object = canUpdate ? a(realm, proxy, object, cache) : copy(realm, object, update, cache);
        }
        // Returns the cached object, the updated proxy, or the new managed copy; a plain source
        // object is never returned.
        return object;
    }

    /**
     * Overwrites every column of an existing row from newObject, except id. id picks out the row
     * and cannot change after creation.
     */
    static HdDataInfo a(Realm realm, HdDataInfo realmObject, HdDataInfo newObject, Map<RealmModel, RealmObjectProxy> cache) {
        // Each setter on the target writes straight to its row, since the target is a proxy whose
        // construction has finished.
        HdDataInfoRealmProxyInterface target = (HdDataInfoRealmProxyInterface) realmObject;
        HdDataInfoRealmProxyInterface source = (HdDataInfoRealmProxyInterface) newObject;
        target.realmSet$title(source.realmGet$title());
        target.realmSet$thumb(source.realmGet$thumb());
        target.realmSet$author_name(source.realmGet$author_name());
        target.realmSet$dynasty(source.realmGet$dynasty());
        target.realmSet$topic(source.realmGet$topic());
        target.realmSet$image_size(source.realmGet$image_size());
        target.realmSet$is_locked(source.realmGet$is_locked());
        target.realmSet$min_image_url(source.realmGet$min_image_url());
        target.realmSet$type(source.realmGet$type());
        target.realmSet$desc(source.realmGet$desc());
        target.realmSet$url(source.realmGet$url());
        target.realmSet$save_time(source.realmGet$save_time());
        // Returns the updated proxy, not newObject, so callers get the managed object.
        return realmObject;
    }

    @Override
    public String toString() {
        // Fields of an invalid object are not read.
        if (!RealmObject.isValid(this)) {
            // An invalid object returns this fixed text instead of reading its row.
            return "Invalid object";
        }

        // Example: an object with id "x", is_locked false, type 2, save_time 10 and every other
        // field null gives HdDataInfo =
        // proxy[{id:x},{title:null},{thumb:null},{author_name:null},{dynasty:null},{topic:null},{image_size:null},{is_locked:false},{min_image_url:null},{type:2},{desc:null},{url:null},{save_time:10}].
        StringBuilder sb = new StringBuilder("HdDataInfo = proxy[");
        // Each string getter is called twice, once for the null test and once for the value, and
        // each call checks the realm's validity again.
        sb.append("{id:").append((realmGet$id() != null) ? realmGet$id() : "null").append("}");
        sb.append(",");
        sb.append("{title:").append((realmGet$title() != null) ? realmGet$title() : "null").append("}");
        sb.append(",");
        sb.append("{thumb:").append((realmGet$thumb() != null) ? realmGet$thumb() : "null").append("}");
        sb.append(",");
        sb.append("{author_name:").append((realmGet$author_name() != null) ? realmGet$author_name() : "null").append("}");
        sb.append(",");
        sb.append("{dynasty:").append((realmGet$dynasty() != null) ? realmGet$dynasty() : "null").append("}");
        sb.append(",");
        sb.append("{topic:").append((realmGet$topic() != null) ? realmGet$topic() : "null").append("}");
        sb.append(",");
        sb.append("{image_size:").append((realmGet$image_size() != null) ? realmGet$image_size() : "null").append("}");
        sb.append(",");
        sb.append("{is_locked:").append(realmGet$is_locked()).append("}");
        sb.append(",");
        sb.append("{min_image_url:").append((realmGet$min_image_url() != null) ? realmGet$min_image_url() : "null").append("}");
        sb.append(",");
        sb.append("{type:").append(realmGet$type()).append("}");
        sb.append(",");
        sb.append("{desc:").append((realmGet$desc() != null) ? realmGet$desc() : "null").append("}");
        sb.append(",");
        sb.append("{url:").append((realmGet$url() != null) ? realmGet$url() : "null").append("}");
        sb.append(",");
        sb.append("{save_time:").append(realmGet$save_time()).append("}");
        sb.append("]");
        return sb.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return d;
    }

    /**
     * The hash comes from the realm's o(), the table name and the row index, not from field
     * values. Two proxies for the same row therefore hash alike. The row index is folded into 32
     * bits: 5 gives 5, and 4294967296 (1 << 32) gives 1.
     */
    @Override
    public int hashCode() {
        // The realm's file path stands for the realm here, so proxies for the same row from two
        // Realm instances on the same file hash alike.
        String realmName = d.getRealm$realm().getPath();
        String tableName = d.getRow$realm().getTable().getName();
        long rowIndex = d.getRow$realm().getIndex();

        // The usual 17 and 31 mixing folds in the path, then the table name, then the row index,
        // with a null name counting as 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public void realm$injectObjectContext() {
        // The context is injected only once; later calls leave the existing state untouched.
        if (this.d == null) {
            // The context is a per-thread holder; callers set it just before constructing the
            // proxy and clear it afterwards.
            BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
            // The cast requires the context's column info to be the a_2 built for this class.
            this.c = (a_2) context.getColumnInfo();
            this.d = new ProxyState<>(this);
            d.setRealm$realm(context.getRealm());
            d.setRow$realm(context.getRow());
            d.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
            d.setExcludeFields$realm(context.getExcludeFields());
        }
    }

    /**
     * Equality matches hashCode: same realm o(), same table name and same row index. Field
     * contents are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass is compared instead of using instanceof, so only another HdDataInfoRealmProxy
        // can be equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        HdDataInfoRealmProxy other = (HdDataInfoRealmProxy) o;

        String realmName = d.getRealm$realm().getPath();
        String otherRealmName = other.d.getRealm$realm().getPath();
        // Paths are compared first, then table names, then row indices; the first difference
        // returns false.
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = d.getRow$realm().getTable().getName();
        String otherTableName = other.d.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (d.getRow$realm().getIndex() != other.d.getRow$realm().getIndex()) return false;

        return true;
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        // checkIfValid runs before each read, so an invalid realm is reported before the row is
        // touched.
        this.d.getRealm$realm().checkIfValid();
        return this.d.getRow$realm().getString(this.c.a);
    }

    /**
     * The column is never written here. During construction the value is ignored, because the row
     * received its key when it was created.
     */
    @Override
    public void realmSet$id(String value) {
        // The primary key may only be set while the object is being created
        if (!this.d.isUnderConstruction()) {
            // Validity is checked before the key error is thrown, so an invalid realm is reported
            // first.
            this.d.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$title() {
        this.d.getRealm$realm().checkIfValid();
        return this.d.getRow$realm().getString(this.c.b);
    }

    @Override
    public void realmSet$title(String value) {
        // In the first branch the value is written through the row's table at the row's index.
        // When d.c() is false the value is silently dropped. The second branch calls k() on the
        // realm first and writes through the row itself; there a null clears the cell.
        if (this.d.isUnderConstruction()) {
            if (this.d.getAcceptDefaultValue$realm()) {
                io.realm.internal.Row row = this.d.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(this.c.b, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.c.b, row.getIndex(), value, true);
                }
            }
        } else {
            d.getRealm$realm().checkIfValid();
            if (value == null) {
                d.getRow$realm().setNull(this.c.b);
            } else {
                d.getRow$realm().setString(this.c.b, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$thumb() {
        this.d.getRealm$realm().checkIfValid();
        return this.d.getRow$realm().getString(this.c.c);
    }

    @Override
    public void realmSet$thumb(String value) {
        // Same two-branch write as realmSet$title, on the thumb column c.
        if (this.d.isUnderConstruction()) {
            if (this.d.getAcceptDefaultValue$realm()) {
                io.realm.internal.Row row = this.d.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(this.c.c, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.c.c, row.getIndex(), value, true);
                }
            }
        } else {
            d.getRealm$realm().checkIfValid();
            if (value == null) {
                d.getRow$realm().setNull(this.c.c);
            } else {
                d.getRow$realm().setString(this.c.c, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$author_name() {
        this.d.getRealm$realm().checkIfValid();
        return this.d.getRow$realm().getString(this.c.d);
    }

    @Override
    public void realmSet$author_name(String value) {
        // Same two-branch write as realmSet$title, on the author_name column d.
        if (this.d.isUnderConstruction()) {
            if (this.d.getAcceptDefaultValue$realm()) {
                io.realm.internal.Row row = this.d.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(this.c.d, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.c.d, row.getIndex(), value, true);
                }
            }
        } else {
            d.getRealm$realm().checkIfValid();
            if (value == null) {
                d.getRow$realm().setNull(this.c.d);
            } else {
                d.getRow$realm().setString(this.c.d, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$dynasty() {
        this.d.getRealm$realm().checkIfValid();
        return this.d.getRow$realm().getString(this.c.e);
    }

    @Override
    public void realmSet$dynasty(String value) {
        // Same two-branch write as realmSet$title, on the dynasty column e.
        if (this.d.isUnderConstruction()) {
            if (this.d.getAcceptDefaultValue$realm()) {
                io.realm.internal.Row row = this.d.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(this.c.e, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.c.e, row.getIndex(), value, true);
                }
            }
        } else {
            d.getRealm$realm().checkIfValid();
            if (value == null) {
                d.getRow$realm().setNull(this.c.e);
            } else {
                d.getRow$realm().setString(this.c.e, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$topic() {
        this.d.getRealm$realm().checkIfValid();
        return this.d.getRow$realm().getString(this.c.f);
    }

    @Override
    public void realmSet$topic(String value) {
        // Same two-branch write as realmSet$title, on the topic column f.
        if (this.d.isUnderConstruction()) {
            if (this.d.getAcceptDefaultValue$realm()) {
                io.realm.internal.Row row = this.d.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(this.c.f, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.c.f, row.getIndex(), value, true);
                }
            }
        } else {
            d.getRealm$realm().checkIfValid();
            if (value == null) {
                d.getRow$realm().setNull(this.c.f);
            } else {
                d.getRow$realm().setString(this.c.f, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$image_size() {
        this.d.getRealm$realm().checkIfValid();
        return this.d.getRow$realm().getString(this.c.g);
    }

    @Override
    public void realmSet$image_size(String value) {
        // Same two-branch write as realmSet$title, on the image_size column g.
        if (this.d.isUnderConstruction()) {
            if (this.d.getAcceptDefaultValue$realm()) {
                io.realm.internal.Row row = this.d.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(this.c.g, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.c.g, row.getIndex(), value, true);
                }
            }
        } else {
            d.getRealm$realm().checkIfValid();
            if (value == null) {
                d.getRow$realm().setNull(this.c.g);
            } else {
                d.getRow$realm().setString(this.c.g, value);
            }
        }
    }

    @Override
    public boolean realmGet$is_locked() {
        this.d.getRealm$realm().checkIfValid();
        return this.d.getRow$realm().getBoolean(this.c.h);
    }

    @Override
    public void realmSet$is_locked(boolean value) {
        if (this.d.isUnderConstruction()) {
            if (this.d.getAcceptDefaultValue$realm()) {
                io.realm.internal.Row row = this.d.getRow$realm();
                // Same two-path write as the string setters. A primitive has no null case.
                row.getTable().setBoolean(this.c.h, row.getIndex(), value, true);
            }
        } else {
            this.d.getRealm$realm().checkIfValid();
            this.d.getRow$realm().setBoolean(this.c.h, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$min_image_url() {
        this.d.getRealm$realm().checkIfValid();
        return this.d.getRow$realm().getString(this.c.i);
    }

    @Override
    public void realmSet$min_image_url(String value) {
        // Same two-branch write as realmSet$title, on the min_image_url column i.
        if (this.d.isUnderConstruction()) {
            if (this.d.getAcceptDefaultValue$realm()) {
                io.realm.internal.Row row = this.d.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(this.c.i, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.c.i, row.getIndex(), value, true);
                }
            }
        } else {
            d.getRealm$realm().checkIfValid();
            if (value == null) {
                d.getRow$realm().setNull(this.c.i);
            } else {
                d.getRow$realm().setString(this.c.i, value);
            }
        }
    }

    @Override
    public int realmGet$type() {
        this.d.getRealm$realm().checkIfValid();
        // type is stored in an integer column and read back as a long. The cast keeps the low 32
        // bits, so 4294967297 stored there reads back as 1.
        return (int) this.d.getRow$realm().getLong(this.c.j);
    }

    @Override
    public void realmSet$type(int value) {
        if (this.d.isUnderConstruction()) {
            if (this.d.getAcceptDefaultValue$realm()) {
                io.realm.internal.Row row = this.d.getRow$realm();
                // The int is widened to long on write, so a negative type such as -1 is stored as
                // -1 and reads back unchanged.
                row.getTable().setLong(this.c.j, row.getIndex(), value, true);
            }
        } else {
            this.d.getRealm$realm().checkIfValid();
            this.d.getRow$realm().setLong(this.c.j, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$desc() {
        this.d.getRealm$realm().checkIfValid();
        return this.d.getRow$realm().getString(this.c.k);
    }

    @Override
    public void realmSet$desc(String value) {
        // Same two-branch write as realmSet$title, on the desc column k.
        if (this.d.isUnderConstruction()) {
            if (this.d.getAcceptDefaultValue$realm()) {
                io.realm.internal.Row row = this.d.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(this.c.k, row.getIndex(), true);
                } else {
                    row.getTable().setString(this.c.k, row.getIndex(), value, true);
                }
            }
        } else {
            d.getRealm$realm().checkIfValid();
            if (value == null) {
                d.getRow$realm().setNull(this.c.k);
            } else {
                d.getRow$realm().setString(this.c.k, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$url() {
        this.d.getRealm$realm().checkIfValid();
        return this.d.getRow$realm().getString(this.c.l);
    }

    @Override
    public void realmSet$url(String value) {
        if (this.d.isUnderConstruction()) {
            if (this.d.getAcceptDefaultValue$realm()) {
                io.realm.internal.Row row = this.d.getRow$realm();
                // The early returns give the same result as the if/else used by the other setters.
                if (value == null) {
                    row.getTable().setNull(this.c.l, row.getIndex(), true);
                    return;
                }
                row.getTable().setString(this.c.l, row.getIndex(), value, true);
            }
        } else {
            this.d.getRealm$realm().checkIfValid();
            if (value == null) {
                this.d.getRow$realm().setNull(this.c.l);
                return;
            }
            this.d.getRow$realm().setString(this.c.l, value);
        }
    }

    @Override
    public long realmGet$save_time() {
        this.d.getRealm$realm().checkIfValid();
        // save_time is read as a full long, unlike type, which is narrowed to int on the way out.
        return this.d.getRow$realm().getLong(this.c.m);
    }

    @Override
    public void realmSet$save_time(long value) {
        if (this.d.isUnderConstruction()) {
            if (this.d.getAcceptDefaultValue$realm()) {
                io.realm.internal.Row row = this.d.getRow$realm();
                // Stored as a long with no narrowing, so any value the JSON or insert paths write
                // reads back unchanged.
                row.getTable().setLong(this.c.m, row.getIndex(), value, true);
            }
        } else {
            this.d.getRealm$realm().checkIfValid();
            this.d.getRow$realm().setLong(this.c.m, value);
        }
    }

}
