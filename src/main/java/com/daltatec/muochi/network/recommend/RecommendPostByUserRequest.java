/*
 * Posts a user's recommendation of a post: the constructor stores the post id and reason, and
 * loadDataFromNetwork packs them into a map sent as the request body of
 * RecommendService.recommendPost.
 */
package com.daltatec.muochi.network.recommend;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.HashMap;
import java.util.Map;

public class RecommendPostByUserRequest extends BaseRequest<BaseResponse, RecommendService> {

    private String post_id;
    private String recommendReason;

    public RecommendPostByUserRequest(String post_id, String recommendReason) {
        super(BaseResponse.class, RecommendService.class);
        this.post_id = post_id;
        this.recommendReason = recommendReason;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("post_id", post_id);
        // The reason goes out under the key "reason" rather than its field name; a null reason is
        // kept in the HashMap as a null entry.
        map.put("reason", recommendReason);
        return getService().recommendPost(map);
    }
}
