package com.daltatec.muochi.event;

import java.util.ArrayList;

/**
 * @brief 消息广播
 */
public class ListEvent {

    /**
     * A raw list held by reference, so receivers must cast its elements.
     */
    private ArrayList entries = null;

    public ListEvent(ArrayList entries, int code) {
        this.entries = entries;
    }

    public ArrayList getEntries() {
        return entries;
    }

}
