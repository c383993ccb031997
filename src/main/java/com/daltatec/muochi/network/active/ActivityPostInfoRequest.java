/*
 * Request for one activity post. The id given at construction is sent through
 * ActiveService.getData when loadDataFromNetwork runs. The reply's data stays null if the body
 * carries none.
 */
package com.daltatec.muochi.network.active;

import com.daltatec.muochi.core.active.ActivityPostInfoData;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

/**
 * Loads one activity post: its author, images, vote count and whether the user may vote.
 */
public class ActivityPostInfoRequest extends BaseRequest<ActivityPostInfoRequest.Response, ActiveService> {

    /**
     * Stored unchanged, so a null id is passed to getData as it is.
     */
    private String post_id;

    public ActivityPostInfoRequest(String post_id) {
        super(Response.class, ActiveService.class);
        this.post_id = post_id;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().getData(post_id);
    }

    public static class Response extends BaseResponse {
        private ActivityPostInfoData data;

        public ActivityPostInfoData getData() {
            return data;
        }
    }
}
