/*
 * Retrofit interface that describes the auction HTTP endpoints. Each request class in this package
 * calls one of its methods from loadDataFromNetwork and gets back the deserialized type declared
 * here. Most lookups are GET calls with query parameters, while bid and createAuctionOrder send a
 * request body.
 */
package com.daltatec.muochi.network.auction;

import com.daltatec.muochi.core.Auction;
import com.daltatec.muochi.core.feed.AuctionFeed;
import com.daltatec.muochi.network.BaseResponse;

import java.util.Map;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface AuctionService {

    @GET("/auction/feed")
    AuctionFeed.Array getFeeds(@Query("max_id") String id);

    /**
     * page comes from GetMyAuctionRequest, which starts it at 0.
     */
    @GET("/auction/my/")
    GetMyAuctionRequest.Item.Array myauction(@Query("page") int page);

    @GET("/auction/getSpecialAuctionsById/")
    GetSpecialAuctionRequest.Response getSpecialAuctionsById(@Query("id") String id);

    @GET("/auction/view")
    Auction info(@Query("id") String id);

    @POST("/auction/bid/")
    BidRequest.Response bid(@Body Map<String, String> body);

    /**
     * remind and cancelRemind are POSTs that carry auction_id as a URL query parameter rather than
     * in a body.
     */
    @POST("/auction/remind/")
    BaseResponse remind(@Query("auction_id") String auction_id);

    @POST("/auction/cancelRemind/")
    BaseResponse cancelRemind(@Query("auction_id") String auction_id);

    @POST("/auction/getPayCredential/")
    CreateAuctionOrderRequest.Response createAuctionOrder(@Body CreateAuctionOrderRequest.RequestBody body);

    @GET("/auction/getPayInfo/")
    GetPayInfoRequest.Response getPayInfo(@Query("bid_id") String bid_id);

    @GET("/auction/getBidInfo/")
    GetBidInfoRequest.Response getBidInfo(@Query("id") String id);

    @GET("/auction/square/")
    AuctionSquareRequest.Response square();

    @GET("/auction/getLatestBid")
    GetLatestBidRequest.Response getLatestBid(@Query("id") String auction_id);
}
