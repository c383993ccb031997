/*
 * Logs in with a third-party uid, access token and expiry by sending them as a string map through
 * UserService.loginWeibo, and returns the parsed Response with the user's name, face and
 * authorization.
 */
package com.daltatec.muochi.network.user;

import com.daltatec.muochi.network.BaseRequest;

import java.util.HashMap;
import java.util.Map;

public class WeiboLoginRequest extends BaseRequest<WeiboLoginRequest.Response, UserService> {
    private String uid;
    private String access_token;
    private String expires_in;

    public WeiboLoginRequest(String uid, String token, String expires_in) {
        super(Response.class, UserService.class);
        this.uid = uid;
        this.access_token = token;
        this.expires_in = expires_in;
    }

    @Override
    public WeiboLoginRequest.Response loadDataFromNetwork() throws Exception {
        // The keys must match the server's form field names, and the values are passed as
        // received; HashMap also accepts null values.
        Map<String, String> post = new HashMap<>();
        post.put("uid", uid);
        post.put("access_token", access_token);
        post.put("expires_in", expires_in);
        return getService().loginWeibo(post);
    }

    /**
     * The converter fills these public fields by name from the reply, so the field names follow
     * the reply's keys.
     */
    public static class Response {
        public int code;
        public String message;
        public Data data;

        public static class Data {
            public String uid;
            public String name;
            public String face;
            public String authorization;
        }
    }
}
