/*
 * Loads comments through the /social/comments query, combining a social key, a lastId cursor, a
 * numeric type and a pid. All four are set through setters before the request runs; type starts at
 * 0, and socialKey and pid stay null until set. Response mirrors the list request's, with success
 * meaning a code of 0.
 */
package com.daltatec.muochi.network.social;

import com.daltatec.muochi.core.UniformComment;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

public class CommentsRequest extends BaseRequest<CommentsRequest.Response, SocialService> {
    private String socialKey;
    private String lastId = "";
    private int type;
    private String pid;

    public CommentsRequest() {
        super(Response.class, SocialService.class);
    }

    public void setSocialKey(String socialKey) {
        this.socialKey = socialKey;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        // Fields are read when the load runs, so setters called between loads take effect on the
        // next one.
        return getService().comments(socialKey, lastId, type, pid);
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

        public List<UniformComment> getData() {
            return data;
        }
    }
}
