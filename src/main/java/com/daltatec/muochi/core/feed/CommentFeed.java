/*
 * A comment feed entry: the comment's id and text, the post's id and image, and optionally full
 * Post and Comment objects. Type and verb id are both fixed to TYPE_COMMENT, and the verb is fixed
 * text.
 */
package com.daltatec.muochi.core.feed;

import com.daltatec.muochi.core.Comment;
import com.daltatec.muochi.core.Post;

public class CommentFeed extends UserActorFeed {

    private String commentId;
    /**
     * An int here, while commentId and LikeFeed's post id are strings.
     */
    private int commentedPostId;

    private String commentedPostImage;
    private String commentContent;

    private Post commentedPost;
    private Comment comment;

    /**
     * Fixed, so the base setType's write to verb_id does not change what this returns.
     */
    @Override
    public int getType() {
        return AbstractFeed.TYPE_COMMENT;
    }

    @Override
    public Object getObject() {
        return null;
    }

    @Override
    public int getVerbId() {
        return AbstractFeed.TYPE_COMMENT;
    }

    @Override
    public String getVerb() {
        return "评论";
    }

    public String getCommentContent() {
        return commentContent;
    }

    public Comment getComment() {
        return comment;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public Post getCommentedPost() {
        return commentedPost;
    }

    public void setCommentedPost(Post commentedPost) {
        this.commentedPost = commentedPost;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public int getCommentedPostId() {
        return commentedPostId;
    }

    public void setCommentedPostId(int commentedPostId) {
        this.commentedPostId = commentedPostId;
    }

    public String getCommentedPostImage() {
        return commentedPostImage;
    }

    public void setCommentedPostImage(String commentedPostImage) {
        this.commentedPostImage = commentedPostImage;
    }
}
