/*
 * Deletes one comment: the social key and comment id given at construction go out as query
 * parameters of a POST to /social/deleteComment, and Response reports the outcome, with success
 * meaning a code of 0.
 */
package com.daltatec.muochi.network.social;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class CommentDeleteRequest extends BaseRequest<CommentDeleteRequest.Response, SocialService> {

    private String socialKey;

    private String commentId;

    /**
     * Both values are fixed for the life of the request.
     */
    public CommentDeleteRequest(String socialKey, String commentId) {
        super(Response.class, SocialService.class);
        this.socialKey = socialKey;
        this.commentId = commentId;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().commentDelete(socialKey, commentId, "");
    }

    public static class Response extends BaseResponse {

        @Override
        public boolean isSuccess() {
            return code == 0;
        }

        public String getErrorMessage() {
            return message;
        }

    }
}
