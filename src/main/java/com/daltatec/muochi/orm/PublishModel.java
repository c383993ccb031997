/*
 * Holds one draft post for publishing. The text, the local and remote image paths, the font and
 * the source are ORMLite columns of the publish table, while the users to @-mention and the share
 * flags live only in memory. It implements Parcelable so a draft can be passed between Android
 * components; writeToParcel and createFromParcel must handle the fields in the same order.
 */
package com.daltatec.muochi.orm;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.daltatec.muochi.core.User;

import java.util.List;

@DatabaseTable(tableName = "publish")
public class PublishModel implements Parcelable {
    /**
     * 数据库id
     */
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
    public int _id;

    /**
     * 文本内容
     */
    @DatabaseField
    public String content;

    /**
     * 原图本地地址
     */
    @DatabaseField
    public String largeImgPath;
    /**
     * 小图本地地址
     */
    @DatabaseField
    public String scaledImgPath;
    /**
     * 小图url
     */
    @DatabaseField
    public String scaledImgUrl;
    /**
     * 大图URL
     */
    @DatabaseField
    public String largeImgUrl;
    /**
     * 每张图片在服务器那边对应的ID
     */
    @DatabaseField
    public int serverID;
    /**
     * 要@的人
     */
    private List<User> atUsers;
    /**
     * 同步到哪些平台
     */
    private boolean share[];

    /**
     * 所选字体
     */
    @DatabaseField
    public String font;

    /**
     * 来源
     */
    @DatabaseField
    public String source;

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * _id is not written to the Parcel, so a copy built by createFromParcel has _id 0.
     */
    public int get_id() {
        return _id;
    }

    public void set_id(int id) {
        this._id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLargeImgPath() {
        return largeImgPath;
    }

    public void setLargeImgPath(String largeImgPath) {
        this.largeImgPath = largeImgPath;
    }

    public String getScaledImgPath() {
        return scaledImgPath;
    }

    public void setScaledImgPath(String scaledImgPath) {
        this.scaledImgPath = scaledImgPath;
    }

    public String getScaledImgUrl() {
        return scaledImgUrl;
    }

    public void setScaledImgUrl(String scaledImgUrl) {
        this.scaledImgUrl = scaledImgUrl;
    }

    public String getLargeImgUrl() {
        return largeImgUrl;
    }

    public void setLargeImgUrl(String largeImgUrl) {
        this.largeImgUrl = largeImgUrl;
    }


    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public List<User> getAtUsers() {
        return atUsers;
    }

    public void setAtUsers(List<User> atUsers) {
        this.atUsers = atUsers;
    }

    /**
     * share is neither a column nor written to the Parcel, so both a database reload and a Parcel
     * round trip give null.
     */
    public boolean[] getShare() {
        return share;
    }

    public void setShare(boolean[] share) {
        this.share = share;
    }

    /**
     * 实例化静态内部对象CREATOR实现接口Parcelable.Creator
     */
    public static final Parcelable.Creator<PublishModel> CREATOR = new Creator<PublishModel>() {
        @Override
        public PublishModel createFromParcel(Parcel arg0) {
            // Reads in exactly the order writeToParcel writes: five strings, one int, two strings,
            // then the list. Reordering either side shifts every later field.
            PublishModel model = new PublishModel();
            model.content = arg0.readString();
            model.largeImgPath = arg0.readString();
            model.scaledImgPath = arg0.readString();
            model.scaledImgUrl = arg0.readString();
            model.largeImgUrl = arg0.readString();
            model.serverID = arg0.readInt();
            model.font = arg0.readString();
            model.source = arg0.readString();
            // readArrayList needs User's class loader to rebuild the entries. A null list written
            // by writeList reads back as null.
            model.atUsers = arg0.readArrayList(User.class.getClassLoader());
            return model;
        }

        @Override
        public PublishModel[] newArray(int arg0) {
            // Creates an array of nulls of the requested size, as the Creator contract expects.
            return new PublishModel[arg0];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int arg1) {
        dest.writeString(content);
        dest.writeString(largeImgPath);
        dest.writeString(scaledImgPath);
        dest.writeString(scaledImgUrl);
        dest.writeString(largeImgUrl);
        dest.writeInt(serverID);
        dest.writeString(font);
        dest.writeString(source);
        // writeList writes each User through the Parcel's own value support, so the list may only
        // hold types the Parcel can write.
        dest.writeList(atUsers);
    }

}
