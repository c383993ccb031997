package com.daltatec.muochi.network.feed;

/**
 * Posts of the users of one city, newest first, a page at a time from setMaxId.
 */
public class CityFeedRequest extends FeedsRequest {

    private String city;

    public CityFeedRequest(String city) {
        this.city = city;
    }

    @Override
    protected Response load(FeedService service) {
        return service.city(city, getMaxId());
    }
}
