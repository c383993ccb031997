/*
 * Declares get/set pairs for a lesson record covering its ids, name, banner, enrolment price and
 * text, description, info, start time, tutor details, counts, score, star, and ask, assignment and
 * mark flags.
 */
package io.realm;

/**
 * Accessors of LessonRecord that OpenCourseLessonInfoRealmProxy reads and writes through; plain LessonRecord objects hold them in fields.
 */
public interface OpenCourseLessonInfoRealmProxyInterface {
    public String getId();

    public void setId(String value);

    public String getName();

    public void setName(String value);

    public String getBanner();

    public void setBanner(String value);

    public boolean getIsRecorded();

    public void setIsRecorded(boolean value);

    public boolean getIsEnrolled();

    public void setIsEnrolled(boolean value);

    public String getCourseId();

    public void setCourseId(String value);

    public String getEnrollPrice();

    public void setEnrollPrice(String value);

    public String getEnrollInfo();

    public void setEnrollInfo(String value);

    public String getDescription();

    public void setDescription(String value);

    /**
     * Start time is a long, whereas the message cache accessors use int for createAt.
     */
    public long getStartTime();

    public void setStartTime(long value);

    public String getInfo();

    public void setInfo(String value);

    /**
     * Tutor details are flat fields on this record (id, name, face, description and two flags)
     * rather than a link to another object.
     */
    public int getTutorId();

    public void setTutorId(int value);

    public String getTutorName();

    public void setTutorName(String value);

    public String getTutorFace();

    public void setTutorFace(String value);

    public String getTutorDescription();

    public void setTutorDescription(String value);

    public boolean getTutorIsFamous();

    public void setTutorIsFamous(boolean value);

    public boolean getTutorIsAdmin();

    public void setTutorIsAdmin(boolean value);

    public String getCounts();

    public void setCounts(String value);

    /**
     * score and star are floats, while counts is a String.
     */
    public float getScore();

    public void setScore(float value);

    public float getStar();

    public void setStar(float value);

    public boolean getIsHaveAsk();

    public void setIsHaveAsk(boolean value);

    public boolean getIsHaveAssignment();

    public void setIsHaveAssignment(boolean value);

    public boolean getIsHaveMark();

    public void setIsHaveMark(boolean value);

    public boolean getIsSubmitAssignment();

    public void setIsSubmitAssignment(boolean value);

    /**
     * The assignment end time is a long, like startTime.
     */
    public long getAssignmentEndTime();

    public void setAssignmentEndTime(long value);
}
