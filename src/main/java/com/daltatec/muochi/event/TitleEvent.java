/*
 * Holds one title string set by the constructor; there is no setter.
 */
package com.daltatec.muochi.event;

/**
 * @brief 消息广播
 */
public class TitleEvent {
    private String title;

    public String getTitle() {
        return title;
    }

    public TitleEvent(String title) {
        this.title = title;
    }

}
