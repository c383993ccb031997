package com.daltatec.muochi.network.user;

import com.daltatec.muochi.network.BaseRequest;

import java.util.Map;

/**
 * Registers an account from the given fields; the reply carries the user and token as a login's.
 */
public class RegisterRequest extends BaseRequest<RegisterRequest.Response, UserService> {

    private Map<String, String> options;

    public RegisterRequest(Map<String, String> options) {
        super(Response.class, UserService.class);
        this.options = options;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().register(options);
    }

    public static class Response extends LoginRequest.Response {
    }
}
