/*
 * Deletes one comment by id and returns a Response with a success flag and a message.
 */
package com.daltatec.muochi.network.post;

import com.daltatec.muochi.network.BaseRequest;

public class DeleteCommentRequest extends
        BaseRequest<DeleteCommentRequest.Response, PostService> {

    private int comment_id;

    public DeleteCommentRequest(int comment_id) {
        super(Response.class, PostService.class);
        this.comment_id = comment_id;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().deleteComment(comment_id);
    }

    /**
     * This Response does not extend BaseResponse, so it carries only these two fields, and success
     * stays false unless the response sets it.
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

}
