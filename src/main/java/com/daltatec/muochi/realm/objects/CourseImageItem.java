package com.daltatec.muochi.realm.objects;

/**
 * An image of a course review or assignment (the "CourseImageItem" table): the draft id it belongs
 * to, the local file, the uploaded url and the upload status. The same record as MediaAttachment.
 */
public class CourseImageItem extends MediaAttachment {

    public String getId() {
        return e();
    }

    public void setId(String id) {
        d(id);
    }

    public String getImageFilePath() {
        return f();
    }

    public void setImageFilePath(String imageFilePath) {
        e(imageFilePath);
    }

    @Override
    public String getImageUrl() {
        return g();
    }

    @Override
    public void setImageUrl(String imageUrl) {
        f(imageUrl);
    }
}
