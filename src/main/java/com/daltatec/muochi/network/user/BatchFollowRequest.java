/*
 * Sends a list of user ids to the service's batchFollow call and returns the result as a map from
 * user id to a boolean.
 */
package com.daltatec.muochi.network.user;

import com.daltatec.muochi.network.BaseRequest;

import java.util.HashMap;
import java.util.List;

public class BatchFollowRequest extends BaseRequest<BatchFollowRequest.Response,UserService> {

    private List<Integer> ids;

    public BatchFollowRequest(List<Integer> ids) {
        super(Response.class, UserService.class);
        this.ids = ids;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().batchFollow(ids);
    }

    /**
     * A named subclass of HashMap, so that a Class object with fixed key and value types can be
     * handed to the super constructor.
     */
    public static class Response extends HashMap<Integer,Boolean>{

    }



}
