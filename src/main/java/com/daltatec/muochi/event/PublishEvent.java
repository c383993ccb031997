/*
 * Carries a publish type, a PublishModel and a boolean array of share choices. It implements
 * Parcelable, so it can be written into a Parcel and rebuilt from one. writeToParcel writes the
 * three fields in a fixed order, and CREATOR reads them back in the same order. Any added field
 * must be written and read at the same place in both.
 */
package com.daltatec.muochi.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltatec.muochi.orm.PublishModel;

/**
 * @brief 消息广播
 */
public class PublishEvent implements Parcelable {
    private int publishType;
    private PublishModel publishModel;
    private boolean[] share;

    public int getPublishType() {
        return publishType;
    }

    public void setPublishType(int publishType) {
        this.publishType = publishType;
    }

    public PublishModel getPublishModel() {
        return publishModel;
    }

    public void setPublishModel(PublishModel publishModel) {
        this.publishModel = publishModel;
    }

    public boolean[] getShare() {
        return share;
    }

    public void setShare(boolean[] share) {
        this.share = share;
    }

    /**
     * Values for publishType; nothing here checks that a value that is set or read from a Parcel
     * is one of them.
     */
    public static final int TIMELINE = 1;
    public static final int TOPIC = 2;
    public static final int PERSONAL = 3;
    public static final int DICTIONARY = 4;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(publishType);
        // writeParcelable also records the model's class, so readParcelable can rebuild it using
        // PublishModel's class loader.
        out.writeParcelable(publishModel, flags);
        // A null array is written as length -1, and createBooleanArray reads that back as null.
        out.writeBooleanArray(share);
    }

    /**
     * Uses the raw Creator type, so createFromParcel and newArray return Object; both pass the
     * work to the typed helpers below.
     */
    public static final Parcelable.Creator<PublishEvent> CREATOR = new Parcelable.Creator() {

        @Override
        public Object createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public Object[] newArray(int size) {
            return newArrayOf(size);
        }

        public PublishEvent readFromParcel(Parcel in) {
            // Uses the implicit no-argument constructor and sets the private fields directly. This
            // is allowed because the anonymous class is nested inside PublishEvent.
            PublishEvent e = new PublishEvent();
            e.publishType = in.readInt();
            PublishModel pm = in.readParcelable(PublishModel.class.getClassLoader());
            e.publishModel = pm;
            e.share = in.createBooleanArray();

            return e;
        }

        public PublishEvent[] newArrayOf(int size) {
            return new PublishEvent[size];
        }

    };
}
