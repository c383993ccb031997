/*
 * Sends offset, limit and page together: with the inherited limit of 10 and page 2, getLiked
 * receives 20, 10 and 2.
 */
package com.daltatec.muochi.network.post;

import com.daltatec.muochi.core.Post;

public class GetLikedPostsRequest extends GetPostsRequest {

    @Override
    public Post.Array loadDataFromNetwork() throws Exception {
        return getService().getLiked(limit * page, limit, page);
    }
}
