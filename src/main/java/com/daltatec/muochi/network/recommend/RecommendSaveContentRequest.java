/*
 * Saves a set of content ids: the caller builds a Param, hands it over with setParam, and
 * loadDataFromNetwork posts it through RecommendService.saveContent, getting back a plain
 * BaseResponse.
 */
package com.daltatec.muochi.network.recommend;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.HashSet;

public class RecommendSaveContentRequest extends BaseRequest<BaseResponse, RecommendService> {

    /**
     * Null until setParam is called; the load passes whatever is stored at that moment.
     */
    private Param param;

    public RecommendSaveContentRequest() {
        super(BaseResponse.class, RecommendService.class);
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().saveContent(param);
    }

    public void setParam(Param param) {
        this.param = param;
    }

    public static class Param {
        /**
         * A HashSet, so duplicate ids collapse into one before sending.
         */
        public HashSet<Integer> ids = new HashSet<>();
    }
}
