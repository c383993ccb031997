/*
 * Realm model for one image attached to an open-course assignment, also passable between Android
 * components as a Parcelable. It holds an id, a local file path, an image URL and an upload
 * status, all accessed through realmGet$/realmSet$ methods. writeToParcel and the Parcel
 * constructor move the four fields in the same fixed order. CREATOR is how Android rebuilds
 * instances from a Parcel.
 */
package com.daltatec.muochi.realm.objects;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.OpenCourseAssignmentImageItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class OpenCourseAssignmentImageItem extends RealmObject implements Parcelable, OpenCourseAssignmentImageItemRealmProxyInterface {

    /**
     * Upload states for uploadStatus; a fresh object starts at NOT_UPLOAD because the int defaults
     * to 0.
     */
    public static final int NOT_UPLOAD = 0;
    public static final int UPLOADING = 1;
    public static final int UPLOADED = 2;

    private String id;
    private String imageFilePath;
    private String imageUrl;
    private int uploadStatus;  // uploading = 1, uploaded = 2

    public OpenCourseAssignmentImageItem() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getImageFilePath() {
        return realmGet$imageFilePath();
    }

    public void setImageFilePath(String imageFilePath) {
        realmSet$imageFilePath(imageFilePath);
    }

    public String getImageUrl() {
        return realmGet$imageUrl();
    }

    public void setImageUrl(String imageUrl) {
        realmSet$imageUrl(imageUrl);
    }

    public int getUploadStatus() {
        return realmGet$uploadStatus();
    }

    public void setUploadStatus(int uploadStatus) {
        realmSet$uploadStatus(uploadStatus);
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the Parcel constructor exactly: id, file path, URL, then
        // status. Reordering one side misreads every field that follows.
        dest.writeString(this.realmGet$id());
        dest.writeString(this.realmGet$imageFilePath());
        dest.writeString(this.realmGet$imageUrl());
        dest.writeInt(this.realmGet$uploadStatus());
    }

    /**
     * An instance built from a Parcel is a plain unmanaged object, even when the one written out
     * came from Realm.
     */
    protected OpenCourseAssignmentImageItem(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$id(in.readString());
        this.realmSet$imageFilePath(in.readString());
        this.realmSet$imageUrl(in.readString());
        this.realmSet$uploadStatus(in.readInt());
    }

    /**
     * Android looks up this static field by name to unparcel the class, so it must stay public
     * static final and named CREATOR.
     */
    public static final Parcelable.Creator<OpenCourseAssignmentImageItem> CREATOR = new Parcelable.Creator<OpenCourseAssignmentImageItem>() {
        @Override
        public OpenCourseAssignmentImageItem createFromParcel(Parcel source) {
            return new OpenCourseAssignmentImageItem(source);
        }

        @Override
        public OpenCourseAssignmentImageItem[] newArray(int size) {
            return new OpenCourseAssignmentImageItem[size];
        }
    };

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$imageFilePath() {
        return imageFilePath;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public int realmGet$uploadStatus() {
        return uploadStatus;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$imageFilePath(String imageFilePath) {
        this.imageFilePath = imageFilePath;
    }

    @Override
    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void realmSet$uploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}
