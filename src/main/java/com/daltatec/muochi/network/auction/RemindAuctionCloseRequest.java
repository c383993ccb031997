/*
 * Registers a reminder for an auction by sending its id to the service's remind call.
 * CancelRemindAuctionCloseRequest undoes it, and both return only the common response fields.
 */
package com.daltatec.muochi.network.auction;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class RemindAuctionCloseRequest extends BaseRequest<BaseResponse, AuctionService> {
    private String auction_id;

    public RemindAuctionCloseRequest(String auction_id) {
        super(BaseResponse.class, AuctionService.class);
        this.auction_id = auction_id;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().remind(auction_id);
    }
}
