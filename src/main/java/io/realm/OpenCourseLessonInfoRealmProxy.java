/*
 * Maps LessonRecord objects onto rows of the Realm table for the schema class
 * "OpenCourseLessonInfoCache", which has 25 persisted columns keyed by the nullable string "id". A
 * managed instance takes its Realm, row and column indexes from the thread-local
 * BaseRealm.objectContext when it is injected, and each overridden accessor then reads or writes
 * one column of that row through the cached index. Static helpers declare the expected schema and
 * column lookup, create or update rows from a JSONObject or a streaming JsonReader, copy unmanaged
 * objects in, write rows directly through native table calls, and build detached copies. Every
 * path that binds a new proxy to an existing row fills objectContext immediately before
 * construction and clears it in a finally block.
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

import com.daltatec.muochi.realm.objects.LessonRecord;

/**
 * Proxy subclass of LessonRecord whose accessors go to a Realm row instead of the Java fields of
 * LessonRecord. An instance is only meaningful once proxyState and columnInfo have been filled
 * from the thread-local object context; plain LessonRecord instances, by contrast, stay unmanaged
 * and keep their values in memory.
 */
public class OpenCourseLessonInfoRealmProxy extends LessonRecord
        implements RealmObjectProxy, OpenCourseLessonInfoRealmProxyInterface {

    /**
     * Holds, for each of the 25 properties, the table column index that the accessors pass to Row
     * and Table calls. Every index is resolved by property name against the live schema, so
     * callers must never assume a column's position from the order of the fields declared here.
     */
    static final class OpenCourseLessonInfoColumnInfo extends ColumnInfo {
        long idIndex;
        long nameIndex;
        long bannerIndex;
        long isRecordedIndex;
        long isEnrolledIndex;
        long courseIdIndex;
        long enrollPriceIndex;
        long enrollInfoIndex;
        long descriptionIndex;
        long startTimeIndex;
        long infoIndex;
        long tutorIdIndex;
        long tutorNameIndex;
        long tutorFaceIndex;
        long tutorDescriptionIndex;
        long tutorIsFamousIndex;
        long tutorIsAdminIndex;
        long countsIndex;
        long scoreIndex;
        long starIndex;
        long isHaveAskIndex;
        long isHaveAssignmentIndex;
        long isHaveMarkIndex;
        long isSubmitAssignmentIndex;
        long assignmentEndTimeIndex;

        /**
         * Builds the lookup from a schema snapshot; this runs through createColumnInfo when a
         * Realm schema is prepared for this class.
         */
        OpenCourseLessonInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity 25 matches the 25 addColumnDetails calls below, the 25 properties of
            // the expected schema and the 25 entries of FIELD_NAMES; adding or removing a column
            // means changing all four together.
            super(25);
            // The lookup key is the schema class name, not the Java class name LessonRecord, and
            // it has to equal the name handed to the schema builder further down or no object
            // schema is found for these columns.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("OpenCourseLessonInfoCache");
            // Each string is a column name in the schema, such as "is_recorded" for
            // isRecordedIndex; renaming a column means renaming it here, in the expected schema,
            // in FIELD_NAMES, in the JSON keys and in toString.
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", objectSchemaInfo);
            this.bannerIndex = addColumnDetails("banner", objectSchemaInfo);
            this.isRecordedIndex = addColumnDetails("is_recorded", objectSchemaInfo);
            this.isEnrolledIndex = addColumnDetails("is_enrolled", objectSchemaInfo);
            this.courseIdIndex = addColumnDetails("course_id", objectSchemaInfo);
            this.enrollPriceIndex = addColumnDetails("enroll_price", objectSchemaInfo);
            this.enrollInfoIndex = addColumnDetails("enroll_info", objectSchemaInfo);
            this.descriptionIndex = addColumnDetails("description", objectSchemaInfo);
            this.startTimeIndex = addColumnDetails("start_time", objectSchemaInfo);
            this.infoIndex = addColumnDetails("info", objectSchemaInfo);
            this.tutorIdIndex = addColumnDetails("tutor_id", objectSchemaInfo);
            this.tutorNameIndex = addColumnDetails("tutor_name", objectSchemaInfo);
            this.tutorFaceIndex = addColumnDetails("tutor_face", objectSchemaInfo);
            this.tutorDescriptionIndex = addColumnDetails("tutor_description", objectSchemaInfo);
            this.tutorIsFamousIndex = addColumnDetails("tutor_is_famous", objectSchemaInfo);
            this.tutorIsAdminIndex = addColumnDetails("tutor_is_admin", objectSchemaInfo);
            this.countsIndex = addColumnDetails("counts", objectSchemaInfo);
            this.scoreIndex = addColumnDetails("score", objectSchemaInfo);
            this.starIndex = addColumnDetails("star", objectSchemaInfo);
            this.isHaveAskIndex = addColumnDetails("is_have_ask", objectSchemaInfo);
            this.isHaveAssignmentIndex = addColumnDetails("is_have_assignment", objectSchemaInfo);
            this.isHaveMarkIndex = addColumnDetails("is_have_mark", objectSchemaInfo);
            this.isSubmitAssignmentIndex = addColumnDetails("is_submit_assignment", objectSchemaInfo);
            this.assignmentEndTimeIndex = addColumnDetails("assignment_end_time", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean): the base class receives the mutability flag,
         * then every index is taken over from src by the two-argument copy.
         */
        OpenCourseLessonInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new OpenCourseLessonInfoColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final OpenCourseLessonInfoColumnInfo src = (OpenCourseLessonInfoColumnInfo) rawSrc;
            final OpenCourseLessonInfoColumnInfo dst = (OpenCourseLessonInfoColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.nameIndex = src.nameIndex;
            dst.bannerIndex = src.bannerIndex;
            dst.isRecordedIndex = src.isRecordedIndex;
            dst.isEnrolledIndex = src.isEnrolledIndex;
            dst.courseIdIndex = src.courseIdIndex;
            dst.enrollPriceIndex = src.enrollPriceIndex;
            dst.enrollInfoIndex = src.enrollInfoIndex;
            dst.descriptionIndex = src.descriptionIndex;
            dst.startTimeIndex = src.startTimeIndex;
            dst.infoIndex = src.infoIndex;
            dst.tutorIdIndex = src.tutorIdIndex;
            dst.tutorNameIndex = src.tutorNameIndex;
            dst.tutorFaceIndex = src.tutorFaceIndex;
            dst.tutorDescriptionIndex = src.tutorDescriptionIndex;
            dst.tutorIsFamousIndex = src.tutorIsFamousIndex;
            dst.tutorIsAdminIndex = src.tutorIsAdminIndex;
            dst.countsIndex = src.countsIndex;
            dst.scoreIndex = src.scoreIndex;
            dst.starIndex = src.starIndex;
            dst.isHaveAskIndex = src.isHaveAskIndex;
            dst.isHaveAssignmentIndex = src.isHaveAssignmentIndex;
            dst.isHaveMarkIndex = src.isHaveMarkIndex;
            dst.isSubmitAssignmentIndex = src.isSubmitAssignmentIndex;
            dst.assignmentEndTimeIndex = src.assignmentEndTimeIndex;
        }
    }

    /**
     * Null until realm$injectObjectContext runs; afterwards it carries the Realm, the bound row,
     * the acceptDefaultValue flag, the excluded field names and the under-construction flag that
     * every setter consults.
     */
    private ProxyState<LessonRecord> proxyState;
    /**
     * Set together with proxyState from the object context and used as the source of every column
     * index the accessors pass to the row.
     */
    private OpenCourseLessonInfoColumnInfo columnInfo;

    /**
     * Requires proxyState to be non-null already, so realm$injectObjectContext must have bound
     * this object before this body runs; otherwise setConstructionFinished throws
     * NullPointerException. After this call isUnderConstruction is false, so setters write
     * straight to the row.
     */
    OpenCourseLessonInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A proxy is bound once; a second call keeps the first Realm and row rather than rebinding
        // to whatever the context holds now.
        if (this.proxyState != null) {
            return;
        }

        // The context is per thread, which is why the set, construct and clear steps elsewhere
        // must run on the same thread without another proxy being created in between.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (OpenCourseLessonInfoColumnInfo) context.getColumnInfo();

        proxyState = new ProxyState<LessonRecord>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides what setters do while the object is still under construction: when
        // false, values assigned during construction are dropped instead of written.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String getId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    @Override
    public void setId(String value) {
        // The primary key can only be set while the object is still under construction.
        if (!proxyState.isUnderConstruction()) {
            // The validity check runs before the exception so that a closed or unusable Realm is
            // reported in preference to the key message.
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    @Override
    public void setName(String value) {
        if (proxyState.isUnderConstruction()) {
            // When default values are not accepted, a value assigned during construction is
            // discarded and the row keeps whatever the creating call already put there.
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    // The trailing true passes the write to the table as a default value, which
                    // distinguishes it from an ordinary write made after construction.
                    row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
                }
            }
        } else {
            // After construction every write is preceded by the Realm check, so writing to an
            // object whose Realm is no longer usable fails before the row is touched.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.nameIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getBanner() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.bannerIndex);
    }

    @Override
    public void setBanner(String value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.bannerIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.bannerIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.bannerIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.bannerIndex, value);
            }
        }
    }

    @Override
    public boolean getIsRecorded() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isRecordedIndex);
    }

    @Override
    public void setIsRecorded(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                row.getTable().setBoolean(columnInfo.isRecordedIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isRecordedIndex, value);
        }
    }

    @Override
    public boolean getIsEnrolled() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isEnrolledIndex);
    }

    @Override
    public void setIsEnrolled(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                row.getTable().setBoolean(columnInfo.isEnrolledIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isEnrolledIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getCourseId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.courseIdIndex);
    }

    @Override
    public void setCourseId(String value) {
        // Same rules as setName: null clears the column, and during construction the value counts
        // only when default values are accepted.
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.courseIdIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.courseIdIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.courseIdIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.courseIdIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getEnrollPrice() {
        proxyState.getRealm$realm().checkIfValid();
        // enroll_price is a STRING column, so the value comes back exactly as stored text, with
        // null possible.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.enrollPriceIndex);
    }

    @Override
    public void setEnrollPrice(String value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.enrollPriceIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.enrollPriceIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.enrollPriceIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.enrollPriceIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getEnrollInfo() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.enrollInfoIndex);
    }

    @Override
    public void setEnrollInfo(String value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.enrollInfoIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.enrollInfoIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.enrollInfoIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.enrollInfoIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getDescription() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descriptionIndex);
    }

    @Override
    public void setDescription(String value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.descriptionIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.descriptionIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.descriptionIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.descriptionIndex, value);
            }
        }
    }

    @Override
    public long getStartTime() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.startTimeIndex);
    }

    @Override
    public void setStartTime(long value) {
        // The long is stored without conversion, so any value in the full long range round-trips
        // unchanged.
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.startTimeIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.startTimeIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getInfo() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.infoIndex);
    }

    @Override
    public void setInfo(String value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.infoIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.infoIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.infoIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.infoIndex, value);
            }
        }
    }

    @Override
    public int getTutorId() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is an INTEGER, read as a long and narrowed with an int cast; a value written
        // through setTutorId, such as 42, widens to 42L and comes back as 42, while a stored long
        // of 2147483648 would come back as -2147483648.
        return (int) proxyState.getRow$realm().getLong(columnInfo.tutorIdIndex);
    }

    @Override
    public void setTutorId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.tutorIdIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.tutorIdIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getTutorName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.tutorNameIndex);
    }

    @Override
    public void setTutorName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.tutorNameIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.tutorNameIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.tutorNameIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.tutorNameIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getTutorFace() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.tutorFaceIndex);
    }

    @Override
    public void setTutorFace(String value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.tutorFaceIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.tutorFaceIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.tutorFaceIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.tutorFaceIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getTutorDescription() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.tutorDescriptionIndex);
    }

    @Override
    public void setTutorDescription(String value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.tutorDescriptionIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.tutorDescriptionIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.tutorDescriptionIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.tutorDescriptionIndex, value);
            }
        }
    }

    @Override
    public boolean getTutorIsFamous() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.tutorIsFamousIndex);
    }

    @Override
    public void setTutorIsFamous(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                row.getTable().setBoolean(columnInfo.tutorIsFamousIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.tutorIsFamousIndex, value);
        }
    }

    @Override
    public boolean getTutorIsAdmin() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.tutorIsAdminIndex);
    }

    @Override
    public void setTutorIsAdmin(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                row.getTable().setBoolean(columnInfo.tutorIsAdminIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.tutorIsAdminIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getCounts() {
        proxyState.getRealm$realm().checkIfValid();
        // counts is declared as a STRING column, so this returns the stored text, or null, rather
        // than a number.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.countsIndex);
    }

    @Override
    public void setCounts(String value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.countsIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.countsIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.countsIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.countsIndex, value);
            }
        }
    }

    @Override
    public float getScore() {
        proxyState.getRealm$realm().checkIfValid();
        // score is a required FLOAT column; JSON input reaches it through a double-to-float
        // narrowing in both JSON helpers.
        return proxyState.getRow$realm().getFloat(columnInfo.scoreIndex);
    }

    @Override
    public void setScore(float value) {
        // Floats go to the column unchanged; there is no null case because the column is required.
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                row.getTable().setFloat(columnInfo.scoreIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setFloat(columnInfo.scoreIndex, value);
        }
    }

    @Override
    public float getStar() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getFloat(columnInfo.starIndex);
    }

    @Override
    public void setStar(float value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                row.getTable().setFloat(columnInfo.starIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setFloat(columnInfo.starIndex, value);
        }
    }

    @Override
    public boolean getIsHaveAsk() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isHaveAskIndex);
    }

    @Override
    public void setIsHaveAsk(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                row.getTable().setBoolean(columnInfo.isHaveAskIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isHaveAskIndex, value);
        }
    }

    @Override
    public boolean getIsHaveAssignment() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isHaveAssignmentIndex);
    }

    @Override
    public void setIsHaveAssignment(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                row.getTable().setBoolean(columnInfo.isHaveAssignmentIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isHaveAssignmentIndex, value);
        }
    }

    @Override
    public boolean getIsHaveMark() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isHaveMarkIndex);
    }

    @Override
    public void setIsHaveMark(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                row.getTable().setBoolean(columnInfo.isHaveMarkIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isHaveMarkIndex, value);
        }
    }

    @Override
    public boolean getIsSubmitAssignment() {
        proxyState.getRealm$realm().checkIfValid();
        // Same read pattern as the other required booleans: the Realm check first, then a direct
        // column read.
        return proxyState.getRow$realm().getBoolean(columnInfo.isSubmitAssignmentIndex);
    }

    @Override
    public void setIsSubmitAssignment(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                row.getTable().setBoolean(columnInfo.isSubmitAssignmentIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isSubmitAssignmentIndex, value);
        }
    }

    @Override
    public long getAssignmentEndTime() {
        proxyState.getRealm$realm().checkIfValid();
        // Required INTEGER column read as a long, like start_time.
        return proxyState.getRow$realm().getLong(columnInfo.assignmentEndTimeIndex);
    }

    @Override
    public void setAssignmentEndTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.assignmentEndTimeIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.assignmentEndTimeIndex, value);
        }
    }

    /**
     * Built once when the class is initialised and then shared; it describes what this class
     * expects the Realm schema to contain.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The builder takes the schema class name plus capacities of 25 persisted and 0 computed
        // properties; the name must match the one used by the column-info constructor.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("OpenCourseLessonInfoCache", 25, 0);
        // Arguments after the type are primary key, indexed and required: id is the primary key,
        // indexed, and not required, so a row may hold a null key, and the lookups elsewhere
        // handle that with findFirstNull.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        // Every string column other than id is neither indexed nor required, which is why their
        // setters and the insert helpers accept null.
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("banner", RealmFieldType.STRING, false, false, false);
        // Every boolean, integer and float column is marked required, matching the Java primitive
        // accessors that cannot return null.
        builder.addPersistedProperty("is_recorded", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("is_enrolled", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("course_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("enroll_price", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("enroll_info", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("start_time", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("info", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("tutor_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("tutor_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("tutor_face", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("tutor_description", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("tutor_is_famous", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("tutor_is_admin", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("counts", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("score", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedProperty("star", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedProperty("is_have_ask", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("is_have_assignment", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("is_have_mark", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("is_submit_assignment", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("assignment_end_time", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the shared instance rather than a new one, so every caller sees the same schema
     * description.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Unlike the expected schema, a new column lookup is made for each schema passed in, because
     * the indexes depend on that particular schema.
     */
    public static OpenCourseLessonInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new OpenCourseLessonInfoColumnInfo(schemaInfo);
    }

    /**
     * The table name is the schema class name with the "class_" prefix, so it must change together
     * with the builder name if the class is renamed.
     */
    public static String getTableName() {
        return "class_OpenCourseLessonInfoCache";
    }

    /**
     * Property names in schema order; the same 25 names appear in the expected schema and the
     * column lookup.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Sized exactly for the 25 names added below.
        List<String> fieldNames = new ArrayList<String>(25);
        fieldNames.add("id");
        fieldNames.add("name");
        fieldNames.add("banner");
        fieldNames.add("is_recorded");
        fieldNames.add("is_enrolled");
        fieldNames.add("course_id");
        fieldNames.add("enroll_price");
        fieldNames.add("enroll_info");
        fieldNames.add("description");
        fieldNames.add("start_time");
        fieldNames.add("info");
        fieldNames.add("tutor_id");
        fieldNames.add("tutor_name");
        fieldNames.add("tutor_face");
        fieldNames.add("tutor_description");
        fieldNames.add("tutor_is_famous");
        fieldNames.add("tutor_is_admin");
        fieldNames.add("counts");
        fieldNames.add("score");
        fieldNames.add("star");
        fieldNames.add("is_have_ask");
        fieldNames.add("is_have_assignment");
        fieldNames.add("is_have_mark");
        fieldNames.add("is_submit_assignment");
        fieldNames.add("assignment_end_time");
        // Wrapped as unmodifiable, so a caller that tries to add or remove a name gets
        // UnsupportedOperationException instead of altering the shared list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static LessonRecord createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No field is excluded when the new object is created from JSON.
        final List<String> excludeFields = Collections.<String> emptyList();
        LessonRecord obj = null;
        // Column info is fetched from the Realm's schema here, since this static method has no
        // proxy instance to read it from.
        if (update) {
            final Table table = realm.getTable(LessonRecord.class);
            final OpenCourseLessonInfoColumnInfo columnInfo = (OpenCourseLessonInfoColumnInfo) realm.getSchema().getColumnInfo(LessonRecord.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex;
            // JSONObject.isNull is also true when the key is absent, so in update mode a JSON
            // object without "id" searches for the row whose key is null, and if such a row exists
            // it is updated instead of the missing-key exception being thrown.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            // findFirstNull and findFirstString return -1 when no row matches; in that case obj
            // stays null and a new row is created below.
            if (rowIndex != -1L) {
                // The context is set, the proxy constructed and the context cleared in that order;
                // clearing in finally keeps a failed construction from leaving this row in the
                // thread-local for the next proxy.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue is false here, so nothing assigned during construction
                    // overwrites the existing row's values.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(LessonRecord.class), false, Collections.<String> emptyList());
                    obj = new OpenCourseLessonInfoRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no matching row was found.
        if (obj == null) {
            // An explicit JSON null creates a row with a null key; a missing key is rejected, so
            // creation always takes the key from the JSON.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // The true argument lets values assigned during construction be stored as
                    // defaults, before the JSON values below overwrite any of them that the JSON
                    // contains.
                    obj = (OpenCourseLessonInfoRealmProxy) realm.createObjectInternal(LessonRecord.class, null, true, excludeFields);
                } else {
                    obj = (OpenCourseLessonInfoRealmProxy) realm.createObjectInternal(LessonRecord.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        // The setters below run on a constructed proxy, so each write goes straight to the row
        // after the Realm check.
        final OpenCourseLessonInfoRealmProxyInterface objProxy = (OpenCourseLessonInfoRealmProxyInterface) obj;
        // For nullable strings, an absent key leaves the column alone while an explicit null
        // clears it; for example {"name":null} sets the column to null, but {} keeps the current
        // name.
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.setName(null);
            } else {
                objProxy.setName((String) json.getString("name"));
            }
        }
        if (json.has("banner")) {
            if (json.isNull("banner")) {
                objProxy.setBanner(null);
            } else {
                objProxy.setBanner((String) json.getString("banner"));
            }
        }
        // Required columns reject JSON null with IllegalArgumentException; fields handled before
        // this one have already been written to the row when it is thrown.
        if (json.has("is_recorded")) {
            if (json.isNull("is_recorded")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_recorded' to null.");
            } else {
                objProxy.setIsRecorded((boolean) json.getBoolean("is_recorded"));
            }
        }
        if (json.has("is_enrolled")) {
            if (json.isNull("is_enrolled")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_enrolled' to null.");
            } else {
                objProxy.setIsEnrolled((boolean) json.getBoolean("is_enrolled"));
            }
        }
        if (json.has("course_id")) {
            if (json.isNull("course_id")) {
                objProxy.setCourseId(null);
            } else {
                objProxy.setCourseId((String) json.getString("course_id"));
            }
        }
        if (json.has("enroll_price")) {
            if (json.isNull("enroll_price")) {
                objProxy.setEnrollPrice(null);
            } else {
                objProxy.setEnrollPrice((String) json.getString("enroll_price"));
            }
        }
        if (json.has("enroll_info")) {
            if (json.isNull("enroll_info")) {
                objProxy.setEnrollInfo(null);
            } else {
                objProxy.setEnrollInfo((String) json.getString("enroll_info"));
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                objProxy.setDescription(null);
            } else {
                objProxy.setDescription((String) json.getString("description"));
            }
        }
        if (json.has("start_time")) {
            if (json.isNull("start_time")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'start_time' to null.");
            } else {
                // getLong returns the value as a long, and the cast restates the type expected by
                // the setter.
                objProxy.setStartTime((long) json.getLong("start_time"));
            }
        }
        if (json.has("info")) {
            if (json.isNull("info")) {
                objProxy.setInfo(null);
            } else {
                objProxy.setInfo((String) json.getString("info"));
            }
        }
        if (json.has("tutor_id")) {
            if (json.isNull("tutor_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'tutor_id' to null.");
            } else {
                // getInt yields an int that setTutorId widens for storage.
                objProxy.setTutorId((int) json.getInt("tutor_id"));
            }
        }
        if (json.has("tutor_name")) {
            if (json.isNull("tutor_name")) {
                objProxy.setTutorName(null);
            } else {
                objProxy.setTutorName((String) json.getString("tutor_name"));
            }
        }
        if (json.has("tutor_face")) {
            if (json.isNull("tutor_face")) {
                objProxy.setTutorFace(null);
            } else {
                objProxy.setTutorFace((String) json.getString("tutor_face"));
            }
        }
        if (json.has("tutor_description")) {
            if (json.isNull("tutor_description")) {
                objProxy.setTutorDescription(null);
            } else {
                objProxy.setTutorDescription((String) json.getString("tutor_description"));
            }
        }
        if (json.has("tutor_is_famous")) {
            if (json.isNull("tutor_is_famous")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'tutor_is_famous' to null.");
            } else {
                objProxy.setTutorIsFamous((boolean) json.getBoolean("tutor_is_famous"));
            }
        }
        if (json.has("tutor_is_admin")) {
            if (json.isNull("tutor_is_admin")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'tutor_is_admin' to null.");
            } else {
                objProxy.setTutorIsAdmin((boolean) json.getBoolean("tutor_is_admin"));
            }
        }
        if (json.has("counts")) {
            if (json.isNull("counts")) {
                objProxy.setCounts(null);
            } else {
                objProxy.setCounts((String) json.getString("counts"));
            }
        }
        if (json.has("score")) {
            if (json.isNull("score")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'score' to null.");
            } else {
                // The double from getDouble is narrowed to float, so 4.5 is stored exactly while
                // 0.1 becomes the nearest float value.
                objProxy.setScore((float) json.getDouble("score"));
            }
        }
        if (json.has("star")) {
            if (json.isNull("star")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'star' to null.");
            } else {
                objProxy.setStar((float) json.getDouble("star"));
            }
        }
        if (json.has("is_have_ask")) {
            if (json.isNull("is_have_ask")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_have_ask' to null.");
            } else {
                objProxy.setIsHaveAsk((boolean) json.getBoolean("is_have_ask"));
            }
        }
        if (json.has("is_have_assignment")) {
            if (json.isNull("is_have_assignment")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_have_assignment' to null.");
            } else {
                objProxy.setIsHaveAssignment((boolean) json.getBoolean("is_have_assignment"));
            }
        }
        if (json.has("is_have_mark")) {
            if (json.isNull("is_have_mark")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_have_mark' to null.");
            } else {
                objProxy.setIsHaveMark((boolean) json.getBoolean("is_have_mark"));
            }
        }
        if (json.has("is_submit_assignment")) {
            if (json.isNull("is_submit_assignment")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_submit_assignment' to null.");
            } else {
                objProxy.setIsSubmitAssignment((boolean) json.getBoolean("is_submit_assignment"));
            }
        }
        if (json.has("assignment_end_time")) {
            if (json.isNull("assignment_end_time")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'assignment_end_time' to null.");
            } else {
                objProxy.setAssignmentEndTime((long) json.getLong("assignment_end_time"));
            }
        }
        // obj is always a managed proxy at this point, either rebound to an existing row or newly
        // created.
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static LessonRecord createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain LessonRecord keeps values in its own fields, so nothing reaches the Realm until
        // copyToRealm at the end.
        final LessonRecord obj = new LessonRecord();
        final OpenCourseLessonInfoRealmProxyInterface objProxy = (OpenCourseLessonInfoRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    // This is the unmanaged object's own setter, not the proxy's, so the key is
                    // stored in memory and later used when the row is created.
                    objProxy.setId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.setId(null);
                }
                // Set for both a string and an explicit null id; only a completely missing key
                // fails the check after the object ends.
                jsonHasPrimaryKey = true;
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.setName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.setName(null);
                }
            } else if (name.equals("banner")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.setBanner((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.setBanner(null);
                }
            } else if (name.equals("is_recorded")) {
                // The null token is consumed before throwing so the reader is positioned past the
                // value rather than left on it.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_recorded' to null.");
                } else {
                    objProxy.setIsRecorded((boolean) reader.nextBoolean());
                }
            } else if (name.equals("is_enrolled")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_enrolled' to null.");
                } else {
                    objProxy.setIsEnrolled((boolean) reader.nextBoolean());
                }
            } else if (name.equals("course_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.setCourseId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.setCourseId(null);
                }
            } else if (name.equals("enroll_price")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.setEnrollPrice((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.setEnrollPrice(null);
                }
            } else if (name.equals("enroll_info")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.setEnrollInfo((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.setEnrollInfo(null);
                }
            } else if (name.equals("description")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.setDescription((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.setDescription(null);
                }
            } else if (name.equals("start_time")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'start_time' to null.");
                } else {
                    objProxy.setStartTime((long) reader.nextLong());
                }
            } else if (name.equals("info")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.setInfo((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.setInfo(null);
                }
            } else if (name.equals("tutor_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'tutor_id' to null.");
                } else {
                    // nextInt throws NumberFormatException when the number does not fit in an int
                    // or is not an integer.
                    objProxy.setTutorId((int) reader.nextInt());
                }
            } else if (name.equals("tutor_name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.setTutorName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.setTutorName(null);
                }
            } else if (name.equals("tutor_face")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.setTutorFace((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.setTutorFace(null);
                }
            } else if (name.equals("tutor_description")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.setTutorDescription((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.setTutorDescription(null);
                }
            } else if (name.equals("tutor_is_famous")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'tutor_is_famous' to null.");
                } else {
                    objProxy.setTutorIsFamous((boolean) reader.nextBoolean());
                }
            } else if (name.equals("tutor_is_admin")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'tutor_is_admin' to null.");
                } else {
                    objProxy.setTutorIsAdmin((boolean) reader.nextBoolean());
                }
            } else if (name.equals("counts")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.setCounts((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.setCounts(null);
                }
            } else if (name.equals("score")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'score' to null.");
                } else {
                    // nextDouble is narrowed to float, the same conversion the JSONObject path
                    // applies.
                    objProxy.setScore((float) reader.nextDouble());
                }
            } else if (name.equals("star")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'star' to null.");
                } else {
                    objProxy.setStar((float) reader.nextDouble());
                }
            } else if (name.equals("is_have_ask")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_have_ask' to null.");
                } else {
                    objProxy.setIsHaveAsk((boolean) reader.nextBoolean());
                }
            } else if (name.equals("is_have_assignment")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_have_assignment' to null.");
                } else {
                    objProxy.setIsHaveAssignment((boolean) reader.nextBoolean());
                }
            } else if (name.equals("is_have_mark")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_have_mark' to null.");
                } else {
                    objProxy.setIsHaveMark((boolean) reader.nextBoolean());
                }
            } else if (name.equals("is_submit_assignment")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_submit_assignment' to null.");
                } else {
                    objProxy.setIsSubmitAssignment((boolean) reader.nextBoolean());
                }
            } else if (name.equals("assignment_end_time")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'assignment_end_time' to null.");
                } else {
                    objProxy.setAssignmentEndTime((long) reader.nextLong());
                }
            } else {
                // Keys that match no column are consumed and dropped, so extra JSON fields never
                // fail the parse.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The key check runs only after the whole object has been read, so a missing id is
        // reported after every other field was parsed.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The returned object is the managed copy; obj itself stays unmanaged.
        return (LessonRecord) realm.copyToRealm(obj);
    }

    /**
     * Returns a managed LessonRecord for object: the object itself if it already belongs to this
     * Realm, a cached result if this call graph already handled it, the updated existing row if
     * update is true and the key matches, or else a new row from copy.
     */
    public static LessonRecord copyOrUpdate(Realm realm, LessonRecord object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            // Only proxies have a Realm to compare; a plain LessonRecord skips these checks.
            final BaseRealm objectContext = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (objectContext != null) {
                // Proxies bound to another thread's Realm are rejected because their rows cannot
                // be read from this thread.
                if (objectContext.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object is already in this Realm, so it is returned
                // unchanged without any write.
                if (objectContext.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed counterpart, so the same source reached
        // twice in one operation yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (LessonRecord) cachedRealmObject;
        } else {
            LessonRecord realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                final Table table = realm.getTable(LessonRecord.class);
                final OpenCourseLessonInfoColumnInfo columnInfo = (OpenCourseLessonInfoColumnInfo) realm.getSchema().getColumnInfo(LessonRecord.class);
                long pkColumnIndex = columnInfo.idIndex;
                long rowIndex;
                // The key comes from the source object's getter, for a plain LessonRecord its own
                // field.
                String primaryKeyValue = ((OpenCourseLessonInfoRealmProxyInterface) object).getId();
                if (primaryKeyValue == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, primaryKeyValue);
                }
                // No matching row turns the update into a plain copy, e.g. update true with id
                // "L1" absent from the table ends in copy.
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(LessonRecord.class), false, Collections.<String> emptyList());
                        realmObject = new OpenCourseLessonInfoRealmProxy();
                        // The managed proxy is cached before its fields are overwritten in update.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // canUpdate is true only when a row was found, so update always receives a bound
            // realmObject.
            return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a row keyed by the source id and copies every other field into it; the cache is
     * checked first so a repeated source object gets the row already created for it.
     */
    public static LessonRecord copy(Realm realm, LessonRecord newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (LessonRecord) cachedRealmObject;
        } else {
            // The false argument stops construction-time assignments from being written as
            // defaults, so the row's columns come only from the copy below.
            LessonRecord realmObject = realm.createObjectInternal(LessonRecord.class, ((OpenCourseLessonInfoRealmProxyInterface) newObject).getId(), false, Collections.<String>emptyList());
            // Caching before the field copy records the mapping even if a later field copy throws.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            OpenCourseLessonInfoRealmProxyInterface realmObjectSource = (OpenCourseLessonInfoRealmProxyInterface) newObject;
            OpenCourseLessonInfoRealmProxyInterface realmObjectCopy = (OpenCourseLessonInfoRealmProxyInterface) realmObject;
            // id is not copied here because createObjectInternal already wrote it as the row's
            // primary key, and the proxy's setId would throw.
            realmObjectCopy.setName(realmObjectSource.getName());
            realmObjectCopy.setBanner(realmObjectSource.getBanner());
            realmObjectCopy.setIsRecorded(realmObjectSource.getIsRecorded());
            realmObjectCopy.setIsEnrolled(realmObjectSource.getIsEnrolled());
            realmObjectCopy.setCourseId(realmObjectSource.getCourseId());
            realmObjectCopy.setEnrollPrice(realmObjectSource.getEnrollPrice());
            realmObjectCopy.setEnrollInfo(realmObjectSource.getEnrollInfo());
            realmObjectCopy.setDescription(realmObjectSource.getDescription());
            realmObjectCopy.setStartTime(realmObjectSource.getStartTime());
            realmObjectCopy.setInfo(realmObjectSource.getInfo());
            realmObjectCopy.setTutorId(realmObjectSource.getTutorId());
            realmObjectCopy.setTutorName(realmObjectSource.getTutorName());
            realmObjectCopy.setTutorFace(realmObjectSource.getTutorFace());
            realmObjectCopy.setTutorDescription(realmObjectSource.getTutorDescription());
            realmObjectCopy.setTutorIsFamous(realmObjectSource.getTutorIsFamous());
            realmObjectCopy.setTutorIsAdmin(realmObjectSource.getTutorIsAdmin());
            realmObjectCopy.setCounts(realmObjectSource.getCounts());
            realmObjectCopy.setScore(realmObjectSource.getScore());
            realmObjectCopy.setStar(realmObjectSource.getStar());
            realmObjectCopy.setIsHaveAsk(realmObjectSource.getIsHaveAsk());
            realmObjectCopy.setIsHaveAssignment(realmObjectSource.getIsHaveAssignment());
            realmObjectCopy.setIsHaveMark(realmObjectSource.getIsHaveMark());
            realmObjectCopy.setIsSubmitAssignment(realmObjectSource.getIsSubmitAssignment());
            realmObjectCopy.setAssignmentEndTime(realmObjectSource.getAssignmentEndTime());
            return realmObject;
        }
    }

    /**
     * Writes one object straight to the table with native calls and returns its row index; a key
     * already present throws instead of overwriting.
     */
    public static long insert(Realm realm, LessonRecord object, Map<RealmModel, Long> cache) {
        // An object already managed by a Realm at the same path is not written again; its existing
        // row index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(LessonRecord.class);
        // The native pointer and column info are read once and reused for every column write
        // below.
        long tableNativePtr = table.getNativePtr();
        OpenCourseLessonInfoColumnInfo columnInfo = (OpenCourseLessonInfoColumnInfo) realm.getSchema().getColumnInfo(LessonRecord.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex;
        String primaryKeyValue = ((OpenCourseLessonInfoRealmProxyInterface) object).getId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A new row is created with the key in place; an existing key goes to
        // throwDuplicatePrimaryKeyException, so insert never overwrites a row.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records which row this source object went to, so later processing of the same object can
        // reuse it.
        cache.put(object, rowIndex);
        String realmGet$name = ((OpenCourseLessonInfoRealmProxyInterface)object).getName();
        // A null string is skipped, leaving that column as the freshly created row has it.
        if (realmGet$name != null) {
            // The trailing false marks an ordinary write rather than a default value.
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$banner = ((OpenCourseLessonInfoRealmProxyInterface)object).getBanner();
        if (realmGet$banner != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bannerIndex, rowIndex, realmGet$banner, false);
        }
        // Primitive fields have no null case and are always written.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isRecordedIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getIsRecorded(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isEnrolledIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getIsEnrolled(), false);
        String realmGet$courseId = ((OpenCourseLessonInfoRealmProxyInterface)object).getCourseId();
        if (realmGet$courseId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.courseIdIndex, rowIndex, realmGet$courseId, false);
        }
        String realmGet$enrollPrice = ((OpenCourseLessonInfoRealmProxyInterface)object).getEnrollPrice();
        if (realmGet$enrollPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.enrollPriceIndex, rowIndex, realmGet$enrollPrice, false);
        }
        String realmGet$enrollInfo = ((OpenCourseLessonInfoRealmProxyInterface)object).getEnrollInfo();
        if (realmGet$enrollInfo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.enrollInfoIndex, rowIndex, realmGet$enrollInfo, false);
        }
        String realmGet$description = ((OpenCourseLessonInfoRealmProxyInterface)object).getDescription();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.startTimeIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getStartTime(), false);
        String realmGet$info = ((OpenCourseLessonInfoRealmProxyInterface)object).getInfo();
        if (realmGet$info != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.infoIndex, rowIndex, realmGet$info, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.tutorIdIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getTutorId(), false);
        String realmGet$tutorName = ((OpenCourseLessonInfoRealmProxyInterface)object).getTutorName();
        if (realmGet$tutorName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tutorNameIndex, rowIndex, realmGet$tutorName, false);
        }
        String realmGet$tutorFace = ((OpenCourseLessonInfoRealmProxyInterface)object).getTutorFace();
        if (realmGet$tutorFace != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tutorFaceIndex, rowIndex, realmGet$tutorFace, false);
        }
        String realmGet$tutorDescription = ((OpenCourseLessonInfoRealmProxyInterface)object).getTutorDescription();
        if (realmGet$tutorDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tutorDescriptionIndex, rowIndex, realmGet$tutorDescription, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.tutorIsFamousIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getTutorIsFamous(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.tutorIsAdminIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getTutorIsAdmin(), false);
        String realmGet$counts = ((OpenCourseLessonInfoRealmProxyInterface)object).getCounts();
        if (realmGet$counts != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countsIndex, rowIndex, realmGet$counts, false);
        }
        Table.nativeSetFloat(tableNativePtr, columnInfo.scoreIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getScore(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.starIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getStar(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isHaveAskIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getIsHaveAsk(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isHaveAssignmentIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getIsHaveAssignment(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isHaveMarkIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getIsHaveMark(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSubmitAssignmentIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getIsSubmitAssignment(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.assignmentEndTimeIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getAssignmentEndTime(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert: table, native pointer and column info are fetched once for all
     * objects, then each object not yet in cache gets its own row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(LessonRecord.class);
        long tableNativePtr = table.getNativePtr();
        OpenCourseLessonInfoColumnInfo columnInfo = (OpenCourseLessonInfoColumnInfo) realm.getSchema().getColumnInfo(LessonRecord.class);
        long pkColumnIndex = columnInfo.idIndex;
        LessonRecord object = null;
        while (objects.hasNext()) {
            object = (LessonRecord) objects.next();
            // An object already recorded in cache is passed over, so it is not written twice
            // within one batch.
            if(!cache.containsKey(object)) {
                // Managed objects of this Realm are only recorded with their current row index and
                // not written.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex;
                String primaryKeyValue = ((OpenCourseLessonInfoRealmProxyInterface) object).getId();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // A duplicate key throws in the middle of the batch; rows for objects handled
                    // earlier in the iteration have already been written at that point.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$name = ((OpenCourseLessonInfoRealmProxyInterface)object).getName();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                String realmGet$banner = ((OpenCourseLessonInfoRealmProxyInterface)object).getBanner();
                if (realmGet$banner != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bannerIndex, rowIndex, realmGet$banner, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isRecordedIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getIsRecorded(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isEnrolledIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getIsEnrolled(), false);
                String realmGet$courseId = ((OpenCourseLessonInfoRealmProxyInterface)object).getCourseId();
                if (realmGet$courseId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.courseIdIndex, rowIndex, realmGet$courseId, false);
                }
                String realmGet$enrollPrice = ((OpenCourseLessonInfoRealmProxyInterface)object).getEnrollPrice();
                if (realmGet$enrollPrice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.enrollPriceIndex, rowIndex, realmGet$enrollPrice, false);
                }
                String realmGet$enrollInfo = ((OpenCourseLessonInfoRealmProxyInterface)object).getEnrollInfo();
                if (realmGet$enrollInfo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.enrollInfoIndex, rowIndex, realmGet$enrollInfo, false);
                }
                String realmGet$description = ((OpenCourseLessonInfoRealmProxyInterface)object).getDescription();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.startTimeIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getStartTime(), false);
                String realmGet$info = ((OpenCourseLessonInfoRealmProxyInterface)object).getInfo();
                if (realmGet$info != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.infoIndex, rowIndex, realmGet$info, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.tutorIdIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getTutorId(), false);
                String realmGet$tutorName = ((OpenCourseLessonInfoRealmProxyInterface)object).getTutorName();
                if (realmGet$tutorName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tutorNameIndex, rowIndex, realmGet$tutorName, false);
                }
                String realmGet$tutorFace = ((OpenCourseLessonInfoRealmProxyInterface)object).getTutorFace();
                if (realmGet$tutorFace != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tutorFaceIndex, rowIndex, realmGet$tutorFace, false);
                }
                String realmGet$tutorDescription = ((OpenCourseLessonInfoRealmProxyInterface)object).getTutorDescription();
                if (realmGet$tutorDescription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tutorDescriptionIndex, rowIndex, realmGet$tutorDescription, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.tutorIsFamousIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getTutorIsFamous(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.tutorIsAdminIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getTutorIsAdmin(), false);
                String realmGet$counts = ((OpenCourseLessonInfoRealmProxyInterface)object).getCounts();
                if (realmGet$counts != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.countsIndex, rowIndex, realmGet$counts, false);
                }
                Table.nativeSetFloat(tableNativePtr, columnInfo.scoreIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getScore(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.starIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getStar(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isHaveAskIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getIsHaveAsk(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isHaveAssignmentIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getIsHaveAssignment(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isHaveMarkIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getIsHaveMark(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isSubmitAssignmentIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getIsSubmitAssignment(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.assignmentEndTimeIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getAssignmentEndTime(), false);
            }
        }
    }

    /**
     * Like insert, but a row with the same key is reused and overwritten instead of causing an
     * exception, and null strings are written explicitly.
     */
    public static long insertOrUpdate(Realm realm, LessonRecord object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(LessonRecord.class);
        long tableNativePtr = table.getNativePtr();
        OpenCourseLessonInfoColumnInfo columnInfo = (OpenCourseLessonInfoColumnInfo) realm.getSchema().getColumnInfo(LessonRecord.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex;
        String primaryKeyValue = ((OpenCourseLessonInfoRealmProxyInterface) object).getId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key creates a row; an existing row keeps its index and all its columns
        // are rewritten below.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$name = ((OpenCourseLessonInfoRealmProxyInterface)object).getName();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            // Writing null explicitly is needed because the row may be an existing one, where
            // skipping would leave the old string in place.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$banner = ((OpenCourseLessonInfoRealmProxyInterface)object).getBanner();
        if (realmGet$banner != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bannerIndex, rowIndex, realmGet$banner, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bannerIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isRecordedIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getIsRecorded(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isEnrolledIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getIsEnrolled(), false);
        String realmGet$courseId = ((OpenCourseLessonInfoRealmProxyInterface)object).getCourseId();
        if (realmGet$courseId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.courseIdIndex, rowIndex, realmGet$courseId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.courseIdIndex, rowIndex, false);
        }
        String realmGet$enrollPrice = ((OpenCourseLessonInfoRealmProxyInterface)object).getEnrollPrice();
        if (realmGet$enrollPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.enrollPriceIndex, rowIndex, realmGet$enrollPrice, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.enrollPriceIndex, rowIndex, false);
        }
        String realmGet$enrollInfo = ((OpenCourseLessonInfoRealmProxyInterface)object).getEnrollInfo();
        if (realmGet$enrollInfo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.enrollInfoIndex, rowIndex, realmGet$enrollInfo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.enrollInfoIndex, rowIndex, false);
        }
        String realmGet$description = ((OpenCourseLessonInfoRealmProxyInterface)object).getDescription();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.startTimeIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getStartTime(), false);
        String realmGet$info = ((OpenCourseLessonInfoRealmProxyInterface)object).getInfo();
        if (realmGet$info != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.infoIndex, rowIndex, realmGet$info, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.infoIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.tutorIdIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getTutorId(), false);
        String realmGet$tutorName = ((OpenCourseLessonInfoRealmProxyInterface)object).getTutorName();
        if (realmGet$tutorName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tutorNameIndex, rowIndex, realmGet$tutorName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tutorNameIndex, rowIndex, false);
        }
        String realmGet$tutorFace = ((OpenCourseLessonInfoRealmProxyInterface)object).getTutorFace();
        if (realmGet$tutorFace != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tutorFaceIndex, rowIndex, realmGet$tutorFace, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tutorFaceIndex, rowIndex, false);
        }
        String realmGet$tutorDescription = ((OpenCourseLessonInfoRealmProxyInterface)object).getTutorDescription();
        if (realmGet$tutorDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tutorDescriptionIndex, rowIndex, realmGet$tutorDescription, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tutorDescriptionIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.tutorIsFamousIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getTutorIsFamous(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.tutorIsAdminIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getTutorIsAdmin(), false);
        String realmGet$counts = ((OpenCourseLessonInfoRealmProxyInterface)object).getCounts();
        if (realmGet$counts != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countsIndex, rowIndex, realmGet$counts, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.countsIndex, rowIndex, false);
        }
        Table.nativeSetFloat(tableNativePtr, columnInfo.scoreIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getScore(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.starIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getStar(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isHaveAskIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getIsHaveAsk(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isHaveAssignmentIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getIsHaveAssignment(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isHaveMarkIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getIsHaveMark(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSubmitAssignmentIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getIsSubmitAssignment(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.assignmentEndTimeIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getAssignmentEndTime(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, sharing the table lookups across all objects and reusing rows
     * whose keys already exist.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(LessonRecord.class);
        long tableNativePtr = table.getNativePtr();
        OpenCourseLessonInfoColumnInfo columnInfo = (OpenCourseLessonInfoColumnInfo) realm.getSchema().getColumnInfo(LessonRecord.class);
        long pkColumnIndex = columnInfo.idIndex;
        LessonRecord object = null;
        while (objects.hasNext()) {
            object = (LessonRecord) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex;
                String primaryKeyValue = ((OpenCourseLessonInfoRealmProxyInterface) object).getId();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // As in the single-object form, no duplicate check is made; an existing key means
                // its row is overwritten.
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$name = ((OpenCourseLessonInfoRealmProxyInterface)object).getName();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    // Null strings clear the existing column rather than leaving a stale value.
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                String realmGet$banner = ((OpenCourseLessonInfoRealmProxyInterface)object).getBanner();
                if (realmGet$banner != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bannerIndex, rowIndex, realmGet$banner, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.bannerIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isRecordedIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getIsRecorded(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isEnrolledIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getIsEnrolled(), false);
                String realmGet$courseId = ((OpenCourseLessonInfoRealmProxyInterface)object).getCourseId();
                if (realmGet$courseId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.courseIdIndex, rowIndex, realmGet$courseId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.courseIdIndex, rowIndex, false);
                }
                String realmGet$enrollPrice = ((OpenCourseLessonInfoRealmProxyInterface)object).getEnrollPrice();
                if (realmGet$enrollPrice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.enrollPriceIndex, rowIndex, realmGet$enrollPrice, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.enrollPriceIndex, rowIndex, false);
                }
                String realmGet$enrollInfo = ((OpenCourseLessonInfoRealmProxyInterface)object).getEnrollInfo();
                if (realmGet$enrollInfo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.enrollInfoIndex, rowIndex, realmGet$enrollInfo, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.enrollInfoIndex, rowIndex, false);
                }
                String realmGet$description = ((OpenCourseLessonInfoRealmProxyInterface)object).getDescription();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.startTimeIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getStartTime(), false);
                String realmGet$info = ((OpenCourseLessonInfoRealmProxyInterface)object).getInfo();
                if (realmGet$info != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.infoIndex, rowIndex, realmGet$info, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.infoIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.tutorIdIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getTutorId(), false);
                String realmGet$tutorName = ((OpenCourseLessonInfoRealmProxyInterface)object).getTutorName();
                if (realmGet$tutorName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tutorNameIndex, rowIndex, realmGet$tutorName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tutorNameIndex, rowIndex, false);
                }
                String realmGet$tutorFace = ((OpenCourseLessonInfoRealmProxyInterface)object).getTutorFace();
                if (realmGet$tutorFace != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tutorFaceIndex, rowIndex, realmGet$tutorFace, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tutorFaceIndex, rowIndex, false);
                }
                String realmGet$tutorDescription = ((OpenCourseLessonInfoRealmProxyInterface)object).getTutorDescription();
                if (realmGet$tutorDescription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tutorDescriptionIndex, rowIndex, realmGet$tutorDescription, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tutorDescriptionIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.tutorIsFamousIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getTutorIsFamous(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.tutorIsAdminIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getTutorIsAdmin(), false);
                String realmGet$counts = ((OpenCourseLessonInfoRealmProxyInterface)object).getCounts();
                if (realmGet$counts != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.countsIndex, rowIndex, realmGet$counts, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.countsIndex, rowIndex, false);
                }
                Table.nativeSetFloat(tableNativePtr, columnInfo.scoreIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getScore(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.starIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getStar(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isHaveAskIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getIsHaveAsk(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isHaveAssignmentIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getIsHaveAssignment(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isHaveMarkIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getIsHaveMark(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isSubmitAssignmentIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getIsSubmitAssignment(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.assignmentEndTimeIndex, rowIndex, ((OpenCourseLessonInfoRealmProxyInterface)object).getAssignmentEndTime(), false);
            }
        }
    }

    /**
     * Builds an unmanaged LessonRecord with the values of realmObject. The cache stores each
     * result with the smallest depth at which it was reached, so one source object maps to one
     * copy.
     */
    public static LessonRecord createDetachedCopy(LessonRecord realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        LessonRecord unmanagedObject;
        // Past maxDepth or given null, the method returns null; e.g. currentDepth 3 with maxDepth
        // 2 yields null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // The first visit creates the copy and caches it at the current depth before filling it.
        if (cachedObject == null) {
            unmanagedObject = new LessonRecord();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A cached copy reached at the same or greater depth is returned as is; e.g. cached at
            // depth 2 and reached again at depth 3, no fields are re-read.
            if (currentDepth >= cachedObject.minDepth) {
                return (LessonRecord)cachedObject.object;
            }
            unmanagedObject = (LessonRecord) cachedObject.object;
            // Reached at a smaller depth, such as 1 after 2, the same copy is refilled and its
            // recorded depth lowered to 1.
            cachedObject.minDepth = currentDepth;
        }
        OpenCourseLessonInfoRealmProxyInterface unmanagedCopy = (OpenCourseLessonInfoRealmProxyInterface) unmanagedObject;
        OpenCourseLessonInfoRealmProxyInterface realmSource = (OpenCourseLessonInfoRealmProxyInterface) realmObject;
        // The id is copied here, unlike in copy, because the target is a plain LessonRecord whose
        // setter stores it in memory.
        unmanagedCopy.setId(realmSource.getId());
        unmanagedCopy.setName(realmSource.getName());
        unmanagedCopy.setBanner(realmSource.getBanner());
        unmanagedCopy.setIsRecorded(realmSource.getIsRecorded());
        unmanagedCopy.setIsEnrolled(realmSource.getIsEnrolled());
        unmanagedCopy.setCourseId(realmSource.getCourseId());
        unmanagedCopy.setEnrollPrice(realmSource.getEnrollPrice());
        unmanagedCopy.setEnrollInfo(realmSource.getEnrollInfo());
        unmanagedCopy.setDescription(realmSource.getDescription());
        unmanagedCopy.setStartTime(realmSource.getStartTime());
        unmanagedCopy.setInfo(realmSource.getInfo());
        unmanagedCopy.setTutorId(realmSource.getTutorId());
        unmanagedCopy.setTutorName(realmSource.getTutorName());
        unmanagedCopy.setTutorFace(realmSource.getTutorFace());
        unmanagedCopy.setTutorDescription(realmSource.getTutorDescription());
        unmanagedCopy.setTutorIsFamous(realmSource.getTutorIsFamous());
        unmanagedCopy.setTutorIsAdmin(realmSource.getTutorIsAdmin());
        unmanagedCopy.setCounts(realmSource.getCounts());
        unmanagedCopy.setScore(realmSource.getScore());
        unmanagedCopy.setStar(realmSource.getStar());
        unmanagedCopy.setIsHaveAsk(realmSource.getIsHaveAsk());
        unmanagedCopy.setIsHaveAssignment(realmSource.getIsHaveAssignment());
        unmanagedCopy.setIsHaveMark(realmSource.getIsHaveMark());
        unmanagedCopy.setIsSubmitAssignment(realmSource.getIsSubmitAssignment());
        unmanagedCopy.setAssignmentEndTime(realmSource.getAssignmentEndTime());
        return unmanagedObject;
    }

    /**
     * Overwrites every non-key field of the managed realmObject with the values from newObject and
     * returns realmObject; the cache is accepted but not consulted.
     */
    static LessonRecord update(Realm realm, LessonRecord realmObject, LessonRecord newObject, Map<RealmModel, RealmObjectProxy> cache) {
        OpenCourseLessonInfoRealmProxyInterface realmObjectTarget = (OpenCourseLessonInfoRealmProxyInterface) realmObject;
        OpenCourseLessonInfoRealmProxyInterface realmObjectSource = (OpenCourseLessonInfoRealmProxyInterface) newObject;
        // id is left alone because the target row was chosen by that key and the proxy's setId
        // would throw.
        realmObjectTarget.setName(realmObjectSource.getName());
        realmObjectTarget.setBanner(realmObjectSource.getBanner());
        realmObjectTarget.setIsRecorded(realmObjectSource.getIsRecorded());
        realmObjectTarget.setIsEnrolled(realmObjectSource.getIsEnrolled());
        realmObjectTarget.setCourseId(realmObjectSource.getCourseId());
        realmObjectTarget.setEnrollPrice(realmObjectSource.getEnrollPrice());
        realmObjectTarget.setEnrollInfo(realmObjectSource.getEnrollInfo());
        realmObjectTarget.setDescription(realmObjectSource.getDescription());
        realmObjectTarget.setStartTime(realmObjectSource.getStartTime());
        realmObjectTarget.setInfo(realmObjectSource.getInfo());
        realmObjectTarget.setTutorId(realmObjectSource.getTutorId());
        realmObjectTarget.setTutorName(realmObjectSource.getTutorName());
        realmObjectTarget.setTutorFace(realmObjectSource.getTutorFace());
        realmObjectTarget.setTutorDescription(realmObjectSource.getTutorDescription());
        realmObjectTarget.setTutorIsFamous(realmObjectSource.getTutorIsFamous());
        realmObjectTarget.setTutorIsAdmin(realmObjectSource.getTutorIsAdmin());
        realmObjectTarget.setCounts(realmObjectSource.getCounts());
        realmObjectTarget.setScore(realmObjectSource.getScore());
        realmObjectTarget.setStar(realmObjectSource.getStar());
        realmObjectTarget.setIsHaveAsk(realmObjectSource.getIsHaveAsk());
        realmObjectTarget.setIsHaveAssignment(realmObjectSource.getIsHaveAssignment());
        realmObjectTarget.setIsHaveMark(realmObjectSource.getIsHaveMark());
        realmObjectTarget.setIsSubmitAssignment(realmObjectSource.getIsSubmitAssignment());
        realmObjectTarget.setAssignmentEndTime(realmObjectSource.getAssignmentEndTime());
        return realmObject;
    }

    @Override
    public String toString() {
        // An object whose Realm or row is no longer valid prints a fixed text instead of reading
        // columns that would throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("OpenCourseLessonInfoCache = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(getId() != null ? getId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{banner:");
        stringBuilder.append(getBanner() != null ? getBanner() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_recorded:");
        stringBuilder.append(getIsRecorded());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_enrolled:");
        stringBuilder.append(getIsEnrolled());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{course_id:");
        stringBuilder.append(getCourseId() != null ? getCourseId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{enroll_price:");
        stringBuilder.append(getEnrollPrice() != null ? getEnrollPrice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{enroll_info:");
        stringBuilder.append(getEnrollInfo() != null ? getEnrollInfo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(getDescription() != null ? getDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{start_time:");
        stringBuilder.append(getStartTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{info:");
        stringBuilder.append(getInfo() != null ? getInfo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tutor_id:");
        stringBuilder.append(getTutorId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tutor_name:");
        stringBuilder.append(getTutorName() != null ? getTutorName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tutor_face:");
        stringBuilder.append(getTutorFace() != null ? getTutorFace() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tutor_description:");
        stringBuilder.append(getTutorDescription() != null ? getTutorDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tutor_is_famous:");
        stringBuilder.append(getTutorIsFamous());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tutor_is_admin:");
        stringBuilder.append(getTutorIsAdmin());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{counts:");
        stringBuilder.append(getCounts() != null ? getCounts() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{score:");
        stringBuilder.append(getScore());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{star:");
        stringBuilder.append(getStar());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_have_ask:");
        stringBuilder.append(getIsHaveAsk());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_have_assignment:");
        stringBuilder.append(getIsHaveAssignment());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_have_mark:");
        stringBuilder.append(getIsHaveMark());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_submit_assignment:");
        stringBuilder.append(getIsSubmitAssignment());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{assignment_end_time:");
        stringBuilder.append(getAssignmentEndTime());
        stringBuilder.append("}");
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

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int: index 5 contributes 5, while 4294967299 gives
        // 4294967299 ^ 1 = 4294967298, which casts to 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing with a plain LessonRecord or another proxy class gives false because the
        // runtime classes differ.
        if (o == null || getClass() != o.getClass()) return false;

        OpenCourseLessonInfoRealmProxy aOpenCourseLessonInfoCache = (OpenCourseLessonInfoRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aOpenCourseLessonInfoCache.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal, one null and one non-null do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aOpenCourseLessonInfoCache.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is the final test, since path and table already matched.
        if (proxyState.getRow$realm().getIndex() != aOpenCourseLessonInfoCache.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
