/*
 * Turns a Comment into the body for /comments/create/ and returns the Comment the server creates.
 */
package com.daltatec.muochi.network.post;

import com.daltatec.muochi.core.Comment;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.BaseRequest;

import java.util.List;

public class SendCommentRequest extends BaseRequest<Comment, PostService> {
    private Comment comment;

    public SendCommentRequest(Comment comment) {
        super(Comment.class, PostService.class);
        this.comment = comment;
    }

    @Override
    public Comment loadDataFromNetwork() throws Exception {
        RequestBody body = new RequestBody();
        body.postid = comment.getPostid();
        body.comment = comment.getContent();
        body.reply_id = comment.getReply_id();
        User replied_user = comment.getReplied_user();
        // reply_author_id is filled only for a replied user with a non-zero id; otherwise the int
        // field keeps its default of 0.
        if(replied_user != null && replied_user.getId() != 0) {
            body.reply_author_id = replied_user.getId();
        }
        if(comment.getAtUsers() != null) {
            body.atUsers = comment.getAtUsers();
        }
        return getService().createComment(body);
    }

    public static class RequestBody {
        public int postid;
        public String comment;
        public int reply_id;
        public int reply_author_id;
        public List<User> atUsers;
    }
}
