/*
 * Carries a success flag and an HdDataInfo, and the constructor sets the inherited code to
 * DATA_CODE.
 */
package com.daltatec.muochi.event;

import com.daltatec.muochi.core.hd.HdDataInfo;

/**
 * @brief 消息广播
 */
public class HdDataEvent extends BaseEvent {
    private boolean success;
    private HdDataInfo data;

    /**
     * Public and not final, and each constructor copies its value when it runs. A change to it
     * affects only events built afterwards.
     */
    public static int DATA_CODE = 796854773;

    public HdDataEvent(boolean flag, HdDataInfo data) {
        this.success = flag;
        this.data = data;
        this.code = DATA_CODE;
    }

    public int getCode() {
        return code;
    }

    public HdDataInfo getData() {
        return data;
    }

    public boolean getSuccess() {
        return success;
    }
}
