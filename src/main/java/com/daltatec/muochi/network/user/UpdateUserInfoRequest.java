/*
 * Collects profile edits and sends only the fields that were set. Each setter stores one entry in
 * a map, and loadDataFromNetwork posts that map through update. Calling a setter twice keeps the
 * last value.
 */
package com.daltatec.muochi.network.user;

import com.daltatec.muochi.network.BaseRequest;

import java.util.HashMap;
import java.util.Map;

public class UpdateUserInfoRequest extends BaseRequest<UpdateUserInfoRequest.Response, UserService> {

    private Map<String, String> info;

    public UpdateUserInfoRequest() {
        super(Response.class,UserService.class);
        info = new HashMap<>();
    }

    public void setFace(String face) {
        info.put("face", face);
    }

    public void setName(String name) {
        info.put("name", name);
    }

    public void setDescription(String description) {
        info.put("description", description);
    }

    public void setFee(String fee) {
        info.put("fee",fee);
    }

    public void setCity(String city){
        info.put("city",city);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        // If no setter was called there is nothing to send, so no call is made and the result is
        // null. Callers must handle a null Response.
        if (info.size() != 0){
            return  getService().update(info);
        }
        return null;
    }

    public static class Response {
        int code;

        String message;

        boolean success;

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }

        /**
         * A code of -3 from the server marks a name that is already taken, so a reply with code -3
         * makes isNameConflict true.
         */
        private static final int ERROR_NAME_CONFLICT = -3;

        public boolean isNameConflict() {
            return code == ERROR_NAME_CONFLICT;
        }
    }
}
