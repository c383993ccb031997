package com.daltatec.muochi.core.school;

/**
 * A student's question or comment on a course; ctime in seconds.
 */
public class CourseComment {

    private String id;
    private String title;
    private String content;
    private int ctime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getCtime() {
        return ctime;
    }
}
