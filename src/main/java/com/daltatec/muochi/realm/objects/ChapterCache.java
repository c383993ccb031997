/*
 * Holds one pending video post as a Realm row with two layers of accessors. The
 * realmGet$/realmSet$ pairs implement the proxy interface and are the only code that touches the
 * fields. The public getters and setters call only those pairs, so a managed proxy that overrides
 * the pairs reads and writes the stored row. New accessors should follow the same route. Several
 * public names share one column, so a write through one name shows through the others.
 */
package com.daltatec.muochi.realm.objects;

import io.realm.RealmObject;
import io.realm.VideoPostCacheRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * A video post waiting to be published (the "VideoPostCache" table): paths, upload progress and status.
 * The thumbnail and the cover url are the same column (imageUrl), the message is the note and the
 * output path is videoOutPath.
 */
public class ChapterCache extends RealmObject implements VideoPostCacheRealmProxyInterface {

    /**
     * Primary key, so each stored draft needs its own id; Realm throws or replaces on a second row
     * with the same id, depending on how it is inserted.
     */
    @PrimaryKey
    private String id;
    private int userId;
    private int postId;
    private String content;
    private String videoPath;
    private String videoOutPath;
    private String videoUrl;
    private String imagePath;
    private String imageUrl;
    private int status;
    private int duration;
    private String note;
    private float progress;
    private String atUsers;
    private long ctime;

    /**
     * When Realm creates its proxy subclass, the instanceof test passes and the object gets its
     * Realm context before any accessor runs; a plain new ChapterCache() skips this and stays
     * unmanaged, backed by its own fields.
     */
    public ChapterCache() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * These proxy-interface methods read and write the raw fields; a managed proxy overrides them,
     * which is why nothing else in the class touches a field.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String value) {
        this.id = value;
    }

    @Override
    public int realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$userId(int value) {
        this.userId = value;
    }

    @Override
    public int realmGet$postId() {
        return postId;
    }

    @Override
    public void realmSet$postId(int value) {
        this.postId = value;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public void realmSet$content(String value) {
        this.content = value;
    }

    @Override
    public String realmGet$videoPath() {
        return videoPath;
    }

    @Override
    public void realmSet$videoPath(String value) {
        this.videoPath = value;
    }

    @Override
    public String realmGet$videoOutPath() {
        return videoOutPath;
    }

    @Override
    public void realmSet$videoOutPath(String value) {
        this.videoOutPath = value;
    }

    @Override
    public String realmGet$videoUrl() {
        return videoUrl;
    }

    @Override
    public void realmSet$videoUrl(String value) {
        this.videoUrl = value;
    }

    @Override
    public String realmGet$imagePath() {
        return imagePath;
    }

    @Override
    public void realmSet$imagePath(String value) {
        this.imagePath = value;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public void realmSet$imageUrl(String value) {
        this.imageUrl = value;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(int value) {
        this.status = value;
    }

    @Override
    public int realmGet$duration() {
        return duration;
    }

    @Override
    public void realmSet$duration(int value) {
        this.duration = value;
    }

    @Override
    public String realmGet$note() {
        return note;
    }

    @Override
    public void realmSet$note(String value) {
        this.note = value;
    }

    @Override
    public float realmGet$progress() {
        return progress;
    }

    @Override
    public void realmSet$progress(float value) {
        this.progress = value;
    }

    @Override
    public String realmGet$atUsers() {
        return atUsers;
    }

    @Override
    public void realmSet$atUsers(String value) {
        this.atUsers = value;
    }

    @Override
    public long realmGet$ctime() {
        return ctime;
    }

    @Override
    public void realmSet$ctime(long value) {
        this.ctime = value;
    }

    /**
     * Public accessors delegate to the realmGet$/realmSet$ pairs rather than to fields, so they
     * behave the same on unmanaged objects and on managed proxies.
     */
    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public int getUserId() {
        return realmGet$userId();
    }

    public void setUserId(int userId) {
        realmSet$userId(userId);
    }

    public int getPostId() {
        return realmGet$postId();
    }

    public void setPostId(int postId) {
        realmSet$postId(postId);
    }

    public String getContent() {
        return realmGet$content();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public String getVideoPath() {
        return realmGet$videoPath();
    }

    public void setVideoPath(String videoPath) {
        realmSet$videoPath(videoPath);
    }

    /**
     * Output path is a separate column from videoPath, so setting one leaves the other unchanged.
     */
    public String getOutputPath() {
        return realmGet$videoOutPath();
    }

    public void setOutputPath(String outputPath) {
        realmSet$videoOutPath(outputPath);
    }

    public String getVideoUrl() {
        return realmGet$videoUrl();
    }

    public void setVideoUrl(String videoUrl) {
        realmSet$videoUrl(videoUrl);
    }

    /**
     * Cover is the imagePath column, while getCoverUrl reads imageUrl, so setCover and setCoverUrl
     * write different columns.
     */
    public String getCover() {
        return realmGet$imagePath();
    }

    public void setCover(String cover) {
        realmSet$imagePath(cover);
    }

    /**
     * getThumbnailUrl, getCoverUrl and getImageUrl all read imageUrl, and both setThumbnailUrl and
     * setCoverUrl write it: setThumbnailUrl("a") then setCoverUrl("b") leaves all three getters
     * returning "b".
     */
    public String getThumbnailUrl() {
        return realmGet$imageUrl();
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        realmSet$imageUrl(thumbnailUrl);
    }

    public String getCoverUrl() {
        return realmGet$imageUrl();
    }

    public void setCoverUrl(String coverUrl) {
        realmSet$imageUrl(coverUrl);
    }

    public int getStatus() {
        return realmGet$status();
    }

    public void setStatus(int status) {
        realmSet$status(status);
    }

    public int getDuration() {
        return realmGet$duration();
    }

    public void setDuration(int duration) {
        realmSet$duration(duration);
    }

    public String getMessage() {
        return realmGet$note();
    }

    public void setMessage(String message) {
        realmSet$note(message);
    }

    public float getProgress() {
        return realmGet$progress();
    }

    public void setProgress(float progress) {
        realmSet$progress(progress);
    }

    public String getAtUsers() {
        return realmGet$atUsers();
    }

    public void setAtUsers(String atUsers) {
        realmSet$atUsers(atUsers);
    }

    public long getCtime() {
        return realmGet$ctime();
    }

    public void setCtime(long ctime) {
        realmSet$ctime(ctime);
    }

    /**
     * getUploadState is status under another name and getStatusText is note, so setStatus and
     * setMessage change what these return.
     */
    public int getUploadState() {
        return getStatus();
    }

    public String getStatusText() {
        return getMessage();
    }

    /**
     * A read-only alias of imageUrl with no matching setter; it is written through setThumbnailUrl
     * or setCoverUrl.
     */
    public String getImageUrl() {
        return realmGet$imageUrl();
    }
}
