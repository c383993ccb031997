package com.daltatec.muochi.event;

/**
 * Opens one of the message lists from the "me" tab: 1 likes, 2 notifications, and so on.
 */
public class MessageJumpEvent extends BaseEvent {
    private int jumpType;

    public MessageJumpEvent(int jumpType) {
        this.jumpType = jumpType;
    }

    public int getJumpType() {
        return jumpType;
    }
}
