/*
 * Logs in with third-party OAuth credentials. The constructor keeps the OAuth data, and
 * loadDataFromNetwork sends openid, access_token and the platform name through login. The returned
 * Response carries the status code, message, user, token and a conflict flag, and its methods tell
 * whether the login succeeded and whether the user is new.
 */
package com.daltatec.muochi.network.user;

import com.daltatec.muochi.core.OAuthController;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.BaseRequest;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends BaseRequest<LoginRequest.Response,UserService> {

    private OAuthController.OAuthData data;

    public LoginRequest(OAuthController.OAuthData data) {
        super(Response.class, UserService.class);
        this.data = data;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("openid", data.getOpenid());
        map.put("access_token", data.getAccessToken());
        map.put("platform", data.getPlatform().name());
        return getService().login(map);
    }


    public static class Response {

        /**
         * The status code from the server; only 200 can count as success.
         */
        int code;

        String message;

        User user;

        String token;

        boolean conflict;


        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * A returned user whose id is 0 counts as new. For example, code 200 with such a user
         * makes isSuccess and isNewUser both true.
         */
        public boolean isNewUser() {
            return user != null && user.getId() == 0;
        }

        /**
         * Both parts are needed: code 200 with a null user is still a failure.
         */
        public boolean isSuccess() {
            return code == 200 && user != null;
        }

        public boolean isConflict() {
            return conflict;
        }

        public void setConflict(boolean conflict) {
            this.conflict = conflict;
        }

    }

}
