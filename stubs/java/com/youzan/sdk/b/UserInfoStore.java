// Stand-in for the Youzan mall SDK (com.youzan.sdk.b): the registered user, kept in memory.
package com.youzan.sdk.b;

import com.youzan.sdk.i_2;

public class UserInfoStore {
    private static final UserInfoStore INSTANCE = new UserInfoStore();

    private volatile i_2 userInfo;

    public static UserInfoStore getInstance() {
        return INSTANCE;
    }

    public i_2 getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(i_2 userInfo) {
        this.userInfo = userInfo;
    }
}
