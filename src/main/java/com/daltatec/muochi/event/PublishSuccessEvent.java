package com.daltatec.muochi.event;

/**
 * A queued video post was published; id is its task's id.
 */
public class PublishSuccessEvent extends BaseEvent {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
