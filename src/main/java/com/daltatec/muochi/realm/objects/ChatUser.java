/*
 * Realm model for a chat participant's display data, keyed by userId. The public getters and
 * setters forward to short-named accessor methods that read and write the private fields. The
 * constructor sets the famous and admin flags to 0 through those accessors.
 */
package com.daltatec.muochi.realm.objects;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.ChatUserRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ChatUser extends RealmObject implements ChatUserRealmProxyInterface {

    /**
     * Primary key: copyToRealmOrUpdate matches existing rows on it, so two saves with one userId
     * share a single row.
     */
    @PrimaryKey
    private String userId;
    private String nickname;
    private String face;
    /**
     * These are int flags, not booleans; saveUser in ChatUserManager writes 1 or 0 here.
     */
    private int famous;
    private int admin;

    public ChatUser() {
        // Only a Realm proxy instance takes this branch; it gets its object context injected
        // before the field writes below.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        c(0);
        d(0);
    }

    public String getUserId() {
        return f();
    }

    public void setUserId(String userId) {
        d(userId);
    }

    public String getNickname() {
        return g();
    }

    public void setNickname(String nickname) {
        e(nickname);
    }

    public String getFace() {
        return h();
    }

    public void setFace(String face) {
        f(face);
    }

    public int isFamous() {
        return i();
    }

    public void setFamous(int famous) {
        c(famous);
    }

    public int isAdmin() {
        return j();
    }

    public void setAdmin(int admin) {
        d(admin);
    }

    @Override
    public void c(int famous) {
        this.famous = famous;
    }

    @Override
    public void d(int admin) {
        this.admin = admin;
    }

    @Override
    public void d(String userId) {
        this.userId = userId;
    }

    @Override
    public void e(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public String f() {
        return userId;
    }

    @Override
    public void f(String face) {
        this.face = face;
    }

    @Override
    public String g() {
        return nickname;
    }

    @Override
    public String h() {
        return face;
    }

    @Override
    public int i() {
        return famous;
    }

    @Override
    public int j() {
        return admin;
    }
}
