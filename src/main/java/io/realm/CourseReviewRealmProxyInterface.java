/*
 * Declares realmGet$/realmSet$ accessors for a course review. The string fields are voicePath, id,
 * content, metadata, tutor, assignment_id and audio_url; ctime and type are ints, and there is
 * also a RealmList of CourseImageItem. The voicePath pair comes first, then the other setters,
 * then the other getters.
 */
package io.realm;

import com.daltatec.muochi.realm.objects.CourseImageItem;

public interface CourseReviewRealmProxyInterface {

    public String realmGet$voicePath();

    public void realmSet$voicePath(String path);

    public void realmSet$id(String id);

    public void realmSet$content(String content);

    public void realmSet$metadata(String metadata);

    public void realmSet$tutor(String tutor);

    public void realmSet$ctime(int ctime);

    public void realmSet$type(int type);

    public void realmSet$assignment_id(String assignment_id);

    public void realmSet$audio_url(String audio_url);

    /**
     * The list holds CourseImageItem objects, whose own accessors are declared in
     * CourseImageItemRealmProxyInterface.
     */
    public RealmList<CourseImageItem> realmGet$realmList();

    public void realmSet$realmList(RealmList<CourseImageItem> realmList);

    public String realmGet$id();

    public String realmGet$content();

    public String realmGet$metadata();

    public String realmGet$tutor();

    public int realmGet$ctime();

    public int realmGet$type();

    public String realmGet$assignment_id();

    public String realmGet$audio_url();
}
