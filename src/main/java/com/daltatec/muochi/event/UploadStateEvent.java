package com.daltatec.muochi.event;

import com.daltatec.muochi.orm.PublishModel;

/**
 * The state of an upload of a queued post: its type (1 started, 2 progress, ...), its progress in
 * percent and the post.
 */
public class UploadStateEvent extends BaseEvent {
    private final int type;
    private final int progress;
    private final PublishModel model;

    public UploadStateEvent(int type, int progress, PublishModel model) {
        this.type = type;
        this.progress = progress;
        this.model = model;
    }

    public int getType() {
        return type;
    }

    public int getProgress() {
        return progress;
    }

    public PublishModel getModel() {
        return model;
    }
}
