/*
 * Holds one text string, which is null until setText is called.
 */
package com.daltatec.muochi.event;

/**
 * @brief 消息广播
 */
public class TextEvent {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

}
