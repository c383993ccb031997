/*
 * Holds one raw HashSet of tags from the constructor; code reading it must cast each element.
 */
package com.daltatec.muochi.event;

import java.util.HashSet;

/**
 * @brief 消息广播
 */
public class SetEvent {

    private HashSet tags;

    public SetEvent(HashSet tags) {
        this.tags = tags;
    }

    public HashSet getTags() {
        return tags;
    }
}
