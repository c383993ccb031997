/*
 * Writes chat-user display profiles into the default Realm and reads them back by user id. A
 * lazily created singleton offers three write paths, and all of them end in an asynchronous
 * copyToRealmOrUpdate keyed by userId. One fills a ChatUser from a received chat message's sender
 * and attributes, one stores a ChatUser it is given, and one maps an app User onto a ChatUser. The
 * lookup runs synchronously on the caller's thread.
 */
package com.daltatec.muochi.realm.chat;

import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.realm.objects.ChatUser;
import com.daltatec.muochi.utils.CrashReporter;

import io.realm.Realm;

public class ChatUserManager {

    private static ChatUserManager instance;

    public static ChatUserManager getInstance() {
        if (instance == null) {
            synchronized (ChatUserManager.class) {
                if (instance == null) {
                    instance = new ChatUserManager();
                }
            }
        }
        return instance;
    }


    public void saveFromMessage(final EMMessage message) {
        // This Realm only schedules the write; the transaction body receives its own Realm
        // parameter and runs on a background thread.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // ChatUser has a primary key (userId), so it is built unmanaged and then stored.
                ChatUser chatUser = new ChatUser();
                chatUser.setUserId(message.getFrom());
                // Each attribute is read in its own try block, so a missing or unreadable one is
                // only logged and the rest are still copied; that field keeps its default, null
                // for the strings and 0 for famous and admin.
                try {
                    chatUser.setFace(message.getStringAttribute("face"));
                } catch (EaseMobException e) {
                    CrashReporter.logException(e);
                }
                try {
                    chatUser.setNickname(message.getStringAttribute("nickname"));
                } catch (EaseMobException e) {
                    CrashReporter.logException(e);
                }
                try {
                    chatUser.setFamous(message.getIntAttribute("is_famous"));
                } catch (EaseMobException e) {
                    CrashReporter.logException(e);
                }
                try {
                    chatUser.setAdmin(message.getIntAttribute("is_admin"));
                } catch (EaseMobException e) {
                    CrashReporter.logException(e);
                }
                // Replaces any stored row with the same userId, so every field written here,
                // defaults included, overwrites the old values.
                realm.copyToRealmOrUpdate(chatUser);
            }
        });
        realm.close();
    }


    public void save(final ChatUser chatUser) {
        Realm realm = Realm.getDefaultInstance();

        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(chatUser);
            }
        });
        realm.close();
    }

    public void saveUser(User user) {
        ChatUser chatUser = new ChatUser();
        chatUser.setFace(user.face);
        // Stored under the chat user name derived from the id, not under the numeric id itself.
        chatUser.setUserId(User.getChatUserNameById(user.id));
        // The booleans become 1 or 0 to fit ChatUser's int fields.
        chatUser.setAdmin(user.is_admin ? 1 : 0);
        chatUser.setFamous(user.is_famous ? 1 : 0);
        chatUser.setNickname(user.name);
        save(chatUser);
    }

    public ChatUser findByUserId(String userId) {
        final Realm realm = Realm.getDefaultInstance();

        // Returns a managed object tied to this Realm instance, or null when no row has this
        // userId.
        return realm.where(ChatUser.class)
                .equalTo("userId", userId)
                .findFirst();
    }
}
