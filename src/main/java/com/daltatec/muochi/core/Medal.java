package com.daltatec.muochi.core;

import java.util.ArrayList;

/**
 * A medal and the user's standing with it: has_get once earned, else progress of total. A medal
 * without a total has no progress to show.
 */
public class Medal {

    private String id;
    private String name;
    private String desc;
    private String icon;
    private boolean has_get;
    private int progress;
    private int total;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public boolean hasGet() {
        return has_get;
    }

    public int getProgress() {
        return progress;
    }

    public int getTotal() {
        return total;
    }

    public boolean hasProgress() {
        return total > 0;
    }

    public static class Array extends ArrayList<Medal> {
    }
}
