package com.daltatec.muochi.realm.manager;

import com.daltatec.muochi.realm.chat.ChatUserManager;
import com.daltatec.muochi.realm.objects.ChatUser;

/**
 * Stores the people the user chats with; hands on to ChatUserManager, which keeps them in Realm.
 */
public class ChatUserRealmManager {

    private static final ChatUserRealmManager instance = new ChatUserRealmManager();

    public static ChatUserRealmManager getInstance() {
        return instance;
    }

    public void save(ChatUser chatUser) {
        ChatUserManager.getInstance().save(chatUser);
    }

    public void saveChatUser(ChatUser chatUser) {
        save(chatUser);
    }
}
