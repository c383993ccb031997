/*
 * Fetches a page of hot posts for a time window. setType takes HOTEST_ONE_DAY or HOTEST_SEVEN_DAY.
 * Until it is called, type stays 0, which matches neither constant, and 0 is what gets sent.
 */
package com.daltatec.muochi.network.post;

import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.network.BaseRequest;

public class GetHotestPostsRequest extends
        BaseRequest<Post.Array, PostService> {

    public static final int HOTEST_ONE_DAY = 1;
    public static final int HOTEST_SEVEN_DAY = 2;

    protected int page = 0;
    private int type;

    public GetHotestPostsRequest() {
        super(Post.Array.class, PostService.class);
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public Post.Array loadDataFromNetwork() throws Exception {
        return getService().getHotposts(page, type);
    }
}
