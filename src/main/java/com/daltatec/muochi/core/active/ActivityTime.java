package com.daltatec.muochi.core.active;

/**
 * One dated step of an activity (name and time in seconds).
 */
public class ActivityTime {

    private String name;
    private int time;

    public String getName() {
        return name;
    }

    public int getTime() {
        return time;
    }
}
