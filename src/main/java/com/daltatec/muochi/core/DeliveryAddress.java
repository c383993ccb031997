/*
 * Holds one delivery address and passes it between screens as a Parcelable, reading the fields
 * back in the order they are written.
 */
package com.daltatec.muochi.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A delivery address of the user, sent to and read from the server as is.
 */
public class DeliveryAddress implements Parcelable {

    public String id;
    public String name;
    public String phone;
    public String province;
    public String city;
    public String district;
    public String address;
    public boolean is_default;

    public DeliveryAddress() {
    }

    /**
     * Reads the six strings from id to address first and the default flag last, the same order
     * writeToParcel uses.
     */
    protected DeliveryAddress(Parcel in) {
        id = in.readString();
        name = in.readString();
        phone = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        address = in.readString();
        // is_default travels as a single byte, 1 for true and 0 for false; any nonzero byte reads
        // back as true.
        is_default = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(address);
        dest.writeByte((byte) (is_default ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeliveryAddress> CREATOR = new Creator<DeliveryAddress>() {
        @Override
        public DeliveryAddress createFromParcel(Parcel in) {
            return new DeliveryAddress(in);
        }

        @Override
        public DeliveryAddress[] newArray(int size) {
            return new DeliveryAddress[size];
        }
    };

    /**
     * Gives a list of addresses a concrete class with its element type fixed, so it can be named
     * as a result type.
     */
    public static class Array extends ArrayList<DeliveryAddress> {
    }
}
