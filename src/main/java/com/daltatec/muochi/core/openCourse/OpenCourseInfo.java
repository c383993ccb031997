/*
 * Carries one course for list screens; it has only getters, so its values cannot be changed
 * through this class.
 */
package com.daltatec.muochi.core.openCourse;

import com.daltatec.muochi.core.User;

/**
 * An open course as lists show it; time is its start in seconds.
 */
public class OpenCourseInfo {

    private String id;
    private String name;
    private String info;
    private String banner;
    private String enroll_info;
    private int time;
    /**
     * auther holds the course's User; the field and its getter share this spelling.
     */
    private User auther;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }

    public String getBanner() {
        return banner;
    }

    public String getEnroll_info() {
        return enroll_info;
    }

    public int getTime() {
        return time;
    }

    public User getAuther() {
        return auther;
    }
}
