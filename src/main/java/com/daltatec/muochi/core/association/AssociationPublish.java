/*
 * Collects what publishing one news item needs: the association id, title, link and picture. It
 * has setters but no getters, so callers fill it and nothing in this class reads the values back.
 */
package com.daltatec.muochi.core.association;

/**
 * The body that publishes a news item of an association.
 */
public class AssociationPublish {

    private String association_id;
    private String title;
    private String url;
    private String thumb;

    public void setAssociation_id(String association_id) {
        this.association_id = association_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
