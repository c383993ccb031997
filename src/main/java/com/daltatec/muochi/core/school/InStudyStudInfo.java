/*
 * Holds a student's study status for a course: the student as a User, progress against a total, an
 * expiry time and assignment counts. Fields have direct getters and setters, with no checks
 * between them.
 */
package com.daltatec.muochi.core.school;

import com.daltatec.muochi.core.User;

public class InStudyStudInfo {
    private User student;
    //当前进度
    private int progress;
    //总进度
    private int progress_total;
    //过期时间
    private int expire_time;
    //剩下的总作业量
    private int assignment_left_number;
    //已经批改的作业
    private int reviewed_number;
    /**
     * review_number is a separate count from reviewed_number, and the class sets no rule between
     * the two values.
     */
    private int review_number;

    public User getStudent() {
        return student;
    }

    public void setStudent(User student) {
        this.student = student;
    }

    /**
     * progress has no bound against progress_total. For 4 of 10, the caller computes 40% itself
     * and must guard against a total of 0.
     */
    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress_total() {
        return progress_total;
    }

    public void setProgress_total(int progress_total) {
        this.progress_total = progress_total;
    }

    public int getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(int expire_time) {
        this.expire_time = expire_time;
    }

    public int getAssignment_left_number() {
        return assignment_left_number;
    }

    public void setAssignment_left_number(int assignment_left_number) {
        this.assignment_left_number = assignment_left_number;
    }

    public int getReviewed_number() {
        return reviewed_number;
    }

    public void setReviewed_number(int reviewed_number) {
        this.reviewed_number = reviewed_number;
    }

    public int getReview_number() {
        return review_number;
    }

    public void setReview_number(int review_number) {
        this.review_number = review_number;
    }
}
