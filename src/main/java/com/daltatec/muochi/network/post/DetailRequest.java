package com.daltatec.muochi.network.post;

import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.network.BaseRequest;

/**
 * Fetches a single post by id. The reply maps straight onto Post, with no wrapper object.
 */
public class DetailRequest extends
        BaseRequest<Post, PostService> {

    private int id = 0;

    public DetailRequest(int id) {
        super(Post.class, PostService.class);
        this.id = id;
    }

    @Override
    public Post loadDataFromNetwork() throws Exception {
        return getService().getDetail(id);
    }

}
