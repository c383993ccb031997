/*
 * Sends a post's id, content and mentioned users to /post/update/ and returns the server's
 * BaseResponse.
 */
package com.daltatec.muochi.network.post;

import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

public class UpdatePostRequest extends BaseRequest<BaseResponse, PostService> {

    public static class Params {
        public String id;
        public String content;
        public String image;
        public List<User> atUsers;
    }

    public static class Response {

    }

    private Post post;

    public UpdatePostRequest(Post post) {
        super(BaseResponse.class, PostService.class);
        this.post = post;
        // A null retry policy means a failed update is not retried.
        setRetryPolicy(null);
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        Params params = new Params();
        // Only id, content and atUsers are filled, so Params.image is always sent unset.
        params.id = post.getId();
        params.content = post.getContent();
        if(post.getAtUsers() != null) {
            params.atUsers = post.getAtUsers();
        }
        return getService().update(params);
    }
}
