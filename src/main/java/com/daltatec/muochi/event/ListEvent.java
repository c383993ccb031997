/*
 * Pairs a raw ArrayList of entries with an int code, both fixed by the constructor. The list is
 * raw, so code reading it must cast each element.
 */
package com.daltatec.muochi.event;

import java.util.ArrayList;

/**
 * @brief 消息广播
 */
public class ListEvent {

    private ArrayList entries = null;

    private int code;

    public ListEvent(ArrayList entries, int code) {
        this.entries = entries;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public ArrayList getEntries() {
        return entries;
    }

}
