/*
 * Holds one boolean passed to the constructor, which always overwrites the false initializer.
 */
package com.daltatec.muochi.event;

/**
 * @brief 消息广播
 */
public class FlagEvent {
    private boolean enabled = false;

    public FlagEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
