/*
 * Submits an activity post by passing the ActivityPostBean given at construction to
 * ActiveService.post, and returns the server's BaseResponse unchanged. Unlike the list requests,
 * it has no Config.isFake branch.
 */
package com.daltatec.muochi.network.active;

import com.daltatec.muochi.core.active.ActivityPostBean;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class CommitActivityPostRequest extends BaseRequest<BaseResponse, ActiveService> {

    private ActivityPostBean bean;

    public CommitActivityPostRequest(ActivityPostBean bean) {
        super(BaseResponse.class, ActiveService.class);

        this.bean = bean;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().post(bean);
    }
}
