/*
 * Fetches a batch of auction feed entries as an AuctionFeed.Array, optionally bounded by a max id.
 */
package com.daltatec.muochi.network.auction;

import com.daltatec.muochi.core.feed.AuctionFeed;
import com.daltatec.muochi.network.BaseRequest;

public class AuctionNotificationRequest extends BaseRequest<AuctionFeed.Array, AuctionService> {
    /**
     * Stays null until setMaxId is called. Retrofit leaves null query values out of the URL, so a
     * fetch made before that sends no max_id.
     */
    private String maxid;

    public AuctionNotificationRequest() {
        super(AuctionFeed.Array.class, AuctionService.class);
    }

    public void setMaxId(String maxid) {
        this.maxid = maxid;
    }

    @Override
    public AuctionFeed.Array loadDataFromNetwork() throws Exception {
        return getService().getFeeds(maxid);
    }
}
