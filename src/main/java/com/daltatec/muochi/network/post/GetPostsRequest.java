/*
 * Fetches a page of posts in a chosen order. Subclasses override loadDataFromNetwork to call other
 * list endpoints while reusing the page, limit and order fields.
 */
package com.daltatec.muochi.network.post;

import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.network.BaseRequest;

public class GetPostsRequest extends
        BaseRequest<Post.Array, PostService> {
    protected int page;

    protected int offset = 0;
    protected int limit = 10;
    protected String orderBy = "";

    public GetPostsRequest() {
        super(Post.Array.class, PostService.class);
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setOrderByMostLiked() {
        orderBy = "like desc";
    }

    public void setOrderByTime() {
        orderBy = "ctime desc";
    }

    @Override
    public Post.Array loadDataFromNetwork() throws Exception {
        // The offset is derived from the page, so page 3 with limit 10 sends offset 30. If neither
        // order setter has run, orderBy is sent as an empty string.
        return getService().getPost(orderBy, limit * page, limit);
    }
}
