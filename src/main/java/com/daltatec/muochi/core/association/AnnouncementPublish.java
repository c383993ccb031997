package com.daltatec.muochi.core.association;

/**
 * The body that publishes or edits an association's announcement.
 */
public class AnnouncementPublish {

    private String association_id;
    private String title;
    private String content;

    public String getAssociation_id() {
        return association_id;
    }

    public void setAssociation_id(String association_id) {
        this.association_id = association_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
