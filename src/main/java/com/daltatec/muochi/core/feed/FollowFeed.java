/*
 * A follow feed entry whose type and verb id are both fixed to TYPE_FOLLOW, and whose verb is
 * fixed text.
 */
package com.daltatec.muochi.core.feed;

public class FollowFeed extends UserActorFeed {

    private String verb;

    @Override
    public int getType() {
        return AbstractFeed.TYPE_FOLLOW;
    }

    @Override
    public String getVerb() {
        return "关注";
    }

    @Override
    public int getVerbId() {
        return AbstractFeed.TYPE_FOLLOW;
    }

    @Override
    public Object getObject() {
        return null;
    }
}
