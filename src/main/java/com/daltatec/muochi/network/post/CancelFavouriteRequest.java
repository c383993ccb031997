/*
 * Sends cancelFavourite for one post id given at construction. The Response subclass declares no
 * fields of its own, so everything it carries comes from BaseResponse.
 */
package com.daltatec.muochi.network.post;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class CancelFavouriteRequest extends
        BaseRequest<CancelFavouriteRequest.Response, PostService> {
    protected String postid;

    public CancelFavouriteRequest(String id) {
        super(CancelFavouriteRequest.Response.class, PostService.class);
        postid = id;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().cancelFavourite(postid);
    }

    public static class Response extends BaseResponse {

    }

}
