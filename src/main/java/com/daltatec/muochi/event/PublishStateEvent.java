package com.daltatec.muochi.event;

/**
 * A draft's publishing ended; state is where the draft was written (1000001 or 1000002).
 */
public class PublishStateEvent extends BaseEvent {
    public int state;

    public PublishStateEvent(int state) {
        this.state = state;
    }
}
