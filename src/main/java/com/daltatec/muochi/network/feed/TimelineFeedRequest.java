package com.daltatec.muochi.network.feed;

/**
 * Posts of the users the user follows, newest first, a page at a time from setMaxId.
 */
public class TimelineFeedRequest extends FeedsRequest {

    @Override
    protected Response load(FeedService service) {
        return service.timeline(getMaxId());
    }
}
