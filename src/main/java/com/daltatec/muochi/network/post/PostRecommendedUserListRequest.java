/*
 * Fetches one page of the users recommended for a post. The post id is fixed at construction.
 * nextPage advances the page and reset returns it to 0, each affecting only the next run.
 */
package com.daltatec.muochi.network.post;

import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.BaseRequest;

public class PostRecommendedUserListRequest extends
        BaseRequest<User.Array, PostService> {

    private int postid;
    private int page = 0;

    public PostRecommendedUserListRequest(int post_id) {
        super(User.Array.class, PostService.class);
        postid = post_id;
    }

    @Override
    public User.Array loadDataFromNetwork() throws Exception {
        return getService().getRecommendedUser(postid, page);
    }

    public void nextPage() {
        page++;
    }

    public void reset() {
        page = 0;
    }
}
