/*
 * Carries a rating summary, made of a counts string and score and star floats, and lets Android
 * pass it between components as a Parcelable.
 */
package com.daltatec.muochi.core.openCourse;

import android.os.Parcel;
import android.os.Parcelable;

public class StarInfo implements Parcelable {

    private String counts;
    private float score;
    private float star;

    public String getCounts() {
        return counts;
    }

    public float getScore() {
        return score;
    }

    public float getStar() {
        return star;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setStar(float star) {
        this.star = star;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor, which reads counts, then score, then
        // star. Swapping two writes would put a float into the wrong field or misread the string.
        dest.writeString(this.counts);
        dest.writeFloat(this.score);
        dest.writeFloat(this.star);
    }

    public StarInfo() {
    }

    protected StarInfo(Parcel in) {
        this.counts = in.readString();
        this.score = in.readFloat();
        this.star = in.readFloat();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to allocate arrays of them.
     */
    public static final Creator<StarInfo> CREATOR = new Creator<StarInfo>() {
        @Override
        public StarInfo createFromParcel(Parcel source) {
            return new StarInfo(source);
        }

        @Override
        public StarInfo[] newArray(int size) {
            return new StarInfo[size];
        }
    };
}
