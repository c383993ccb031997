/*
 * Fetches which login platforms are bound to the current account. QQ, WEIXIN and WEIBO arrive as
 * flags and PHONE as a string, each read through its own getter.
 */
package com.daltatec.muochi.network.user;

import com.daltatec.muochi.network.BaseRequest;

public class GetBindedPlatfromRequest extends BaseRequest<GetBindedPlatfromRequest.Response, UserService> {

    public GetBindedPlatfromRequest() {
        super(Response.class, UserService.class);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().getBindedPlatform();
    }

    public static class Response {
        /**
         * These fields have no setters, so only the service reply fills them, and a flag the reply
         * leaves out reads as false.
         */
        boolean QQ;
        boolean WEIXIN;
        boolean WEIBO;
        String PHONE;


        public boolean isQQBinded() {
            return QQ;
        }

        public boolean isWeiboBinded() {
            return WEIBO;
        }

        public boolean isWeixinBinded() {
            return WEIXIN;
        }

        /**
         * Null when no phone value came back.
         */
        public String getPhone() {
            return PHONE;
        }
    }
}
