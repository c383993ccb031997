/*
 * Stores chat contacts as ChatUser rows through an ORMLite Dao and looks one up by its userid
 * column. A row can be built from an incoming EMMessage, taken as a ready ChatUser, or built from
 * a core User. The constructor gets the Dao from DatabaseHelper.getHelper; if that throws
 * SQLException, the error is only logged and chatUserDAO stays null. Every write goes through
 * createOrUpdate, and database errors are logged to CrashReporter rather than thrown to the
 * caller.
 */
package com.daltatec.muochi.orm;

import android.content.Context;

import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.utils.CrashReporter;

import java.sql.SQLException;

public class ChatUserDAO {

    private DatabaseHelper helper;
    private Dao<ChatUser, Integer> chatUserDAO;

    public ChatUserDAO(Context context){
        try {
            helper = DatabaseHelper.getHelper(context);
            chatUserDAO = helper.getDao(ChatUser.class);
        } catch (SQLException e) {
            CrashReporter.logException(e);
        }
    }

    /**
     * The sender from getFrom becomes userid. Each string attribute is read in its own try, so a
     * missing face still lets nickname be read, and a failed read only leaves that field unset.
     * The two flags are read with a default of 0 and need no catch.
     */
    public void createOrUpdateChatUser(EMMessage emMessage){
        ChatUser chatUser = new ChatUser();
        chatUser.setUserid(emMessage.getFrom());
        try {
            chatUser.setFace(emMessage.getStringAttribute("face"));
        } catch (EaseMobException e) {
            CrashReporter.logException(e);
        }
        try {
            chatUser.setNickname(emMessage.getStringAttribute("nickname"));
        } catch (EaseMobException e) {
            CrashReporter.logException(e);
        }
        chatUser.setIsFamous(emMessage.getIntAttribute("is_famous", 0));
        chatUser.setIsAdmin(emMessage.getIntAttribute("is_admin", 0));
        try {
            // Throwable is caught as well, so no error from the write leaves this method.
            chatUserDAO.createOrUpdate(chatUser);
        } catch (SQLException e) {
            CrashReporter.logException(e);
        } catch (Throwable throwable) {
            CrashReporter.logException(throwable);
        }
    }

    /**
     * A null argument is ignored; otherwise the object is written as given, with every Throwable
     * caught and logged.
     */
    public void createOrUpdateChatUser(ChatUser chatUser){
        if(chatUser != null) {
            try {
                chatUserDAO.createOrUpdate(chatUser);
            } catch (SQLException e) {
                CrashReporter.logException(e);
            } catch (Throwable throwable) {
                CrashReporter.logException(throwable);
            }
        }
    }

    /**
     * The booleans are stored as 1 or 0, and the numeric id is turned into the userid string by
     * User.getChatUserNameById. Unlike the other two overloads, only SQLException is caught here.
     */
    public void createOrUpdateChatUser(User user){
        if(user != null) {
            ChatUser chatUser = new ChatUser();
            chatUser.setFace(user.face);
            chatUser.setUserid(User.getChatUserNameById(user.id));
            chatUser.setIsAdmin(user.is_admin ? 1: 0);
            chatUser.setIsFamous(user.is_famous ? 1 : 0);
            chatUser.setNickname(user.name);
            try {
                chatUserDAO.createOrUpdate(chatUser);
            } catch (SQLException e) {
                CrashReporter.logException(e);
            }
        }
    }

    /**
     * Counts the matches first and, only if there are any, runs a query on a new builder and takes
     * its first row. No match and a swallowed SQLException both return null.
     */
    public ChatUser queryById(String userId){
        QueryBuilder queryBuilder =chatUserDAO.queryBuilder();
        ChatUser user = null;
        try {
            if(queryBuilder.where().eq("userid", userId).countOf() > 0) {
                queryBuilder = chatUserDAO.queryBuilder();
                user = (ChatUser) queryBuilder.where().eq("userid", userId).query().get(0);
            }
        } catch (SQLException e) {
        }
        return user;
    }

}
