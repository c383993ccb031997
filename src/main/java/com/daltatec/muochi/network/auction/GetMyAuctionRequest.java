/*
 * Loads one page of auction entries from myauction. Each Item pairs an AuctionBid with its
 * Auction.
 */
package com.daltatec.muochi.network.auction;

import com.daltatec.muochi.core.Auction;
import com.daltatec.muochi.core.AuctionBid;
import com.daltatec.muochi.network.BaseRequest;

import java.util.ArrayList;

public class GetMyAuctionRequest extends BaseRequest<GetMyAuctionRequest.Item.Array, AuctionService> {
    /**
     * Starts at 0; set it before running the request to load a later page.
     */
    private int page = 0;

    public GetMyAuctionRequest() {
        super(GetMyAuctionRequest.Item.Array.class, AuctionService.class);
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public Item.Array loadDataFromNetwork() throws Exception {
        return getService().myauction(page);
    }

    public static class Item {
        /**
         * A named subclass gives a concrete class to pass as the result type, because Java has no
         * class literal for ArrayList<Item>.
         */
        public static class Array extends ArrayList<Item> {

        }

        public AuctionBid bid;
        public Auction auction;

    }
}
