/*
 * Holds one buyer comment as the server returns it: the writer, the text, an int ctime and
 * ImageItem pictures. It has only getters, so it is read-only here.
 */
package com.daltatec.muochi.core.mall;

import com.daltatec.muochi.core.ImageItem;
import com.daltatec.muochi.core.User;

import java.util.List;

/**
 * A buyer's comment on a goods item, with its pictures.
 */
public class MallComment {

    private User user;
    private String content;
    private int ctime;
    private List<ImageItem> images;

    public User getUser() {
        return user;
    }

    public String getContent() {
        return content;
    }

    public int getCtime() {
        return ctime;
    }

    public List<ImageItem> getImages() {
        return images;
    }
}
