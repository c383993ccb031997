/*
 * Asks the service for a payment credential for a bid. The constructor fills a RequestBody with
 * the bid id, channel and delivery address, and that body is sent whole as the POST body.
 */
package com.daltatec.muochi.network.auction;

import com.daltatec.muochi.core.DeliveryAddress;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class CreateAuctionOrderRequest extends BaseRequest<CreateAuctionOrderRequest.Response, AuctionService> {
    public CreateAuctionOrderRequest(String bid_id, String channel, DeliveryAddress address) {
        super(Response.class, AuctionService.class);
        // body is already non-null here because field initializers run right after the super call,
        // before the rest of the constructor.
        this.body.bid_id = bid_id;
        this.body.channel = channel;
        this.body.address = address;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().createAuctionOrder(body);
    }

    /**
     * These codes hold the same values as those in GetPayInfoRequest.Response.
     */
    public static class Response extends BaseResponse {
        public static final int CODE_SUCCESS = 0;
        public static final int CODE_HAS_FINISIHED = -1;
        public static final int CODE_NOT_WIN_AUCTION = -2;
        public static final int CODE_AUCTION_CLOSED = -3;

        public String credential;


    }

    public static class RequestBody {
        String channel;
        String bid_id;
        DeliveryAddress address;
    }

    private RequestBody body = new RequestBody();
}
