package com.daltatec.muochi.network.post;

/**
 * The comments of one post, page by page from page 0: the name the post detail screens use for
 * CommentsRequest.
 */
public class PostCommentsRequest extends CommentsRequest {

    public PostCommentsRequest(int postid) {
        super(postid);
    }
}
