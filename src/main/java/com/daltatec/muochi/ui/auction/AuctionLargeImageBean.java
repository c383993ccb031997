/*
 * Holds a list of image URLs plus a current one, with plain accessors; nothing checks that current
 * appears in urls.
 */
package com.daltatec.muochi.ui.auction;

import java.util.List;

public class AuctionLargeImageBean {
    private String current;
    private List<String> urls;

    public void setCurrent(String current) {
        this.current = current;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public String getCurrent() {
        return current;
    }

    public List<String> getUrls() {
        return urls;
    }
}
