package com.daltatec.muochi.core.school;

/**
 * The tutor's announcement to a course's students; ctime in seconds.
 */
public class CourseAnnouncement {

    private String content;
    private int ctime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCtime() {
        return ctime;
    }

    public void setCtime(int ctime) {
        this.ctime = ctime;
    }
}
