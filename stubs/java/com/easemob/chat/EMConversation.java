// Stand-in for the Easemob chat SDK (com.easemob.chat), whose chat server can't be had here: the
// messages between the logged-in user and one other user.
package com.easemob.chat;

import java.util.List;

public class EMConversation {
    private final List<EMMessage> messages;

    EMConversation(List<EMMessage> messages) {
        this.messages = messages;
    }

    public List<EMMessage> getAllMessages() {
        return messages;
    }
}
