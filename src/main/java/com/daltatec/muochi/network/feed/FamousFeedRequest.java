package com.daltatec.muochi.network.feed;

/**
 * Posts of famous users, newest first, a page at a time from setMaxId.
 */
public class FamousFeedRequest extends FeedsRequest {

    @Override
    protected Response load(FeedService service) {
        return service.famous(getMaxId());
    }
}
