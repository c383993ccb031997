package com.daltatec.muochi.event;

/**
 * The unread article count was seen and is to be cleared.
 */
public class ArticleNumberClearEvent extends BaseEvent {
    public boolean clear;

    public ArticleNumberClearEvent(boolean clear) {
        this.clear = clear;
    }
}
