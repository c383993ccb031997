package com.daltatec.muochi.core;

/**
 * The header of "my" page: the user, check-in streak, visitors, and whether the course and video
 * rows show.
 */
public class UserBasicInfo {

    private User user;
    private int checkin_times;
    private int visitor_number;
    private boolean has_course;
    private boolean has_video;

    public User getUser() {
        return user;
    }

    public int getCheckin_times() {
        return checkin_times;
    }

    public int getVisitor_number() {
        return visitor_number;
    }

    public boolean isHasCourse() {
        return has_course;
    }

    public boolean isHasVideo() {
        return has_video;
    }
}
