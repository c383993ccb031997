/*
 * Carries an Announcement and an int type, and puts the chosen Operation's number into the
 * inherited code field. This lets code say whether the event is an insert, an edit or a delete.
 */
package com.daltatec.muochi.event;

import com.daltatec.muochi.core.association.Announcement;

/**
 * @brief 消息广播
 */
public class AnnouncementEvent extends BaseEvent {
    private Announcement announcement;
    private int type;

    /**
     * Sets only the inherited code, so Operation.EDIT gives code 10000002. The announcement stays
     * null and type stays 0 until their setters are called.
     */
    public AnnouncementEvent(Operation operation) {
        code = operation.getValue();
    }

    public Announcement getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(Announcement announcement) {
        this.announcement = announcement;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public enum Operation {
        INSERT(10000001), EDIT(10000002), DEL(10000003);

        private int value;

        Operation(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
