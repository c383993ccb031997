// Stand-in for the Youzan mall SDK (com.youzan.sdk), which no registry serves here: the app's user
// as the mall knows it.
package com.youzan.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class i_2 {
    private String userId;
    private String avatar;
    private int gender;
    private String name;
    private String telephone;
    private String nickName;

    /** User id. */
    public void d(String userId) {
        this.userId = userId;
    }

    /** Avatar URL. */
    public void a(String avatar) {
        this.avatar = avatar;
    }

    /** Gender. */
    public void a(int gender) {
        this.gender = gender;
    }

    /** Name. */
    public void b(String name) {
        this.name = name;
    }

    /** Telephone. */
    public void c(String telephone) {
        this.telephone = telephone;
    }

    /** Nickname. */
    public void e(String nickName) {
        this.nickName = nickName;
    }

    public String getUserId() {
        return userId;
    }

    JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("user_id", userId);
            json.put("avatar", avatar);
            json.put("gender", gender);
            json.put("name", name);
            json.put("telephone", telephone);
            json.put("nick_name", nickName);
        } catch (JSONException e) {
            // put only fails on a null key.
        }
        return json;
    }
}
