package com.daltatec.muochi.core.openCourse;

/**
 * One change of the user's gold: what for, how much (negative when spent), when (seconds).
 */
public class OpenCourseGoldInfo {

    private String info;
    private int price;
    private int time;

    public String getInfo() {
        return info;
    }

    public int getPrice() {
        return price;
    }

    public int getTime() {
        return time;
    }
}
