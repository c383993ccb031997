/*
 * Posts a Param body naming a post and a count type, 0 for a share and 1 for a video play; param
 * starts null, so setParam comes before running.
 */
package com.daltatec.muochi.network.post;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

/**
 * Counts one share (type 0) or one play of a video post (type 1).
 */
public class ShareCountRequest extends BaseRequest<BaseResponse, PostService> {

    private Param param;

    public ShareCountRequest() {
        super(BaseResponse.class, PostService.class);
    }

    public void setParam(Param param) {
        this.param = param;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().shareCount(param);
    }

    public static class Param {
        public int postid;
        public int type;
    }
}
