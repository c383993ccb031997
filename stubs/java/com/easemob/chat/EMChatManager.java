// Stand-in for the Easemob chat SDK (com.easemob.chat), whose chat server can't be had here. It
// keeps in memory who is logged in and their nickname, and the text messages sent, which make up
// the conversation of the two users they pass between; a message reaches its addressee's event
// listeners as a new message when the addressee logs in. Callbacks run on a background thread, as
// the callers expect.
package com.easemob.chat;

import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    public static final int ERROR_INVALID_PASSWORD = -1005;
    public static final int ERROR_NOT_LOGGED_IN = -1006;

    private static final EMChatManager INSTANCE = new EMChatManager();

    private volatile String currentUser;
    private volatile String currentUserNick;
    private final List<EMMessage> messages = new ArrayList<>();
    private final Set<EMMessage> delivered = new HashSet<>();
    private final List<EMEventListener> listeners = new CopyOnWriteArrayList<>();

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    public void login(final String username, final String password, final EMCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                    if (callback != null) {
                        callback.onError(ERROR_INVALID_PASSWORD, "username or password is empty");
                    }
                    return;
                }
                synchronized (EMChatManager.this) {
                    if (!username.equals(currentUser)) {
                        EMContactManager.getInstance().reset();
                    }
                    currentUser = username;
                }
                deliver(username);
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        }).start();
    }

    public void registerEventListener(EMEventListener listener) {
        listeners.add(listener);
    }

    /** Tells the listeners of each message to username not told before, as a new message. */
    private void deliver(String username) {
        List<EMMessage> received = new ArrayList<>();
        synchronized (this) {
            for (EMMessage m : messages) {
                if (username.equals(m.getTo()) && delivered.add(m)) {
                    received.add(m);
                }
            }
        }
        for (EMMessage m : received) {
            for (EMEventListener listener : listeners) {
                listener.onEvent(new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, m));
            }
        }
    }

    public void logout(final EMCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (EMChatManager.this) {
                    currentUser = null;
                    currentUserNick = null;
                }
                EMContactManager.getInstance().reset();
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        }).start();
    }

    /** Sends the message to its receiver; only a logged-in user sends. */
    public void sendMessage(final EMMessage message, final EMCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (EMChatManager.this) {
                    if (currentUser == null || !currentUser.equals(message.getFrom())) {
                        callback.onError(ERROR_NOT_LOGGED_IN, "not logged in");
                        return;
                    }
                    messages.add(message);
                }
                callback.onSuccess();
            }
        }).start();
    }

    /** The messages between the logged-in user and username, oldest first. */
    public synchronized EMConversation getConversation(String username) {
        List<EMMessage> between = new ArrayList<>();
        for (EMMessage m : messages) {
            if ((m.getFrom().equals(currentUser) && m.getTo().equals(username))
                    || (m.getFrom().equals(username) && m.getTo().equals(currentUser))) {
                between.add(m);
            }
        }
        return new EMConversation(between);
    }

    public boolean isLoggedIn() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean updateCurrentUserNick(String nick) {
        if (currentUser == null) {
            return false;
        }
        currentUserNick = nick;
        return true;
    }

    public String getCurrentUserNick() {
        return currentUserNick;
    }
}
