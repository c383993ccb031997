/*
 * Whether operating is allowed, together with a list of announcements that starts out empty.
 */
package com.daltatec.muochi.core.association;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementHome {
    private boolean is_enable_operate;
    private List<Announcement> announcements = new ArrayList<>();

    public boolean is_enable_operate() {
        return is_enable_operate;
    }

    public void setIs_enable_operate(boolean is_enable_operate) {
        this.is_enable_operate = is_enable_operate;
    }

    /**
     * Returns the live list, so changes the caller makes show up here.
     */
    public List<Announcement> getAnnouncements() {
        return announcements;
    }

    /**
     * Appends without any checks, so duplicates and null are stored as given.
     */
    public void addAnnouncements(Announcement announcement) {
        announcements.add(announcement);
    }
}
