/*
 * Groups an assignment overview for a course: an announcement, the tutor as a plain string,
 * progress against a total, a package review quota, a reviewed count, an expiry time, and the
 * assignments split into unreviewed and reviewed lists. Every field has a plain getter and setter,
 * with no checks or links between fields.
 */
package com.daltatec.muochi.core.school;

import java.util.List;

public class CourseMyAssignment {

    private CourseAnnouncement announcement;
    private String tutor;
    private int progress;
    private int progress_total;
    /**
     * package_review_quota and reviewed_number are stored separately, and nothing here keeps one
     * at or below the other. A difference such as 5 - 3 = 2 has to be computed by the caller.
     */
    private int package_review_quota;
    private int reviewed_number;
    private int expire_time;
    /**
     * Both lists are stored and returned by reference, not copied, and are null on a new instance
     * until their setters run.
     */
    private List<CourseAssignment> unreviewed;
    private List<CourseAssignment> reviewed;

    public void setAnnouncement(CourseAnnouncement announcement) {
        this.announcement = announcement;
    }

    public void setTutor(String tutor) {
        this.tutor = tutor;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setProgress_total(int progress_total) {
        this.progress_total = progress_total;
    }

    public void setPackage_review_quota(int package_review_quota) {
        this.package_review_quota = package_review_quota;
    }

    public void setReviewed_number(int reviewed_number) {
        this.reviewed_number = reviewed_number;
    }

    public void setExpire_time(int expire_time) {
        this.expire_time = expire_time;
    }

    public void setUnreviewed(List<CourseAssignment> unreviewed) {
        this.unreviewed = unreviewed;
    }

    public void setReviewed(List<CourseAssignment> reviewed) {
        this.reviewed = reviewed;
    }

    public CourseAnnouncement getAnnouncement() {
        return announcement;
    }

    public String getTutor() {
        return tutor;
    }

    public int getProgress() {
        return progress;
    }

    public int getProgress_total() {
        return progress_total;
    }

    public int getPackage_review_quota() {
        return package_review_quota;
    }

    public int getReviewed_number() {
        return reviewed_number;
    }

    public int getExpire_time() {
        return expire_time;
    }

    public List<CourseAssignment> getUnreviewed() {
        return unreviewed;
    }

    public List<CourseAssignment> getReviewed() {
        return reviewed;
    }

}
