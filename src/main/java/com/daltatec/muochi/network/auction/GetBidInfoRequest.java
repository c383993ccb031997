/*
 * Fetches a bid by id together with its auction, and returns both as public fields on one
 * Response.
 */
package com.daltatec.muochi.network.auction;

import com.daltatec.muochi.core.Auction;
import com.daltatec.muochi.core.AuctionBid;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class GetBidInfoRequest extends BaseRequest<GetBidInfoRequest.Response, AuctionService> {
    private String id;

    public GetBidInfoRequest(String id) {
        super(Response.class, AuctionService.class);
        this.id = id;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().getBidInfo(id);
    }

    /**
     * Holds the same pair of records as GetMyAuctionRequest.Item, wrapped with the common response
     * fields for a single lookup.
     */
    public static class Response extends BaseResponse {
        public AuctionBid bid;
        public Auction auction;
    }
}
