/*
 * Holds whether joining is allowed, together with a message, as a plain data object.
 */
package com.daltatec.muochi.core.active;

public class ActivityJoin {
    private boolean is_enable_join;
    private String message;

    public boolean is_enable_join() {
        return is_enable_join;
    }

    public void setIs_enable_join(boolean is_enable_join) {
        this.is_enable_join = is_enable_join;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
