/*
 * Carries a timestamp, a count and a duration as public fields; the constructor takes them in that
 * order.
 */
package com.daltatec.muochi.event;

/**
 * @brief 消息广播
 */
public class TimedEvent extends BaseEvent {
    public long timestamp;
    public int count;
    public int duration;

    public TimedEvent(long timestamp, int count, int duration) {
        this.count = count;
        this.timestamp = timestamp;
        this.duration = duration;
    }
}
