/*
 * Holds one picture's three URLs and passes them between screens as a Parcelable. The accessors
 * read and replace each size on its own, and getLargeImage and setLargeImage map to large_image.
 */
package com.daltatec.muochi.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture in three sizes. Parcel order is thumb, image, large_image on both sides.
 */
public class ImageItem implements Parcelable {

    private String thumb;
    private String image;
    private String large_image;

    public ImageItem() {
    }

    /**
     * Any of the three may be null; writeString and readString carry null through the Parcel, so a
     * missing size stays missing.
     */
    protected ImageItem(Parcel in) {
        thumb = in.readString();
        image = in.readString();
        large_image = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thumb);
        dest.writeString(image);
        dest.writeString(large_image);
    }

    @Override
    public int describeContents() {
        return 0;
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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Returns null whenever large_image is null; there is no fallback to image or thumb.
     */
    public String getLargeImage() {
        return large_image;
    }

    public void setLargeImage(String large_image) {
        this.large_image = large_image;
    }
}
