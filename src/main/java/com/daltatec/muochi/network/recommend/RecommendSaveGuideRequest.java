package com.daltatec.muochi.network.recommend;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Saves the answers to the recommendation guide: for each guide group, its field and the ids
 * chosen in it.
 */
public class RecommendSaveGuideRequest extends BaseRequest<BaseResponse, RecommendService> {

    private Param param;

    public RecommendSaveGuideRequest() {
        super(BaseResponse.class, RecommendService.class);
    }

    public void setParam(Param param) {
        this.param = param;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().saveGuide(param);
    }

    /** Group field name to the ids chosen in that group. */
    public static class Param extends HashMap<String, HashSet<Integer>> {
    }
}
