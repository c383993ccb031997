package com.daltatec.muochi.event;

/**
 * The position a list has scrolled to, with the kind of list that sends it.
 */
public class CurPositionEvent extends BaseEvent {
    public int position;
    public int type;

    public CurPositionEvent(int position, int type) {
        this.position = position;
        this.type = type;
    }
}
