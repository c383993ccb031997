/*
 * Fetches one author's posts keyed by a lastid string that starts at "0", and setLastId changes it
 * before the next run. Only the two-argument constructor can set the flag passed as the third
 * service argument; the one-argument form leaves it false.
 */
package com.daltatec.muochi.network.post;

import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.network.BaseRequest;

public class GetLatestPostsByAuthorRequest extends
        BaseRequest<Post.Array, PostService> {

    private int author_id;
    private String lastid = "0";

    private boolean getBaseInfoOnly = false;

    public GetLatestPostsByAuthorRequest(int id) {
        super(Post.Array.class, PostService.class);
        this.author_id = id;

        getBaseInfoOnly = false;
    }

    public GetLatestPostsByAuthorRequest(int id, boolean baseinfo) {
        super(Post.Array.class, PostService.class);
        this.author_id = id;

        getBaseInfoOnly = baseinfo;
    }

    public void setLastId(String id) {
        this.lastid = id;
    }

    @Override
    public Post.Array loadDataFromNetwork() throws Exception {
        return getService().listByAuthor(author_id, lastid, getBaseInfoOnly);
    }
}
