package com.daltatec.muochi.event;

/**
 * A pick in the dictionary's drawer: type 0 opens url, type 1 closes the drawer.
 */
public class DrawerEvent extends BaseEvent {
    public String url;
    public int type;

    public DrawerEvent(String url, int type) {
        this.url = url;
        this.type = type;
    }
}
