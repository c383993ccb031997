/*
 * Sends the WeixinInfo given to the constructor to the course service's setWeixin call and returns
 * the plain BaseResponse from it; the info is held unchanged until loadDataFromNetwork runs.
 */
package com.daltatec.muochi.network.school;

import com.daltatec.muochi.core.school.WeixinInfo;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class SubmitWeixinRequest extends BaseRequest<BaseResponse, CourseService> {
    private WeixinInfo weixinInfo;

    public SubmitWeixinRequest(WeixinInfo weixinInfo) {
        super(BaseResponse.class, CourseService.class);
        this.weixinInfo = weixinInfo;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().setWeixin(weixinInfo);
    }


}
