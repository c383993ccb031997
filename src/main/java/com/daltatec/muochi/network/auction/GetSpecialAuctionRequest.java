/*
 * Loads a group of auctions by id and returns the group's name, an end time and its list of
 * auctions.
 */
package com.daltatec.muochi.network.auction;

import com.daltatec.muochi.core.Auction;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

public class GetSpecialAuctionRequest extends BaseRequest<GetSpecialAuctionRequest.Response, AuctionService> {
    private String id;

    public GetSpecialAuctionRequest(String id) {
        super(Response.class, AuctionService.class);
        this.id = id;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().getSpecialAuctionsById(id);
    }

    public static class Response extends BaseResponse{
        public String name;
        /**
         * Held as an int, so the value the service sends must fit in 32 bits.
         */
        public int end_time;
        public List<Auction> auctions;
    }
}
