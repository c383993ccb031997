/*
 * Deletes one comment of a news item by sending the comment id and the news id as query parameters
 * of a POST, then reads back a success flag and a message.
 */
package com.daltatec.muochi.network.news;

import com.daltatec.muochi.network.BaseRequest;

public class DeleteCommentRequest extends BaseRequest<DeleteCommentRequest.Response, NewsService> {

    private int comment_id;
    private String news_id;

    public DeleteCommentRequest(int comment_id, String news_id) {
        super(Response.class, NewsService.class);
        this.comment_id = comment_id;
        this.news_id = news_id;
    }

    /**
     * Does not extend BaseResponse, so success comes only from its own success field.
     */
    public static class Response {
        boolean success;
        String message;

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().deleteComment(comment_id, news_id);
    }
}
