/*
 * Reports a publish type, a status and the PublishModel involved, plus an optional tag string.
 * Every field has a setter, so values can change after construction.
 */
package com.daltatec.muochi.event;

import com.daltatec.muochi.orm.PublishModel;

/**
 * @brief 消息广播
 */
public class PublishModelEvent extends BaseEvent {
    private int publishType;
    private int publishStatus;
    /**
     * The constructor does not take this value, so it stays null until setPublishTag is called.
     */
    private String publishTag;
    private PublishModel publishModel;

    /**
     * Six status values, 1 to 6. The constructor does not check status, so a value such as 7 is
     * stored as given.
     */
    public static final int STATUS_ONE = 1;
    public static final int STATUS_TWO = 2;
    public static final int STATUS_THREE = 3;
    public static final int STATUS_FOUR = 4;
    public static final int STATUS_FIVE = 5;
    public static final int STATUS_SIX = 6;

    /**
     * Sets only the publish fields and leaves the inherited code and subCode at 0.
     */
    public PublishModelEvent(int type, int status, PublishModel model) {
        this.publishType = type;
        this.publishStatus = status;
        this.publishModel = model;
    }

    public int getPublishType() {
        return publishType;
    }

    public void setPublishType(int publishType) {
        this.publishType = publishType;
    }

    public int getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(int publishStatus) {
        this.publishStatus = publishStatus;
    }

    public String getPublishTag() {
        return publishTag;
    }

    public void setPublishTag(String publishTag) {
        this.publishTag = publishTag;
    }

    public PublishModel getPublishModel() {
        return publishModel;
    }

    public void setPublishModel(PublishModel publishModel) {
        this.publishModel = publishModel;
    }
}
