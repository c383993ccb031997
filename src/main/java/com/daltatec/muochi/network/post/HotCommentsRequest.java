/*
 * Fetches one page of hot comments as Comment.Array. page starts at 0, and setPage chooses the
 * page sent next.
 */
package com.daltatec.muochi.network.post;

import com.daltatec.muochi.core.Comment;
import com.daltatec.muochi.network.BaseRequest;

public class HotCommentsRequest extends
        BaseRequest<Comment.Array, PostService> {

    protected int page = 0;

    public HotCommentsRequest() {
        super(Comment.Array.class, PostService.class);
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public Comment.Array loadDataFromNetwork() throws Exception {
        return getService().hotComment(page);
    }


}
