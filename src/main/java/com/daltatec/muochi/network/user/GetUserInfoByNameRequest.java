/*
 * Looks up a user by name rather than by id. The stored name goes to getInfo, and the reply reuses
 * UserInfoRequest's Response type.
 */
package com.daltatec.muochi.network.user;

import com.daltatec.muochi.network.BaseRequest;

public class GetUserInfoByNameRequest extends BaseRequest<UserInfoRequest.Response, UserService> {

    private String mName;

    public GetUserInfoByNameRequest(String name) {
        super(UserInfoRequest.Response.class, UserService.class);
        this.mName = name;
    }

    @Override
    public UserInfoRequest.Response loadDataFromNetwork() throws Exception {
        return getService().getInfo(mName);
    }
}
