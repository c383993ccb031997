/*
 * Keeps LikeRequest's setup and postid but calls /post/unlike/ instead of the like endpoint.
 */
package com.daltatec.muochi.network.post;

public class UnlikeRequest extends LikeRequest {
    public UnlikeRequest(String postid) {
        super(postid);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().unlikePost(postid);
    }
}
