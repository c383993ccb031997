/*
 * Asks for recommended users, passing limit to the service call, and returns them as a list of
 * items that each wrap one User.
 */
package com.daltatec.muochi.network.recommend;

import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.BaseRequest;

import java.util.ArrayList;

/**
 * Loads users recommended to follow, at most limit of them.
 */
public class RecommendUserRequest extends BaseRequest<RecommendUserRequest.Response, RecommendService> {

    /**
     * Stays 10 when setLimit is never called.
     */
    private int limit = 10;

    public RecommendUserRequest() {
        super(Response.class, RecommendService.class);
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().user(limit);
    }

    /**
     * The reply is a bare JSON array, so Response is a list rather than a BaseResponse.
     */
    public static class Response extends ArrayList<RecommendUserItem> {
    }

    public static class RecommendUserItem {
        private User user;

        public User getUser() {
            return user;
        }
    }
}
