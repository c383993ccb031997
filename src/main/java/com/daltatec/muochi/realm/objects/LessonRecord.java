/*
 * Holds the details of one open-course lesson as a Realm row keyed by a String id, with the
 * tutor's fields flattened into it rather than linked as a separate object. DownloadTask points to
 * such a row through lessonInfo. Each accessor is a proxy-interface method that reads or writes
 * its field directly, and a managed proxy overrides each one to reach the stored row, so code
 * needing a value should call the getter, not the field.
 */
package com.daltatec.muochi.realm.objects;

import io.realm.OpenCourseLessonInfoRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * A cached open-course lesson (the "OpenCourseLessonInfoCache" table).
 */
public class LessonRecord extends RealmObject implements OpenCourseLessonInfoRealmProxyInterface {

    /**
     * Primary key: each lesson id maps to at most one row.
     */
    @PrimaryKey
    private String id;
    private String name;
    private String banner;
    private boolean isRecorded;
    private boolean isEnrolled;
    private String courseId;
    /**
     * The price is kept as text, so it must be parsed before any arithmetic.
     */
    private String enrollPrice;
    private String enrollInfo;
    private String description;
    /**
     * startTime and assignmentEndTime are longs whose unit is not set here; writers and readers
     * must use the same one.
     */
    private long startTime;
    private String info;
    /**
     * The tutor is spread over id, name, face, description and two flags; a later change to the
     * tutor's profile elsewhere does not reach this row until it is written again.
     */
    private int tutorId;
    private String tutorName;
    private String tutorFace;
    private String tutorDescription;
    private boolean tutorIsFamous;
    private boolean tutorIsAdmin;
    /**
     * counts is a String, while score and star are floats.
     */
    private String counts;
    private float score;
    private float star;
    /**
     * The four flags isHaveAsk, isHaveAssignment, isHaveMark and isSubmitAssignment default to
     * false on a new object, so an unset flag reads the same as a false one.
     */
    private boolean isHaveAsk;
    private boolean isHaveAssignment;
    private boolean isHaveMark;
    private boolean isSubmitAssignment;
    private long assignmentEndTime;

    /**
     * Proxy instances get their Realm context injected here; a plain new LessonRecord() is
     * unmanaged and its values live only in the fields until it is copied into a Realm.
     */
    public LessonRecord() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Each getter and setter is both the public API and a proxy-interface method, so a new column
     * needs a matching pair in OpenCourseLessonInfoRealmProxyInterface.
     */
    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String value) {
        this.id = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String value) {
        this.name = value;
    }

    @Override
    public String getBanner() {
        return banner;
    }

    @Override
    public void setBanner(String value) {
        this.banner = value;
    }

    @Override
    public boolean getIsRecorded() {
        return isRecorded;
    }

    @Override
    public void setIsRecorded(boolean value) {
        this.isRecorded = value;
    }

    @Override
    public boolean getIsEnrolled() {
        return isEnrolled;
    }

    @Override
    public void setIsEnrolled(boolean value) {
        this.isEnrolled = value;
    }

    @Override
    public String getCourseId() {
        return courseId;
    }

    @Override
    public void setCourseId(String value) {
        this.courseId = value;
    }

    @Override
    public String getEnrollPrice() {
        return enrollPrice;
    }

    @Override
    public void setEnrollPrice(String value) {
        this.enrollPrice = value;
    }

    @Override
    public String getEnrollInfo() {
        return enrollInfo;
    }

    @Override
    public void setEnrollInfo(String value) {
        this.enrollInfo = value;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String value) {
        this.description = value;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public void setStartTime(long value) {
        this.startTime = value;
    }

    @Override
    public String getInfo() {
        return info;
    }

    @Override
    public void setInfo(String value) {
        this.info = value;
    }

    @Override
    public int getTutorId() {
        return tutorId;
    }

    @Override
    public void setTutorId(int value) {
        this.tutorId = value;
    }

    @Override
    public String getTutorName() {
        return tutorName;
    }

    @Override
    public void setTutorName(String value) {
        this.tutorName = value;
    }

    @Override
    public String getTutorFace() {
        return tutorFace;
    }

    @Override
    public void setTutorFace(String value) {
        this.tutorFace = value;
    }

    @Override
    public String getTutorDescription() {
        return tutorDescription;
    }

    @Override
    public void setTutorDescription(String value) {
        this.tutorDescription = value;
    }

    @Override
    public boolean getTutorIsFamous() {
        return tutorIsFamous;
    }

    @Override
    public void setTutorIsFamous(boolean value) {
        this.tutorIsFamous = value;
    }

    @Override
    public boolean getTutorIsAdmin() {
        return tutorIsAdmin;
    }

    @Override
    public void setTutorIsAdmin(boolean value) {
        this.tutorIsAdmin = value;
    }

    @Override
    public String getCounts() {
        return counts;
    }

    @Override
    public void setCounts(String value) {
        this.counts = value;
    }

    @Override
    public float getScore() {
        return score;
    }

    @Override
    public void setScore(float value) {
        this.score = value;
    }

    @Override
    public float getStar() {
        return star;
    }

    @Override
    public void setStar(float value) {
        this.star = value;
    }

    @Override
    public boolean getIsHaveAsk() {
        return isHaveAsk;
    }

    @Override
    public void setIsHaveAsk(boolean value) {
        this.isHaveAsk = value;
    }

    @Override
    public boolean getIsHaveAssignment() {
        return isHaveAssignment;
    }

    @Override
    public void setIsHaveAssignment(boolean value) {
        this.isHaveAssignment = value;
    }

    @Override
    public boolean getIsHaveMark() {
        return isHaveMark;
    }

    @Override
    public void setIsHaveMark(boolean value) {
        this.isHaveMark = value;
    }

    @Override
    public boolean getIsSubmitAssignment() {
        return isSubmitAssignment;
    }

    @Override
    public void setIsSubmitAssignment(boolean value) {
        this.isSubmitAssignment = value;
    }

    /**
     * Reads 0 when no end time was ever set.
     */
    @Override
    public long getAssignmentEndTime() {
        return assignmentEndTime;
    }

    @Override
    public void setAssignmentEndTime(long value) {
        this.assignmentEndTime = value;
    }
}
