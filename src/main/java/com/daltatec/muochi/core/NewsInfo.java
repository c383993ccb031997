/*
 * Holds one news list entry and passes it between Android components as a Parcelable.
 * writeToParcel and the protected constructor that reads a Parcel handle the same thirteen fields
 * in the same order, and CREATOR simply calls that constructor. type holds one of the four integer
 * constants declared here, and isRefreshVideo is left out of the parcel entirely.
 */
package com.daltatec.muochi.core;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsInfo implements Parcelable {

    /**
     * Values meant for type; nothing checks them, and writeToParcel stores whatever int is set.
     */
    public static final int TEXT_IMAGE = 1;
    public static final int TEXT_IMAGE_WITH_VIDEO = 2;
    public static final int DIRECT_PLAY_VIDEO = 3;
    public static final int LINK = 4;

    /*这个独立出来不参与序列化*/
    private boolean isRefreshVideo;

    /**
     * A copy rebuilt by CREATOR always starts with this false.
     */
    public boolean isRefreshVideo() {
        return isRefreshVideo;
    }

    public void setRefreshVideo(boolean refreshVideo) {
        isRefreshVideo = refreshVideo;
    }

    private String id;
    private String name;
    private String author_name;
    private String thumb;
    private String comments_number;
    private boolean is_top;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public String getThumb() {
        return thumb;
    }

    public String getComments_number() {
        return comments_number;
    }

    public boolean getIs_top() {
        return is_top;
    }

    public String getDisplay_url() {
        return display_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setComments_number(String comments_number) {
        this.comments_number = comments_number;
    }

    public void setIs_top(boolean is_top) {
        this.is_top = is_top;
    }


    public void setDisplay_url(String display_url) {
        this.display_url = display_url;
    }


    private String display_url;

    public String getSocial_key() {
        return social_key;
    }

    public void setSocial_key(String social_key) {
        this.social_key = social_key;
    }

    private String social_key;

    public String getPlay_numbers() {
        return play_numbers;
    }

    public void setPlay_numbers(String play_numbers) {
        this.play_numbers = play_numbers;
    }

    private String play_numbers;

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    private String video_url;

    public String getVideo_duration() {
        return video_duration;
    }

    public void setVideo_duration(String video_duration) {
        this.video_duration = video_duration;
    }

    private String video_duration;

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    private String referer;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.author_name);
        dest.writeString(this.thumb);
        dest.writeString(this.comments_number);
        // is_top goes into the parcel as a byte, 1 or 0; reading treats any nonzero byte as true.
        dest.writeByte(this.is_top ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type);
        dest.writeString(this.display_url);
        dest.writeString(this.social_key);
        dest.writeString(this.play_numbers);
        dest.writeString(this.video_url);
        // referer precedes video_duration here, the reverse of their declaration order, and the
        // reading constructor follows this same order.
        dest.writeString(this.referer);
        dest.writeString(this.video_duration);
    }

    /**
     * Leaves every string null, is_top false and type 0, which matches none of the four constants.
     */
    public NewsInfo() {
    }

    /**
     * Reads in exactly writeToParcel order; a mismatch would shift every later string into the
     * wrong field.
     */
    protected NewsInfo(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.author_name = in.readString();
        this.thumb = in.readString();
        this.comments_number = in.readString();
        this.is_top = in.readByte() != 0;
        this.type = in.readInt();
        this.display_url = in.readString();
        this.social_key = in.readString();
        this.play_numbers = in.readString();
        this.video_url = in.readString();
        this.referer = in.readString();
        this.video_duration = in.readString();
    }

    /**
     * Android looks this up under this exact name; newArray only allocates the array, leaving its
     * slots null.
     */
    public static final Creator<NewsInfo> CREATOR = new Creator<NewsInfo>() {
        @Override
        public NewsInfo createFromParcel(Parcel source) {
            return new NewsInfo(source);
        }

        @Override
        public NewsInfo[] newArray(int size) {
            return new NewsInfo[size];
        }
    };
}
