package com.daltatec.muochi.network.feed;

/**
 * Posts the administrators recommend, newest first, a page at a time from setMaxId.
 */
public class AdminFeedsRequest extends FeedsRequest {

    @Override
    protected Response load(FeedService service) {
        return service.admin(getMaxId());
    }
}
