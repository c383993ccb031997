/*
 * Sends a vote with a score for one comment. The comment id is fixed at construction, while the
 * score is set later. If setScore is not called before the request runs, the default score of 0 is
 * sent.
 */
package com.daltatec.muochi.network.post;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class CommentVoteRequest extends
        BaseRequest<BaseResponse, PostService> {

    protected int comment_id;
    private int score;

    public CommentVoteRequest(int id) {
        super(BaseResponse.class, PostService.class);
        comment_id = id;
    }

    public void setScore(int score) {
        this.score = score;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().vote(comment_id, score);
    }

}
