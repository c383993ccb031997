/*
 * Reuses GetPostsRequest's page field but sends it to getCommented instead of getPost.
 */
package com.daltatec.muochi.network.post;

import com.daltatec.muochi.core.Post;

public class GetCommentedPostsRequest extends GetPostsRequest {

    @Override
    public Post.Array loadDataFromNetwork() throws Exception {
        return getService().getCommented(page);
    }
}
