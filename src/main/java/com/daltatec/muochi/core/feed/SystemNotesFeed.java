/*
 * Feed entry carrying one SystemNote; getObject and getSystemNote both return the note that
 * setObject last stored.
 */
package com.daltatec.muochi.core.feed;

public class SystemNotesFeed extends UserActorFeed {

    private SystemNote object;

    @Override
    public Object getObject() {
        return object;
    }

    public void setObject(SystemNote object) {
        this.object = object;
    }

    public SystemNote getSystemNote() {
        return this.object;
    }
}
