/*
 * Fetches what is needed to pay for a bid: the delivery address and the auction, looked up by bid
 * id.
 */
package com.daltatec.muochi.network.auction;

import com.daltatec.muochi.core.Auction;
import com.daltatec.muochi.core.DeliveryAddress;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class GetPayInfoRequest extends BaseRequest<GetPayInfoRequest.Response, AuctionService> {

    private String bid_id;

    public GetPayInfoRequest(String bid_id) {
        super(Response.class, AuctionService.class);
        this.bid_id = bid_id;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().getPayInfo(bid_id);
    }

    public static class Response extends BaseResponse {

        /**
         * These result codes are the same values that CreateAuctionOrderRequest.Response uses, so
         * a caller can read both responses with one set of checks.
         */
        public static final int CODE_SUCCESS = 0;
        public static final int CODE_HAS_FINISIHED = -1;
        public static final int CODE_NOT_WIN_AUCTION = -2;
        public static final int CODE_AUCTION_CLOSED = -3;

        public DeliveryAddress address;
        public Auction auction;
    }
}
