package com.daltatec.muochi.core.school;

/**
 * A local course news item; id names the news article it opens.
 */
public class CourseLocalInfo {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
