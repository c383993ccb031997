package com.daltatec.muochi.core.openCourse;

/**
 * A lesson found by the course search.
 */
public class OpenCourseSearchInfo {

    private String id;
    private String name;
    private String banner;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBanner() {
        return banner;
    }
}
