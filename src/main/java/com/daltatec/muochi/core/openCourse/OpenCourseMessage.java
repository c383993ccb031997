package com.daltatec.muochi.core.openCourse;

import com.daltatec.muochi.core.User;
import com.daltatec.muochi.realm.objects.CourseRecord;

import io.realm.Realm;

/**
 * One message of a lesson's record: type "text", "image", "voice", "video" or "sight". local_path
 * is where a downloaded copy lies; show_time and has_read_voice are kept by the screen.
 */
public class OpenCourseMessage {

    private String id;
    private String type;
    private String text;
    private String image;
    private String video;
    private int status;
    private int create_at;
    private User user;
    private OpenCourseVoice voice_message;
    private transient String localPath;
    private transient boolean showTime;
    private transient boolean hasReadVoice;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImage() {
        return image;
    }

    public String getVideo() {
        return video;
    }

    public int getStatus() {
        return status;
    }

    public int getCreate_at() {
        return create_at;
    }

    public User getUser() {
        return user;
    }

    public OpenCourseVoice getVoice_message() {
        return voice_message;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    /**
     * Read once the screen marked it, or once a read record keyed by this message id is stored.
     */
    public boolean isHasReadVoice(Realm realm) {
        return hasReadVoice || (realm != null && realm.where(CourseRecord.class).equalTo("id", id).count() > 0);
    }

    public void setHasReadVoice(boolean hasReadVoice) {
        this.hasReadVoice = hasReadVoice;
    }
}
