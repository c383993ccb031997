/*
 * Fetches the latest posts, sending lastid together with a fixed limit of 10. lastid starts at 0,
 * and setLastId changes the id sent on the next run.
 */
package com.daltatec.muochi.network.post;

import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.network.BaseRequest;

public class LatestPostRequest extends
        BaseRequest<Post.Array, PostService> {

    protected int offset = 0;
    protected int limit = 10;
    protected String orderBy = "";
    protected int lastid = 0;

    public LatestPostRequest() {
        super(Post.Array.class, PostService.class);
    }

    public void setLastId(int id) {
        this.lastid = id;
    }

    @Override
    public Post.Array loadDataFromNetwork() throws Exception {
        return getService().getLatest(lastid, limit);
    }
}
