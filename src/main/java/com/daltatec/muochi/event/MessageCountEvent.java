package com.daltatec.muochi.event;

/**
 * A count of unread items of one type (0: articles).
 */
public class MessageCountEvent extends BaseEvent {
    private int type;
    private int count;

    public MessageCountEvent(int type, int count) {
        this.type = type;
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
