/*
 * Sends a piece of user feedback. The text is wrapped in a one-entry form map under "description"
 * and posted through feedback, whose reply holds a single result flag.
 */
package com.daltatec.muochi.network.user;

import com.daltatec.muochi.network.BaseRequest;

import java.util.HashMap;
import java.util.Map;

public class FeedbackRequest extends BaseRequest<FeedbackRequest.Response,UserService>{

    private String description;


    public FeedbackRequest(String description) {
        super(Response.class, UserService.class);
        this.description = description;
    }


    @Override
    public Response loadDataFromNetwork() throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("description", description);
        return getService().feedback(map);
    }

    public static class Response{
        /**
         * Public and without accessors; it is false unless the reply sets it.
         */
        public boolean result;
    }
}
