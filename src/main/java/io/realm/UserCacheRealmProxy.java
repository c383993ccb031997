/*
 * Binds the UserCache model to one row of a Realm table with fifteen columns and moves data
 * between that row, plain UserCache objects and JSON. A nested column-info class resolves each
 * field's column index by name from the schema, and every accessor uses those indexes on the row
 * held in the proxy state. Proxies are built only while the thread-local object context holds a
 * Realm, row and column info; the context is cleared in a finally block right after construction.
 * Static helpers build the expected schema, parse JSON, copy plain objects into the Realm
 * (creating or updating by the primary key id) and make depth-limited detached copies.
 */
package io.realm;
import android.util.JsonReader;
import android.util.JsonToken;
import com.daltatec.muochi.realm.objects.UserCache;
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
 * Managed proxy for UserCache: reads and writes go to its stored row; id is the primary key.
 */
public class UserCacheRealmProxy extends UserCache implements RealmObjectProxy, UserCacheRealmProxyInterface {

    /**
     * Holds the table column index of each of the fifteen persisted fields, resolved once per
     * schema so accessors never look a column up by name.
     */
    static final class UserCacheColumnInfo extends ColumnInfo {
        long idIndex;
        long nameIndex;
        long titleIndex;
        long cityIndex;
        long descriptionIndex;
        long home_urlIndex;
        long faceIndex;
        long posts_numberIndex;
        long follows_numberIndex;
        long is_adminIndex;
        long followedIndex;
        long followmeIndex;
        long is_famousIndex;
        long permission_recommend_postIndex;
        long phoneIndex;

        /**
         * super(15) sizes the base for fifteen columns, and each addColumnDetails call looks up
         * one column of the "UserCache" object schema by name and returns its index. The names
         * must match those passed to the schema builder and to FIELD_NAMES exactly, or the lookup
         * will not find the column.
         */
        UserCacheColumnInfo(OsSchemaInfo schemaInfo) {
            super(15);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserCache");
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", objectSchemaInfo);
            this.titleIndex = addColumnDetails("title", objectSchemaInfo);
            this.cityIndex = addColumnDetails("city", objectSchemaInfo);
            this.descriptionIndex = addColumnDetails("description", objectSchemaInfo);
            this.home_urlIndex = addColumnDetails("home_url", objectSchemaInfo);
            this.faceIndex = addColumnDetails("face", objectSchemaInfo);
            this.posts_numberIndex = addColumnDetails("posts_number", objectSchemaInfo);
            this.follows_numberIndex = addColumnDetails("follows_number", objectSchemaInfo);
            this.is_adminIndex = addColumnDetails("is_admin", objectSchemaInfo);
            this.followedIndex = addColumnDetails("followed", objectSchemaInfo);
            this.followmeIndex = addColumnDetails("followme", objectSchemaInfo);
            this.is_famousIndex = addColumnDetails("is_famous", objectSchemaInfo);
            this.permission_recommend_postIndex = addColumnDetails("permission_recommend_post", objectSchemaInfo);
            this.phoneIndex = addColumnDetails("phone", objectSchemaInfo);
        }

        /**
         * Copy constructor: the base records the mutable flag, then copy(src, this) takes over all
         * fifteen indexes, so the new instance resolves the same columns as src.
         */
        UserCacheColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a fresh instance carrying the same indexes and the given mutable flag, built
         * through the copy constructor above.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new UserCacheColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final UserCacheColumnInfo src = (UserCacheColumnInfo) rawSrc;
            final UserCacheColumnInfo dst = (UserCacheColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.nameIndex = src.nameIndex;
            dst.titleIndex = src.titleIndex;
            dst.cityIndex = src.cityIndex;
            dst.descriptionIndex = src.descriptionIndex;
            dst.home_urlIndex = src.home_urlIndex;
            dst.faceIndex = src.faceIndex;
            dst.posts_numberIndex = src.posts_numberIndex;
            dst.follows_numberIndex = src.follows_numberIndex;
            dst.is_adminIndex = src.is_adminIndex;
            dst.followedIndex = src.followedIndex;
            dst.followmeIndex = src.followmeIndex;
            dst.is_famousIndex = src.is_famousIndex;
            dst.permission_recommend_postIndex = src.permission_recommend_postIndex;
            dst.phoneIndex = src.phoneIndex;
        }
    }

