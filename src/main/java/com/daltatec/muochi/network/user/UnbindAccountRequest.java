/*
 * Unbinds one login platform from the current account by sending the platform's enum constant name
 * to unbind. The reply carries a success flag and a message.
 */
package com.daltatec.muochi.network.user;

import com.daltatec.muochi.core.OAuthController;
import com.daltatec.muochi.network.BaseRequest;

public class UnbindAccountRequest extends BaseRequest<UnbindAccountRequest.Response, UserService> {


    private OAuthController.Platform mPlatform;

    public UnbindAccountRequest(OAuthController.Platform platform) {
        super(Response.class, UserService.class);
        this.mPlatform = platform;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        // A null platform passes the constructor and only throws here, when name() is called.
        return getService().unbind(mPlatform.name());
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
