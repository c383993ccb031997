/*
 * Holds a list of Items set through setItems; it is null until then.
 */
package com.daltatec.muochi.event;

import com.daltatec.muochi.core.Item;

import java.util.List;

/**
 * @brief 消息广播
 */
public class ItemListEvent {

    /**
     * The class has no mode field, so these are plain named constants for callers.
     */
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;

    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }


}