    /**
     * Built once when the class loads, by createExpectedObjectSchemaInfo, and shared by every
     * caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private static final List<String> FIELD_NAMES;
    static {
        // The list is filled in the same order the schema builder declares the columns, then
        // wrapped so callers of getFieldNames cannot change it.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("name");
        fieldNames.add("title");
        fieldNames.add("city");
        fieldNames.add("description");
        fieldNames.add("home_url");
        fieldNames.add("face");
        fieldNames.add("posts_number");
        fieldNames.add("follows_number");
        fieldNames.add("is_admin");
        fieldNames.add("followed");
        fieldNames.add("followme");
        fieldNames.add("is_famous");
        fieldNames.add("permission_recommend_post");
        fieldNames.add("phone");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Both fields stay null until realm$injectObjectContext runs, so any accessor called before
     * that throws NullPointerException.
     */
    private UserCacheColumnInfo columnInfo;
    private ProxyState<UserCache> proxyState;

    /**
     * The body reads proxyState, so it must already have been set when this constructor body runs.
     * Marking construction finished switches every setter from the default-value path to the
     * checked write path.
     */
    UserCacheRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Returns at once if the state is already set, so calling it again never rebinds the proxy to
     * another row. Otherwise it copies the Realm, row, column info, default-value flag and
     * excluded fields from the thread-local context. The creation sites below fill that context
     * just before new UserCacheRealmProxy() and clear it in finally, so it must be called inside
     * that window.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (UserCacheColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<UserCache>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * checkIfValid runs before the row is read, so a closed Realm or a deleted object fails there
     * first. The stored long is narrowed to int, which means a value outside the int range would
     * come back wrapped.
     */
    @Override
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * While the proxy is being constructed the call does nothing, because the row was already
     * created holding its key. After construction it checks validity and then always throws, so
     * the primary key of a managed object cannot be changed.
     */
    @Override
    public void realmSet$id(int value) {
        if (proxyState.isUnderConstruction()) {
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * During construction the value is written only when default values are accepted, and it is
     * written through the table with the final flag true, which marks it as a default. This path
     * skips checkIfValid. After construction the Realm is checked and the value goes to the row,
     * with null written as a null cell. The other string setters follow the same pattern.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The row supplies its own index, so the table-level setter can address the same cell
            // that the row-level setters write after construction.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
    }

    @Override
    public String realmGet$title() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.titleIndex);
    }

