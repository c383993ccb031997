/*
 * Carries one lesson as the server describes it, with the viewer's own state (is_enrolled,
 * is_submit_assignment) beside the lesson's own. It has only getters, so it is read-only through
 * this class.
 */
package com.daltatec.muochi.core.openCourse;

import com.daltatec.muochi.core.User;

/**
 * A lesson of an open course. status 1 is before the lesson, 2 while it runs, 3 after; prices are
 * in fen as text; times in seconds. The is_have_ flags tell which parts (questions, assignment,
 * rating) the lesson has.
 */
public class OpenCourseLessonInfo {

    private String id;
    private String course_id;
    private String name;
    private String info;
    private String banner;
    private String description;
    private String enroll_info;
    /**
     * Held as text, so code that charges or compares must parse it first; a value of "990" is 9.90
     * yuan.
     */
    private String enroll_price;
    private int start_time;
    private int assignment_end_time;
    private int status;
    /**
     * Booleans default to false, so any flag the source leaves unset reads as "no".
     */
    private boolean is_enrolled;
    private boolean is_have_ask;
    private boolean is_have_assignment;
    private boolean is_have_mark;
    private boolean is_submit_assignment;
    private boolean is_recorded;
    private StarInfo star_info;
    private User tutor;

    public String getId() {
        return id;
    }

    public String getCourse_id() {
        return course_id;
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

    public String getDescription() {
        return description;
    }

    public String getEnroll_info() {
        return enroll_info;
    }

    public String getEnroll_price() {
        return enroll_price;
    }

    public int getStart_time() {
        return start_time;
    }

    public int getAssignment_end_time() {
        return assignment_end_time;
    }

    public int getStatus() {
        return status;
    }

    public boolean is_enrolled() {
        return is_enrolled;
    }

    public boolean is_have_ask() {
        return is_have_ask;
    }

    /**
     * The getter names differ from the fields: is_have_homework reads is_have_assignment,
     * is_have_score reads is_have_mark, and is_submit_homework reads is_submit_assignment.
     */
    public boolean is_have_homework() {
        return is_have_assignment;
    }

    public boolean is_have_score() {
        return is_have_mark;
    }

    public boolean is_submit_homework() {
        return is_submit_assignment;
    }

    public boolean is_recorded() {
        return is_recorded;
    }

    public StarInfo getStar_info() {
        return star_info;
    }

    public User getTutor() {
        return tutor;
    }
}
