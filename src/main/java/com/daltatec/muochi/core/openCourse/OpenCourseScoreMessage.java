package com.daltatec.muochi.core.openCourse;

import com.daltatec.muochi.core.User;

/**
 * A student's rating of a lesson; time is already formatted by the server.
 */
public class OpenCourseScoreMessage {

    private User author;
    private String content;
    private float rating;
    private String time;

    public User getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public float getRating() {
        return rating;
    }

    public String getTime() {
        return time;
    }
}
