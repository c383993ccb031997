/*
 * Mutable bean for one row of a tutor's course list, read and written through plain accessors with
 * no checks. Here id is an int, unlike the String id of CoursePackage.
 */
package com.daltatec.muochi.core.school;

/**
 * A course as its tutor's list shows it: students and questions waiting for an answer.
 */
public class TutorCourse {

    private int id;
    private String name;
    private int student_number;
    /**
     * Count of items waiting for the tutor. Nothing ties it to student_number or keeps it
     * non-negative.
     */
    private int unreviewed_number;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStudent_number() {
        return student_number;
    }

    public void setStudent_number(int student_number) {
        this.student_number = student_number;
    }

    public int getUnreviewed_number() {
        return unreviewed_number;
    }

    public void setUnreviewed_number(int unreviewed_number) {
        this.unreviewed_number = unreviewed_number;
    }
}
