/*
 * Stores one lesson message as a Realm row keyed by a String id: the sender flattened into user
 * columns, the message type, a content column for each kind, plus a status and a local file path.
 * DownloadTask holds a list of these and counts the media ones by type and by whether localPath
 * names an existing file. The accessors are the proxy-interface methods and use the fields
 * directly on an unmanaged object.
 */
package com.daltatec.muochi.realm.objects;

import io.realm.OpenCourseMessageCacheRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * One cached message of an open-course lesson (the "OpenCourseMessageCache" table).
 */
public class OpenCourseMessageCache extends RealmObject implements OpenCourseMessageCacheRealmProxyInterface {

    @PrimaryKey
    private String id;
    /**
     * createAt is an int, so it holds at most 2147483647: a time in seconds fits, one in
     * milliseconds does not.
     */
    private int createAt;
    private int userId;
    private String userName;
    private String userFace;
    private String userDescription;
    private boolean userIsFamous;
    private boolean userIsAdmin;
    /**
     * DownloadTask matches type against exactly "image", "voice" and "video"; any other value,
     * null included, is not a media message there.
     */
    private String type;
    private String text;
    /**
     * image, sight, video and voiceUrl are separate columns; the DownloadTask counters read none
     * of them, only type and localPath.
     */
    private String image;
    private String sight;
    private String video;
    private String voiceUrl;
    /**
     * Length held as a String, as in CourseRecord.
     */
    private String voiceLength;
    private int status;
    /**
     * May be null or name a missing file; the message counts as local only when it is non-null and
     * the file exists, so deleting the file undoes the count while this column stays the same.
     */
    private String localPath;

    public OpenCourseMessageCache() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String value) {
        this.id = value;
    }

    @Override
    public int getCreateAt() {
        return createAt;
    }

    @Override
    public void setCreateAt(int value) {
        this.createAt = value;
    }

    @Override
    public int getUserId() {
        return userId;
    }

    @Override
    public void setUserId(int value) {
        this.userId = value;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public void setUserName(String value) {
        this.userName = value;
    }

    @Override
    public String getUserFace() {
        return userFace;
    }

    @Override
    public void setUserFace(String value) {
        this.userFace = value;
    }

    @Override
    public String getUserDescription() {
        return userDescription;
    }

    @Override
    public void setUserDescription(String value) {
        this.userDescription = value;
    }

    @Override
    public boolean getUserIsFamous() {
        return userIsFamous;
    }

    @Override
    public void setUserIsFamous(boolean value) {
        this.userIsFamous = value;
    }

    @Override
    public boolean getUserIsAdmin() {
        return userIsAdmin;
    }

    @Override
    public void setUserIsAdmin(boolean value) {
        this.userIsAdmin = value;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void setType(String value) {
        this.type = value;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public void setText(String value) {
        this.text = value;
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public void setImage(String value) {
        this.image = value;
    }

    @Override
    public String getSight() {
        return sight;
    }

    @Override
    public void setSight(String value) {
        this.sight = value;
    }

    @Override
    public String getVideo() {
        return video;
    }

    @Override
    public void setVideo(String value) {
        this.video = value;
    }

    @Override
    public String getVoiceUrl() {
        return voiceUrl;
    }

    @Override
    public void setVoiceUrl(String value) {
        this.voiceUrl = value;
    }

    @Override
    public String getVoiceLength() {
        return voiceLength;
    }

    @Override
    public void setVoiceLength(String value) {
        this.voiceLength = value;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void setStatus(int value) {
        this.status = value;
    }

    @Override
    public String getLocalPath() {
        return localPath;
    }

    @Override
    public void setLocalPath(String value) {
        this.localPath = value;
    }
}
