// Stand-in for the Easemob chat SDK (com.easemob), whose chat server can't be had here: what the
// app hears of chat events (EMChatManager.registerEventListener).
package com.easemob;

public interface EMEventListener {
    void onEvent(EMNotifierEvent event);
}
