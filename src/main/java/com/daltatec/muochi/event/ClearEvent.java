package com.daltatec.muochi.event;

/**
 * @brief 消息广播
 */
public class ClearEvent extends BaseEvent {
}
