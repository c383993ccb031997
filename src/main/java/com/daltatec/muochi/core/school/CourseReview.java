/*
 * Models a review tied to an assignment as a Realm object keyed by assignment_id, which can also
 * travel as a Parcelable. Persisted fields are reached through realmGet$ and realmSet$ so that a
 * managed proxy can redirect them to the database. images is @Ignore and kept only in memory,
 * while realmList is persisted but left out of the Parcel. The Parcel constructor and
 * writeToParcel must list fields in the same order.
 */
package com.daltatec.muochi.core.school;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltatec.muochi.realm.objects.MediaAttachment;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.CourseReviewRealmProxyInterface;

import java.util.List;

public class CourseReview extends RealmObject implements Parcelable,CourseReviewRealmProxyInterface {

    /**
     * As the primary key, assignment_id allows at most one stored review per assignment id in
     * Realm.
     */
    @PrimaryKey
    private String assignment_id;
    private String id;
    private String tutor;
    private int type;
    private String audio_url;
    private String metadata;
    private String content;
    private int ctime;
    /**
     * voicePath is persisted and parceled as its own field, and setting it does not change
     * audio_url.
     */
    private String voicePath;//录制的语音保存的地址
    @Ignore
    private List<ImageItem> images;
    /**
     * realmList is persisted but not parceled, so a review rebuilt from a Parcel has a null
     * realmList even if the sender had attachments.
     */
    private RealmList<MediaAttachment> realmList;


    /**
     * Only a Realm proxy passes the instanceof test and gets its context injected; new
     * CourseReview() is an unmanaged object.
     */
    public CourseReview() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    /**
     * Reads fields in writeToParcel's order: assignment_id, id, tutor, type, audio_url, metadata,
     * content, ctime, images, voicePath. CREATOR builds the object with new, so the realmSet$
     * calls just fill fields and the copy is unmanaged even when the sender was a managed proxy.
     */
    protected CourseReview(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$assignment_id(in.readString());
        realmSet$id(in.readString());
        realmSet$tutor(in.readString());
        realmSet$type(in.readInt());
        realmSet$audio_url(in.readString());
        realmSet$metadata(in.readString());
        realmSet$content(in.readString());
        realmSet$ctime(in.readInt());
        // createTypedArrayList returns null when a null list was written. Otherwise it returns a
        // new ArrayList of ImageItem built through ImageItem.CREATOR.
        this.images = in.createTypedArrayList(ImageItem.CREATOR);
        realmSet$voicePath(in.readString());
    }

    /**
     * Values are read through realmGet$, so a managed review is parceled from its stored values.
     * For a managed instance, this must run while its Realm is open on the current thread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realmGet$assignment_id());
        dest.writeString(realmGet$id());
        dest.writeString(realmGet$tutor());
        dest.writeInt(realmGet$type());
        dest.writeString(realmGet$audio_url());
        dest.writeString(realmGet$metadata());
        dest.writeString(realmGet$content());
        dest.writeInt(realmGet$ctime());
        // writeTypedList writes a -1 marker for a null list, and the constructor turns that marker
        // back into null.
        dest.writeTypedList(this.images);
        dest.writeString(realmGet$voicePath());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CourseReview> CREATOR = new Creator<CourseReview>() {
        @Override
        public CourseReview createFromParcel(Parcel in) {
            return new CourseReview(in);
        }

        @Override
        public CourseReview[] newArray(int size) {
            return new CourseReview[size];
        }
    };

    public String getMetadata() {
        return realmGet$metadata();
    }

    public void setMetadata(String metadata) {
        realmSet$metadata(metadata);
    }

    public List<ImageItem> getImages() {
        return images;
    }

    public void setImages(List<ImageItem> images) {
        this.images = images;
    }

    public void setId(String id) {
        realmSet$id(id);

    }

    public void setTutor(String tutor) {
        realmSet$tutor(tutor);

    }

    public void setType(int type) {
        realmSet$type(type);

    }

    public void setAudio_url(String audio_url) {
        realmSet$audio_url(audio_url);

    }

    public void setContent(String content) {
        realmSet$content(content);

    }

    public void setCtime(int ctime) {
        realmSet$ctime(ctime);
    }

    public String getId() {
        return realmGet$id();
    }

    public String getTutor() {
        return realmGet$tutor();
    }

    public int getType() {
        return realmGet$type();
    }

    public String getAudio_url() {
        return realmGet$audio_url();

    }

    public String getContent() {
        return realmGet$content();

    }

    public int getCtime() {
        return realmGet$ctime();
    }

    public String getVoicePath() {
        return realmGet$voicePath();

    }

    public void setVoicePath(String voicePath) {
        realmSet$voicePath(voicePath);

    }

    public String getAssignment_id() {
        return realmGet$assignment_id();

    }

    public void setAssignment_id(String assignment_id) {
        realmSet$assignment_id(assignment_id);
    }

    /**
     * Through realmGet$realmList, a managed review returns its live attachment list from Realm,
     * and an unmanaged one returns the field as set.
     */
    public RealmList<MediaAttachment> getRealmList() {
        return realmGet$realmList();
    }

    public void setRealmList(RealmList<MediaAttachment> realmList) {
        realmSet$realmList(realmList);
    }

    /**
     * These accessor bodies only touch fields, and Realm's proxy overrides them on a managed
     * instance. Writes to a managed review must then happen inside a write transaction.
     */
    @Override
    public String realmGet$assignment_id() {
        return assignment_id;
    }

    @Override
    public String realmGet$audio_url() {
        return audio_url;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public int realmGet$ctime() {
        return ctime;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$metadata() {
        return metadata;
    }

    @Override
    public RealmList realmGet$realmList() {
        return realmList;
    }

    @Override
    public String realmGet$tutor() {
        return tutor;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$voicePath() {
        return voicePath;
    }

    @Override
    public void realmSet$assignment_id(String assignment_id) {
        this.assignment_id = assignment_id;
    }

    @Override
    public void realmSet$audio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$ctime(int ctime) {
        this.ctime = ctime;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$metadata(String metadata) {
        this.metadata = metadata;
    }

    @Override
    public void realmSet$realmList(RealmList realmList) {
        this.realmList = realmList;
    }

    @Override
    public void realmSet$tutor(String tutor) {
        this.tutor = tutor;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public void realmSet$voicePath(String voicePath) {
        this.voicePath = voicePath;
    }
}
