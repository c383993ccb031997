/*
 * Searches users by a free-text query through search and returns the matches as a User.List.
 */
package com.daltatec.muochi.network.user;

import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.BaseRequest;

import java.util.ArrayList;

public class UserSearchRequest extends BaseRequest<User.List, UserService> {

    /**
     * Sent to the service unchanged, with no trimming or length check here.
     */
    private String query;

    public UserSearchRequest(String query) {
        super(User.List.class,UserService.class);
        this.query = query;
    }

    @Override
    public User.List loadDataFromNetwork() throws Exception {
        return getService().search(query);
    }

    public static class Response extends ArrayList<String>{

    }
}
