/*
 * Binds a third-party account to the current user. The OAuth data given at construction is turned
 * into a form map holding platform, openid and access_token, which is sent through bind. The reply
 * is read as a success flag plus a message.
 */
package com.daltatec.muochi.network.user;

import com.daltatec.muochi.core.OAuthController;
import com.daltatec.muochi.network.BaseRequest;

import java.util.HashMap;
import java.util.Map;

public class BindAccountRequest extends BaseRequest<BindAccountRequest.Response,UserService> {

    private OAuthController.OAuthData data;

    public BindAccountRequest(OAuthController.OAuthData data) {
        super(BindAccountRequest.Response.class, UserService.class);
        this.data = data;
    }

    @Override
    public BindAccountRequest.Response loadDataFromNetwork() throws Exception {
        Map<String, String> map = new HashMap<>();
        // The platform is sent as its enum constant name. A null platform throws here, at
        // execution, not in the constructor.
        map.put("platform", data.getPlatform().name());
        map.put("openid", data.getOpenid());
        map.put("access_token", data.getAccessToken());
        return getService().bind(map);
    }


    public static class Response {

        private boolean success;
        private String message;

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }
    }
}
