/*
 * Posts a new comment built from a Comment object, sending its post id, content and reply id as a
 * body map, and reads the created comment back from the reply.
 */
package com.daltatec.muochi.network.news;

import com.daltatec.muochi.core.Comment;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.HashMap;
import java.util.Map;

public class SendCommentRequest extends BaseRequest<SendCommentRequest.Response, NewsService> {
    private Comment comment;

    public SendCommentRequest(Comment comment) {
        super(Response.class, NewsService.class);
        this.comment = comment;
    }

    @Override
    public SendCommentRequest.Response loadDataFromNetwork() throws Exception {
        // The post id and reply id are turned into text with String.valueOf before they go into
        // the body map.
        Map<String, String> map = new HashMap<String, String>();
        map.put("post_id", String.valueOf(comment.getPostid()));
        map.put("content", comment.getContent());
        map.put("reply_id",String.valueOf(comment.getReply_id()));
        return getService().createComment(map);
    }

    public static class Response extends BaseResponse {
        public Comment data;

        /**
         * Returns 0 when the reply carries no comment; otherwise it returns the new comment's id.
         */
        public int getId() {
            return data != null ? data.getId() : 0;
        }
    }
}
