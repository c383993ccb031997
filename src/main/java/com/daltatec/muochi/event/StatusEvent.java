/*
 * Reports success or failure together with a message string. The constructor sets both, getters
 * read them, and the message may be null.
 */
package com.daltatec.muochi.event;

/**
 * @brief 消息广播
 */
public class StatusEvent {
    private boolean success;
    private String message;

    public StatusEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
