package com.daltatec.muochi.core;

import java.util.List;

/**
 * A comment in the shared comment system (news, courses and other social keys). A reply names
 * the comment (replied_id) and the user (replied_user) it answers; pid is the top comment of the
 * thread.
 */
public class UniformComment {

    private String id;
    private String pid;
    private String content;
    private int ctime;
    private User author;
    private boolean is_reply;
    private String replied_id;
    private User replied_user;
    private List<String> images;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCtime() {
        return ctime;
    }

    public void setCtime(int ctime) {
        this.ctime = ctime;
    }

    public User getAuthor() {
        return author;
    }

    public void setAuthor(User author) {
        this.author = author;
    }

    public boolean isReply() {
        return is_reply;
    }

    public void setReply(boolean is_reply) {
        this.is_reply = is_reply;
    }

    public String getRepliedId() {
        return replied_id;
    }

    public void setRepliedId(String replied_id) {
        this.replied_id = replied_id;
    }

    public User getRepliedUser() {
        return replied_user;
    }

    public void setRepliedUser(User replied_user) {
        this.replied_user = replied_user;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
