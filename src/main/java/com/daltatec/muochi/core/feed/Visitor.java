/*
 * Visitor record extending User with an is_mochi_user flag, a source string and an int visit_time,
 * each a plain stored value with accessors.
 */
package com.daltatec.muochi.core.feed;

import com.daltatec.muochi.core.User;

/**
 * 访客
 */
public class Visitor extends User {
    private boolean is_mochi_user;
    private String source;
    private int visit_time;

    public boolean is_mochi_user() {
        return is_mochi_user;
    }

    public void setIs_mochi_user(boolean is_mochi_user) {
        this.is_mochi_user = is_mochi_user;
    }

    /**
     * is_admin is not declared in this class, so these accessors read and write the field
     * inherited from User.
     */
    public boolean is_admin() {
        return is_admin;
    }

    public void setIs_admin(boolean is_admin) {
        this.is_admin = is_admin;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getVisit_time() {
        return visit_time;
    }

    public void setVisit_time(int visit_time) {
        this.visit_time = visit_time;
    }
}
