/*
 * Maps a Realm table named "VideoPostCache" onto ChapterCache objects. A proxy instance is bound
 * to one database row and reads and writes its fifteen columns through that row. Static helpers
 * create rows from JSON, copy unmanaged objects in, bulk-insert them through native table calls,
 * and copy managed rows back out as standalone objects. VideoPostCacheColumnInfo resolves each
 * property name to a column index once per schema, and the accessors and static helpers then
 * address columns by those indices rather than by name. A proxy must get its Realm, row and column
 * info through realm$injectObjectContext before its constructor body runs, so callers set the
 * shared object context, construct the proxy, then clear the context.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.daltatec.muochi.realm.objects.ChapterCache;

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
 * Each getter and setter goes to the row held in proxyState instead of to object fields, so a
 * proxy's values are whatever the database row holds at the moment of the call.
 */
public class VideoPostCacheRealmProxy extends ChapterCache
    implements RealmObjectProxy, VideoPostCacheRealmProxyInterface {

    /**
     * Column indices for the fifteen properties, resolved by name from the schema so they stay
     * correct whatever order the columns have in the stored table. The mutable flag taken by the
     * copy constructor is passed to the ColumnInfo base class, which produces copies marked
     * mutable or not.
     */
    static final class VideoPostCacheColumnInfo extends ColumnInfo {
        /**
         * Each field holds the index that addColumnDetails returned for one property; accessors,
         * JSON helpers and native insert paths read these instead of looking names up again.
         */
        long idColumnIndex;
        long userIdColumnIndex;
        long postIdColumnIndex;
        long contentColumnIndex;
        long videoPathColumnIndex;
        long videoOutPathColumnIndex;
        long videoUrlColumnIndex;
        long imagePathColumnIndex;
        long imageUrlColumnIndex;
        long statusColumnIndex;
        long durationColumnIndex;
        long noteColumnIndex;
        long progressColumnIndex;
        long atUsersColumnIndex;
        long ctimeColumnIndex;

        /**
         * Builds the lookup from a live schema; createColumnInfo is the public entry to this
         * constructor.
         */
        VideoPostCacheColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity given to the base class matches the fifteen addColumnDetails calls
            // below. Adding a property means raising this count and adding a line here, in
            // copy(src, dst), in FIELD_NAMES and in createExpectedObjectSchemaInfo.
            super(15);
            // Looks up the schema entry named "VideoPostCache", the same name
            // createExpectedObjectSchemaInfo builds and getTableName prefixes with "class_".
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("VideoPostCache");
            this.idColumnIndex = addColumnDetails("id", objectSchemaInfo);
            this.userIdColumnIndex = addColumnDetails("userId", objectSchemaInfo);
            this.postIdColumnIndex = addColumnDetails("postId", objectSchemaInfo);
            this.contentColumnIndex = addColumnDetails("content", objectSchemaInfo);
            this.videoPathColumnIndex = addColumnDetails("videoPath", objectSchemaInfo);
            this.videoOutPathColumnIndex = addColumnDetails("videoOutPath", objectSchemaInfo);
            this.videoUrlColumnIndex = addColumnDetails("videoUrl", objectSchemaInfo);
            this.imagePathColumnIndex = addColumnDetails("imagePath", objectSchemaInfo);
            this.imageUrlColumnIndex = addColumnDetails("imageUrl", objectSchemaInfo);
            this.statusColumnIndex = addColumnDetails("status", objectSchemaInfo);
            this.durationColumnIndex = addColumnDetails("duration", objectSchemaInfo);
            this.noteColumnIndex = addColumnDetails("note", objectSchemaInfo);
            this.progressColumnIndex = addColumnDetails("progress", objectSchemaInfo);
            this.atUsersColumnIndex = addColumnDetails("atUsers", objectSchemaInfo);
            this.ctimeColumnIndex = addColumnDetails("ctime", objectSchemaInfo);
        }

        /**
         * The base constructor takes over src's shared state and the mutable flag, then copy(src,
         * this) transfers the fifteen index fields, which the base class has no knowledge of.
         */
        VideoPostCacheColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Called by the base class to clone this lookup; it delegates to the copy constructor so
         * the index fields come across too.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new VideoPostCacheColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be VideoPostCacheColumnInfo, or the casts throw ClassCastException.
         * Every index field must appear here: one left out would stay 0 in a copy made by the copy
         * constructor, and accessors would then read column 0 for that property.
         */
        @SuppressWarnings("unchecked")
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final VideoPostCacheColumnInfo srcInfo = (VideoPostCacheColumnInfo) src;
            final VideoPostCacheColumnInfo dstInfo = (VideoPostCacheColumnInfo) dst;
            dstInfo.idColumnIndex = srcInfo.idColumnIndex;
            dstInfo.userIdColumnIndex = srcInfo.userIdColumnIndex;
            dstInfo.postIdColumnIndex = srcInfo.postIdColumnIndex;
            dstInfo.contentColumnIndex = srcInfo.contentColumnIndex;
            dstInfo.videoPathColumnIndex = srcInfo.videoPathColumnIndex;
            dstInfo.videoOutPathColumnIndex = srcInfo.videoOutPathColumnIndex;
            dstInfo.videoUrlColumnIndex = srcInfo.videoUrlColumnIndex;
            dstInfo.imagePathColumnIndex = srcInfo.imagePathColumnIndex;
            dstInfo.imageUrlColumnIndex = srcInfo.imageUrlColumnIndex;
            dstInfo.statusColumnIndex = srcInfo.statusColumnIndex;
            dstInfo.durationColumnIndex = srcInfo.durationColumnIndex;
            dstInfo.noteColumnIndex = srcInfo.noteColumnIndex;
            dstInfo.progressColumnIndex = srcInfo.progressColumnIndex;
            dstInfo.atUsersColumnIndex = srcInfo.atUsersColumnIndex;
            dstInfo.ctimeColumnIndex = srcInfo.ctimeColumnIndex;
        }
    }

    /**
     * The schema this class expects, built once at class load; getExpectedObjectSchemaInfo hands
     * out this same instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Stays null until realm$injectObjectContext runs. Every accessor dereferences it through the
     * column index fields.
     */
    private VideoPostCacheColumnInfo columnInfo;
    /**
     * Holds the Realm, the row and the accept-default flag for this instance. Its
     * isUnderConstruction state decides which write path each setter takes. Like columnInfo, it is
     * null until realm$injectObjectContext fills it.
     */
    private ProxyState<ChapterCache> proxyState;
    /**
     * Property names in column order. The list is wrapped unmodifiable, so callers of
     * getFieldNames cannot alter the shared instance.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // The initial capacity of 15 equals the number of names added below.
        List<String> fieldNames = new ArrayList<String>(15);
        fieldNames.add("id");
        fieldNames.add("userId");
        fieldNames.add("postId");
        fieldNames.add("content");
        fieldNames.add("videoPath");
        fieldNames.add("videoOutPath");
        fieldNames.add("videoUrl");
        fieldNames.add("imagePath");
        fieldNames.add("imageUrl");
        fieldNames.add("status");
        fieldNames.add("duration");
        fieldNames.add("note");
        fieldNames.add("progress");
        fieldNames.add("atUsers");
        fieldNames.add("ctime");
        // The wrapper is assigned only after all fifteen adds, so the list is complete before any
        // reader can see it.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The body dereferences proxyState, so realm$injectObjectContext must already have filled it.
     * copyOrUpdate and createOrUpdateUsingJsonObject arrange this by calling objectContext.set
     * just before new and clearing the context in a finally block.
     */
    VideoPostCacheRealmProxy() {
        // After this call, setters stop taking the construction-time branch and write straight to
        // the row, with validity checks.
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the Realm, row, column info, accept-default flag and excluded fields out of the
     * shared object context into a new ProxyState bound to this instance.
     */
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // This guard makes the method idempotent: a second call keeps the first state instead of
        // rebinding the proxy to whatever the context holds by then.
        if (this.proxyState != null) {
            return;
        }
        // The column info from the context is cast to VideoPostCacheColumnInfo, so the context
        // must have been set with this class's column info, as copyOrUpdate and
        // createOrUpdateUsingJsonObject do.
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        this.columnInfo = (VideoPostCacheColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ChapterCache>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The setters in this class read the accept-default flag while isUnderConstruction is
        // true, to decide whether to keep or drop construction-time values.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Returns the stored key. It can be null, because createExpectedObjectSchemaInfo declares the
     * id column nullable.
     */
    @SuppressWarnings("cast")
    public java.lang.String realmGet$id() {
        // checkIfValid throws when the Realm is closed or is used from a thread other than its
        // own, so a stale proxy fails here instead of reading through its row.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idColumnIndex);
    }

    /**
     * The key is fixed when the row is created by createObjectInternal or createRowWithPrimaryKey,
     * so this setter never writes. During construction the call is a silent no-op.
     */
    @SuppressWarnings("cast")
    public void realmSet$id(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Any call after construction fails with RealmException after the validity check, even
        // when value equals the current key.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * The column stores a long, and the cast to int keeps only the low 32 bits, so a stored
     * 4294967297 (2^32 + 1) would come back as 1. Values written through realmSet$userId are ints
     * widened to long, so they round-trip unchanged.
     */
    @SuppressWarnings("cast")
    public int realmGet$userId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.userIdColumnIndex);
    }

    /**
     * There are two write paths. While the proxy is under construction, the value is written only
     * if the context accepted defaults; otherwise it is dropped. After construction, the setter
     * checks validity and writes through the row, which Realm rejects outside a write transaction.
     */
    @SuppressWarnings("cast")
    public void realmSet$userId(int value) {
        if (proxyState.isUnderConstruction()) {
            // With accept-default false, as copy requests through createObjectInternal, any value
            // a setter receives while the proxy is still being built is discarded. copy then
            // writes every field explicitly afterwards.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The write goes through the Table with the row's index instead of Row.setLong, so the
            // trailing true can mark it as a default value.
            row.getTable().setLong(columnInfo.userIdColumnIndex, row.getIndex(), (long) value, true);
            return;
        }

        // This line is reached only after construction has finished, so validity is checked only
        // once the proxy is fully bound.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.userIdColumnIndex, (long) value);
    }

    @SuppressWarnings("cast")
    public int realmGet$postId() {
        // Narrowed to int the same way as userId.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.postIdColumnIndex);
    }

    /**
     * Same two-path write as realmSet$userId. JSON input, copy and update all reach the postId
     * column through here.
     */
    @SuppressWarnings("cast")
    public void realmSet$postId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.postIdColumnIndex, row.getIndex(), (long) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.postIdColumnIndex, (long) value);
    }

    /**
     * Nullable string column: a stored null comes back as Java null.
     */
    @SuppressWarnings("cast")
    public java.lang.String realmGet$content() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.contentColumnIndex);
    }

    /**
     * Strings need a separate null branch because setString takes a value while setNull clears the
     * cell. The same split appears in both the construction path and the managed path.
     */
    @SuppressWarnings("cast")
    public void realmSet$content(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // A null assigned during construction, with defaults accepted, is recorded as a
            // default null rather than skipped.
            if (value == null) {
                row.getTable().setNull(columnInfo.contentColumnIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.contentColumnIndex, row.getIndex(), (String) value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // In the managed path, a null clears whatever string the row held before.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.contentColumnIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.contentColumnIndex, (String) value);
        }
    }

    @SuppressWarnings("cast")
    public java.lang.String realmGet$videoPath() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.videoPathColumnIndex);
    }

    /**
     * Same null-splitting write as realmSet$content, aimed at videoPathColumnIndex. The JSON
     * readers pass null here when the key holds JSON null.
     */
    @SuppressWarnings("cast")
    public void realmSet$videoPath(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.videoPathColumnIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.videoPathColumnIndex, row.getIndex(), (String) value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.videoPathColumnIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.videoPathColumnIndex, (String) value);
        }
    }

    @SuppressWarnings("cast")
    public java.lang.String realmGet$videoOutPath() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.videoOutPathColumnIndex);
    }

    /**
     * Same pattern for videoOutPathColumnIndex; copy and update pass the source's value through
     * unchanged, including null.
     */
    @SuppressWarnings("cast")
    public void realmSet$videoOutPath(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.videoOutPathColumnIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.videoOutPathColumnIndex, row.getIndex(), (String) value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.videoOutPathColumnIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.videoOutPathColumnIndex, (String) value);
        }
    }

    @SuppressWarnings("cast")
    public java.lang.String realmGet$videoUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.videoUrlColumnIndex);
    }

    /**
     * Same pattern for videoUrlColumnIndex.
     */
    @SuppressWarnings("cast")
    public void realmSet$videoUrl(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.videoUrlColumnIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.videoUrlColumnIndex, row.getIndex(), (String) value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.videoUrlColumnIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.videoUrlColumnIndex, (String) value);
        }
    }

    @SuppressWarnings("cast")
    public java.lang.String realmGet$imagePath() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.imagePathColumnIndex);
    }

    /**
     * Same pattern for imagePathColumnIndex.
     */
    @SuppressWarnings("cast")
    public void realmSet$imagePath(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.imagePathColumnIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.imagePathColumnIndex, row.getIndex(), (String) value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.imagePathColumnIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.imagePathColumnIndex, (String) value);
        }
    }

    @SuppressWarnings("cast")
    public java.lang.String realmGet$imageUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.imageUrlColumnIndex);
    }

    /**
     * Same pattern for imageUrlColumnIndex.
     */
    @SuppressWarnings("cast")
    public void realmSet$imageUrl(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.imageUrlColumnIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.imageUrlColumnIndex, row.getIndex(), (String) value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.imageUrlColumnIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.imageUrlColumnIndex, (String) value);
        }
    }

    /**
     * Read as long and narrowed to int, like userId.
     */
    @SuppressWarnings("cast")
    public int realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.statusColumnIndex);
    }

    /**
     * This is a required integer column, so there is no null branch, unlike the string setters. A
     * JSON null for status is rejected before it reaches this setter.
     */
    @SuppressWarnings("cast")
    public void realmSet$status(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.statusColumnIndex, row.getIndex(), (long) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.statusColumnIndex, (long) value);
    }

    /**
     * Narrowed from long to int as well.
     */
    @SuppressWarnings("cast")
    public int realmGet$duration() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.durationColumnIndex);
    }

    /**
     * Same required-integer write as realmSet$status.
     */
    @SuppressWarnings("cast")
    public void realmSet$duration(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.durationColumnIndex, row.getIndex(), (long) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.durationColumnIndex, (long) value);
    }

    @SuppressWarnings("cast")
    public java.lang.String realmGet$note() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.noteColumnIndex);
    }

    /**
     * Same null-splitting write as the other optional strings, aimed at noteColumnIndex.
     */
    @SuppressWarnings("cast")
    public void realmSet$note(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.noteColumnIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.noteColumnIndex, row.getIndex(), (String) value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.noteColumnIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.noteColumnIndex, (String) value);
        }
    }

    /**
     * Float column read as float; the cast changes nothing.
     */
    @SuppressWarnings("cast")
    public float realmGet$progress() {
        proxyState.getRealm$realm().checkIfValid();
        return (float) proxyState.getRow$realm().getFloat(columnInfo.progressColumnIndex);
    }

    /**
     * This is the only float setter. Both JSON readers narrow a double to float before calling it.
     */
    @SuppressWarnings("cast")
    public void realmSet$progress(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.progressColumnIndex, row.getIndex(), (float) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.progressColumnIndex, (float) value);
    }

    @SuppressWarnings("cast")
    public java.lang.String realmGet$atUsers() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.atUsersColumnIndex);
    }

    /**
     * Same null-splitting write, aimed at atUsersColumnIndex; the value is stored as a single
     * string.
     */
    @SuppressWarnings("cast")
    public void realmSet$atUsers(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.atUsersColumnIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.atUsersColumnIndex, row.getIndex(), (String) value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.atUsersColumnIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.atUsersColumnIndex, (String) value);
        }
    }

    /**
     * Returned as the full long with no narrowing, unlike the int-typed getters.
     */
    @SuppressWarnings("cast")
    public long realmGet$ctime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.ctimeColumnIndex);
    }

    /**
     * Stores the long as given, so values outside the int range survive.
     */
    @SuppressWarnings("cast")
    public void realmSet$ctime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.ctimeColumnIndex, row.getIndex(), (long) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.ctimeColumnIndex, (long) value);
    }

    /**
     * Builds the schema the code expects: 15 persisted properties and 0 computed ones. Each
     * addPersistedProperty call gives the name, the type, and the primary-key, indexed and
     * required flags.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("VideoPostCache", 15, 0);
        // id is the string primary key, indexed and not required, so null is a legal key. This is
        // why every lookup branches on null with findFirstNull.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        // The integer and float columns are required. This is why the JSON readers throw on null
        // for them instead of storing it.
        builder.addPersistedProperty("userId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("postId", RealmFieldType.INTEGER, false, false, true);
        // The string columns other than id are optional and unindexed.
        builder.addPersistedProperty("content", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("videoPath", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("videoOutPath", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("videoUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("imagePath", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("imageUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("status", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("duration", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("note", RealmFieldType.STRING, false, false, false);
        // progress is the only FLOAT column; JSON doubles are narrowed to float before they are
        // stored.
        builder.addPersistedProperty("progress", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedProperty("atUsers", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("ctime", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the instance built at class load, not a fresh build.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates a fresh index lookup from the schema it is given. Nothing here caches the result.
     */
    public static VideoPostCacheColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new VideoPostCacheColumnInfo(schemaInfo);
    }

    /**
     * The table name is the schema name "VideoPostCache" with a "class_" prefix.
     */
    public static String getTableName() {
        return "class_VideoPostCache";
    }

    /**
     * Returns the shared unmodifiable list; the order matches the column order used throughout.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Applies one JSONObject to a row and returns the managed object. With update true, it first
     * looks for a row whose id matches and binds a proxy to it; otherwise it creates a row keyed
     * by the JSON id. Then each property key present in the JSON is written, while absent keys
     * leave the column as it was. A JSON null on a numeric key throws IllegalArgumentException.
     * Creating or writing needs an open write transaction on realm.
     */
    @SuppressWarnings("cast")
    public static ChapterCache createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No properties are excluded when rows are created from JSON.
        final List<String> excludeFields = Collections.emptyList();
        ChapterCache obj = null;
        // With update false, no search is made, so an existing id leads to createObjectInternal
        // below.
        if (update) {
            Table table = realm.getTable(ChapterCache.class);
            VideoPostCacheColumnInfo columnInfo = (VideoPostCacheColumnInfo) realm.getSchema().getColumnInfo(ChapterCache.class);
            long pkColumnIndex = columnInfo.idColumnIndex;
            long rowIndex;
            // JSONObject.isNull is also true when the key is absent. So with update true and no
            // "id" key, the search looks for a row whose key is null, and if one exists that row
            // is updated without the missing-key error below.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            // findFirstNull and findFirstString return -1 when nothing matches; any other value is
            // the index of the row to bind.
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
                try {
                    // The context carries the Realm, the found row, the column info,
                    // accept-default false and no excluded fields. The proxy constructor picks
                    // these up through realm$injectObjectContext.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ChapterCache.class), false, Collections.<String> emptyList());
                    obj = new io.realm.VideoPostCacheRealmProxy();
                } finally {
                    // Clearing the context in finally keeps this row from being picked up by the
                    // next proxy construction, even when construction throws.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no matching row was found.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // Accept-default is true here, so any value set during construction is stored
                    // as a default. The JSON keys below then overwrite only the columns they name.
                    obj = (io.realm.VideoPostCacheRealmProxy) realm.createObjectInternal(ChapterCache.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.VideoPostCacheRealmProxy) realm.createObjectInternal(ChapterCache.class, json.getString("id"), true, excludeFields);
                }
            } else {
                // An id key is required to create a row, even if its value is null. Only the
                // update path that finds a null-keyed row gets past without one.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // The writes below go through the proxy setters, so they take the managed path with
        // validity checks.
        final VideoPostCacheRealmProxyInterface obj_proxyInterface = (VideoPostCacheRealmProxyInterface) obj;
        // Pattern for each key: if has() is false the key is skipped; if isNull() is true,
        // required numeric columns throw and string columns store null; otherwise the typed
        // getter's value is written. getInt and its siblings throw JSONException when the value
        // cannot be converted.
        if (json.has("userId")) {
            if (json.isNull("userId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'userId' to null.");
            } else {
                obj_proxyInterface.realmSet$userId((int) json.getInt("userId"));
            }
        }
        if (json.has("postId")) {
            if (json.isNull("postId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'postId' to null.");
            } else {
                obj_proxyInterface.realmSet$postId((int) json.getInt("postId"));
            }
        }
        if (json.has("content")) {
            if (json.isNull("content")) {
                obj_proxyInterface.realmSet$content(null);
            } else {
                obj_proxyInterface.realmSet$content((String) json.getString("content"));
            }
        }
        if (json.has("videoPath")) {
            if (json.isNull("videoPath")) {
                obj_proxyInterface.realmSet$videoPath(null);
            } else {
                obj_proxyInterface.realmSet$videoPath((String) json.getString("videoPath"));
            }
        }
        if (json.has("videoOutPath")) {
            if (json.isNull("videoOutPath")) {
                obj_proxyInterface.realmSet$videoOutPath(null);
            } else {
                obj_proxyInterface.realmSet$videoOutPath((String) json.getString("videoOutPath"));
            }
        }
        if (json.has("videoUrl")) {
            if (json.isNull("videoUrl")) {
                obj_proxyInterface.realmSet$videoUrl(null);
            } else {
                obj_proxyInterface.realmSet$videoUrl((String) json.getString("videoUrl"));
            }
        }
        if (json.has("imagePath")) {
            if (json.isNull("imagePath")) {
                obj_proxyInterface.realmSet$imagePath(null);
            } else {
                obj_proxyInterface.realmSet$imagePath((String) json.getString("imagePath"));
            }
        }
        if (json.has("imageUrl")) {
            if (json.isNull("imageUrl")) {
                obj_proxyInterface.realmSet$imageUrl(null);
            } else {
                obj_proxyInterface.realmSet$imageUrl((String) json.getString("imageUrl"));
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
            } else {
                obj_proxyInterface.realmSet$status((int) json.getInt("status"));
            }
        }
        if (json.has("duration")) {
            if (json.isNull("duration")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'duration' to null.");
            } else {
                obj_proxyInterface.realmSet$duration((int) json.getInt("duration"));
            }
        }
        if (json.has("note")) {
            if (json.isNull("note")) {
                obj_proxyInterface.realmSet$note(null);
            } else {
                obj_proxyInterface.realmSet$note((String) json.getString("note"));
            }
        }
        if (json.has("progress")) {
            if (json.isNull("progress")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'progress' to null.");
            } else {
                // getDouble is followed by narrowing to float, so 0.1 is stored as the nearest
                // float, 0.100000001490116..., and reads back slightly different from the JSON
                // text.
                obj_proxyInterface.realmSet$progress((float) json.getDouble("progress"));
            }
        }
        if (json.has("atUsers")) {
            if (json.isNull("atUsers")) {
                obj_proxyInterface.realmSet$atUsers(null);
            } else {
                obj_proxyInterface.realmSet$atUsers((String) json.getString("atUsers"));
            }
        }
        if (json.has("ctime")) {
            if (json.isNull("ctime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'ctime' to null.");
            } else {
                // ctime is read with getLong, so values beyond the int range are kept.
                obj_proxyInterface.realmSet$ctime((long) json.getLong("ctime"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from a stream into a new unmanaged ChapterCache, then passes it to
     * copyToRealm. The result therefore follows copyToRealm's creation rules, and an existing row
     * with the same id is not updated. The reader is consumed in a single pass, and the whole
     * object is collected in the unmanaged instance before any row is touched.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static ChapterCache createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // Values are collected on an unmanaged instance before any row exists.
        final ChapterCache obj = new ChapterCache();
        final VideoPostCacheRealmProxyInterface obj_proxyInterface = (VideoPostCacheRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // The token is peeked first because a JSON null has to be consumed with skipValue;
                // nextString would throw on it.
                if (reader.peek() != JsonToken.NULL) {
                    obj_proxyInterface.realmSet$id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj_proxyInterface.realmSet$id((String) null);
                }
                // This is set even when the id value is null: the presence of the key, not a
                // non-null value, satisfies the check after the loop.
                jsonHasPrimaryKey = true;
            } else if (name.equals("userId")) {
                // For required columns, the null is skipped first so the reader moves past it, and
                // then the call fails. Nothing is copied into the Realm in that case.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'userId' to null.");
                } else {
                    obj_proxyInterface.realmSet$userId((int) reader.nextInt());
                }
            } else if (name.equals("postId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'postId' to null.");
                } else {
                    obj_proxyInterface.realmSet$postId((int) reader.nextInt());
                }
            } else if (name.equals("content")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj_proxyInterface.realmSet$content((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj_proxyInterface.realmSet$content((String) null);
                }
            } else if (name.equals("videoPath")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj_proxyInterface.realmSet$videoPath((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj_proxyInterface.realmSet$videoPath((String) null);
                }
            } else if (name.equals("videoOutPath")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj_proxyInterface.realmSet$videoOutPath((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj_proxyInterface.realmSet$videoOutPath((String) null);
                }
            } else if (name.equals("videoUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj_proxyInterface.realmSet$videoUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj_proxyInterface.realmSet$videoUrl((String) null);
                }
            } else if (name.equals("imagePath")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj_proxyInterface.realmSet$imagePath((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj_proxyInterface.realmSet$imagePath((String) null);
                }
            } else if (name.equals("imageUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj_proxyInterface.realmSet$imageUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj_proxyInterface.realmSet$imageUrl((String) null);
                }
            } else if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
                } else {
                    obj_proxyInterface.realmSet$status((int) reader.nextInt());
                }
            } else if (name.equals("duration")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'duration' to null.");
                } else {
                    obj_proxyInterface.realmSet$duration((int) reader.nextInt());
                }
            } else if (name.equals("note")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj_proxyInterface.realmSet$note((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj_proxyInterface.realmSet$note((String) null);
                }
            } else if (name.equals("progress")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'progress' to null.");
                } else {
                    // nextDouble is narrowed to float, as in the JSONObject path.
                    obj_proxyInterface.realmSet$progress((float) reader.nextDouble());
                }
            } else if (name.equals("atUsers")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj_proxyInterface.realmSet$atUsers((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj_proxyInterface.realmSet$atUsers((String) null);
                }
            } else if (name.equals("ctime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'ctime' to null.");
                } else {
                    obj_proxyInterface.realmSet$ctime((long) reader.nextLong());
                }
            } else {
                // Unknown keys are skipped whole by skipValue, including nested objects or arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object is read, because the keys can come in any order.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm creates the managed row from the filled unmanaged object and returns the
        // managed instance.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed object for object in realm. An object already managed by a Realm at the
     * same path comes back unchanged, and an object from another thread is refused. Otherwise,
     * with update true and an existing row for its id, that row is overwritten through update; in
     * all other cases copy creates a new row. cache maps each source object to its managed result
     * within one operation.
     */
    public static ChapterCache copyOrUpdate(Realm realm, ChapterCache object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Only a proxy whose ProxyState has a Realm counts as managed; unmanaged ChapterCache
        // instances skip this block.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            BaseRealm context = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // The thread check comes before the path comparison, so a managed object from another
            // thread is rejected even when it belongs to the same file.
            if (context.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // The same path means the object is already stored in this Realm, so no copy is made
            // and update has no effect.
            if (context.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A hit means this source was handled earlier in the same operation, and returning the
        // cached result avoids a second row.
        RealmModel realmObject = (RealmModel) cache.get(object);
        if (realmObject != null) {
            return (ChapterCache) realmObject;
        } else {
            io.realm.VideoPostCacheRealmProxy realmObjectCopy = null;
            boolean canUpdate = update;
            // update is copied into canUpdate so that a missing row can turn this call into a
            // plain copy.
            if (canUpdate) {
                Table table = realm.getTable(ChapterCache.class);
                VideoPostCacheColumnInfo columnInfo = (VideoPostCacheColumnInfo) realm.getSchema().getColumnInfo(ChapterCache.class);
                long pkColumnIndex = columnInfo.idColumnIndex;
                String value = ((VideoPostCacheRealmProxyInterface) object).realmGet$id();
                long rowIndex;
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                // No row has this key, so the call falls back to copy, which creates one.
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ChapterCache.class), false, Collections.<String>emptyList());
                        realmObjectCopy = new io.realm.VideoPostCacheRealmProxy();
                        // The source is mapped to the bound proxy before its fields are written,
                        // as copy also does.
                        cache.put(object, (RealmObjectProxy) realmObjectCopy);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // canUpdate true means realmObjectCopy was bound in the try block above; false means
            // no row was searched for or none was found.
            if (canUpdate) {
                return update(realm, realmObjectCopy, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a row keyed by newObject's id and writes the other fourteen properties from
     * newObject into it. If newObject was already handled in the same operation, the cached result
     * is returned instead. Accept-default is false, so only the explicit field copies below reach
     * the row.
     */
    public static ChapterCache copy(Realm realm, ChapterCache newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmModel realmObject = (RealmModel) cache.get(newObject);
        if (realmObject != null) {
            return (ChapterCache) realmObject;
        } else {
            // The row is created with its key already in place, which is why id does not appear
            // among the field copies.
            ChapterCache realmObject_copy = realm.createObjectInternal(ChapterCache.class, ((VideoPostCacheRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
            // Registered before the fields are copied, so a later lookup of the same source during
            // this operation finds the new row.
            cache.put(newObject, (RealmObjectProxy) realmObject_copy);
            final VideoPostCacheRealmProxyInterface realmObject_copy_proxyInterface = (VideoPostCacheRealmProxyInterface) realmObject_copy;
            final VideoPostCacheRealmProxyInterface newObject_proxyInterface = (VideoPostCacheRealmProxyInterface) newObject;
            // Each line reads the source through its accessor and writes through the managed
            // setter, which checks validity and needs a write transaction.
            realmObject_copy_proxyInterface.realmSet$userId(newObject_proxyInterface.realmGet$userId());
            realmObject_copy_proxyInterface.realmSet$postId(newObject_proxyInterface.realmGet$postId());
            realmObject_copy_proxyInterface.realmSet$content(newObject_proxyInterface.realmGet$content());
            realmObject_copy_proxyInterface.realmSet$videoPath(newObject_proxyInterface.realmGet$videoPath());
            realmObject_copy_proxyInterface.realmSet$videoOutPath(newObject_proxyInterface.realmGet$videoOutPath());
            realmObject_copy_proxyInterface.realmSet$videoUrl(newObject_proxyInterface.realmGet$videoUrl());
            realmObject_copy_proxyInterface.realmSet$imagePath(newObject_proxyInterface.realmGet$imagePath());
            realmObject_copy_proxyInterface.realmSet$imageUrl(newObject_proxyInterface.realmGet$imageUrl());
            realmObject_copy_proxyInterface.realmSet$status(newObject_proxyInterface.realmGet$status());
            realmObject_copy_proxyInterface.realmSet$duration(newObject_proxyInterface.realmGet$duration());
            realmObject_copy_proxyInterface.realmSet$note(newObject_proxyInterface.realmGet$note());
            realmObject_copy_proxyInterface.realmSet$progress(newObject_proxyInterface.realmGet$progress());
            realmObject_copy_proxyInterface.realmSet$atUsers(newObject_proxyInterface.realmGet$atUsers());
            realmObject_copy_proxyInterface.realmSet$ctime(newObject_proxyInterface.realmGet$ctime());
            return realmObject_copy;
        }
    }

    /**
     * Writes object as a new row directly through native table calls, without creating a proxy,
     * and returns the row index. A managed object at the same path returns its own row index
     * untouched. An existing row with the same id makes throwDuplicatePrimaryKeyException throw,
     * so this method does not overwrite rows.
     */
    public static long insert(Realm realm, ChapterCache object, Map<RealmModel, Long> cache) {
        // The same-path test treats an object already stored here as inserted and returns its
        // current row index.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ChapterCache.class);
        // The native pointer is fetched once and reused by every nativeSet call below.
        long tableNativePtr = table.getNativePtr();
        VideoPostCacheColumnInfo columnInfo = (VideoPostCacheColumnInfo) realm.getSchema().getColumnInfo(ChapterCache.class);
        long pkColumnIndex = columnInfo.idColumnIndex;
        String primaryKeyValue = ((VideoPostCacheRealmProxyInterface) object).realmGet$id();
        long rowIndex;
        // A null key is looked up with nativeFindFirstNull, because the id column is nullable.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // When there is no match, createRowWithPrimaryKey adds the row with its key already set,
        // so the id column is not written again below.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException((Object) primaryKeyValue);
        }
        // The source is mapped to its row index before any field is written.
        cache.put(object, rowIndex);
        // The trailing false on each native setter marks the value as an explicit write rather
        // than a default.
        Table.nativeSetLong(tableNativePtr, columnInfo.userIdColumnIndex, rowIndex, (long) ((VideoPostCacheRealmProxyInterface) object).realmGet$userId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.postIdColumnIndex, rowIndex, (long) ((VideoPostCacheRealmProxyInterface) object).realmGet$postId(), false);
        java.lang.String contentValue = ((VideoPostCacheRealmProxyInterface) object).realmGet$content();
        // A null string is skipped rather than written: the row was created in this call, so there
        // is no earlier value to clear. insertOrUpdate differs at this point.
        if (contentValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentColumnIndex, rowIndex, contentValue, false);
        }
        java.lang.String videoPathValue = ((VideoPostCacheRealmProxyInterface) object).realmGet$videoPath();
        if (videoPathValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.videoPathColumnIndex, rowIndex, videoPathValue, false);
        }
        java.lang.String videoOutPathValue = ((VideoPostCacheRealmProxyInterface) object).realmGet$videoOutPath();
        if (videoOutPathValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.videoOutPathColumnIndex, rowIndex, videoOutPathValue, false);
        }
        java.lang.String videoUrlValue = ((VideoPostCacheRealmProxyInterface) object).realmGet$videoUrl();
        if (videoUrlValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.videoUrlColumnIndex, rowIndex, videoUrlValue, false);
        }
        java.lang.String imagePathValue = ((VideoPostCacheRealmProxyInterface) object).realmGet$imagePath();
        if (imagePathValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imagePathColumnIndex, rowIndex, imagePathValue, false);
        }
        java.lang.String imageUrlValue = ((VideoPostCacheRealmProxyInterface) object).realmGet$imageUrl();
        if (imageUrlValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageUrlColumnIndex, rowIndex, imageUrlValue, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.statusColumnIndex, rowIndex, (long) ((VideoPostCacheRealmProxyInterface) object).realmGet$status(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.durationColumnIndex, rowIndex, (long) ((VideoPostCacheRealmProxyInterface) object).realmGet$duration(), false);
        java.lang.String noteValue = ((VideoPostCacheRealmProxyInterface) object).realmGet$note();
        if (noteValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noteColumnIndex, rowIndex, noteValue, false);
        }
        // progress and the other primitive columns are written whatever their value, including 0.
        Table.nativeSetFloat(tableNativePtr, columnInfo.progressColumnIndex, rowIndex, ((VideoPostCacheRealmProxyInterface) object).realmGet$progress(), false);
        java.lang.String atUsersValue = ((VideoPostCacheRealmProxyInterface) object).realmGet$atUsers();
        if (atUsersValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.atUsersColumnIndex, rowIndex, atUsersValue, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.ctimeColumnIndex, rowIndex, ((VideoPostCacheRealmProxyInterface) object).realmGet$ctime(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert. The table, native pointer and column info are fetched once, and then
     * each object is handled as in the single-object insert. A duplicate id throws partway
     * through, after earlier objects in the batch have already been written to the table.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ChapterCache.class);
        long tableNativePtr = table.getNativePtr();
        VideoPostCacheColumnInfo columnInfo = (VideoPostCacheColumnInfo) realm.getSchema().getColumnInfo(ChapterCache.class);
        long pkColumnIndex = columnInfo.idColumnIndex;
        ChapterCache object;
        while (objects.hasNext()) {
            object = (ChapterCache) objects.next();
            // Objects already present as keys in cache are skipped without being written again.
            if (!cache.containsKey(object)) {
                // Managed objects at the same path are recorded with their existing row index and
                // are not rewritten.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((VideoPostCacheRealmProxyInterface) object).realmGet$id();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // A duplicate id throws here, as in the single-object insert.
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException((Object) primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.userIdColumnIndex, rowIndex, (long) ((VideoPostCacheRealmProxyInterface) object).realmGet$userId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.postIdColumnIndex, rowIndex, (long) ((VideoPostCacheRealmProxyInterface) object).realmGet$postId(), false);
                java.lang.String contentValue = ((VideoPostCacheRealmProxyInterface) object).realmGet$content();
                if (contentValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contentColumnIndex, rowIndex, contentValue, false);
                }
                java.lang.String videoPathValue = ((VideoPostCacheRealmProxyInterface) object).realmGet$videoPath();
                if (videoPathValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.videoPathColumnIndex, rowIndex, videoPathValue, false);
                }
                java.lang.String videoOutPathValue = ((VideoPostCacheRealmProxyInterface) object).realmGet$videoOutPath();
                if (videoOutPathValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.videoOutPathColumnIndex, rowIndex, videoOutPathValue, false);
                }
                java.lang.String videoUrlValue = ((VideoPostCacheRealmProxyInterface) object).realmGet$videoUrl();
                if (videoUrlValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.videoUrlColumnIndex, rowIndex, videoUrlValue, false);
                }
                java.lang.String imagePathValue = ((VideoPostCacheRealmProxyInterface) object).realmGet$imagePath();
                if (imagePathValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imagePathColumnIndex, rowIndex, imagePathValue, false);
                }
                java.lang.String imageUrlValue = ((VideoPostCacheRealmProxyInterface) object).realmGet$imageUrl();
                if (imageUrlValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imageUrlColumnIndex, rowIndex, imageUrlValue, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.statusColumnIndex, rowIndex, (long) ((VideoPostCacheRealmProxyInterface) object).realmGet$status(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.durationColumnIndex, rowIndex, (long) ((VideoPostCacheRealmProxyInterface) object).realmGet$duration(), false);
                java.lang.String noteValue = ((VideoPostCacheRealmProxyInterface) object).realmGet$note();
                if (noteValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.noteColumnIndex, rowIndex, noteValue, false);
                }
                Table.nativeSetFloat(tableNativePtr, columnInfo.progressColumnIndex, rowIndex, ((VideoPostCacheRealmProxyInterface) object).realmGet$progress(), false);
                java.lang.String atUsersValue = ((VideoPostCacheRealmProxyInterface) object).realmGet$atUsers();
                if (atUsersValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.atUsersColumnIndex, rowIndex, atUsersValue, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.ctimeColumnIndex, rowIndex, ((VideoPostCacheRealmProxyInterface) object).realmGet$ctime(), false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused and overwritten instead of
     * raising a duplicate error. Because that row may hold earlier values, a null string is
     * written as an explicit null so that no old value survives.
     */
    public static long insertOrUpdate(Realm realm, ChapterCache object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ChapterCache.class);
        long tableNativePtr = table.getNativePtr();
        VideoPostCacheColumnInfo columnInfo = (VideoPostCacheColumnInfo) realm.getSchema().getColumnInfo(ChapterCache.class);
        long pkColumnIndex = columnInfo.idColumnIndex;
        String primaryKeyValue = ((VideoPostCacheRealmProxyInterface) object).realmGet$id();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A new row is created only when no row matches. Otherwise rowIndex points at the existing
        // row, and every column below is rewritten.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.userIdColumnIndex, rowIndex, (long) ((VideoPostCacheRealmProxyInterface) object).realmGet$userId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.postIdColumnIndex, rowIndex, (long) ((VideoPostCacheRealmProxyInterface) object).realmGet$postId(), false);
        java.lang.String contentValue = ((VideoPostCacheRealmProxyInterface) object).realmGet$content();
        if (contentValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentColumnIndex, rowIndex, contentValue, false);
        } else {
            // The explicit null clears any content an existing row had. The same else branch
            // follows each nullable string below.
            Table.nativeSetNull(tableNativePtr, columnInfo.contentColumnIndex, rowIndex, false);
        }
        java.lang.String videoPathValue = ((VideoPostCacheRealmProxyInterface) object).realmGet$videoPath();
        if (videoPathValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.videoPathColumnIndex, rowIndex, videoPathValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.videoPathColumnIndex, rowIndex, false);
        }
        java.lang.String videoOutPathValue = ((VideoPostCacheRealmProxyInterface) object).realmGet$videoOutPath();
        if (videoOutPathValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.videoOutPathColumnIndex, rowIndex, videoOutPathValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.videoOutPathColumnIndex, rowIndex, false);
        }
        java.lang.String videoUrlValue = ((VideoPostCacheRealmProxyInterface) object).realmGet$videoUrl();
        if (videoUrlValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.videoUrlColumnIndex, rowIndex, videoUrlValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.videoUrlColumnIndex, rowIndex, false);
        }
        java.lang.String imagePathValue = ((VideoPostCacheRealmProxyInterface) object).realmGet$imagePath();
        if (imagePathValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imagePathColumnIndex, rowIndex, imagePathValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imagePathColumnIndex, rowIndex, false);
        }
        java.lang.String imageUrlValue = ((VideoPostCacheRealmProxyInterface) object).realmGet$imageUrl();
        if (imageUrlValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageUrlColumnIndex, rowIndex, imageUrlValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imageUrlColumnIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.statusColumnIndex, rowIndex, (long) ((VideoPostCacheRealmProxyInterface) object).realmGet$status(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.durationColumnIndex, rowIndex, (long) ((VideoPostCacheRealmProxyInterface) object).realmGet$duration(), false);
        java.lang.String noteValue = ((VideoPostCacheRealmProxyInterface) object).realmGet$note();
        if (noteValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noteColumnIndex, rowIndex, noteValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.noteColumnIndex, rowIndex, false);
        }
        Table.nativeSetFloat(tableNativePtr, columnInfo.progressColumnIndex, rowIndex, ((VideoPostCacheRealmProxyInterface) object).realmGet$progress(), false);
        java.lang.String atUsersValue = ((VideoPostCacheRealmProxyInterface) object).realmGet$atUsers();
        if (atUsersValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.atUsersColumnIndex, rowIndex, atUsersValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.atUsersColumnIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.ctimeColumnIndex, rowIndex, ((VideoPostCacheRealmProxyInterface) object).realmGet$ctime(), false);
        return rowIndex;
    }

    /**
     * Batch insertOrUpdate: each new object either creates a row or overwrites the row with the
     * same id. Two distinct objects in one batch with equal ids both land on that one row, and the
     * values of the later one remain.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ChapterCache.class);
        long tableNativePtr = table.getNativePtr();
        VideoPostCacheColumnInfo columnInfo = (VideoPostCacheColumnInfo) realm.getSchema().getColumnInfo(ChapterCache.class);
        long pkColumnIndex = columnInfo.idColumnIndex;
        ChapterCache object;
        while (objects.hasNext()) {
            object = (ChapterCache) objects.next();
            // The same skip rule as the batch insert: an object already keyed in cache is not
            // written again.
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((VideoPostCacheRealmProxyInterface) object).realmGet$id();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // There is no duplicate error on this path; a found row is simply overwritten
                // below.
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.userIdColumnIndex, rowIndex, (long) ((VideoPostCacheRealmProxyInterface) object).realmGet$userId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.postIdColumnIndex, rowIndex, (long) ((VideoPostCacheRealmProxyInterface) object).realmGet$postId(), false);
                java.lang.String contentValue = ((VideoPostCacheRealmProxyInterface) object).realmGet$content();
                if (contentValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contentColumnIndex, rowIndex, contentValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.contentColumnIndex, rowIndex, false);
                }
                java.lang.String videoPathValue = ((VideoPostCacheRealmProxyInterface) object).realmGet$videoPath();
                if (videoPathValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.videoPathColumnIndex, rowIndex, videoPathValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.videoPathColumnIndex, rowIndex, false);
                }
                java.lang.String videoOutPathValue = ((VideoPostCacheRealmProxyInterface) object).realmGet$videoOutPath();
                if (videoOutPathValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.videoOutPathColumnIndex, rowIndex, videoOutPathValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.videoOutPathColumnIndex, rowIndex, false);
                }
                java.lang.String videoUrlValue = ((VideoPostCacheRealmProxyInterface) object).realmGet$videoUrl();
                if (videoUrlValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.videoUrlColumnIndex, rowIndex, videoUrlValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.videoUrlColumnIndex, rowIndex, false);
                }
                java.lang.String imagePathValue = ((VideoPostCacheRealmProxyInterface) object).realmGet$imagePath();
                if (imagePathValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imagePathColumnIndex, rowIndex, imagePathValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.imagePathColumnIndex, rowIndex, false);
                }
                java.lang.String imageUrlValue = ((VideoPostCacheRealmProxyInterface) object).realmGet$imageUrl();
                if (imageUrlValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imageUrlColumnIndex, rowIndex, imageUrlValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.imageUrlColumnIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.statusColumnIndex, rowIndex, (long) ((VideoPostCacheRealmProxyInterface) object).realmGet$status(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.durationColumnIndex, rowIndex, (long) ((VideoPostCacheRealmProxyInterface) object).realmGet$duration(), false);
                java.lang.String noteValue = ((VideoPostCacheRealmProxyInterface) object).realmGet$note();
                if (noteValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.noteColumnIndex, rowIndex, noteValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.noteColumnIndex, rowIndex, false);
                }
                Table.nativeSetFloat(tableNativePtr, columnInfo.progressColumnIndex, rowIndex, ((VideoPostCacheRealmProxyInterface) object).realmGet$progress(), false);
                java.lang.String atUsersValue = ((VideoPostCacheRealmProxyInterface) object).realmGet$atUsers();
                if (atUsersValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.atUsersColumnIndex, rowIndex, atUsersValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.atUsersColumnIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.ctimeColumnIndex, rowIndex, ((VideoPostCacheRealmProxyInterface) object).realmGet$ctime(), false);
            }
        }
    }

    /**
     * Builds an unmanaged ChapterCache holding realmObject's current values. cache maps each
     * source to its copy and to the smallest depth at which it was copied, so repeated visits
     * reuse that copy. Returns null when realmObject is null or currentDepth exceeds maxDepth.
     */
    public static ChapterCache createDetachedCopy(ChapterCache realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0, a call at currentDepth 0 copies and a call at currentDepth 1
        // returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        ChapterCache standaloneObject = null;
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject == null) {
            standaloneObject = new ChapterCache();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        } else {
            // A source first copied at minDepth is reused as it is when reached again at the same
            // or a deeper level. With minDepth 1, a visit at depth 1 or 2 returns the cached copy.
            if (currentDepth >= cachedObject.minDepth) {
                return (ChapterCache) cachedObject.object;
            }
            standaloneObject = (ChapterCache) cachedObject.object;
            // A shallower visit, say depth 0 after minDepth 1, refills the same instance and
            // lowers minDepth to 0, so a later visit at depth 0 reuses the copy.
            cachedObject.minDepth = currentDepth;
        }
        final VideoPostCacheRealmProxyInterface standaloneObject_proxyInterface = (VideoPostCacheRealmProxyInterface) standaloneObject;
        final VideoPostCacheRealmProxyInterface realmObject_proxyInterface = (VideoPostCacheRealmProxyInterface) realmObject;
        // Unlike copy and update, this also copies id, because the result is a standalone object
        // and not a row created with its key.
        standaloneObject_proxyInterface.realmSet$id(realmObject_proxyInterface.realmGet$id());
        standaloneObject_proxyInterface.realmSet$userId(realmObject_proxyInterface.realmGet$userId());
        standaloneObject_proxyInterface.realmSet$postId(realmObject_proxyInterface.realmGet$postId());
        standaloneObject_proxyInterface.realmSet$content(realmObject_proxyInterface.realmGet$content());
        standaloneObject_proxyInterface.realmSet$videoPath(realmObject_proxyInterface.realmGet$videoPath());
        standaloneObject_proxyInterface.realmSet$videoOutPath(realmObject_proxyInterface.realmGet$videoOutPath());
        standaloneObject_proxyInterface.realmSet$videoUrl(realmObject_proxyInterface.realmGet$videoUrl());
        standaloneObject_proxyInterface.realmSet$imagePath(realmObject_proxyInterface.realmGet$imagePath());
        standaloneObject_proxyInterface.realmSet$imageUrl(realmObject_proxyInterface.realmGet$imageUrl());
        standaloneObject_proxyInterface.realmSet$status(realmObject_proxyInterface.realmGet$status());
        standaloneObject_proxyInterface.realmSet$duration(realmObject_proxyInterface.realmGet$duration());
        standaloneObject_proxyInterface.realmSet$note(realmObject_proxyInterface.realmGet$note());
        standaloneObject_proxyInterface.realmSet$progress(realmObject_proxyInterface.realmGet$progress());
        standaloneObject_proxyInterface.realmSet$atUsers(realmObject_proxyInterface.realmGet$atUsers());
        standaloneObject_proxyInterface.realmSet$ctime(realmObject_proxyInterface.realmGet$ctime());
        return standaloneObject;
    }

    /**
     * Overwrites every property except id on the managed realmObject with values from newObject,
     * and returns realmObject. id is left out because the row was found by that key, and
     * realmSet$id would throw on a fully constructed proxy.
     */
    static ChapterCache update(Realm realm, ChapterCache realmObject, ChapterCache newObject, Map<RealmModel, RealmObjectProxy> cache) {
        final VideoPostCacheRealmProxyInterface obj_proxyInterface = (VideoPostCacheRealmProxyInterface) realmObject;
        final VideoPostCacheRealmProxyInterface newObject_proxyInterface = (VideoPostCacheRealmProxyInterface) newObject;
        // Each setter takes its managed path, so this needs a valid Realm and an open write
        // transaction.
        obj_proxyInterface.realmSet$userId(newObject_proxyInterface.realmGet$userId());
        obj_proxyInterface.realmSet$postId(newObject_proxyInterface.realmGet$postId());
        obj_proxyInterface.realmSet$content(newObject_proxyInterface.realmGet$content());
        obj_proxyInterface.realmSet$videoPath(newObject_proxyInterface.realmGet$videoPath());
        obj_proxyInterface.realmSet$videoOutPath(newObject_proxyInterface.realmGet$videoOutPath());
        obj_proxyInterface.realmSet$videoUrl(newObject_proxyInterface.realmGet$videoUrl());
        obj_proxyInterface.realmSet$imagePath(newObject_proxyInterface.realmGet$imagePath());
        obj_proxyInterface.realmSet$imageUrl(newObject_proxyInterface.realmGet$imageUrl());
        obj_proxyInterface.realmSet$status(newObject_proxyInterface.realmGet$status());
        obj_proxyInterface.realmSet$duration(newObject_proxyInterface.realmGet$duration());
        obj_proxyInterface.realmSet$note(newObject_proxyInterface.realmGet$note());
        obj_proxyInterface.realmSet$progress(newObject_proxyInterface.realmGet$progress());
        obj_proxyInterface.realmSet$atUsers(newObject_proxyInterface.realmGet$atUsers());
        obj_proxyInterface.realmSet$ctime(newObject_proxyInterface.realmGet$ctime());
        return realmObject;
    }

    /**
     * Returns "Invalid object" for a deleted row or a closed Realm instead of letting a getter
     * throw. Otherwise it lists each property in column order, for example VideoPostCache =
     * proxy[{id:a1},{userId:3},...,{ctime:0}], with null strings printed as the word null.
     */
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The label is the schema name, not the Java class name.
        StringBuilder stringBuilder = new StringBuilder("VideoPostCache = proxy[");
        stringBuilder.append("{id:");
        // Each string getter is called twice, once for the null test and once for the value.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userId:");
        stringBuilder.append(realmGet$userId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{postId:");
        stringBuilder.append(realmGet$postId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{content:");
        stringBuilder.append(realmGet$content() != null ? realmGet$content() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{videoPath:");
        stringBuilder.append(realmGet$videoPath() != null ? realmGet$videoPath() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{videoOutPath:");
        stringBuilder.append(realmGet$videoOutPath() != null ? realmGet$videoOutPath() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{videoUrl:");
        stringBuilder.append(realmGet$videoUrl() != null ? realmGet$videoUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imagePath:");
        stringBuilder.append(realmGet$imagePath() != null ? realmGet$imagePath() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageUrl:");
        stringBuilder.append(realmGet$imageUrl() != null ? realmGet$imageUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{duration:");
        stringBuilder.append(realmGet$duration());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{note:");
        stringBuilder.append(realmGet$note() != null ? realmGet$note() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{progress:");
        stringBuilder.append(realmGet$progress());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{atUsers:");
        stringBuilder.append(realmGet$atUsers() != null ? realmGet$atUsers() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ctime:");
        stringBuilder.append(realmGet$ctime());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives Realm's helpers, such as copyOrUpdate and insert above, access to the Realm and row
     * behind a proxy.
     */
    @SuppressWarnings("cast")
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hash built from the Realm path, the table name and the row index, the same three values that
     * equals compares, so proxies that are equal produce equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // The 17/31 combination: with a null path and a null table name, the result after the
        // second step is 527 * 31 = 16337, and the final value is 506447 plus the folded row
        // index.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits. Index 5 gives 5, while 4294967299 (2^32 + 3) gives
        // (2^32 + 3) ^ 1 = 2^32 + 2, which casts to 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they have the same class and point at the same row index of the
     * same table, in a Realm with the same path. Field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the getClass comparison, an unmanaged ChapterCache never equals a proxy, even
        // with identical values.
        if (o == null || getClass() != o.getClass()) return false;

        io.realm.VideoPostCacheRealmProxy aVideoPostCache = (io.realm.VideoPostCacheRealmProxy) o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aVideoPostCache.proxyState.getRealm$realm().getPath();
        // Null-safe path comparison: two null paths count as equal, and a null compared with a
        // non-null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aVideoPostCache.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last check: the same path and table with a different row index means different objects.
        if (proxyState.getRow$realm().getIndex() != aVideoPostCache.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
