package com.daltatec.muochi.core.feed;

import java.util.ArrayList;

/**
 * An auction notice: a message about a bid (outbid, won...) with the auction's picture.
 */
public class AuctionFeed extends AbstractFeed {

    private String bid_id;
    private String auction_id;
    private String message;
    private String thumb;

    @Override
    public Object getObject() {
        return null;
    }

    public String getBid_id() {
        return bid_id;
    }

    public String getAuction_id() {
        return auction_id;
    }

    public String getMessage() {
        return message;
    }

    public String getThumb() {
        return thumb;
    }

    public static class Array extends ArrayList<AuctionFeed> {
    }
}
