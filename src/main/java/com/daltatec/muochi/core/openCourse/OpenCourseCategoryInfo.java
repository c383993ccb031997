package com.daltatec.muochi.core.openCourse;

/**
 * A category (series) of open courses: how many lessons it has and how many study it.
 */
public class OpenCourseCategoryInfo {

    private String id;
    private String name;
    private String banner;
    private String lesson_count;
    private String enroll_count;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBanner() {
        return banner;
    }

    public String getLesson_count() {
        return lesson_count;
    }

    public String getEnroll_count() {
        return enroll_count;
    }
}
