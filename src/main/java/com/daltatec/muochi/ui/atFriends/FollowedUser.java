/*
 * ORMLite maps each instance to one row of the "followed_user" table, with userID as the key.
 * Being Serializable lets an instance pass through an Intent extra. Equality and hashing use only
 * userID, so copies of the same user with different names or avatars count as the same user in
 * collections.
 */
package com.daltatec.muochi.ui.atFriends;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A user the logged-in user follows, kept in the local table that the follow requests and the
 * follow sync fill; the @ picker lists them. Two are equal when their user ids are.
 */
@DatabaseTable(tableName = "followed_user")
public class FollowedUser implements Serializable {
    /**
     * id = true makes userID the primary key, so the table holds at most one row per user.
     */
    @DatabaseField(id = true)
    private int userID;
    @DatabaseField
    private String userName;
    /**
     * Kept alongside the display name so lists can sort on it, as the picker does with
     * orderBy("userNamePy").
     */
    @DatabaseField
    private String userNamePy;
    @DatabaseField
    private String userAvatar;
    @DatabaseField
    private boolean famous;
    @DatabaseField
    private boolean isAdmin;

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserNamePy() {
        return userNamePy;
    }

    public void setUserNamePy(String userNamePy) {
        this.userNamePy = userNamePy;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public boolean isFamous() {
        return famous;
    }

    public void setFamous(boolean famous) {
        this.famous = famous;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    @Override
    public boolean equals(Object o) {
        // Compares only the id, so a stale copy equals a fresh one for the same user.
        return o instanceof FollowedUser && ((FollowedUser) o).userID == userID;
    }

    @Override
    public int hashCode() {
        // Uses the id itself, which keeps the hash consistent with equals.
        return userID;
    }
}
