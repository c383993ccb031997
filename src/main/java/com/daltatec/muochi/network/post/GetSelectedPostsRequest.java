/*
 * Fetches one page of selected posts as Post.Array. page starts at 0, and setPage picks the page
 * sent on the next run.
 */
package com.daltatec.muochi.network.post;

import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.network.BaseRequest;

public class GetSelectedPostsRequest extends
        BaseRequest<Post.Array, PostService> {
    protected int page = 0;

    public GetSelectedPostsRequest() {
        super(Post.Array.class, PostService.class);
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public Post.Array loadDataFromNetwork() throws Exception {
        return getService().getSelected(page);
    }
}
