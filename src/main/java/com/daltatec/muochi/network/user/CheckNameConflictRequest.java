/*
 * Asks the service whether a user name is already taken, by passing the name to checkConflict.
 */
package com.daltatec.muochi.network.user;

import com.daltatec.muochi.network.BaseRequest;

public class CheckNameConflictRequest extends BaseRequest<CheckNameConflictRequest.Response, UserService> {

    private String name;

    public CheckNameConflictRequest(String name) {
        super(Response.class, UserService.class);
        this.name = name;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().checkConflict(name);
    }

    public static class Response {

        boolean result;

        /**
         * True means the name conflicts with an existing one. The value is the response's result
         * field, which stays false when the reply leaves it unset.
         */
        public boolean isConflict() {
            return result;
        }
    }
}
