package com.daltatec.muochi.event;

/**
 * A pick in the dictionary's drawer: type 0 opens url, type 1 goes back. It is the web page's
 * command of the same number (WebCommandEvent), so the dictionary page acts on it.
 */
public class DrawerEvent extends WebCommandEvent {
    public String url;
    public int type;

    public DrawerEvent(String url, int type) {
        super(type, url);
        this.url = url;
        this.type = type;
    }
}
