/*
 * Holds two strings, first and second. There is no constructor that takes them, so each is null
 * until its setter is called.
 */
package com.daltatec.muochi.event;

/**
 * @brief 消息广播
 */
public class PairEvent {
    private String first;
    private String second;

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
