/*
 * Discover entry that wraps a Post; the constructor sets the post type tag and setPost returns
 * this for chaining.
 */
package com.daltatec.muochi.network.discover;

import com.daltatec.muochi.core.Post;

public class PostDiscoverItem extends DiscoverItem {

    private Post post;

    public PostDiscoverItem() {
        super();
        type = TYPE_POST;
    }

    @Override
    public Post getDiscoverItem() {
        return post;
    }

    public PostDiscoverItem setPost(Post post) {
        this.post = post;
        return this;
    }
}
