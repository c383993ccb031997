/*
 * Adds a private int count, starting at 0, to the inherited code and subCode.
 */
package com.daltatec.muochi.event;

/**
 * @brief 消息广播
 */
public class ValueEvent extends BaseEvent {
    private int count;

}
