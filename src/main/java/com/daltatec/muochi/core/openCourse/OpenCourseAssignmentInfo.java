/*
 * Stores one assignment draft in Realm under draft_id, alongside the server id, content, status,
 * ctime and the lesson it belongs to. Stored fields go through realmGet$/realmSet$, so on a
 * managed proxy the public getters and setters reach the database. author and images bypass that
 * path and exist only on the instance. Pictures therefore have two forms: realmList holds stored
 * OpenCourseAssignmentImageItem entries and images holds ImageItem entries, and nothing in this
 * class copies one into the other.
 */
package com.daltatec.muochi.core.openCourse;

import com.daltatec.muochi.core.ImageItem;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.realm.objects.OpenCourseAssignmentImageItem;

import io.realm.OpenCourseAssignmentInfoRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;

/**
 * An open-course assignment draft, kept until it is published; draft_id is its key.
 */
public class OpenCourseAssignmentInfo extends RealmObject implements OpenCourseAssignmentInfoRealmProxyInterface {

    /**
     * draft_id is the Realm primary key, so it must be unique among stored drafts; id is a
     * separate value and is not the key.
     */
    @PrimaryKey
    private String draft_id;
    /**
     * Kept as an int rather than a boolean; this class gives its values no meaning.
     */
    private int isPublished;
    private String id;
    private String content;
    /**
     * A RealmList can hold only Realm objects, which is why stored pictures use
     * OpenCourseAssignmentImageItem rather than ImageItem.
     */
    private RealmList<OpenCourseAssignmentImageItem> realmList;
    private int status;
    private int ctime;
    private String lessonId;

    /** The author and images as the API sends them; not stored. */
    @Ignore
    private User author;
    @Ignore
    private ArrayList<ImageItem> images;

    /**
     * Lets a Realm proxy attach its context when Realm builds a managed draft; a plain new
     * instance skips the step.
     */
    public OpenCourseAssignmentInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$draft_id() {
        return draft_id;
    }

    @Override
    public void realmSet$draft_id(String value) {
        this.draft_id = value;
    }

    @Override
    public int realmGet$isPublished() {
        return isPublished;
    }

    @Override
    public void realmSet$isPublished(int value) {
        this.isPublished = value;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String value) {
        this.id = value;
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
    public RealmList<OpenCourseAssignmentImageItem> realmGet$realmList() {
        return realmList;
    }

    @Override
    public void realmSet$realmList(RealmList<OpenCourseAssignmentImageItem> value) {
        this.realmList = value;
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
    public int realmGet$ctime() {
        return ctime;
    }

    @Override
    public void realmSet$ctime(int value) {
        this.ctime = value;
    }

    @Override
    public String realmGet$lessonId() {
        return lessonId;
    }

    @Override
    public void realmSet$lessonId(String value) {
        this.lessonId = value;
    }

    public String getDraft_id() {
        return realmGet$draft_id();
    }

    public void setDraft_id(String draft_id) {
        realmSet$draft_id(draft_id);
    }

    public int getIsPublished() {
        return realmGet$isPublished();
    }

    public void setIsPublished(int isPublished) {
        realmSet$isPublished(isPublished);
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getContent() {
        return realmGet$content();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    /**
     * On a managed draft this returns the live RealmList, so changes to it must happen inside a
     * Realm write transaction.
     */
    public RealmList<OpenCourseAssignmentImageItem> getRealmList() {
        return realmGet$realmList();
    }

    public void setRealmList(RealmList<OpenCourseAssignmentImageItem> realmList) {
        realmSet$realmList(realmList);
    }

    public int getStatus() {
        return realmGet$status();
    }

    public void setStatus(int status) {
        realmSet$status(status);
    }

    public int getCtime() {
        return realmGet$ctime();
    }

    public void setCtime(int ctime) {
        realmSet$ctime(ctime);
    }

    public String getLessonId() {
        return realmGet$lessonId();
    }

    public void setLessonId(String lessonId) {
        realmSet$lessonId(lessonId);
    }

    public User getAuthor() {
        return author;
    }

    public void setAuthor(User author) {
        this.author = author;
    }

    /**
     * Returns the list as held, not a copy, so changes through it alter this draft.
     */
    public ArrayList<ImageItem> getImages() {
        return images;
    }

    public void setImages(ArrayList<ImageItem> images) {
        this.images = images;
    }
}
