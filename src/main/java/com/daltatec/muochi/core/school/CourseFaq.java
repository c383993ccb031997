/*
 * Plain mutable bean: title holds the question and summary the answer, and either stays null until
 * set, since no constructor or check fills them.
 */
package com.daltatec.muochi.core.school;

/**
 * A question and its answer about a course.
 */
public class CourseFaq {

    private String title;
    private String summary;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
