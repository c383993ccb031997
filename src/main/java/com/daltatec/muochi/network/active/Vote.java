/*
 * Holds whether voting is enabled, plus a message. The boolean accessor is named is_enable_vote,
 * like its field, rather than isX.
 */
package com.daltatec.muochi.network.active;

public class Vote {
    private boolean is_enable_vote;
    private String message;

    public boolean is_enable_vote() {
        return is_enable_vote;
    }

    public void setIs_enable_vote(boolean is_enable_vote) {
        this.is_enable_vote = is_enable_vote;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
