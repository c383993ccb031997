/*
 * Holds one asked question with its author, text, vote count, own-vote flag and the list of
 * OpenCourseQuestionMentorMessage replies. Because votes and has_vote have setters, a vote can be
 * applied to the object in place. isShowMore is a plain flag with its own getter and setter, and
 * no other field depends on it.
 */
package com.daltatec.muochi.core.openCourse;

import com.daltatec.muochi.core.User;

import java.util.List;

public class OpenCourseQuestionMessage {
    private String id;
    private int create_at;
    private User user;
    private String text;
    private List<OpenCourseQuestionMentorMessage> messages;
    private int votes;
    private boolean has_vote;

    public String getId() {
        return id;
    }

    public int getCreate_at() {
        return create_at;
    }

    public User getUser() {
        return user;
    }

    public String getText() {
        return text;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show up in this object. It
     * is null on a default instance until setMessages runs.
     */
    public List<OpenCourseQuestionMentorMessage> getMessages() {
        return messages;
    }

    public int getVotes() {
        return votes;
    }

    public boolean hasVote() {
        return has_vote;
    }

    public void setHas_vote(boolean has_vote) {
        this.has_vote = has_vote;
    }

    public void setVotes(int votes) {
        this.votes = votes;
    }

    private boolean isShowMore;

    public boolean isShowMore() {
        return isShowMore;
    }

    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCreate_at(int create_at) {
        this.create_at = create_at;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setMessages(List<OpenCourseQuestionMentorMessage> messages) {
        this.messages = messages;
    }
}
