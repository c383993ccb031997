/*
 * Realm model for a media file and its upload, holding a local file path, an image URL, a remote
 * id and an upload state. Setters and getters forward to short-named accessors over the private
 * fields.
 */
package com.daltatec.muochi.realm.objects;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.CourseImageItemRealmProxyInterface;

public class MediaAttachment extends RealmObject implements CourseImageItemRealmProxyInterface {

    /**
     * Values for uploadStatus; a new object starts at 0, which is NOT_UPLOAD, because the int
     * field defaults to zero.
     */
    public static final int NOT_UPLOAD = 0;
    public static final int UPLOADING = 1;
    public static final int UPLOADED = 2;

    private String filePath;
    private String imageUrl;
    private String remoteId;
    private int uploadStatus;  // uploading = 1, uploaded = 2

    public MediaAttachment() {
        // Realm proxy instances get their object context injected here; plain instances skip the
        // branch.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getFilePath() {
        return e();
    }

    public void setFilePath(String filePath) {
        d(filePath);
    }

    public String getImageUrl() {
        return f();
    }

    public void setImageUrl(String imageUrl) {
        e(imageUrl);
    }

    public String getRemoteId() {
        return g();
    }

    public void setRemoteId(String remoteId) {
        f(remoteId);
    }

    public int getUploadStatus() {
        return h();
    }

    /**
     * Any int is accepted; nothing checks it against the three constants above.
     */
    public void setUploadStatus(int uploadStatus) {
        b(uploadStatus);
    }

    @Override
    public void b(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    @Override
    public void d(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public String e() {
        return filePath;
    }

    @Override
    public void e(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String f() {
        return imageUrl;
    }

    @Override
    public void f(String remoteId) {
        this.remoteId = remoteId;
    }

    @Override
    public String g() {
        return remoteId;
    }

    @Override
    public int h() {
        return uploadStatus;
    }
}
