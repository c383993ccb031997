package com.daltatec.muochi.network.feed;

/**
 * Mentions of the user, newest first, a page at a time from setMaxId.
 */
public class AtFeedsRequest extends FeedsRequest {

    @Override
    protected Response load(FeedService service) {
        return service.at(getMaxId());
    }
}
