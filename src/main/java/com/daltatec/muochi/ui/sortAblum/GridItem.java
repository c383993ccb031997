package com.daltatec.muochi.ui.sortAblum;

import com.daltatec.muochi.core.Post;

/**
 * One post of the album grid with its day ("yyyy年MM月dd日"), year and the rest of the date,
 * and the section of that day.
 */
public class GridItem {
    private Post post;
    private String time;
    private int year;
    private String data;
    private int section;

    public GridItem(Post post, String time) {
        this.post = post;
        this.time = time;
    }

    public Post getPost() {
        return post;
    }

    public String getTime() {
        return time;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }
}
