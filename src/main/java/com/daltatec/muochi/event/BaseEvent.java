/*
 * Base class with two public int fields, code and subCode, which subclasses may set directly; both
 * start at 0.
 */
package com.daltatec.muochi.event;

/**
 * @brief 消息广播
 */
public class BaseEvent {
    public int code;
    public int subCode;
}
