/*
 * Fetches a page of comments for whatever key the SocialKeyProvider reports, asking the provider
 * when the load runs rather than at construction. last_id is sent as the paging cursor, and
 * setLastId returns the request so it can be chained.
 */
package com.daltatec.muochi.network.social;

import com.daltatec.muochi.share.SocialKeyProvider;
import com.daltatec.muochi.core.UniformComment;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

public class CommentListRequest extends BaseRequest<CommentListRequest.Response, SocialService> {

    private SocialKeyProvider mSocialized;
    private String last_id = "";

    public CommentListRequest(SocialKeyProvider socialized) {
        super(Response.class, SocialService.class);
        mSocialized = socialized;
    }

    public CommentListRequest setLastId(String lastId) {
        last_id = lastId;
        return this;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().commentList(mSocialized.getSocialKey(), last_id);
    }

    public static class Response extends BaseResponse {

        private List<UniformComment> data;

        @Override
        public boolean isSuccess() {
            return code == 0;
        }

        public String getErrorMessage() {
            return message;
        }

        /**
         * Returns the parsed list as it is; it is null when the reply carried no data key.
         */
        public List<UniformComment> getData() {
            return data;
        }

    }
}
