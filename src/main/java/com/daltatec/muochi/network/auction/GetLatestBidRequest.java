/*
 * Asks the service for the newest bid on an auction, identified by the auction's id.
 */
package com.daltatec.muochi.network.auction;

import com.daltatec.muochi.core.AuctionBid;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class GetLatestBidRequest extends BaseRequest<GetLatestBidRequest.Response, AuctionService> {
    private String id;

    public GetLatestBidRequest( String id ) {
        super(GetLatestBidRequest.Response.class, AuctionService.class);
        this.id = id;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().getLatestBid(id);
    }

    public static class Response extends BaseResponse {
        private AuctionBid bid;

        public AuctionBid getBid() {
            return bid;
        }

        public void setBid(AuctionBid bid) {
            this.bid = bid;
        }

        /**
         * True only when the response succeeded and carried a bid, so callers can test this once
         * before calling getBid instead of checking both.
         */
        public boolean hasBid(){
            return isSuccess() && bid != null;
        }
    }
}
