/*
 * Holds one reply in a question thread: its sender, an int type, optional text and image strings,
 * and an OpenCourseVoice for voice replies. Every field is read-only here, so a default instance
 * returns null or 0.
 */
package com.daltatec.muochi.core.openCourse;

import com.daltatec.muochi.core.User;

public class OpenCourseQuestionMentorMessage {

    private String id;
    private int create_at;
    private User user;
    private int type;
    private String text;
    private String image;
    private OpenCourseVoice voice_message;

    public String getId() {
        return id;
    }

    public int getCreate_at() {
        return create_at;
    }

    public User getUser() {
        return user;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public OpenCourseVoice getVoice_message() {
        return voice_message;
    }


}
