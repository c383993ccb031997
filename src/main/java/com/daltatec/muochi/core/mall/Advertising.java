package com.daltatec.muochi.core.mall;

/**
 * A mall banner or channel entry: its picture and the page it opens.
 */
public class Advertising {

    private String id;
    private String image;
    private String url;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
