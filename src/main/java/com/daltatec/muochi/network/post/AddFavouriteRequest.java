/*
 * Sends addFavourite for one post id given at construction. The Response subclass declares no
 * fields of its own, so everything it carries comes from BaseResponse.
 */
package com.daltatec.muochi.network.post;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class AddFavouriteRequest extends
        BaseRequest<AddFavouriteRequest.Response, PostService> {
    protected String postid;

    public AddFavouriteRequest(String id) {
        super(AddFavouriteRequest.Response.class, PostService.class);
        postid = id;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().addFavourite(postid);
    }

    public static class Response extends BaseResponse {

    }

}
