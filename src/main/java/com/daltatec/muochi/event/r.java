package com.daltatec.muochi.event;

import com.daltatec.muochi.orm.PublishModel;

/**
 * The state of an upload of a queued post: its type (1 started, 2 progress, ...), its progress in
 * percent and the post.
 */
public class r extends BaseEvent {
    private final int type;
    private final int progress;
    private final PublishModel model;

    public r(int type, int progress, PublishModel model) {
        this.type = type;
        this.progress = progress;
        this.model = model;
    }

    public int a() {
        return type;
    }

    public int b() {
        return progress;
    }

    public PublishModel d() {
        return model;
    }
}
