package com.daltatec.muochi.core;

import java.util.ArrayList;

/**
 * A topic (#name#) that posts are filed under. number counts its works, contributor_numbers the
 * users who posted to it, update_time is in seconds.
 */
public class Topic {

    private int id;
    private String name;
    private String cover;
    private String cover_author_name;
    private String banner;
    private int number;
    private int contributor_numbers;
    private int update_time;
    private boolean faved;
    private String hdmaterial_id;
    private String share_url;
    private Post.Array latest_posts;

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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCoverAuthorName() {
        return cover_author_name;
    }

    public void setCoverAuthorName(String cover_author_name) {
        this.cover_author_name = cover_author_name;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getContributorNumbers() {
        return contributor_numbers;
    }

    public void setContributorNumbers(int contributor_numbers) {
        this.contributor_numbers = contributor_numbers;
    }

    public int getUpdateTime() {
        return update_time;
    }

    public void setUpdateTime(int update_time) {
        this.update_time = update_time;
    }

    public boolean isFaved() {
        return faved;
    }

    public void setFaved(boolean faved) {
        this.faved = faved;
    }

    public String getHdmaterial_id() {
        return hdmaterial_id;
    }

    public String getShareUrl() {
        return share_url;
    }

    public Post.Array getLatestPosts() {
        return latest_posts;
    }

    public static class List extends ArrayList<Topic> {
    }
}
