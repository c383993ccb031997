/*
 * Holds one boolean, fixed by the constructor and read through getFlag.
 */
package com.daltatec.muochi.event;

/**
 * @brief 消息广播
 */
public class BooleanEvent {
    private boolean flag;

    public boolean getFlag() {
        return flag;
    }

    public BooleanEvent(boolean flag) {
        this.flag = flag;
    }

}
