/*
 * Posts to the chat fetch endpoint through the shared request base and maps the reply into a
 * username and password pair.
 */
package com.daltatec.muochi.network.chat;

import com.daltatec.muochi.network.BaseRequest;

public class FetchPasswordRequest extends BaseRequest<FetchPasswordRequest.Response, ChatService> {

    public FetchPasswordRequest() {
        super(Response.class, ChatService.class);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        // The endpoint declares a body parameter, so a fixed literal string is passed as that
        // body.
        return getService().fetch("nothing");
    }

    public static class Response {

        public String username;
        public String password;
    }
}
