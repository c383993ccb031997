package com.daltatec.muochi.core.school;

import android.os.Parcel;

/**
 * The course screens' name for the app's ImageItem (com.daltatec.muochi.core.ImageItem): the same
 * picture in three sizes, with a CREATOR that makes this type.
 */
public class ImageItem extends com.daltatec.muochi.core.ImageItem {

    public ImageItem() {
    }

    protected ImageItem(Parcel in) {
        super(in);
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };
}
