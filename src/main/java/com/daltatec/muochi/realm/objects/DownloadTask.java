/*
 * Caches one lesson for offline use as a Realm row keyed by lessonId, linking one LessonRecord and
 * a list of OpenCourseMessageCache rows. Its getters and setters are the proxy-interface methods
 * themselves, so a managed proxy overrides them; for that reason the counting methods read
 * messages through getMessages, not the field. The two counts can be compared: 4 media messages of
 * which 3 have existing files give 3 from countLocalMediaMessages and 4 from countMediaMessages.
 */
package com.daltatec.muochi.realm.objects;

import io.realm.OpenCourseCacheRealmInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * A lesson cached for offline viewing (the "OpenCourseCache" table): its lesson, messages and download status.
 */
public class DownloadTask extends RealmObject implements OpenCourseCacheRealmInterface {

    @PrimaryKey
    private String lessonId;
    private boolean isEnableWatch;
    private String nextLessonId;
    /**
     * A Realm link to a LessonRecord row, not a copy of its fields, so changes to that row show
     * through here.
     */
    private LessonRecord lessonInfo;
    /**
     * Null on an unmanaged object whose setMessages was never called, which is why both counters
     * test for null first.
     */
    private RealmList<OpenCourseMessageCache> messages;
    private String comments;
    private String title;
    private String description;
    private String image;
    private String url;
    private int status;

    public DownloadTask() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String getLessonId() {
        return lessonId;
    }

    @Override
    public void setLessonId(String value) {
        this.lessonId = value;
    }

    @Override
    public boolean getIsEnableWatch() {
        return isEnableWatch;
    }

    @Override
    public void setIsEnableWatch(boolean value) {
        this.isEnableWatch = value;
    }

    @Override
    public String getNextLessonId() {
        return nextLessonId;
    }

    @Override
    public void setNextLessonId(String value) {
        this.nextLessonId = value;
    }

    @Override
    public LessonRecord getLessonInfo() {
        return lessonInfo;
    }

    @Override
    public void setLessonInfo(LessonRecord value) {
        this.lessonInfo = value;
    }

    @Override
    public RealmList<OpenCourseMessageCache> getMessages() {
        return messages;
    }

    @Override
    public void setMessages(RealmList<OpenCourseMessageCache> value) {
        this.messages = value;
    }

    @Override
    public String getComments() {
        return comments;
    }

    @Override
    public void setComments(String value) {
        this.comments = value;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String value) {
        this.title = value;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String value) {
        this.description = value;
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
    public String getUrl() {
        return url;
    }

    @Override
    public void setUrl(String value) {
        this.url = value;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void setStatus(int value) {
        this.status = value;
    }

    /** The image, voice and video messages, the ones a cache downloads. */
    public int countMediaMessages() {
        // Returns 0 when messages is null or empty; text messages and any type other than the
        // three are skipped.
        int count = 0;
        if (getMessages() != null) {
            for (OpenCourseMessageCache message : getMessages()) {
                if (isMedia(message)) {
                    count++;
                }
            }
        }
        return count;
    }

    /** The media messages whose downloaded file lies at their localPath. */
    public int countLocalMediaMessages() {
        int count = 0;
        if (getMessages() != null) {
            for (OpenCourseMessageCache message : getMessages()) {
                // A message counts only if it is media, its localPath is non-null and that file
                // exists right now; each such message costs one file-system check, and a deleted
                // file lowers the count without any change to the row.
                if (isMedia(message) && message.getLocalPath() != null && new java.io.File(message.getLocalPath()).exists()) {
                    count++;
                }
            }
        }
        return count;
    }

    private static boolean isMedia(OpenCourseMessageCache message) {
        // Exact lower-case matches only; equals is called on the literals, so a null type gives
        // false, and so does "Image".
        String type = message.getType();
        return "image".equals(type) || "voice".equals(type) || "video".equals(type);
    }
}
