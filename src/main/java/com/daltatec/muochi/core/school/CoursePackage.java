/*
 * Mutable bean for one way a course is sold, where each accessor returns its field untouched. No
 * method relates quota_left to quota, or price to days, so whoever fills the bean must keep
 * quota_left at or below quota.
 */
package com.daltatec.muochi.core.school;

/**
 * A package a course is sold in: price (yuan), days of study, reviews included and seats left of
 * the quota.
 */
public class CoursePackage {

    /**
     * Read-only here: there is no setter, so id stays null unless something writes the field
     * directly.
     */
    private String id;
    private String title;
    /**
     * Whole yuan held in an int, so a fraction of a yuan cannot be stored.
     */
    private int price;
    private int days;
    private int quota;
    private int quota_left;
    private int review_number;

    public String getId() {
        return id;
    }

    public String getPackageTitle() {
        return title;
    }

    public void setPackageTitle(String title) {
        this.title = title;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getQuota() {
        return quota;
    }

    public void setQuota(int quota) {
        this.quota = quota;
    }

    public int getQuota_left() {
        return quota_left;
    }

    public void setQuota_left(int quota_left) {
        this.quota_left = quota_left;
    }

    public int getReview_number() {
        return review_number;
    }

    public void setReview_number(int review_number) {
        this.review_number = review_number;
    }
}
