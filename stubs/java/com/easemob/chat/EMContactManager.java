// Stand-in for the Easemob chat SDK (com.easemob.chat), whose chat server can't be had here: the
// logged-in user's blacklist, kept in memory.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EMContactManager {
    private static final EMContactManager INSTANCE = new EMContactManager();

    private final Set<String> blackList = new LinkedHashSet<>();

    public static EMContactManager getInstance() {
        return INSTANCE;
    }

    synchronized void reset() {
        blackList.clear();
    }

    private void checkLoggedIn() throws EaseMobException {
        if (!EMChatManager.getInstance().isLoggedIn()) {
            throw new EaseMobException(EMChatManager.ERROR_NOT_LOGGED_IN, "not logged in");
        }
    }

    /** Blacklists the user (both: also block them from seeing this user; kept, not acted on). */
    public synchronized void addUserToBlackList(String username, boolean both) throws EaseMobException {
        checkLoggedIn();
        blackList.add(username);
    }

    public synchronized void deleteUserFromBlackList(String username) throws EaseMobException {
        checkLoggedIn();
        if (!blackList.remove(username)) {
            throw new EaseMobException("user " + username + " is not in the blacklist");
        }
    }

    public synchronized List<String> getBlackListUsernames() throws EaseMobException {
        checkLoggedIn();
        return new ArrayList<>(blackList);
    }

    public synchronized boolean isInBlackList(String username) {
        return blackList.contains(username);
    }
}
