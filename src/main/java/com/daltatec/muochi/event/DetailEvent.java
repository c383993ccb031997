/*
 * Carries title, subtitle and summary text and the paging numbers page, pageSize and total. Every
 * field has a setter, so a sender can change values after construction.
 */
package com.daltatec.muochi.event;

/**
 * @brief 消息广播
 */
public class DetailEvent extends BaseEvent {
    private String title;
    private String subtitle;
    private String summary;
    private int page;
    private int pageSize;
    /**
     * The constructor does not take this value, so it stays 0 until setTotal is called.
     */
    private int total;

    /**
     * The arguments are title, subtitle, summary, page, pageSize, and none are checked. For
     * example, page 0 with pageSize 20 is stored as given. The three strings share one type, so
     * swapping two of them still compiles.
     */
    public DetailEvent(String title, String subtitle, String summary, int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
        this.title = title;
        this.subtitle = subtitle;
        this.summary = summary;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
