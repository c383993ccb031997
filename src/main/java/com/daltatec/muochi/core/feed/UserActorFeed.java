/*
 * Abstract base for feed entries that record the acting user: an id, a name and a face string,
 * plus admin, famous and followed flags, each a plain stored value with public accessors. Until
 * set, the three flags stay false, actorUserId is 0 and the strings are null. SystemNotesFeed
 * builds on it by adding a note payload.
 */
package com.daltatec.muochi.core.feed;

public abstract class UserActorFeed extends AbstractFeed {
    private boolean is_admin = false;
    private int actorUserId;
    private String actorUserName;
    private String actorUserFace;
    private boolean is_famous = false;
    private boolean followed = false;// 是否关注

    public boolean is_admin() {
        return is_admin;
    }

    public void setIs_admin(boolean is_admin) {
        this.is_admin = is_admin;
    }

    public int getActorUserId() {
        return actorUserId;
    }

    public void setActorUserId(int actorUserId) {
        this.actorUserId = actorUserId;
    }

    public String getActorUserName() {
        return actorUserName;
    }

    public void setActorUserName(String actorUserName) {
        this.actorUserName = actorUserName;
    }

    public String getActorUserFace() {
        return actorUserFace;
    }

    public void setActorUserFace(String actorUserFace) {
        this.actorUserFace = actorUserFace;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public boolean isFamous() {
        return is_famous;
    }

    /**
     * Writes is_famous, which isFamous reads back.
     */
    public void setFamous(boolean isFamous) {
        this.is_famous = isFamous;
    }
}
