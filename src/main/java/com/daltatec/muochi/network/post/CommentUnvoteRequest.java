/*
 * Sends unvote for one comment, whose id is fixed at construction, and returns the plain
 * BaseResponse the service gives back.
 */
package com.daltatec.muochi.network.post;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class CommentUnvoteRequest extends
        BaseRequest<BaseResponse, PostService> {

    protected int comment_id;
    private int score;

    public CommentUnvoteRequest(int id) {
        super(BaseResponse.class, PostService.class);
        comment_id = id;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().unvote(comment_id);
    }

}
