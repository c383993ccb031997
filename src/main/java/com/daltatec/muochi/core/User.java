package com.daltatec.muochi.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A user as the server sends it. The flags and names are public fields because callers read them
 * directly; the accessors below go through the same fields. A new User has id 0, which
 * LocalSession reads as logged out.
 */
public class User implements Parcelable {

    private static final String CHAT_USER_PREFIX = "user_";

    public int id;
    public String name;
    public String face;
    public String description;
    public String city;
    public String title;
    public String phone;
    public boolean is_admin;
    public boolean is_famous;
    public boolean followed;
    public boolean followme;
    public int posts_number;
    public boolean permission_recommend_user;

    public User() {
    }

    protected User(Parcel in) {
        id = in.readInt();
        name = in.readString();
        face = in.readString();
        description = in.readString();
        city = in.readString();
        title = in.readString();
        phone = in.readString();
        is_admin = in.readByte() != 0;
        is_famous = in.readByte() != 0;
        followed = in.readByte() != 0;
        followme = in.readByte() != 0;
        posts_number = in.readInt();
        permission_recommend_user = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(face);
        dest.writeString(description);
        dest.writeString(city);
        dest.writeString(title);
        dest.writeString(phone);
        dest.writeByte((byte) (is_admin ? 1 : 0));
        dest.writeByte((byte) (is_famous ? 1 : 0));
        dest.writeByte((byte) (followed ? 1 : 0));
        dest.writeByte((byte) (followme ? 1 : 0));
        dest.writeInt(posts_number);
        dest.writeByte((byte) (permission_recommend_user ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /**
     * The chat account of a user is named after the user id, e.g. 12 -> "user_12".
     */
    public static String getChatUserNameById(int id) {
        return CHAT_USER_PREFIX + id;
    }

    /**
     * Reverse of getChatUserNameById: "user_12" -> 12. A name that does not hold a number gives 0.
     */
    public static int getIdByChatUserName(String chatUserName) {
        if (chatUserName == null) {
            return 0;
        }
        String digits = chatUserName.startsWith(CHAT_USER_PREFIX) ? chatUserName.substring(CHAT_USER_PREFIX.length()) : chatUserName;
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isAdmin() {
        return is_admin;
    }

    public void setIsAdmin(boolean is_admin) {
        this.is_admin = is_admin;
    }

    public boolean is_famous() {
        return is_famous;
    }

    public void setIs_famous(boolean is_famous) {
        this.is_famous = is_famous;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public boolean isFollowme() {
        return followme;
    }

    public void setFollowme(boolean followme) {
        this.followme = followme;
    }

    public int getPosts_number() {
        return posts_number;
    }

    public void setPosts_number(int posts_number) {
        this.posts_number = posts_number;
    }

    public boolean hasRecommendPermission() {
        return permission_recommend_user;
    }

    public void setRecommendPermission(boolean permission) {
        this.permission_recommend_user = permission;
    }

    public static class Array extends ArrayList<User> {
    }

    public static class List extends ArrayList<User> {
    }
}
