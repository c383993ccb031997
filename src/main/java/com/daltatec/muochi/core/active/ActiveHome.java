package com.daltatec.muochi.core.active;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An activity as a post or the square shows it: title, subtitle (desc) and picture.
 */
public class ActiveHome implements Parcelable {

    private String id;
    private String title;
    private String desc;
    private String thumb;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getThumb() {
        return thumb;
    }

   public ActiveHome() {
    }

    protected ActiveHome(Parcel in) {
        id = in.readString();
        title = in.readString();
        desc = in.readString();
        thumb = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(thumb);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ActiveHome> CREATOR = new Creator<ActiveHome>() {
        @Override
        public ActiveHome createFromParcel(Parcel in) {
            return new ActiveHome(in);
        }

        @Override
        public ActiveHome[] newArray(int size) {
            return new ActiveHome[size];
        }
    };
}
