/*
 * Declares getter and setter pairs for an assignment record: the strings id, draft_id, content and
 * lessonId, the ints isPublished, status and ctime, and a RealmList of
 * OpenCourseAssignmentImageItem.
 */
package io.realm;

import com.daltatec.muochi.realm.objects.OpenCourseAssignmentImageItem;

/**
 * Accessors of OpenCourseAssignmentInfo that OpenCourseAssignmentInfoRealmProxy reads and writes through; plain OpenCourseAssignmentInfo objects hold them in fields.
 */
public interface OpenCourseAssignmentInfoRealmProxyInterface {
    public String realmGet$draft_id();

    public void realmSet$draft_id(String value);

    public int realmGet$isPublished();

    public void realmSet$isPublished(int value);

    public String realmGet$id();

    public void realmSet$id(String value);

    public String realmGet$content();

    public void realmSet$content(String value);

    /**
     * The list holds image items whose managed rows are read and written by
     * OpenCourseAssignmentImageItemRealmProxy.
     */
    public RealmList<OpenCourseAssignmentImageItem> realmGet$realmList();

    public void realmSet$realmList(RealmList<OpenCourseAssignmentImageItem> value);

    public int realmGet$status();

    public void realmSet$status(int value);

    public int realmGet$ctime();

    public void realmSet$ctime(int value);

    public String realmGet$lessonId();

    public void realmSet$lessonId(String value);
}
