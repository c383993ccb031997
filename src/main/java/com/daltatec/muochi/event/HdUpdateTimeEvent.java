package com.daltatec.muochi.event;

/**
 * When the HD library was last updated, as the text to show.
 */
public class HdUpdateTimeEvent extends BaseEvent {
    private String updateTime;

    public HdUpdateTimeEvent(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
