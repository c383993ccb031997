/*
 * Holds one name string set by the constructor; there is no setter.
 */
package com.daltatec.muochi.event;

/**
 * @brief 消息广播
 */
public class NameEvent {
    private String name;

    public String getName() {
        return name;
    }

    public NameEvent(String name) {
        this.name = name;
    }
}
