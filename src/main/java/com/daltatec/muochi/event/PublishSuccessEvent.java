package com.daltatec.muochi.event;

/**
 * A queued video post was published; id is its task's id.
 */
public class PublishSuccessEvent extends BaseEvent {
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
