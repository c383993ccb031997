/*
 * Reuses GetPostsRequest's page field but sends it to getFavouritePost instead of getPost.
 */
package com.daltatec.muochi.network.post;

import com.daltatec.muochi.core.Post;

public class GetFavoritedPostsRequest extends GetPostsRequest {

    @Override
    public Post.Array loadDataFromNetwork() throws Exception {
        return getService().getFavouritePost(page);
    }
}
