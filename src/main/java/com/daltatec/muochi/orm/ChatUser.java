/*
 * Maps one row of the ORMLite table db_chat_user, keyed by the string userid. The famous and admin
 * flags are int columns, unlike the boolean flags on UserInfoRequest.Response and
 * OpenCourseMessageCache, so copying between them needs a conversion in each direction.
 */
package com.daltatec.muochi.orm;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A chat partner's name, face and badges, cached by chat user name so that conversations can show
 * them.
 */
@DatabaseTable(tableName = "db_chat_user")
public class ChatUser {
    /**
     * id = true makes userid the primary key, so two objects with equal userid stand for the same
     * row in ORMLite's id-based lookups and updates.
     */
    @DatabaseField(id = true)
    private String userid;
    @DatabaseField
    private String nickname;
    @DatabaseField
    private String face;
    @DatabaseField
    private int isFamous;
    @DatabaseField
    private int isAdmin;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public int getIsFamous() {
        return isFamous;
    }

    public void setIsFamous(int isFamous) {
        this.isFamous = isFamous;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }
}
