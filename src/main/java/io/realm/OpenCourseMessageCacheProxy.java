/*
 * Maps the OpenCourseMessageCache model class onto a Realm table of 17 columns keyed by the string
 * "id", and moves its data between Java objects, JSON and native rows. The nested column-info type
 * resolves each field's column index once per schema, and every accessor, insert and copy method
 * reads those indexes instead of looking columns up by name. Managed instances are built only
 * while BaseRealm.objectContext holds a realm, row and column info, which
 * realm$injectObjectContext consumes before the constructor finishes. Static helpers pick one of
 * three write paths: proxy setters (copy, update, JSON), or raw native writes keyed by table
 * pointer (insert, insertOrUpdate).
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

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
 * Managed view of one OpenCourseMessageCache row: getters read straight from the bound Row and
 * setters write straight to it, so no field of the superclass holds data once an instance is
 * attached. Identity for equals and hashCode is the realm path, table name and row index, not the
 * field values.
 */
public class OpenCourseMessageCacheProxy extends com.daltatec.muochi.realm.objects.OpenCourseMessageCache
        implements RealmObjectProxy, OpenCourseMessageCacheRealmProxyInterface {

    /**
     * Holds the native column index for each of the 17 persisted fields, resolved against a
     * concrete schema; all row reads and writes in this class go through these indexes rather than
     * field names.
     */
    static final class OpenCourseMessageCacheColumnInfo extends ColumnInfo {

        /**
         * Each index below is a native column position filled by addColumnDetails; they stay valid
         * only for the schema they were resolved from, so code must always obtain a ColumnInfo
         * from the current realm's schema.
         */
        long idIndex;
        long createAtIndex;
        long userIdIndex;
        long userNameIndex;
        long userFaceIndex;
        long userDescriptionIndex;
        long userIsFamousIndex;
        long userIsAdminIndex;
        long typeIndex;
        long textIndex;
        long imageIndex;
        long sightIndex;
        long videoIndex;
        long voiceUrlIndex;
        long voiceLengthIndex;
        long statusIndex;
        long localPathIndex;

        /**
         * Resolves every column by its persisted name ("create_at", "user_id", and so on, not the
         * Java property names); the names here must match buildExpectedObjectSchemaInfo and
         * FIELD_NAMES exactly or lookup would resolve a different or missing column.
         */
        OpenCourseMessageCacheColumnInfo(OsSchemaInfo schemaInfo) {
            // Passes 17 to the base class as the number of columns this info tracks, one per
            // persisted field below.
            super(17);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("OpenCourseMessageCache");
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.createAtIndex = addColumnDetails("create_at", objectSchemaInfo);
            this.userIdIndex = addColumnDetails("user_id", objectSchemaInfo);
            this.userNameIndex = addColumnDetails("user_name", objectSchemaInfo);
            this.userFaceIndex = addColumnDetails("user_face", objectSchemaInfo);
            this.userDescriptionIndex = addColumnDetails("user_description", objectSchemaInfo);
            this.userIsFamousIndex = addColumnDetails("user_is_famous", objectSchemaInfo);
            this.userIsAdminIndex = addColumnDetails("user_is_admin", objectSchemaInfo);
            this.typeIndex = addColumnDetails("type", objectSchemaInfo);
            this.textIndex = addColumnDetails("text", objectSchemaInfo);
            this.imageIndex = addColumnDetails("image", objectSchemaInfo);
            this.sightIndex = addColumnDetails("sight", objectSchemaInfo);
            this.videoIndex = addColumnDetails("video", objectSchemaInfo);
            this.voiceUrlIndex = addColumnDetails("voice_url", objectSchemaInfo);
            this.voiceLengthIndex = addColumnDetails("voice_length", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", objectSchemaInfo);
            this.localPathIndex = addColumnDetails("localPath", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean); the base class handles mutability and the
         * field-by-field copy then duplicates all 17 indexes from src.
         */
        OpenCourseMessageCacheColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new OpenCourseMessageCacheColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final OpenCourseMessageCacheColumnInfo src = (OpenCourseMessageCacheColumnInfo) rawSrc;
            final OpenCourseMessageCacheColumnInfo dst = (OpenCourseMessageCacheColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.createAtIndex = src.createAtIndex;
            dst.userIdIndex = src.userIdIndex;
            dst.userNameIndex = src.userNameIndex;
            dst.userFaceIndex = src.userFaceIndex;
            dst.userDescriptionIndex = src.userDescriptionIndex;
            dst.userIsFamousIndex = src.userIsFamousIndex;
            dst.userIsAdminIndex = src.userIsAdminIndex;
            dst.typeIndex = src.typeIndex;
            dst.textIndex = src.textIndex;
            dst.imageIndex = src.imageIndex;
            dst.sightIndex = src.sightIndex;
            dst.videoIndex = src.videoIndex;
            dst.voiceUrlIndex = src.voiceUrlIndex;
            dst.voiceLengthIndex = src.voiceLengthIndex;
            dst.statusIndex = src.statusIndex;
            dst.localPathIndex = src.localPathIndex;
        }
    }

    /**
     * Built once when the class loads and shared by all callers through
     * getExpectedObjectSchemaInfo; it describes the table layout this proxy expects.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = buildExpectedObjectSchemaInfo();
    /**
     * Set only by realm$injectObjectContext from the object context; accessors use it to turn each
     * field into a column index.
     */
    private OpenCourseMessageCacheColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; holds the owning realm, the bound row, the
     * default-value flag and the excluded field names, and every accessor dereferences it.
     */
    private ProxyState<com.daltatec.muochi.realm.objects.OpenCourseMessageCache> proxyState;
    /**
     * Persisted field names in schema order, exposed read-only through getFieldNames; the list
     * matches the 17 properties registered in buildExpectedObjectSchemaInfo.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Sized for the 17 names added below, so the backing list never has to grow.
        List<String> fieldNames = new ArrayList<>(17);
        fieldNames.add("id");
        fieldNames.add("create_at");
        fieldNames.add("user_id");
        fieldNames.add("user_name");
        fieldNames.add("user_face");
        fieldNames.add("user_description");
        fieldNames.add("user_is_famous");
        fieldNames.add("user_is_admin");
        fieldNames.add("type");
        fieldNames.add("text");
        fieldNames.add("image");
        fieldNames.add("sight");
        fieldNames.add("video");
        fieldNames.add("voice_url");
        fieldNames.add("voice_length");
        fieldNames.add("status");
        fieldNames.add("localPath");
        // Wrapping in an unmodifiable view keeps callers of getFieldNames from altering the shared
        // list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * proxyState must already exist when this body runs, filled by realm$injectObjectContext from
     * a context that the creator (for example createOrUpdateUsingJsonObject) set beforehand.
     * Marking construction finished switches every setter from the default-value path to the
     * normal checked write path.
     */
    OpenCourseMessageCacheProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // Returning early makes a second call harmless, so the first injected realm and row stay
        // bound for the object's lifetime.
        if (this.proxyState != null) {
            return;
        }

        // Reads the per-thread context that a creator filled with contextInfo.set just before
        // calling new; it must be read before the creator clears it in its finally block.
        final BaseRealm.RealmObjectContext contextInfo =
                (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // The cast assumes the context carries the column info for this model, as the callers in
        // this class always pass getColumnInfo for OpenCourseMessageCache.
        this.columnInfo = (OpenCourseMessageCacheColumnInfo) contextInfo.getColumnInfo();
        this.proxyState = new ProxyState<com.daltatec.muochi.realm.objects.OpenCourseMessageCache>(this);
        proxyState.setRealm$realm(contextInfo.getRealm());
        proxyState.setRow$realm(contextInfo.getRow());
        // Records whether setter calls made during construction should be written as defaults or
        // ignored; the setters consult this flag while isUnderConstruction is true.
        proxyState.setAcceptDefaultValue$realm(contextInfo.getAcceptDefaultValue());
        // Stores the excluded field names from the context; all callers shown in this class pass
        // an empty list.
        proxyState.setExcludeFields$realm(contextInfo.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String getId() {
        // Every getter first calls checkIfValid on the owning realm so that reading through a
        // closed realm or from another thread fails before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    @Override
    public void setId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // After construction the validity check still runs first, so a closed realm reports that
        // error rather than the primary key message.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public int getCreateAt() {
        proxyState.getRealm$realm().checkIfValid();
        // Column values are stored as long; the narrowing cast keeps the low 32 bits, which is
        // exact for values written by setCreateAt since it only stores int input.
        return (int) proxyState.getRow$realm().getLong(columnInfo.createAtIndex);
    }

    @Override
    public void setCreateAt(int value) {
        // While the model's field initializers run, setter calls come from the superclass
        // constructor; they are either dropped or written as table defaults depending on the
        // accept-default flag.
        if (proxyState.isUnderConstruction()) {
            // When defaults are not accepted, initializer values are discarded so they do not
            // overwrite the row the proxy was bound to, such as an existing row found for update.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            // Writes through the table with the row index and a final true, which marks the value
            // as a default rather than a normal change; the realm validity check is skipped on
            // this path.
            row$realm.getTable().setLong(columnInfo.createAtIndex, row$realm.getIndex(), (long) value, true);
            return;
        }
        // Normal path once construction has finished: validate the realm, then write the long
        // value into the bound row.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.createAtIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getUserId() {
        proxyState.getRealm$realm().checkIfValid();
        // Same read pattern as getCreateAt: validate the realm, read the long column, narrow it to
        // int.
        return (int) proxyState.getRow$realm().getLong(columnInfo.userIdIndex);
    }

    @Override
    public void setUserId(int value) {
        // Follows the construction-time rules described for setCreateAt: skip when defaults are
        // refused, otherwise write as a default.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.userIdIndex, row$realm.getIndex(), (long) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.userIdIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getUserName() {
        proxyState.getRealm$realm().checkIfValid();
        // String columns here are nullable, so the returned value may be null when the row holds
        // no value.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userNameIndex);
    }

    @Override
    public void setUserName(String value) {
        // String setters add a null branch to the shared pattern because a Row string write takes
        // a value, while clearing the column needs an explicit setNull.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            // During construction a null default is stored as a default null rather than skipped,
            // so the column ends up null either way.
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.userNameIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.userNameIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // After construction a null value clears the column; any other value, including an empty
        // string, is stored as given.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.userNameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getUserFace() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userFaceIndex);
    }

    @Override
    public void setUserFace(String value) {
        // Same construction and null handling as setUserName, applied to the user_face column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.userFaceIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.userFaceIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userFaceIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.userFaceIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getUserDescription() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userDescriptionIndex);
    }

    @Override
    public void setUserDescription(String value) {
        // Same construction and null handling as setUserName, applied to the user_description
        // column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.userDescriptionIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.userDescriptionIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userDescriptionIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.userDescriptionIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean getUserIsFamous() {
        proxyState.getRealm$realm().checkIfValid();
        // Boolean columns are required in the schema, so this read always yields true or false and
        // never null.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.userIsFamousIndex);
    }

    @Override
    public void setUserIsFamous(boolean value) {
        // Booleans follow the primitive pattern: no null branch, default write during
        // construction, checked row write afterwards.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.userIsFamousIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.userIsFamousIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean getUserIsAdmin() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.userIsAdminIndex);
    }

    @Override
    public void setUserIsAdmin(boolean value) {
        // Same boolean write rules as setUserIsFamous, applied to the user_is_admin column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.userIsAdminIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.userIsAdminIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.typeIndex);
    }

    @Override
    public void setType(String value) {
        // Same construction and null handling as setUserName, applied to the type column, which is
        // stored as a nullable string.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.typeIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.typeIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.typeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.typeIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getText() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.textIndex);
    }

    @Override
    public void setText(String value) {
        // Same construction and null handling as setUserName, applied to the text column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.textIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.textIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.textIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.textIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getImage() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.imageIndex);
    }

    @Override
    public void setImage(String value) {
        // Same construction and null handling as setUserName, applied to the image column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.imageIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.imageIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.imageIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.imageIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getSight() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sightIndex);
    }

    @Override
    public void setSight(String value) {
        // Same construction and null handling as setUserName, applied to the sight column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.sightIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.sightIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sightIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sightIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getVideo() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.videoIndex);
    }

    @Override
    public void setVideo(String value) {
        // Same construction and null handling as setUserName, applied to the video column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.videoIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.videoIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.videoIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.videoIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getVoiceUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.voiceUrlIndex);
    }

    @Override
    public void setVoiceUrl(String value) {
        // Same construction and null handling as setUserName, applied to the voice_url column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.voiceUrlIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.voiceUrlIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.voiceUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.voiceUrlIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getVoiceLength() {
        proxyState.getRealm$realm().checkIfValid();
        // voice_length is persisted as a nullable string, not a number, so any length value
        // arrives exactly as it was stored, text and all.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.voiceLengthIndex);
    }

    @Override
    public void setVoiceLength(String value) {
        // Same construction and null handling as setUserName, applied to the voice_length column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.voiceLengthIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.voiceLengthIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.voiceLengthIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.voiceLengthIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getStatus() {
        proxyState.getRealm$realm().checkIfValid();
        // status is a required integer column, so this read never sees null; the cast to int keeps
        // the low 32 bits of the stored long.
        return (int) proxyState.getRow$realm().getLong(columnInfo.statusIndex);
    }

    @Override
    public void setStatus(int value) {
        // Same primitive rules as setCreateAt, applied to the status column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.statusIndex, row$realm.getIndex(), (long) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.statusIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getLocalPath() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.localPathIndex);
    }

    @Override
    public void setLocalPath(String value) {
        // Same construction and null handling as setUserName, applied to the localPath column,
        // whose persisted name keeps its mixed case.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.localPathIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.localPathIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.localPathIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.localPathIndex, value);
    }

    /**
     * Declares the expected layout: 17 persisted properties and 0 computed ones, each added with
     * name, type, primary-key flag, indexed flag and required flag in that order.
     */
    private static OsObjectSchemaInfo buildExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(
            "OpenCourseMessageCache", 17, 0);
        // "id" is the primary key and indexed, but not required, so a null id is a legal key value
        // that the lookups below search for with findFirstNull.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        // Integer and boolean properties are registered as required because they back Java
        // primitives that cannot hold null; the JSON readers reject null for exactly these fields.
        builder.addPersistedProperty("create_at", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("user_id", RealmFieldType.INTEGER, false, false, true);
        // String properties are neither indexed nor required, so they may hold null and are not
        // searchable by index.
        builder.addPersistedProperty("user_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("user_face", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("user_description", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("user_is_famous", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("user_is_admin", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("text", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("image", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sight", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("video", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("voice_url", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("voice_length", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("status", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("localPath", RealmFieldType.STRING, false, false, false);
        // The order of properties here should match FIELD_NAMES and the column-info constructor so
        // that names resolve consistently across all three.
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the single instance built at class load; callers share it rather than rebuilding
        // the schema.
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indexes against the given schema; it fails if any of the 17 names is absent
     * from that schema.
     */
    public static OpenCourseMessageCacheColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new OpenCourseMessageCacheColumnInfo(schemaInfo);
    }

    /**
     * The native table name is the class name with the "class_" prefix Realm uses for model
     * tables.
     */
    public static String getTableName() {
        return "class_OpenCourseMessageCache";
    }

    /**
     * Returns the shared read-only list, so callers see the same order as the schema definition.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static com.daltatec.muochi.realm.objects.OpenCourseMessageCache createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded when rows are created here, so createObjectInternal sees every
        // column.
        final List<String> excludeFields = Collections.<String> emptyList();
        com.daltatec.muochi.realm.objects.OpenCourseMessageCache obj = null;
        // Only in update mode is an existing row searched for; without it a duplicate id leads to
        // whatever createObjectInternal does with an existing key.
        if (update) {
            Table table = realm.getTable(com.daltatec.muochi.realm.objects.OpenCourseMessageCache.class);
            OpenCourseMessageCacheColumnInfo columnInfo = (OpenCourseMessageCacheColumnInfo) realm.getSchema().getColumnInfo(com.daltatec.muochi.realm.objects.OpenCourseMessageCache.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex;
            // A JSON null id is matched against a null primary key, mirroring the nullable "id"
            // property; a missing "id" key would make getString throw JSONException here.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            // -1 means no row matched, leaving obj null so the creation branch below runs.
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext contextInfo = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
                try {
                    // Binds the found row to the context with accept-default false, so field
                    // initializers run by the new proxy are discarded and the existing row keeps
                    // its values until the JSON overwrites them.
                    contextInfo.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.daltatec.muochi.realm.objects.OpenCourseMessageCache.class), false, Collections.<String> emptyList());
                    obj = new io.realm.OpenCourseMessageCacheProxy();
                } finally {
                    // Clearing in finally leaves the per-thread context empty even if proxy
                    // construction throws, so later constructions cannot pick up this row by
                    // mistake.
                    contextInfo.clear();
                }
            }
        }
        if (obj == null) {
            // Creation requires the key to be present; a JSON null is accepted and creates a row
            // whose primary key is null.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.OpenCourseMessageCacheProxy) realm.createObjectInternal(com.daltatec.muochi.realm.objects.OpenCourseMessageCache.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.OpenCourseMessageCacheProxy) realm.createObjectInternal(com.daltatec.muochi.realm.objects.OpenCourseMessageCache.class, json.getString("id"), true, excludeFields);
                }
            } else {
                // Example: {"text":"hi"} reaches here when update is false or no row matched, and
                // the call fails before any row is created.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // From here every field is written through the proxy setters, which run the realm validity
        // check and write into the bound row.
        final OpenCourseMessageCacheRealmProxyInterface objProxy = (OpenCourseMessageCacheRealmProxyInterface) obj;
        // Absent keys leave the column as it is, so a partial JSON only changes the fields it
        // names; for a new row that means the defaults written at creation remain.
        if (json.has("create_at")) {
            // Explicit nulls for required primitive columns throw; columns updated earlier in this
            // method keep their new values.
            if (json.isNull("create_at")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'create_at' to null.");
            } else {
                objProxy.setCreateAt((int) json.getInt("create_at"));
            }
        }
        if (json.has("user_id")) {
            if (json.isNull("user_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'user_id' to null.");
            } else {
                objProxy.setUserId((int) json.getInt("user_id"));
            }
        }
        // For nullable string fields a JSON null clears the column; note getString converts
        // non-string JSON values such as numbers to their text form.
        if (json.has("user_name")) {
            if (json.isNull("user_name")) {
                objProxy.setUserName(null);
            } else {
                objProxy.setUserName((String) json.getString("user_name"));
            }
        }
        if (json.has("user_face")) {
            if (json.isNull("user_face")) {
                objProxy.setUserFace(null);
            } else {
                objProxy.setUserFace((String) json.getString("user_face"));
            }
        }
        if (json.has("user_description")) {
            if (json.isNull("user_description")) {
                objProxy.setUserDescription(null);
            } else {
                objProxy.setUserDescription((String) json.getString("user_description"));
            }
        }
        // Booleans follow the required-field rule: null throws, anything else goes through
        // getBoolean, which throws JSONException for values it cannot read as a boolean.
        if (json.has("user_is_famous")) {
            if (json.isNull("user_is_famous")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'user_is_famous' to null.");
            } else {
                objProxy.setUserIsFamous((boolean) json.getBoolean("user_is_famous"));
            }
        }
        if (json.has("user_is_admin")) {
            if (json.isNull("user_is_admin")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'user_is_admin' to null.");
            } else {
                objProxy.setUserIsAdmin((boolean) json.getBoolean("user_is_admin"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                objProxy.setType(null);
            } else {
                objProxy.setType((String) json.getString("type"));
            }
        }
        if (json.has("text")) {
            if (json.isNull("text")) {
                objProxy.setText(null);
            } else {
                objProxy.setText((String) json.getString("text"));
            }
        }
        if (json.has("image")) {
            if (json.isNull("image")) {
                objProxy.setImage(null);
            } else {
                objProxy.setImage((String) json.getString("image"));
            }
        }
        if (json.has("sight")) {
            if (json.isNull("sight")) {
                objProxy.setSight(null);
            } else {
                objProxy.setSight((String) json.getString("sight"));
            }
        }
        if (json.has("video")) {
            if (json.isNull("video")) {
                objProxy.setVideo(null);
            } else {
                objProxy.setVideo((String) json.getString("video"));
            }
        }
        if (json.has("voice_url")) {
            if (json.isNull("voice_url")) {
                objProxy.setVoiceUrl(null);
            } else {
                objProxy.setVoiceUrl((String) json.getString("voice_url"));
            }
        }
        if (json.has("voice_length")) {
            if (json.isNull("voice_length")) {
                objProxy.setVoiceLength(null);
            } else {
                objProxy.setVoiceLength((String) json.getString("voice_length"));
            }
        }
        // status is handled like create_at: required, so a JSON null throws rather than storing a
        // default.
        if (json.has("status")) {
            if (json.isNull("status")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
            } else {
                objProxy.setStatus((int) json.getInt("status"));
            }
        }
        if (json.has("localPath")) {
            if (json.isNull("localPath")) {
                objProxy.setLocalPath(null);
            } else {
                objProxy.setLocalPath((String) json.getString("localPath"));
            }
        }
        // Returns the managed proxy, either the existing row's proxy or the newly created one.
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressWarnings("cast")
    public static com.daltatec.muochi.realm.objects.OpenCourseMessageCache createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // The instance is created with new on the model class, not the proxy, so the setters below
        // just fill the Java object and none of the proxy's row logic applies.
        final com.daltatec.muochi.realm.objects.OpenCourseMessageCache obj = new com.daltatec.muochi.realm.objects.OpenCourseMessageCache();
        final OpenCourseMessageCacheRealmProxyInterface objProxy = (OpenCourseMessageCacheRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek decides the branch without consuming, so the value is read with nextString
                // only when it is not null.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.setId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    // A null token must still be consumed with skipValue before continuing, or the
                    // next nextName call would fail on the unread value.
                    objProxy.setId(null);
                }
                // Set whether the id was null or not; only a missing key fails the check after the
                // loop.
                jsonHasPrimaryKey = true;
            } else if (name.equals("create_at")) {
                // The null token is skipped before throwing so the reader position stays
                // consistent; the exception still aborts the whole parse.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'create_at' to null.");
                } else {
                    objProxy.setCreateAt((int) reader.nextInt());
                }
            } else if (name.equals("user_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'user_id' to null.");
                } else {
                    objProxy.setUserId((int) reader.nextInt());
                }
            } else if (name.equals("user_name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.setUserName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.setUserName(null);
                }
            } else if (name.equals("user_face")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.setUserFace((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.setUserFace(null);
                }
            } else if (name.equals("user_description")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.setUserDescription((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.setUserDescription(null);
                }
            } else if (name.equals("user_is_famous")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'user_is_famous' to null.");
                } else {
                    objProxy.setUserIsFamous((boolean) reader.nextBoolean());
                }
            } else if (name.equals("user_is_admin")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'user_is_admin' to null.");
                } else {
                    objProxy.setUserIsAdmin((boolean) reader.nextBoolean());
                }
            } else if (name.equals("type")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.setType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.setType(null);
                }
            } else if (name.equals("text")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.setText((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.setText(null);
                }
            } else if (name.equals("image")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.setImage((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.setImage(null);
                }
            } else if (name.equals("sight")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.setSight((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.setSight(null);
                }
            } else if (name.equals("video")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.setVideo((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.setVideo(null);
                }
            } else if (name.equals("voice_url")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.setVoiceUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.setVoiceUrl(null);
                }
            } else if (name.equals("voice_length")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.setVoiceLength((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.setVoiceLength(null);
                }
            } else if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
                } else {
                    objProxy.setStatus((int) reader.nextInt());
                }
            } else if (name.equals("localPath")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.setLocalPath((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.setLocalPath(null);
                }
            } else {
                // Unknown keys are skipped, including nested objects or arrays, so extra JSON
                // properties do not stop the parse.
                reader.skipValue();
            }
        }
        // endObject confirms the object closed; with the loop run until hasNext is false, the
        // reader is positioned at the closing brace.
        reader.endObject();
        // Checked after the full object is read, so the id may appear anywhere among the keys.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm does the actual insert; it is expected to reject an id that already exists,
        // since no update flag is passed.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed object for the given model: objects already managed by this realm come
     * back unchanged, cached ones are reused, and others either update a row with the same id or
     * are copied into a new row.
     */
    public static com.daltatec.muochi.realm.objects.OpenCourseMessageCache copyOrUpdate(Realm realm, com.daltatec.muochi.realm.objects.OpenCourseMessageCache object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Only proxies can already belong to a realm; plain model instances skip straight to the
        // cache and copy logic.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            BaseRealm existingRealm = proxy.realmGet$proxyState().getRealm$realm();
            if (existingRealm != null) {
                // Thread IDs are compared first so a proxy from another thread fails even when it
                // points at the same file.
                if (existingRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same file path means the object already lives in this realm, so
                // no copy is made.
                if (existingRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Fetched here because the update branch below binds an existing row through it before
        // creating a proxy.
        final BaseRealm.RealmObjectContext contextInfo = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies already produced during this operation, so the
        // same source object is not written twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        com.daltatec.muochi.realm.objects.OpenCourseMessageCache realmObject = null;
        if (cachedRealmObject != null) {
            realmObject = (com.daltatec.muochi.realm.objects.OpenCourseMessageCache) cachedRealmObject;
        } else {
            // canUpdate starts as the caller's flag and drops to false when no row has the
            // object's id.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(com.daltatec.muochi.realm.objects.OpenCourseMessageCache.class);
                long pkColumnIndex = ((OpenCourseMessageCacheColumnInfo) realm.getSchema().getColumnInfo(com.daltatec.muochi.realm.objects.OpenCourseMessageCache.class)).idIndex;
                long rowIndex;
                // Reads the id through the proxy interface, so it works for both unmanaged objects
                // and proxies from another realm.
                String value = ((OpenCourseMessageCacheRealmProxyInterface) object).getId();
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                // No match means an update is impossible, so the object falls through to copy and
                // a new row.
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        // As in createOrUpdateUsingJsonObject, accept-default false stops the new
                        // proxy's field initializers from overwriting the existing row.
                        contextInfo.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.daltatec.muochi.realm.objects.OpenCourseMessageCache.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.OpenCourseMessageCacheProxy();
                        // Cached before update runs so that the same source met again maps to this
                        // proxy rather than a second lookup.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        contextInfo.clear();
                    }
                }
            }
            // Example: update=true with id "a" present in the table goes to update; with "a"
            // absent, copy creates the row with id "a".
            return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
        // Reached only when the cache already held a proxy for this object; that proxy is returned
        // without copying fields again.
        return realmObject;
    }

    /**
     * Creates a new row keyed by the source's id and copies all non-key fields into it through the
     * proxy setters.
     */
    public static com.daltatec.muochi.realm.objects.OpenCourseMessageCache copy(Realm realm, com.daltatec.muochi.realm.objects.OpenCourseMessageCache newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A cache hit means this source was already copied in the same operation, so its proxy is
        // reused.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.daltatec.muochi.realm.objects.OpenCourseMessageCache) cachedRealmObject;
        } else {
            // The row is created with the source's id and accept-default false, so field
            // initializers do not touch the new row before the explicit copies below.
            com.daltatec.muochi.realm.objects.OpenCourseMessageCache realmObject = realm.createObjectInternal(com.daltatec.muochi.realm.objects.OpenCourseMessageCache.class, ((OpenCourseMessageCacheRealmProxyInterface) newObject).getId(), false, Collections.<String> emptyList());
            // Put into the cache before fields are copied so a repeated reference to this source
            // during the copy resolves to the same proxy.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            OpenCourseMessageCacheRealmProxyInterface realmObjectSource = (OpenCourseMessageCacheRealmProxyInterface) newObject;
            OpenCourseMessageCacheRealmProxyInterface realmObjectCopy = (OpenCourseMessageCacheRealmProxyInterface) realmObject;
            // Each setter runs after construction, taking the checked write path; id is not copied
            // because createObjectInternal already set it.
            realmObjectCopy.setCreateAt(realmObjectSource.getCreateAt());
            realmObjectCopy.setUserId(realmObjectSource.getUserId());
            realmObjectCopy.setUserName(realmObjectSource.getUserName());
            realmObjectCopy.setUserFace(realmObjectSource.getUserFace());
            realmObjectCopy.setUserDescription(realmObjectSource.getUserDescription());
            realmObjectCopy.setUserIsFamous(realmObjectSource.getUserIsFamous());
            realmObjectCopy.setUserIsAdmin(realmObjectSource.getUserIsAdmin());
            realmObjectCopy.setType(realmObjectSource.getType());
            realmObjectCopy.setText(realmObjectSource.getText());
            realmObjectCopy.setImage(realmObjectSource.getImage());
            realmObjectCopy.setSight(realmObjectSource.getSight());
            realmObjectCopy.setVideo(realmObjectSource.getVideo());
            realmObjectCopy.setVoiceUrl(realmObjectSource.getVoiceUrl());
            realmObjectCopy.setVoiceLength(realmObjectSource.getVoiceLength());
            realmObjectCopy.setStatus(realmObjectSource.getStatus());
            realmObjectCopy.setLocalPath(realmObjectSource.getLocalPath());
            return realmObject;
        }
    }

    /**
     * Inserts one object straight through native table calls without creating a proxy, returning
     * the row index; it fails when a row with the same id exists.
     */
    public static long insert(Realm realm, com.daltatec.muochi.realm.objects.OpenCourseMessageCache object, Map<RealmModel, Long> cache) {
        // An object already managed by this realm file is not inserted again; its current row
        // index is returned instead.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.daltatec.muochi.realm.objects.OpenCourseMessageCache.class);
        long tableNativePtr = table.getNativePtr();
        OpenCourseMessageCacheColumnInfo columnInfo = (OpenCourseMessageCacheColumnInfo) realm.getSchema().getColumnInfo(com.daltatec.muochi.realm.objects.OpenCourseMessageCache.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex;
        // The id is read through the proxy interface so both plain and managed objects from
        // another realm are supported.
        String primaryKeyValue = ((OpenCourseMessageCacheRealmProxyInterface) object).getId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // -1 means the key is free, so a new row is created holding the primary key.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // A matching row means the key is taken; this call is expected to throw, ending the
            // insert before any field is written.
            Table.throwDuplicatePrimaryKeyException((Object) primaryKeyValue);
        }
        // Recording the row before the field writes lets later references to the same object reuse
        // this row index.
        cache.put(object, Long.valueOf(rowIndex));
        // Primitive fields are always written; the final false marks these writes as regular
        // values rather than defaults.
        Table.nativeSetLong(tableNativePtr, columnInfo.createAtIndex, rowIndex, ((OpenCourseMessageCacheRealmProxyInterface) object).getCreateAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.userIdIndex, rowIndex, ((OpenCourseMessageCacheRealmProxyInterface) object).getUserId(), false);
        String realmGet$userName = ((OpenCourseMessageCacheRealmProxyInterface) object).getUserName();
        // Null strings are not written at all on insert; the column keeps whatever the freshly
        // created row already holds.
        if (realmGet$userName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userNameIndex, rowIndex, realmGet$userName, false);
        }
        String realmGet$userFace = ((OpenCourseMessageCacheRealmProxyInterface) object).getUserFace();
        if (realmGet$userFace != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userFaceIndex, rowIndex, realmGet$userFace, false);
        }
        String realmGet$userDescription = ((OpenCourseMessageCacheRealmProxyInterface) object).getUserDescription();
        if (realmGet$userDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userDescriptionIndex, rowIndex, realmGet$userDescription, false);
        }
        // Booleans are written unconditionally since a primitive getter cannot return null.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.userIsFamousIndex, rowIndex, ((OpenCourseMessageCacheRealmProxyInterface) object).getUserIsFamous(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.userIsAdminIndex, rowIndex, ((OpenCourseMessageCacheRealmProxyInterface) object).getUserIsAdmin(), false);
        String realmGet$type = ((OpenCourseMessageCacheRealmProxyInterface) object).getType();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        }
        String realmGet$text = ((OpenCourseMessageCacheRealmProxyInterface) object).getText();
        if (realmGet$text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
        }
        String realmGet$image = ((OpenCourseMessageCacheRealmProxyInterface) object).getImage();
        if (realmGet$image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageIndex, rowIndex, realmGet$image, false);
        }
        String realmGet$sight = ((OpenCourseMessageCacheRealmProxyInterface) object).getSight();
        if (realmGet$sight != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sightIndex, rowIndex, realmGet$sight, false);
        }
        String realmGet$video = ((OpenCourseMessageCacheRealmProxyInterface) object).getVideo();
        if (realmGet$video != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.videoIndex, rowIndex, realmGet$video, false);
        }
        String realmGet$voiceUrl = ((OpenCourseMessageCacheRealmProxyInterface) object).getVoiceUrl();
        if (realmGet$voiceUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.voiceUrlIndex, rowIndex, realmGet$voiceUrl, false);
        }
        String realmGet$voiceLength = ((OpenCourseMessageCacheRealmProxyInterface) object).getVoiceLength();
        if (realmGet$voiceLength != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.voiceLengthIndex, rowIndex, realmGet$voiceLength, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((OpenCourseMessageCacheRealmProxyInterface) object).getStatus(), false);
        String realmGet$localPath = ((OpenCourseMessageCacheRealmProxyInterface) object).getLocalPath();
        if (realmGet$localPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localPathIndex, rowIndex, realmGet$localPath, false);
        }
        // The returned index identifies the new row in the native table.
        return rowIndex;
    }

    /**
     * Batch form of insert: table, pointer and column info are looked up once, then each object is
     * handled with the same rules as the single insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.daltatec.muochi.realm.objects.OpenCourseMessageCache.class);
        long tableNativePtr = table.getNativePtr();
        OpenCourseMessageCacheColumnInfo columnInfo = (OpenCourseMessageCacheColumnInfo) realm.getSchema().getColumnInfo(com.daltatec.muochi.realm.objects.OpenCourseMessageCache.class);
        long pkColumnIndex = columnInfo.idIndex;
        com.daltatec.muochi.realm.objects.OpenCourseMessageCache object = null;
        while (objects.hasNext()) {
            object = (com.daltatec.muochi.realm.objects.OpenCourseMessageCache) objects.next();
            // Objects already in the cache were handled earlier in this batch or by another call
            // sharing the map, so they are skipped.
            if(!cache.containsKey(object)) {
                // Objects managed by this realm file are only recorded with their existing row
                // index; no fields are written for them.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex;
                String primaryKeyValue = ((OpenCourseMessageCacheRealmProxyInterface) object).getId();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // As in the single insert, a taken key leads to the duplicate-key exception, which
                // stops the batch midway; objects processed earlier stay written.
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException((Object) primaryKeyValue);
                }
                // Cached before the fields are written so a later occurrence of the same object in
                // the iterator is skipped.
                cache.put(object, Long.valueOf(rowIndex));
                Table.nativeSetLong(tableNativePtr, columnInfo.createAtIndex, rowIndex, ((OpenCourseMessageCacheRealmProxyInterface) object).getCreateAt(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.userIdIndex, rowIndex, ((OpenCourseMessageCacheRealmProxyInterface) object).getUserId(), false);
                String realmGet$userName = ((OpenCourseMessageCacheRealmProxyInterface) object).getUserName();
                if (realmGet$userName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userNameIndex, rowIndex, realmGet$userName, false);
                }
                String realmGet$userFace = ((OpenCourseMessageCacheRealmProxyInterface) object).getUserFace();
                if (realmGet$userFace != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userFaceIndex, rowIndex, realmGet$userFace, false);
                }
                String realmGet$userDescription = ((OpenCourseMessageCacheRealmProxyInterface) object).getUserDescription();
                if (realmGet$userDescription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userDescriptionIndex, rowIndex, realmGet$userDescription, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.userIsFamousIndex, rowIndex, ((OpenCourseMessageCacheRealmProxyInterface) object).getUserIsFamous(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.userIsAdminIndex, rowIndex, ((OpenCourseMessageCacheRealmProxyInterface) object).getUserIsAdmin(), false);
                String realmGet$type = ((OpenCourseMessageCacheRealmProxyInterface) object).getType();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
                }
                String realmGet$text = ((OpenCourseMessageCacheRealmProxyInterface) object).getText();
                if (realmGet$text != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
                }
                String realmGet$image = ((OpenCourseMessageCacheRealmProxyInterface) object).getImage();
                if (realmGet$image != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imageIndex, rowIndex, realmGet$image, false);
                }
                String realmGet$sight = ((OpenCourseMessageCacheRealmProxyInterface) object).getSight();
                if (realmGet$sight != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sightIndex, rowIndex, realmGet$sight, false);
                }
                String realmGet$video = ((OpenCourseMessageCacheRealmProxyInterface) object).getVideo();
                if (realmGet$video != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.videoIndex, rowIndex, realmGet$video, false);
                }
                String realmGet$voiceUrl = ((OpenCourseMessageCacheRealmProxyInterface) object).getVoiceUrl();
                if (realmGet$voiceUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.voiceUrlIndex, rowIndex, realmGet$voiceUrl, false);
                }
                String realmGet$voiceLength = ((OpenCourseMessageCacheRealmProxyInterface) object).getVoiceLength();
                if (realmGet$voiceLength != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.voiceLengthIndex, rowIndex, realmGet$voiceLength, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((OpenCourseMessageCacheRealmProxyInterface) object).getStatus(), false);
                String realmGet$localPath = ((OpenCourseMessageCacheRealmProxyInterface) object).getLocalPath();
                if (realmGet$localPath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.localPathIndex, rowIndex, realmGet$localPath, false);
                }
            }
        }
    }

    /**
     * Like insert, but a row with the same id is overwritten instead of causing an error, and null
     * strings are written as explicit nulls.
     */
    public static long insertOrUpdate(Realm realm, com.daltatec.muochi.realm.objects.OpenCourseMessageCache object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.daltatec.muochi.realm.objects.OpenCourseMessageCache.class);
        long tableNativePtr = table.getNativePtr();
        OpenCourseMessageCacheColumnInfo columnInfo = (OpenCourseMessageCacheColumnInfo) realm.getSchema().getColumnInfo(com.daltatec.muochi.realm.objects.OpenCourseMessageCache.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex;
        String primaryKeyValue = ((OpenCourseMessageCacheRealmProxyInterface) object).getId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key creates a row; an existing row is reused and every column below is
        // overwritten.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, Long.valueOf(rowIndex));
        Table.nativeSetLong(tableNativePtr, columnInfo.createAtIndex, rowIndex, ((OpenCourseMessageCacheRealmProxyInterface) object).getCreateAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.userIdIndex, rowIndex, ((OpenCourseMessageCacheRealmProxyInterface) object).getUserId(), false);
        String realmGet$userName = ((OpenCourseMessageCacheRealmProxyInterface) object).getUserName();
        // Unlike insert, a null string clears the column, because the row may be an existing one
        // still holding an earlier value that must not survive the update.
        if (realmGet$userName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userNameIndex, rowIndex, realmGet$userName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userNameIndex, rowIndex, false);
        }
        String realmGet$userFace = ((OpenCourseMessageCacheRealmProxyInterface) object).getUserFace();
        if (realmGet$userFace != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userFaceIndex, rowIndex, realmGet$userFace, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userFaceIndex, rowIndex, false);
        }
        String realmGet$userDescription = ((OpenCourseMessageCacheRealmProxyInterface) object).getUserDescription();
        if (realmGet$userDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userDescriptionIndex, rowIndex, realmGet$userDescription, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userDescriptionIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.userIsFamousIndex, rowIndex, ((OpenCourseMessageCacheRealmProxyInterface) object).getUserIsFamous(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.userIsAdminIndex, rowIndex, ((OpenCourseMessageCacheRealmProxyInterface) object).getUserIsAdmin(), false);
        String realmGet$type = ((OpenCourseMessageCacheRealmProxyInterface) object).getType();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }
        String realmGet$text = ((OpenCourseMessageCacheRealmProxyInterface) object).getText();
        if (realmGet$text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.textIndex, rowIndex, false);
        }
        String realmGet$image = ((OpenCourseMessageCacheRealmProxyInterface) object).getImage();
        if (realmGet$image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageIndex, rowIndex, realmGet$image, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imageIndex, rowIndex, false);
        }
        String realmGet$sight = ((OpenCourseMessageCacheRealmProxyInterface) object).getSight();
        if (realmGet$sight != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sightIndex, rowIndex, realmGet$sight, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sightIndex, rowIndex, false);
        }
        String realmGet$video = ((OpenCourseMessageCacheRealmProxyInterface) object).getVideo();
        if (realmGet$video != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.videoIndex, rowIndex, realmGet$video, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.videoIndex, rowIndex, false);
        }
        String realmGet$voiceUrl = ((OpenCourseMessageCacheRealmProxyInterface) object).getVoiceUrl();
        if (realmGet$voiceUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.voiceUrlIndex, rowIndex, realmGet$voiceUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.voiceUrlIndex, rowIndex, false);
        }
        String realmGet$voiceLength = ((OpenCourseMessageCacheRealmProxyInterface) object).getVoiceLength();
        if (realmGet$voiceLength != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.voiceLengthIndex, rowIndex, realmGet$voiceLength, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.voiceLengthIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((OpenCourseMessageCacheRealmProxyInterface) object).getStatus(), false);
        String realmGet$localPath = ((OpenCourseMessageCacheRealmProxyInterface) object).getLocalPath();
        if (realmGet$localPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localPathIndex, rowIndex, realmGet$localPath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.localPathIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate sharing one table pointer and column info; each object follows
     * the single-object rules.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.daltatec.muochi.realm.objects.OpenCourseMessageCache.class);
        long tableNativePtr = table.getNativePtr();
        OpenCourseMessageCacheColumnInfo columnInfo = (OpenCourseMessageCacheColumnInfo) realm.getSchema().getColumnInfo(com.daltatec.muochi.realm.objects.OpenCourseMessageCache.class);
        long pkColumnIndex = columnInfo.idIndex;
        com.daltatec.muochi.realm.objects.OpenCourseMessageCache object = null;
        while (objects.hasNext()) {
            object = (com.daltatec.muochi.realm.objects.OpenCourseMessageCache) objects.next();
            // Skips objects already in the cache, so an object listed twice is written only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex;
                String primaryKeyValue = ((OpenCourseMessageCacheRealmProxyInterface) object).getId();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // Existing rows are reused rather than rejected, so duplicates in the table are
                // updated in place.
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, Long.valueOf(rowIndex));
                Table.nativeSetLong(tableNativePtr, columnInfo.createAtIndex, rowIndex, ((OpenCourseMessageCacheRealmProxyInterface) object).getCreateAt(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.userIdIndex, rowIndex, ((OpenCourseMessageCacheRealmProxyInterface) object).getUserId(), false);
                String realmGet$userName = ((OpenCourseMessageCacheRealmProxyInterface) object).getUserName();
                if (realmGet$userName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userNameIndex, rowIndex, realmGet$userName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.userNameIndex, rowIndex, false);
                }
                String realmGet$userFace = ((OpenCourseMessageCacheRealmProxyInterface) object).getUserFace();
                if (realmGet$userFace != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userFaceIndex, rowIndex, realmGet$userFace, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.userFaceIndex, rowIndex, false);
                }
                String realmGet$userDescription = ((OpenCourseMessageCacheRealmProxyInterface) object).getUserDescription();
                if (realmGet$userDescription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userDescriptionIndex, rowIndex, realmGet$userDescription, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.userDescriptionIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.userIsFamousIndex, rowIndex, ((OpenCourseMessageCacheRealmProxyInterface) object).getUserIsFamous(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.userIsAdminIndex, rowIndex, ((OpenCourseMessageCacheRealmProxyInterface) object).getUserIsAdmin(), false);
                String realmGet$type = ((OpenCourseMessageCacheRealmProxyInterface) object).getType();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
                }
                String realmGet$text = ((OpenCourseMessageCacheRealmProxyInterface) object).getText();
                if (realmGet$text != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.textIndex, rowIndex, false);
                }
                String realmGet$image = ((OpenCourseMessageCacheRealmProxyInterface) object).getImage();
                if (realmGet$image != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imageIndex, rowIndex, realmGet$image, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.imageIndex, rowIndex, false);
                }
                String realmGet$sight = ((OpenCourseMessageCacheRealmProxyInterface) object).getSight();
                if (realmGet$sight != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sightIndex, rowIndex, realmGet$sight, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sightIndex, rowIndex, false);
                }
                String realmGet$video = ((OpenCourseMessageCacheRealmProxyInterface) object).getVideo();
                if (realmGet$video != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.videoIndex, rowIndex, realmGet$video, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.videoIndex, rowIndex, false);
                }
                String realmGet$voiceUrl = ((OpenCourseMessageCacheRealmProxyInterface) object).getVoiceUrl();
                if (realmGet$voiceUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.voiceUrlIndex, rowIndex, realmGet$voiceUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.voiceUrlIndex, rowIndex, false);
                }
                String realmGet$voiceLength = ((OpenCourseMessageCacheRealmProxyInterface) object).getVoiceLength();
                if (realmGet$voiceLength != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.voiceLengthIndex, rowIndex, realmGet$voiceLength, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.voiceLengthIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((OpenCourseMessageCacheRealmProxyInterface) object).getStatus(), false);
                String realmGet$localPath = ((OpenCourseMessageCacheRealmProxyInterface) object).getLocalPath();
                if (realmGet$localPath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.localPathIndex, rowIndex, realmGet$localPath, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.localPathIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, using the cache to return one copy per source
     * object across a detached-copy operation; maxDepth limits how deep copies go.
     */
    public static com.daltatec.muochi.realm.objects.OpenCourseMessageCache createDetachedCopy(com.daltatec.muochi.realm.objects.OpenCourseMessageCache realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past the depth limit, or for a null source, the result is null rather than a copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache entry records the copy and the shallowest depth at which it was filled.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.daltatec.muochi.realm.objects.OpenCourseMessageCache unmanagedObject;
        // First encounter: create the plain object and cache it at the current depth before
        // filling its fields.
        if (cachedObject == null) {
            unmanagedObject = new com.daltatec.muochi.realm.objects.OpenCourseMessageCache();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: cached at minDepth 1 and met again at depth 3, the existing copy is
                // returned unchanged.
                return (com.daltatec.muochi.realm.objects.OpenCourseMessageCache) cachedObject.object;
            } else {
                // Example: cached at minDepth 2 and met at depth 1, the same copy is refilled and
                // minDepth becomes 1, so a shallower path counts for any deeper references.
                unmanagedObject = (com.daltatec.muochi.realm.objects.OpenCourseMessageCache) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        OpenCourseMessageCacheRealmProxyInterface unmanagedCopy = (OpenCourseMessageCacheRealmProxyInterface) unmanagedObject;
        OpenCourseMessageCacheRealmProxyInterface realmSource = (OpenCourseMessageCacheRealmProxyInterface) realmObject;
        // Unlike copy and update, the id is copied too, because the target is a plain object with
        // no row that already holds it.
        unmanagedCopy.setId(realmSource.getId());
        unmanagedCopy.setCreateAt(realmSource.getCreateAt());
        unmanagedCopy.setUserId(realmSource.getUserId());
        unmanagedCopy.setUserName(realmSource.getUserName());
        unmanagedCopy.setUserFace(realmSource.getUserFace());
        unmanagedCopy.setUserDescription(realmSource.getUserDescription());
        unmanagedCopy.setUserIsFamous(realmSource.getUserIsFamous());
        unmanagedCopy.setUserIsAdmin(realmSource.getUserIsAdmin());
        unmanagedCopy.setType(realmSource.getType());
        unmanagedCopy.setText(realmSource.getText());
        unmanagedCopy.setImage(realmSource.getImage());
        unmanagedCopy.setSight(realmSource.getSight());
        unmanagedCopy.setVideo(realmSource.getVideo());
        unmanagedCopy.setVoiceUrl(realmSource.getVoiceUrl());
        unmanagedCopy.setVoiceLength(realmSource.getVoiceLength());
        unmanagedCopy.setStatus(realmSource.getStatus());
        unmanagedCopy.setLocalPath(realmSource.getLocalPath());
        return unmanagedObject;
    }

    /**
     * Copies all non-key fields from newObject into an existing managed row; the id is left alone
     * because both objects share it by the way copyOrUpdate found the row.
     */
    static com.daltatec.muochi.realm.objects.OpenCourseMessageCache update(Realm realm, com.daltatec.muochi.realm.objects.OpenCourseMessageCache realmObject, com.daltatec.muochi.realm.objects.OpenCourseMessageCache newObject, Map<RealmModel, RealmObjectProxy> cache) {
        OpenCourseMessageCacheRealmProxyInterface realmObjectTarget = (OpenCourseMessageCacheRealmProxyInterface) realmObject;
        OpenCourseMessageCacheRealmProxyInterface realmObjectSource = (OpenCourseMessageCacheRealmProxyInterface) newObject;
        // Each setter takes the checked write path since the target proxy has finished
        // construction; nullable strings from the source clear the matching columns.
        realmObjectTarget.setCreateAt(realmObjectSource.getCreateAt());
        realmObjectTarget.setUserId(realmObjectSource.getUserId());
        realmObjectTarget.setUserName(realmObjectSource.getUserName());
        realmObjectTarget.setUserFace(realmObjectSource.getUserFace());
        realmObjectTarget.setUserDescription(realmObjectSource.getUserDescription());
        realmObjectTarget.setUserIsFamous(realmObjectSource.getUserIsFamous());
        realmObjectTarget.setUserIsAdmin(realmObjectSource.getUserIsAdmin());
        realmObjectTarget.setType(realmObjectSource.getType());
        realmObjectTarget.setText(realmObjectSource.getText());
        realmObjectTarget.setImage(realmObjectSource.getImage());
        realmObjectTarget.setSight(realmObjectSource.getSight());
        realmObjectTarget.setVideo(realmObjectSource.getVideo());
        realmObjectTarget.setVoiceUrl(realmObjectSource.getVoiceUrl());
        realmObjectTarget.setVoiceLength(realmObjectSource.getVoiceLength());
        realmObjectTarget.setStatus(realmObjectSource.getStatus());
        realmObjectTarget.setLocalPath(realmObjectSource.getLocalPath());
        // Returns the same managed object it was given, now holding the source's values.
        return realmObject;
    }

    @Override
    public String toString() {
        // Checked first so that a deleted row or closed realm gives a fixed text instead of an
        // exception from a getter.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("OpenCourseMessageCache = proxy[");
        stringBuilder.append("{id:");
        // Null strings are printed as the word null; each getter may run twice here, once for the
        // check and once for the value.
        stringBuilder.append(getId() != null ? getId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{create_at:");
        // Primitive fields are appended directly since they cannot be null.
        stringBuilder.append(getCreateAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user_id:");
        stringBuilder.append(getUserId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user_name:");
        stringBuilder.append(getUserName() != null ? getUserName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user_face:");
        stringBuilder.append(getUserFace() != null ? getUserFace() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user_description:");
        stringBuilder.append(getUserDescription() != null ? getUserDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user_is_famous:");
        stringBuilder.append(getUserIsFamous());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user_is_admin:");
        stringBuilder.append(getUserIsAdmin());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(getType() != null ? getType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{text:");
        stringBuilder.append(getText() != null ? getText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{image:");
        stringBuilder.append(getImage() != null ? getImage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sight:");
        stringBuilder.append(getSight() != null ? getSight() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{video:");
        stringBuilder.append(getVideo() != null ? getVideo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{voice_url:");
        stringBuilder.append(getVoiceUrl() != null ? getVoiceUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{voice_length:");
        stringBuilder.append(getVoiceLength() != null ? getVoiceLength() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(getStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{localPath:");
        stringBuilder.append(getLocalPath() != null ? getLocalPath() : "null");
        stringBuilder.append("}");
        // Fields are separated by commas with no trailing comma after the last one.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starts from 17 and mixes each part with a multiplier of 31, the usual way to combine
        // several hashes.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int: index 5 gives 5, while index 4294967299 (2^32 +
        // 3) gives (2^32+3) ^ 1 = 2^32+2, which narrows to 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class is compared, so a plain model object is never equal to a proxy, even
        // with the same id.
        if (o == null || getClass() != o.getClass()) return false;
        OpenCourseMessageCacheProxy aOpenCourseMessageCache = (OpenCourseMessageCacheProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aOpenCourseMessageCache.proxyState.getRealm$realm().getPath();
        // Null-safe path comparison: two null paths match, one null and one non-null do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aOpenCourseMessageCache.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last; within the same file and table it decides identity.
        if (proxyState.getRow$realm().getIndex() != aOpenCourseMessageCache.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
