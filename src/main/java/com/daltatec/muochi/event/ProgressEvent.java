/*
 * Holds one int progress value from the constructor; the value is not checked against any range.
 */
package com.daltatec.muochi.event;

/**
 * @brief 消息广播
 */
public class ProgressEvent {
    private int progress;

    public ProgressEvent(int value) {
        this.progress = value;
    }

    public int getProgress() {
        return progress;
    }
}