    /**
     * Same two paths as the name setter, writing to the title column. A null value clears the cell
     * instead of storing an empty string.
     */
    @Override
    public void realmSet$title(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.titleIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.titleIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.titleIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.titleIndex, value);
    }

    @Override
    public String realmGet$city() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.cityIndex);
    }

    /**
     * Same two-path pattern for the city column; a null value is accepted because the schema
     * declares this column nullable.
     */
    @Override
    public void realmSet$city(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cityIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.cityIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cityIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cityIndex, value);
    }

    @Override
    public String realmGet$description() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.descriptionIndex);
    }

    /**
     * Same two-path pattern for the description column.
     */
    @Override
    public void realmSet$description(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.descriptionIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.descriptionIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.descriptionIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.descriptionIndex, value);
    }

    @Override
    public String realmGet$home_url() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.home_urlIndex);
    }

    /**
     * Same two-path pattern for the home_url column.
     */
    @Override
    public void realmSet$home_url(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.home_urlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.home_urlIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.home_urlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.home_urlIndex, value);
    }

    @Override
    public String realmGet$face() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.faceIndex);
    }

    /**
     * Same two-path pattern for the face column.
     */
    @Override
    public void realmSet$face(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.faceIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.faceIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.faceIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.faceIndex, value);
    }

    /**
     * Stored as a long and narrowed to int on read, like id.
     */
    @Override
    public int realmGet$posts_number() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.posts_numberIndex);
    }

    /**
     * The value is a primitive, so there is no null branch. During construction the int is widened
     * to long and written as a default only when defaults are accepted; afterwards it is written
     * after a validity check.
     */
    @Override
    public void realmSet$posts_number(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.posts_numberIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.posts_numberIndex, value);
    }

    @Override
    public int realmGet$follows_number() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.follows_numberIndex);
    }

    /**
     * Same pattern as posts_number, writing to the follows_number column.
     */
    @Override
    public void realmSet$follows_number(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.follows_numberIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.follows_numberIndex, value);
    }

    /**
     * Reads the boolean cell after the validity check; the column is declared non-nullable, so
     * there is no null case to handle.
     */
    @Override
    public boolean realmGet$is_admin() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.is_adminIndex);
    }

    /**
     * Boolean setter with the same construction and post-construction paths as the integer
     * setters, and no null branch.
     */
    @Override
    public void realmSet$is_admin(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.is_adminIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.is_adminIndex, value);
    }

    @Override
    public boolean realmGet$followed() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.followedIndex);
    }

    /**
     * Same pattern as is_admin, writing to the followed column.
     */
    @Override
    public void realmSet$followed(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.followedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.followedIndex, value);
    }

    @Override
    public boolean realmGet$followme() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.followmeIndex);
    }

    /**
     * Same pattern, writing to the followme column.
     */
    @Override
    public void realmSet$followme(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.followmeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.followmeIndex, value);
    }

    @Override
    public boolean realmGet$is_famous() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.is_famousIndex);
    }

    /**
     * Same pattern, writing to the is_famous column.
     */
    @Override
    public void realmSet$is_famous(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.is_famousIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.is_famousIndex, value);
    }

    @Override
    public boolean realmGet$permission_recommend_post() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.permission_recommend_postIndex);
    }

    /**
     * Same pattern, writing to the permission_recommend_post column.
     */
    @Override
    public void realmSet$permission_recommend_post(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.permission_recommend_postIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.permission_recommend_postIndex, value);
    }

    @Override
    public String realmGet$phone() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.phoneIndex);
    }

    /**
     * Same two-path pattern as the other string setters, writing to the phone column; null clears
     * the cell.
     */
    @Override
    public void realmSet$phone(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.phoneIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.phoneIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.phoneIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.phoneIndex, value);
    }

    /**
     * Declares fifteen persisted properties and zero computed ones. id has all three flags true,
     * every string column has all three false, and the integer and boolean columns set only the
     * last one. That matches the JSON parsing below, which rejects null for id and for the numeric
     * and boolean fields but accepts it for strings.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("UserCache", 15, 0);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("city", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("home_url", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("face", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("posts_number", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("follows_number", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("is_admin", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("followed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("followme", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("is_famous", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("permission_recommend_post", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("phone", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static UserCacheColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new UserCacheColumnInfo(schemaInfo);
    }

    /**
     * The table name is the class name with a "class_" prefix, and it must match the table that
     * the column indexes are resolved against.
     */
    public static String getTableName() {
        return "class_UserCache";
    }

    /**
     * Returns the shared unmodifiable list, so callers that try to change it get
     * UnsupportedOperationException.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update true and a row whose id matches json "id", the fields are written straight into
     * that row and the proxy is returned. Otherwise a plain UserCache is filled and then copied in
     * with copyToRealmOrUpdate or copyToRealm, depending on update. For example, update true and
     * {"id":5,"name":null} with row 5 present clears name in place. Keys missing from the JSON
     * leave fields unchanged. A missing "id" always throws, even in update mode.
     */
    public static UserCache createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        UserCache obj = null;
        if (update) {
            Table table = realm.getTable(UserCache.class);
            UserCacheColumnInfo columnInfo = (UserCacheColumnInfo) realm.getSchema().getColumnInfo(UserCache.class);
            // An absent or null "id" skips the search and yields NO_MATCH. The null case then
            // throws further down when "id" is checked again.
            long rowIndex = (json.has("id") && !json.isNull("id")) ? table.findFirstLong(columnInfo.idIndex, json.getInt("id")) : Table.NO_MATCH;
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue is false and no fields are excluded. The finally block
                    // clears the context, so a later proxy construction on this thread cannot pick
                    // up this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    obj = new UserCacheRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Records which path was taken. The proxy branch writes each field directly into the
        // Realm, while the plain object only becomes managed at the final copy call.
        final boolean managed = obj != null;
        if (obj == null) {
            obj = new UserCache();
        }
        final UserCacheRealmProxyInterface objProxy = (UserCacheRealmProxyInterface) obj;
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            }
            // A managed proxy would throw on any id change after construction. Its id already
            // equals the JSON value, because that value was used to find the row.
            if (!managed) {
                objProxy.realmSet$id(json.getInt("id"));
            }
        } else {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // For each string field, a JSON null becomes a null cell and an absent key leaves the
        // field untouched.
        if (json.has("name")) {
            objProxy.realmSet$name(json.isNull("name") ? null : json.getString("name"));
        }
        if (json.has("title")) {
            objProxy.realmSet$title(json.isNull("title") ? null : json.getString("title"));
        }
        if (json.has("city")) {
            objProxy.realmSet$city(json.isNull("city") ? null : json.getString("city"));
        }
        if (json.has("description")) {
            objProxy.realmSet$description(json.isNull("description") ? null : json.getString("description"));
        }
        if (json.has("home_url")) {
            objProxy.realmSet$home_url(json.isNull("home_url") ? null : json.getString("home_url"));
        }
        if (json.has("face")) {
            objProxy.realmSet$face(json.isNull("face") ? null : json.getString("face"));
        }
        // From here on the numeric and boolean fields are non-nullable, so an explicit JSON null
        // throws IllegalArgumentException instead of being stored.
        if (json.has("posts_number")) {
            if (json.isNull("posts_number")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'posts_number' to null.");
            }
            objProxy.realmSet$posts_number(json.getInt("posts_number"));
        }
        if (json.has("follows_number")) {
            if (json.isNull("follows_number")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'follows_number' to null.");
            }
            objProxy.realmSet$follows_number(json.getInt("follows_number"));
        }
        if (json.has("is_admin")) {
            if (json.isNull("is_admin")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_admin' to null.");
            }
            objProxy.realmSet$is_admin(json.getBoolean("is_admin"));
        }
        if (json.has("followed")) {
            if (json.isNull("followed")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'followed' to null.");
            }
            objProxy.realmSet$followed(json.getBoolean("followed"));
        }
        if (json.has("followme")) {
            if (json.isNull("followme")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'followme' to null.");
            }
            objProxy.realmSet$followme(json.getBoolean("followme"));
        }
        if (json.has("is_famous")) {
            if (json.isNull("is_famous")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_famous' to null.");
            }
            objProxy.realmSet$is_famous(json.getBoolean("is_famous"));
        }
        if (json.has("permission_recommend_post")) {
            if (json.isNull("permission_recommend_post")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'permission_recommend_post' to null.");
            }
            objProxy.realmSet$permission_recommend_post(json.getBoolean("permission_recommend_post"));
        }
        if (json.has("phone")) {
            objProxy.realmSet$phone(json.isNull("phone") ? null : json.getString("phone"));
        }
        // The proxy's fields were written in place, so there is nothing left to copy.
        if (managed) {
            return obj;
        }
        // The plain object is copied in here, so everything read from the JSON reaches the Realm
        // in one copy.
        return update ? realm.copyToRealmOrUpdate(obj) : realm.copyToRealm(obj);
    }

    /**
     * Always fills a new plain UserCache and ends with copyToRealm, never the update variant.
     * Unknown names are skipped. A JSON null for any field except id is skipped too, leaving the
     * field's existing value. This differs from the JSONObject path, which throws on null for the
     * numeric and boolean fields.
     */
    public static UserCache createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        final UserCache obj = new UserCache();
        final UserCacheRealmProxyInterface objProxy = (UserCacheRealmProxyInterface) obj;
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A null token must be consumed with skipValue, or the next nextName call would fail
            // because the reader is still on that value.
            if (reader.peek() == JsonToken.NULL) {
                if (name.equals("id")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                }
                reader.skipValue();
                continue;
            }
            // The flag records that id was seen. It is checked only after the whole object has
            // been read, so the position of id within the JSON does not matter.
            if (name.equals("id")) {
                objProxy.realmSet$id(reader.nextInt());
                jsonHasPrimaryKey = true;
            } else if (name.equals("name")) {
                objProxy.realmSet$name(reader.nextString());
            } else if (name.equals("title")) {
                objProxy.realmSet$title(reader.nextString());
            } else if (name.equals("city")) {
                objProxy.realmSet$city(reader.nextString());
            } else if (name.equals("description")) {
                objProxy.realmSet$description(reader.nextString());
            } else if (name.equals("home_url")) {
                objProxy.realmSet$home_url(reader.nextString());
            } else if (name.equals("face")) {
                objProxy.realmSet$face(reader.nextString());
            } else if (name.equals("posts_number")) {
                objProxy.realmSet$posts_number(reader.nextInt());
            } else if (name.equals("follows_number")) {
                objProxy.realmSet$follows_number(reader.nextInt());
            } else if (name.equals("is_admin")) {
                objProxy.realmSet$is_admin(reader.nextBoolean());
            } else if (name.equals("followed")) {
                objProxy.realmSet$followed(reader.nextBoolean());
            } else if (name.equals("followme")) {
                objProxy.realmSet$followme(reader.nextBoolean());
            } else if (name.equals("is_famous")) {
                objProxy.realmSet$is_famous(reader.nextBoolean());
            } else if (name.equals("permission_recommend_post")) {
                objProxy.realmSet$permission_recommend_post(reader.nextBoolean());
            } else if (name.equals("phone")) {
                objProxy.realmSet$phone(reader.nextString());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // Reached only after endObject, so a missing key is reported once the entire object has
        // been consumed.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        return realm.copyToRealm(obj);
    }

    /**
     * An object already managed by a Realm with the same path is returned unchanged, and one
     * managed on another thread is rejected. A managed object from a different path falls through
     * and is copied. With update true, a row with the same id is bound to a proxy and overwritten;
     * otherwise a new row is created by copy.
     */
    public static UserCache copyOrUpdate(Realm realm, UserCache object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        // The cache maps source objects to the proxies already made for them in this call, so the
        // same object reached twice returns the first proxy instead of a second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (UserCache) cachedRealmObject;
        }
        if (update) {
            Table table = realm.getTable(UserCache.class);
            UserCacheColumnInfo columnInfo = (UserCacheColumnInfo) realm.getSchema().getColumnInfo(UserCache.class);
            // Reads the id through the interface, so this works whether the source is a plain
            // object or a proxy from another Realm.
            long rowIndex = table.findFirstLong(columnInfo.idIndex, ((UserCacheRealmProxyInterface) object).realmGet$id());
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                UserCache realmObject;
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new UserCacheRealmProxy();
                    // The proxy is cached before its fields are copied, the same order used in
                    // copy, so a lookup made during the copy finds it.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
                return update(realm, realmObject, object, cache);
            }
        }
        return copy(realm, object, update, cache);
    }

    /**
     * A new row is created with the source's id as its primary key, default values are refused and
     * no fields are excluded. The remaining fourteen fields are then filled by update. The mapping
     * is cached before that step.
     */
    public static UserCache copy(Realm realm, UserCache newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (UserCache) cachedRealmObject;
        }
        UserCache realmObject = realm.createObjectInternal(UserCache.class, ((UserCacheRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        return update(realm, realmObject, newObject, cache);
    }

    /**
     * Copies every non-key field from newObject onto realmObject, including nulls, so the target
     * ends up matching the source exactly. id is left alone because setting it on a constructed
     * proxy throws.
     */
    static UserCache update(Realm realm, UserCache realmObject, UserCache newObject, Map<RealmModel, RealmObjectProxy> cache) {
        UserCacheRealmProxyInterface realmObjectTarget = (UserCacheRealmProxyInterface) realmObject;
        UserCacheRealmProxyInterface realmObjectSource = (UserCacheRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectTarget.realmSet$title(realmObjectSource.realmGet$title());
        realmObjectTarget.realmSet$city(realmObjectSource.realmGet$city());
        realmObjectTarget.realmSet$description(realmObjectSource.realmGet$description());
        realmObjectTarget.realmSet$home_url(realmObjectSource.realmGet$home_url());
        realmObjectTarget.realmSet$face(realmObjectSource.realmGet$face());
        realmObjectTarget.realmSet$posts_number(realmObjectSource.realmGet$posts_number());
        realmObjectTarget.realmSet$follows_number(realmObjectSource.realmGet$follows_number());
        realmObjectTarget.realmSet$is_admin(realmObjectSource.realmGet$is_admin());
        realmObjectTarget.realmSet$followed(realmObjectSource.realmGet$followed());
        realmObjectTarget.realmSet$followme(realmObjectSource.realmGet$followme());
        realmObjectTarget.realmSet$is_famous(realmObjectSource.realmGet$is_famous());
        realmObjectTarget.realmSet$permission_recommend_post(realmObjectSource.realmGet$permission_recommend_post());
        realmObjectTarget.realmSet$phone(realmObjectSource.realmGet$phone());
        return realmObject;
    }

    /**
     * Goes through copyOrUpdate with update false and a fresh proxy cache, then records the new
     * row's index in the caller's cache, keyed by the original object.
     */
    public static long insert(Realm realm, UserCache object, Map<RealmModel, Long> cache) {
        UserCache managed = copyOrUpdate(realm, object, false, new HashMap<RealmModel, RealmObjectProxy>());
        long rowIndex = ((RealmObjectProxy) managed).realmGet$proxyState().getRow$realm().getIndex();
        cache.put(object, rowIndex);
        return rowIndex;
    }

    /**
     * Objects already in the cache are skipped, so one that appears twice in the iterator is
     * inserted only once. Any element that is not a UserCache fails the cast with
     * ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            UserCache object = (UserCache) objects.next();
            if (!cache.containsKey(object)) {
                insert(realm, object, cache);
            }
        }
    }

    /**
     * Like insert, but update is true, so an existing row with the same id is overwritten instead
     * of a new one being created.
     */
    public static long insertOrUpdate(Realm realm, UserCache object, Map<RealmModel, Long> cache) {
        UserCache managed = copyOrUpdate(realm, object, true, new HashMap<RealmModel, RealmObjectProxy>());
        long rowIndex = ((RealmObjectProxy) managed).realmGet$proxyState().getRow$realm().getIndex();
        cache.put(object, rowIndex);
        return rowIndex;
    }

    /**
     * Same skip-if-cached loop as insert, but each object goes through insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            UserCache object = (UserCache) objects.next();
            if (!cache.containsKey(object)) {
                insertOrUpdate(realm, object, cache);
            }
        }
    }

    /**
     * Returns null past maxDepth or for a null input. The cache remembers the shallowest depth at
     * which each source was copied. For example, a first visit at depth 2 stores minDepth 2; a
     * later visit at depth 3 returns the cached copy unchanged, while a visit at depth 1 refills
     * that same copy and lowers minDepth to 1.
     */
    public static UserCache createDetachedCopy(UserCache realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        UserCache unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new UserCache();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (UserCache) cachedObject.object;
            }
            unmanagedObject = (UserCache) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // The copy is filled on the same object that is already in the cache, so callers holding
        // the cached reference see the refreshed values.
        UserCacheRealmProxyInterface unmanagedCopy = (UserCacheRealmProxyInterface) unmanagedObject;
        UserCacheRealmProxyInterface realmSource = (UserCacheRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$title(realmSource.realmGet$title());
        unmanagedCopy.realmSet$city(realmSource.realmGet$city());
        unmanagedCopy.realmSet$description(realmSource.realmGet$description());
        unmanagedCopy.realmSet$home_url(realmSource.realmGet$home_url());
        unmanagedCopy.realmSet$face(realmSource.realmGet$face());
        unmanagedCopy.realmSet$posts_number(realmSource.realmGet$posts_number());
        unmanagedCopy.realmSet$follows_number(realmSource.realmGet$follows_number());
        unmanagedCopy.realmSet$is_admin(realmSource.realmGet$is_admin());
        unmanagedCopy.realmSet$followed(realmSource.realmGet$followed());
        unmanagedCopy.realmSet$followme(realmSource.realmGet$followme());
        unmanagedCopy.realmSet$is_famous(realmSource.realmGet$is_famous());
        unmanagedCopy.realmSet$permission_recommend_post(realmSource.realmGet$permission_recommend_post());
        unmanagedCopy.realmSet$phone(realmSource.realmGet$phone());
        return unmanagedObject;
    }

    /**
     * An invalid object yields a fixed marker instead of reaching the getters, whose validity
     * checks would throw.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("UserCache = proxy[");
        stringBuilder.append("{id:").append(realmGet$id()).append("}");
        stringBuilder.append(",{name:").append(realmGet$name()).append("}");
        stringBuilder.append(",{title:").append(realmGet$title()).append("}");
        stringBuilder.append(",{city:").append(realmGet$city()).append("}");
        stringBuilder.append(",{description:").append(realmGet$description()).append("}");
        stringBuilder.append(",{home_url:").append(realmGet$home_url()).append("}");
        stringBuilder.append(",{face:").append(realmGet$face()).append("}");
        stringBuilder.append(",{posts_number:").append(realmGet$posts_number()).append("}");
        stringBuilder.append(",{follows_number:").append(realmGet$follows_number()).append("}");
        stringBuilder.append(",{is_admin:").append(realmGet$is_admin()).append("}");
        stringBuilder.append(",{followed:").append(realmGet$followed()).append("}");
        stringBuilder.append(",{followme:").append(realmGet$followme()).append("}");
        stringBuilder.append(",{is_famous:").append(realmGet$is_famous()).append("}");
        stringBuilder.append(",{permission_recommend_post:").append(realmGet$permission_recommend_post()).append("}");
        stringBuilder.append(",{phone:").append(realmGet$phone()).append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the Realm path, table name and row index, starting at 17 with multiplier 31. The
     * long index is folded to an int by XOR-ing its high and low halves, so index 5 contributes 5.
     * These are the same three values that equals compares, which keeps the two methods
     * consistent.
     */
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

    /**
     * Two proxies are equal only when they are of the same class and share the Realm path, table
     * name and row index. Null paths or null table names count as equal only to each other.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserCacheRealmProxy other = (UserCacheRealmProxy) o;
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = other.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = other.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        return proxyState.getRow$realm().getIndex() == other.proxyState.getRow$realm().getIndex();
    }
}
