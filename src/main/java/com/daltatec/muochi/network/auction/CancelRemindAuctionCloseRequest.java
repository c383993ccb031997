/*
 * Cancels an auction reminder by sending the auction id to cancelRemind. It is the counterpart of
 * RemindAuctionCloseRequest and returns only the common response fields.
 */
package com.daltatec.muochi.network.auction;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class CancelRemindAuctionCloseRequest extends BaseRequest<BaseResponse, AuctionService> {
    private String auction_id;

    public CancelRemindAuctionCloseRequest(String auction_id) {
        super(BaseResponse.class, AuctionService.class);
        this.auction_id = auction_id;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().cancelRemind(auction_id);
    }
}
