/*
 * Asks the server, through RecommendService.isShow, for a bare BaseResponse, sending no request
 * parameters and expecting no payload type beyond BaseResponse.
 */
package com.daltatec.muochi.network.recommend;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class RecommendIsShowRequest extends BaseRequest<BaseResponse, RecommendService> {

    public RecommendIsShowRequest() {
        super(BaseResponse.class, RecommendService.class);
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().isShow();
    }
}
