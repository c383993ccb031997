/*
 * Likes or unlikes the item with the given social key: isLike, fixed at construction, picks
 * /social/like or /social/unlike, and the plain BaseResponse comes back unchanged.
 */
package com.daltatec.muochi.network.social;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class CommentlikeRequest extends BaseRequest<BaseResponse, SocialService> {

    private String socialKey;
    private boolean isLike;

    public CommentlikeRequest(String socialKey, boolean isLike) {
        super(BaseResponse.class, SocialService.class);
        this.socialKey = socialKey;
        this.isLike = isLike;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return this.isLike ? getService().commentLike(socialKey,"") : getService().commentUnLike(socialKey,"");
    }

}
