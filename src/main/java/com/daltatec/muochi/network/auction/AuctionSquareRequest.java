/*
 * Request for the auction square's content. loadDataFromNetwork calls AuctionService.square with
 * no arguments and returns the parsed Response. That reply holds a status code, tested by three
 * boolean helpers against the class constants, alongside a notice text, the banner list, the
 * special collections and the daily auction. Each of the two nested types carries its own status
 * and time range.
 */
package com.daltatec.muochi.network.auction;

import com.daltatec.muochi.core.Auction;
import com.daltatec.muochi.core.Banner;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

/**
 * Loads the auction square: banners, the special collections, the daily auction, and the state
 * of the auction service (status 0 in progress, 1 finished, 2 paused with a notice).
 */
public class AuctionSquareRequest extends BaseRequest<AuctionSquareRequest.Response, AuctionService> {

    /**
     * The helpers compare by exact value, so a status outside 0 to 2 makes all three of them
     * return false.
     */
    public static final int STATUS_IN_PROGRESS = 0;
    public static final int STATUS_FINISHED = 1;
    public static final int STATUS_PAUSED = 2;

    public AuctionSquareRequest() {
        super(Response.class, AuctionService.class);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().square();
    }

    public static class Response extends BaseResponse {
        /**
         * Defaults to 0 when the reply omits it, so an absent status reads as in progress.
         */
        private int status;
        /**
         * Kept whatever the status is. The helpers never look at it, so a paused square may still
         * have a null notice.
         */
        private String notice;
        private List<Banner> banners;
        private List<AuctionCollection> special;
        private DailyAuction daily;

        public boolean isInProgress() {
            return status == STATUS_IN_PROGRESS;
        }

        public boolean isFinished() {
            return status == STATUS_FINISHED;
        }

        public boolean isAuctionPaused() {
            return status == STATUS_PAUSED;
        }

        public String getNotice() {
            return notice;
        }

        public List<Banner> getBanners() {
            return banners;
        }

        public List<AuctionCollection> getSpecial() {
            return special;
        }

        public DailyAuction getDaily() {
            return daily;
        }
    }

    /** A special collection of auctions; status 0 preview, 1 live, 2 ended. */
    public static class AuctionCollection {
        private String id;
        private String name;
        private String banner;
        private int view_number;
        private int auction_number;
        private int status;
        /**
         * start_time and end_time are plain ints. Nothing here checks that start comes before end,
         * or compares either one with status.
         */
        private int start_time;
        private int end_time;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getBanner() {
            return banner;
        }

        public int getViewNumber() {
            return view_number;
        }

        public int getAuctionNumber() {
            return auction_number;
        }

        public int getStatus() {
            return status;
        }

        public int getStart_time() {
            return start_time;
        }

        public int getEnd_time() {
            return end_time;
        }
    }

    /** The day's auction; status 0 preview, 1 live, 2 ended. */
    public static class DailyAuction {
        /**
         * This status is separate from the Response's status and uses its own numbering. Do not
         * test it against STATUS_FINISHED (1), because here 1 means live.
         */
        private int status;
        private int start_time;
        private int end_time;
        private List<Auction> auctions;

        public int getStatus() {
            return status;
        }

        public int getStart_time() {
            return start_time;
        }

        public int getEnd_time() {
            return end_time;
        }

        public List<Auction> getAuctions() {
            return auctions;
        }
    }
}
