/*
 * Carries one auction bid between screens as a Parcelable. The Parcel constructor reads the fields
 * in exactly the order writeToParcel writes them, and the bidding user travels nested as its own
 * Parcelable.
 */
package com.daltatec.muochi.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One bid: who offered what, when (seconds), and its state.
 */
public class AuctionBid implements Parcelable {

    public String id;
    public String auction_id;
    public int price;
    public int status;
    public int ctime;
    public User user;

    public AuctionBid() {
    }

    protected AuctionBid(Parcel in) {
        id = in.readString();
        auction_id = in.readString();
        price = in.readInt();
        status = in.readInt();
        ctime = in.readInt();
        // The User class loader is needed to rebuild the nested parcelable; a null user written by
        // writeParcelable comes back as null.
        user = in.readParcelable(User.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(auction_id);
        dest.writeInt(price);
        dest.writeInt(status);
        dest.writeInt(ctime);
        dest.writeParcelable(user, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AuctionBid> CREATOR = new Creator<AuctionBid>() {
        @Override
        public AuctionBid createFromParcel(Parcel in) {
            return new AuctionBid(in);
        }

        @Override
        public AuctionBid[] newArray(int size) {
            return new AuctionBid[size];
        }
    };
}
