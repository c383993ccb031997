/*
 * Request that fetches one activity. loadDataFromNetwork passes the stored id to
 * ActiveService.getView and returns its reply. The reply's data holds the Active, or stays null
 * when the body has none.
 */
package com.daltatec.muochi.network.active;

import com.daltatec.muochi.core.active.Active;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

/**
 * Loads one activity by its id.
 */
public class ActivityInfoRequest extends BaseRequest<ActivityInfoRequest.Response, ActiveService> {

    private String id;

    public ActivityInfoRequest(String id) {
        super(Response.class, ActiveService.class);
        this.id = id;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().getView(id);
    }

    public static class Response extends BaseResponse {
        private Active data;

        public Active getData() {
            return data;
        }
    }
}
