/*
 * Holds one int value, set only by the constructor and read through getValue.
 */
package com.daltatec.muochi.event;

/**
 * @brief 消息广播
 */
public class CountEvent {
    private int value;

    public CountEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
