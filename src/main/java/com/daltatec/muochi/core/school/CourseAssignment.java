/*
 * Models a course assignment as a Realm object keyed by draft_id. Persisted fields go through
 * realmGet$ and realmSet$ so that a managed proxy can redirect them to the database. The @Ignore
 * fields (images, comments, user and review_time) live only on the Java object. The three
 * constants give publishing states as int codes, and the class itself does not compare against
 * them.
 */
package com.daltatec.muochi.core.school;

import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.school.CourseIntroRequest;
import com.daltatec.muochi.realm.objects.MediaAttachment;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.CourseAssignmentRealmProxyInterface;

import java.util.List;

public class CourseAssignment extends RealmObject implements CourseAssignmentRealmProxyInterface{

    /**
     * Publish state codes are 0 while publishing, 1 once published and -1 after failure. Nothing
     * in this class checks that a stored int is one of them.
     */
    public static final int PUBLISHING = 0;
    public static final int PUBLISHED = 1;
    public static final int PUBLISH_FAILED = -1;

    /**
     * This is the primary key, so each stored CourseAssignment needs a distinct draft_id, set
     * before the object is written to Realm. id is a separate string with no uniqueness rule.
     */
    @PrimaryKey
    private String draft_id;
    private String id;
    private String title;
    private String content;
    private int ctime;
    @Ignore
    private int review_time;
    private int isPublished;
    private int status;
    private String courseId;
    private RealmList<MediaAttachment> realmList;

    @Ignore
    private List<ImageItem> images;
    @Ignore
    private List<CourseIntroRequest.AssignmentComment> comments;
    @Ignore
    private User user;
    private boolean enable_ask_again;

    /**
     * A managed proxy passes the instanceof check and has its Realm context injected here. A plain
     * new CourseAssignment() skips this and stays unmanaged until copied into Realm.
     */
    public CourseAssignment() {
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

    public String getTitle() {
        return realmGet$title();

    }

    public void setTitle(String title) {
        realmSet$title(title);

    }

    public String getContent() {
        return realmGet$content();

    }

    public void setContent(String content) {
        realmSet$content(content);

    }

    public List<ImageItem> getImages() {
        return images;
    }

    public void setImages(List<ImageItem> images) {
        this.images = images;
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

    public void setReview_time(int review_time) {
        this.review_time = review_time;
    }

    public int getReview_time() {
        return review_time;
    }

    public int getIsPublished() {
        return realmGet$isPublished();

    }

    public void setIsPublished(int isPublished) {
        realmSet$isPublished(isPublished);

    }

    public String getDraft_id() {
        return realmGet$draft_id();

    }

    public void setDraft_id(String draft_id) {
        realmSet$draft_id(draft_id);

    }

    /**
     * Going through realmGet$realmList lets a managed instance return the live list from Realm
     * rather than this field.
     */
    public RealmList<MediaAttachment> getRealmList() {
        return realmGet$realmList();
    }

    public void setRealmList(RealmList<MediaAttachment> realmList) {
        realmSet$realmList(realmList);
    }

    public User getUser() {
        return user;
    }

    public List<CourseIntroRequest.AssignmentComment> getComments() {
        return comments;
    }

    public boolean isEnable_ask_again() {
        return realmGet$enable_ask_again();

    }

    public void setEnableAskAgain(boolean enable_ask_again) {
        realmSet$enable_ask_again(enable_ask_again);

    }

    public String getCourseId() {
        return realmGet$courseId();

    }

    public void setCourseId(String courseId) {
        realmSet$courseId(courseId);

    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * These accessor bodies only touch fields, and Realm's proxy overrides each one on a managed
     * instance. Changes to a managed object made through them, or through the public setters, must
     * happen inside a Realm write transaction.
     */
    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public String realmGet$courseId() {
        return courseId;
    }

    @Override
    public int realmGet$ctime() {
        return ctime;
    }

    @Override
    public String realmGet$draft_id() {
        return draft_id;
    }

    @Override
    public boolean realmGet$enable_ask_again() {
        return enable_ask_again;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$isPublished() {
        return isPublished;
    }

    /**
     * This is declared with the raw RealmList type. getRealmList hands it out as
     * RealmList<MediaAttachment> through an unchecked conversion, so anything stored here is
     * assumed to hold MediaAttachment items.
     */
    @Override
    public RealmList realmGet$realmList() {
        return realmList;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$courseId(String courseId) {
        this.courseId = courseId;
    }

    @Override
    public void realmSet$ctime(int ctime) {
        this.ctime = ctime;
    }

    @Override
    public void realmSet$draft_id(String draft_id) {
        this.draft_id = draft_id;
    }

    @Override
    public void realmSet$enable_ask_again(boolean enable_ask_again) {
        this.enable_ask_again = enable_ask_again;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$isPublished(int isPublished) {
        this.isPublished = isPublished;
    }

    @Override
    public void realmSet$realmList(RealmList realmList) {
        this.realmList = realmList;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}
