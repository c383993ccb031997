package com.daltatec.muochi.core.openCourse;

/**
 * A course tag of the open course front page and how many courses it holds.
 */
public class OpenCourseMainAllInfo {

    private String id;
    private String name;
    private String thumb;
    private int course_counts;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    public int getCourse_counts() {
        return course_counts;
    }
}
