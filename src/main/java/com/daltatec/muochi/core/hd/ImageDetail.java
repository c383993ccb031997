package com.daltatec.muochi.core.hd;

/**
 * The view details of one HD image.
 */
public class ImageDetail {

    private String id;
    private String name;
    private String thumb;
    private String image;
    private String large_image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    public String getImage() {
        return image;
    }

    public String getLarge_image() {
        return large_image;
    }
}
