/*
 * Fetches, with no parameters, the starting suggestions for a new account and returns topics and
 * users as two separate lists in the nested Response.
 */
package com.daltatec.muochi.network.recommend;

import com.daltatec.muochi.core.Topic;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

/**
 * Loads the topics and users suggested to a newly registered user.
 */
public class RecommendToNewUserRequest extends BaseRequest<RecommendToNewUserRequest.Response, RecommendService> {

    public RecommendToNewUserRequest() {
        super(Response.class, RecommendService.class);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().toNewUser();
    }

    /**
     * Topics and users are separate top-level lists of the reply, each with only a getter.
     */
    public static class Response extends BaseResponse {
        private List<Topic> topics;
        private List<User> users;

        public List<Topic> getTopics() {
            return topics;
        }

        public List<User> getUsers() {
            return users;
        }
    }
}
