/*
 * Loads a single Auction by id through the service's info call. Unlike most auction requests, its
 * result type is Auction itself rather than a BaseResponse subclass.
 */
package com.daltatec.muochi.network.auction;

import com.daltatec.muochi.core.Auction;
import com.daltatec.muochi.network.BaseRequest;

public class AuctionInfoRequest extends BaseRequest<Auction, AuctionService> {
    private String id;

    public AuctionInfoRequest(String id) {
        super(Auction.class, AuctionService.class);
        this.id = id;
    }

    @Override
    public Auction loadDataFromNetwork() throws Exception {
        return getService().info(id);
    }
}
