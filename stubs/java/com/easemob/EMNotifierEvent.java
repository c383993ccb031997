// Stand-in for the Easemob chat SDK (com.easemob), whose chat server can't be had here: one chat
// event and what it carries (a new message: the EMMessage).
package com.easemob;

public class EMNotifierEvent {
    public enum Event {
        EventNewMessage
    }

    private final Event event;
    private final Object data;

    public EMNotifierEvent(Event event, Object data) {
        this.event = event;
        this.data = data;
    }

    public Event getEvent() {
        return event;
    }

    public Object getData() {
        return data;
    }
}
