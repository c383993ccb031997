/*
 * Mutable bean holding one course's summary counts for its tutor, plus the list of pending items
 * as unReviewed entries. The counts are independent ints: nothing checks that unreviewed_number
 * equals the size of the unreviewed list, or that student_number_in_study stays within
 * student_number_total. The list is stored and returned by reference and is null until set, so a
 * caller that changes the returned list changes this object's list too.
 */
package com.daltatec.muochi.core.school;

import com.daltatec.muochi.core.User;

import java.util.List;

/**
 * A course as its tutor sees it: counts of packages, seats, students and assignments, and the
 * questions still to review.
 */
public class TutorCourseDetail {

    private int id;
    private String name;
    private int package_number;
    /**
     * A plain count of seats left. No code here sums it from the packages or keeps it within
     * bounds.
     */
    private int quota_left_number;
    private int student_number_in_study;
    private int student_number_total;
    private int unreviewed_number;
    private int assignment_total_number;
    private List<unReviewed> unreviewed;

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

    public int getPackage_number() {
        return package_number;
    }

    public void setPackage_number(int package_number) {
        this.package_number = package_number;
    }

    public int getQuota_left_number() {
        return quota_left_number;
    }

    public void setQuota_left_number(int quota_left_number) {
        this.quota_left_number = quota_left_number;
    }

    public int getStudent_number_in_study() {
        return student_number_in_study;
    }

    public void setStudent_number_in_study(int student_number_in_study) {
        this.student_number_in_study = student_number_in_study;
    }

    public int getStudent_number_total() {
        return student_number_total;
    }

    public void setStudent_number_total(int student_number_total) {
        this.student_number_total = student_number_total;
    }

    public int getUnreviewed_number() {
        return unreviewed_number;
    }

    public void setUnreviewed_number(int unreviewed_number) {
        this.unreviewed_number = unreviewed_number;
    }

    public int getAssignment_total_number() {
        return assignment_total_number;
    }

    public void setAssignment_total_number(int assignment_total_number) {
        this.assignment_total_number = assignment_total_number;
    }

    public List<unReviewed> getUnreviewed() {
        return unreviewed;
    }

    public void setUnreviewed(List<unReviewed> unreviewed) {
        this.unreviewed = unreviewed;
    }

   /**
     * A question of a student waiting for the tutor; type 0 is an assignment, ctime in seconds.
     */
    public static class unReviewed {
        /**
         * The asking student's User, stored and returned by reference.
         */
        private User student;
        /**
         * Defaults to 0 when unset, so an entry that never gets a type reads as an assignment.
         */
        private int type;
        private String title;
        /**
         * An int that is 0 when unset, so an id of 0 cannot be told apart from an absent one.
         */
        private int assignment_id;
        /**
         * Seconds held in an int, so widen to long before multiplying by 1000 for milliseconds.
         * For example, 1500000000 * 1000 overflows int arithmetic.
         */
        private int ctime;

        public User getStudent() {
            return student;
        }

        public void setStudent(User student) {
            this.student = student;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getAssignment_id() {
            return assignment_id;
        }

        public void setAssignment_id(int assignment_id) {
            this.assignment_id = assignment_id;
        }

        public int getCtime() {
            return ctime;
        }

        public void setCtime(int ctime) {
            this.ctime = ctime;
        }
    }
}
