package com.daltatec.muochi.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A lot on auction. Prices are whole yuan. bid_time counts the bids placed so far; while it is 0
 * the start price is the lowest offer, afterwards one step above latest_price. end_price is the
 * buy-out price, 0 when there is none. Bids move in steps of price_step (STEP when unset).
 */
public class Auction implements Parcelable {

    public static final String URL_NOTICE = "http://" + Config.API_DOMAIN + "/auction/notice";
    public static final String URL_RULE_BID = "http://" + Config.API_DOMAIN + "/auction/rule";

    public static final int STEP = 10;

    public String id;
    public String name;
    public String thumb;
    public int status;
    public int start_price;
    public int latest_price;
    public int end_price;
    public int bid_time;
    public int price_step;
    public int start_time;
    public int end_time;

    public Auction() {
    }

    protected Auction(Parcel in) {
        id = in.readString();
        name = in.readString();
        thumb = in.readString();
        status = in.readInt();
        start_price = in.readInt();
        latest_price = in.readInt();
        end_price = in.readInt();
        bid_time = in.readInt();
        price_step = in.readInt();
        start_time = in.readInt();
        end_time = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(thumb);
        dest.writeInt(status);
        dest.writeInt(start_price);
        dest.writeInt(latest_price);
        dest.writeInt(end_price);
        dest.writeInt(bid_time);
        dest.writeInt(price_step);
        dest.writeInt(start_time);
        dest.writeInt(end_time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Auction> CREATOR = new Creator<Auction>() {
        @Override
        public Auction createFromParcel(Parcel in) {
            return new Auction(in);
        }

        @Override
        public Auction[] newArray(int size) {
            return new Auction[size];
        }
    };

    private int step() {
        return price_step > 0 ? price_step : STEP;
    }

    /** The lowest offer the next bid may make. */
    private int minimumBid() {
        return bid_time > 0 ? latest_price + step() : start_price;
    }

    /** One step up from price. */
    public int bidPlusRule(int price) {
        return price + step();
    }

    /** One step down from price, never below the lowest allowed offer. */
    public int bidMinusRule(int price) {
        return Math.max(price - step(), minimumBid());
    }

    /** True while price is above the lowest allowed offer, so it may still go down a step. */
    public boolean isMinimumPrice(int price) {
        return price > minimumBid();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public int getEnd_price() {
        return end_price;
    }
}
