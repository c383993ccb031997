package com.daltatec.muochi.core;

import com.daltatec.muochi.core.feed.SystemNote;

import java.io.Serializable;

/**
 * The payload of a push message: the note to show and open.
 */
public class PushInfo implements Serializable {

    private SystemNote param;

    public SystemNote getParam() {
        return param;
    }

    public void setParam(SystemNote param) {
        this.param = param;
    }
}
