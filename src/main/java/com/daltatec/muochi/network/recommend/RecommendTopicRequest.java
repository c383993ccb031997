/*
 * Fetches recommended topics through RecommendService.topic and returns the Topic.List itself as
 * the result type, not wrapped in a BaseResponse subclass.
 */
package com.daltatec.muochi.network.recommend;

import com.daltatec.muochi.core.Topic;
import com.daltatec.muochi.network.BaseRequest;

public class RecommendTopicRequest extends BaseRequest<Topic.List, RecommendService> {

    public RecommendTopicRequest() {
        super(Topic.List.class, RecommendService.class);
    }

    @Override
    public Topic.List loadDataFromNetwork() throws Exception {
        return getService().topic();
    }
}
