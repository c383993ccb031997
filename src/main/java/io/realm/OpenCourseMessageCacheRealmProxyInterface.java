/*
 * Declares get/set pairs for one cached message: id, createAt, sender fields (id, name, face,
 * description, famous and admin flags), type, content in text, image, sight, video and voice
 * forms, an int status and a local path.
 */
package io.realm;

/**
 * Accessors of OpenCourseMessageCache that OpenCourseMessageCacheProxy reads and writes through; plain OpenCourseMessageCache objects hold them in fields.
 */
public interface OpenCourseMessageCacheRealmProxyInterface {
    public String getId();

    public void setId(String value);

    /**
     * createAt and userId are ints, unlike the long times used in the lesson accessors.
     */
    public int getCreateAt();

    public void setCreateAt(int value);

    public int getUserId();

    public void setUserId(int value);

    public String getUserName();

    public void setUserName(String value);

    public String getUserFace();

    public void setUserFace(String value);

    public String getUserDescription();

    public void setUserDescription(String value);

    public boolean getUserIsFamous();

    public void setUserIsFamous(boolean value);

    public boolean getUserIsAdmin();

    public void setUserIsAdmin(boolean value);

    public String getType();

    public void setType(String value);

    public String getText();

    public void setText(String value);

    public String getImage();

    public void setImage(String value);

    public String getSight();

    public void setSight(String value);

    public String getVideo();

    public void setVideo(String value);

    public String getVoiceUrl();

    public void setVoiceUrl(String value);

    /**
     * voiceLength is a String, not a number, so callers must parse it themselves.
     */
    public String getVoiceLength();

    public void setVoiceLength(String value);

    public int getStatus();

    public void setStatus(int value);

    public String getLocalPath();

    public void setLocalPath(String value);
}
