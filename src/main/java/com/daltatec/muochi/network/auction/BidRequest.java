/*
 * Places a bid on an auction. The auction id is fixed at construction, the price is set
 * afterwards, and both go to the service as a string map body.
 */
package com.daltatec.muochi.network.auction;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.HashMap;
import java.util.Map;

public class BidRequest extends BaseRequest<BidRequest.Response, AuctionService> {
    private String auction_id;
    /**
     * Stays 0 until setPrice is called.
     */
    private int price;

    public BidRequest(String auction_id) {
        super(Response.class, AuctionService.class);
        this.auction_id = auction_id;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        Map<String, String> body = new HashMap<>();
        body.put("auction_id", auction_id);
        // The price is sent as text, so 150 becomes "150".
        body.put("price", String.valueOf(price));
        return getService().bid(body);
    }

    public static class Response extends BaseResponse {
        public final static int CODE_NEED_BIND_PHONE = -1;
        /**
         * 出价低于当前竞拍者的出价
         */
        public final static int CODE_PRICE_IS_EXCCEED = -2;
        /**
         * 出价成功
         */
        public final static int CODE_SUCCESS = 0;

        private int latest_price;

        /**
         * Only code 0 counts as success, so CODE_NEED_BIND_PHONE (-1) and CODE_PRICE_IS_EXCCEED
         * (-2) are both treated as failures.
         */
        @Override
        public boolean isSuccess() {
            return code == CODE_SUCCESS;
        }

        public int getLatestPrice() {
            return latest_price;
        }

    }

}
