/*
 * Fetches one page of comments for a post, parsed as Comment.Array. The post id is fixed at
 * construction, page starts at 0, and setPage chooses the page sent on the next run.
 */
package com.daltatec.muochi.network.post;

import com.daltatec.muochi.core.Comment;
import com.daltatec.muochi.network.BaseRequest;

public class CommentsRequest extends
        BaseRequest<Comment.Array, PostService> {

    protected int postid;

    protected int page = 0;

    public CommentsRequest(int id) {
        super(Comment.Array.class, PostService.class);
        postid = id;
    }

    @Override
    public Comment.Array loadDataFromNetwork() throws Exception {
        return getService().listComment(postid, page);
    }

    public void setPage(int page) {
        this.page = page;
    }


}
