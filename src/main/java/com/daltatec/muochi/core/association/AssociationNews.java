/*
 * Holds one news item of an association as received; it has only getters, so its id, title,
 * picture, link and int ctime are read-only through this class.
 */
package com.daltatec.muochi.core.association;

/**
 * A news item of an association.
 */
public class AssociationNews {

    private String id;
    private String title;
    private String thumb;
    private String url;
    private int ctime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }

    public int getCtime() {
        return ctime;
    }
}
