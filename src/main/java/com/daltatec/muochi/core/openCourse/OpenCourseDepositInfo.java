package com.daltatec.muochi.core.openCourse;

/**
 * A top-up choice: what it gives and its price in yuan.
 */
public class OpenCourseDepositInfo {

    private String id;
    private String info;
    private int price;

    public String getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public int getPrice() {
        return price;
    }
}
