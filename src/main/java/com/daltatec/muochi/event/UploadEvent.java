package com.daltatec.muochi.event;

/**
 * The state of one image upload. ImageUploadJob reports each stage (start, progress, success,
 * cancel, failure) of the task taskId; UploadImageJob reports a finished upload of the item id,
 * tagged with its caller's type, with the local path and the URL it got.
 */
public class UploadEvent extends BaseEvent {
    public int taskId;
    public int progress;
    public int status;
    public int position;
    public String url;

    public int type;
    public String id;
    public String imageFilePath;
    public String imageUrl;

    public UploadEvent(int taskId, int progress, int status, String filePath) {
        this.taskId = taskId;
        this.progress = progress;
        this.status = status;
        this.imageFilePath = filePath;
    }

    public UploadEvent(int taskId, int progress, int status, int position) {
        this.taskId = taskId;
        this.progress = progress;
        this.status = status;
        this.position = position;
    }

    public UploadEvent(int taskId, int progress, int status, int position, String url) {
        this(taskId, progress, status, position);
        this.url = url;
    }

    public UploadEvent(int type, String id, String imageFilePath, String imageUrl) {
        this.type = type;
        this.id = id;
        this.imageFilePath = imageFilePath;
        this.imageUrl = imageUrl;
    }
}
