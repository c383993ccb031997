/*
 * Sends likePost for one post id and returns a Response whose nested Data holds a single boolean
 * result, alongside whatever BaseResponse carries.
 */
package com.daltatec.muochi.network.post;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class LikeRequest extends
        BaseRequest<LikeRequest.Response, PostService> {

    protected String postid;

    public LikeRequest(String postid) {
        super(LikeRequest.Response.class, PostService.class);
        this.postid = postid;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().likePost(postid);
    }

    public static class Response extends BaseResponse {

        public Data data;

        public static class Data {
            public boolean result;
        }
    }

}
