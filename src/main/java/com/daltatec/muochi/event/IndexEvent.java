/*
 * Holds one int index, which is 0 until setIndex is called.
 */
package com.daltatec.muochi.event;

/**
 * @brief 消息广播
 */
public class IndexEvent {
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

}
