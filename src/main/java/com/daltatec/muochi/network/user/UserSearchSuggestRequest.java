/*
 * Fetches search suggestions for a partial query, returned by suggest as a list of strings.
 */
package com.daltatec.muochi.network.user;

import com.daltatec.muochi.network.BaseRequest;

import java.util.ArrayList;

public class UserSearchSuggestRequest extends BaseRequest<UserSearchSuggestRequest.Response,UserService> {

    private String query;

    public UserSearchSuggestRequest(String query) {
        super(Response.class,UserService.class);
        this.query = query;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().suggest(query);
    }

    /**
     * A named ArrayList<String> subclass, so that the super constructor gets a Class with its
     * element type fixed.
     */
    public static class Response extends ArrayList<String>{

    }
}
