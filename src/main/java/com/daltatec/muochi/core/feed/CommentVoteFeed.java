package com.daltatec.muochi.core.feed;

import com.daltatec.muochi.core.Post;

/**
 * Someone voted up the user's comment; post is the post the comment is on.
 */
public class CommentVoteFeed extends UserActorFeed {

    private Post post;

    @Override
    public Object getObject() {
        return post;
    }

    @Override
    public int getType() {
        return AbstractFeed.TYPE_VOTE;
    }

    public Post getPost() {
        return post;
    }
}
