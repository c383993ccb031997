/*
 * Deletes one post by id and returns its own Response holding a success flag and a message. That
 * Response does not extend BaseResponse.
 */
package com.daltatec.muochi.network.post;

import com.daltatec.muochi.network.BaseRequest;

public class DeleteRequest extends
        BaseRequest<DeleteRequest.Response, PostService> {

    /**
     * Fixed at construction, so one instance always targets the same post.
     */
    private int post_id;

    public DeleteRequest(int post_id) {
        super(Response.class, PostService.class);
        this.post_id = post_id;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().delete(post_id);
    }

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
