/*
 * Carries the state of an exhibition edit: a state number, the Exhibition, its list of Items, a
 * timestamp, a local row id and a part type. All fields have setters and hold 0 or null until a
 * sender fills them.
 */
package com.daltatec.muochi.event;

import com.daltatec.muochi.core.Exhibition;
import com.daltatec.muochi.core.Item;

import java.util.ArrayList;

/**
 * @brief 消息广播
 */
public class ExhibitionEvent {

    /**
     * Values meant for state; setState accepts any int without checking it.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;

    private int state;
    private Exhibition exhibition;
    /**
     * Stored by reference, so changes made to the list after setItems are seen by anyone who calls
     * getItems.
     */
    private ArrayList<Item> items;
    private long timestamp;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Exhibition getExhibition() {
        return exhibition;
    }

    public void setExhibition(Exhibition exhibition) {
        this.exhibition = exhibition;
    }

    public ArrayList<Item> getItems() {
        return items;
    }

    public void setItems(ArrayList<Item> items) {
        this.items = items;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * The local row id of the exhibition being edited, and which part of it the event carries
     * (type 1: the other info).
     */
    private long dbid;
    private int type;

    public long getDbid() {
        return dbid;
    }

    public void setDbid(long dbid) {
        this.dbid = dbid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
