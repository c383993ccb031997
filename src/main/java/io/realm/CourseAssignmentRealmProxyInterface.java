/*
 * Declares realmGet$/realmSet$ accessor pairs for a course assignment's persisted fields. The
 * fields are title, courseId, draft_id, id and content as strings, status, ctime and isPublished
 * as ints, enable_ask_again as a boolean, and a RealmList of CourseImageItem.
 */
package io.realm;

import com.daltatec.muochi.realm.objects.CourseImageItem;

public interface CourseAssignmentRealmProxyInterface {
    String realmGet$title();

    void realmSet$title(String value);

    String realmGet$courseId();

    void realmSet$courseId(String value);

    int realmGet$status();

    void realmSet$status(int value);

    int realmGet$ctime();

    void realmSet$ctime(int value);

    boolean realmGet$enable_ask_again();

    void realmSet$enable_ask_again(boolean value);

    String realmGet$draft_id();

    void realmSet$draft_id(String value);

    int realmGet$isPublished();

    void realmSet$isPublished(int value);

    /**
     * The list holds CourseImageItem objects, whose own accessors are declared in
     * CourseImageItemRealmProxyInterface.
     */
    RealmList<CourseImageItem> realmGet$realmList();

    void realmSet$realmList(RealmList<CourseImageItem> value);

    String realmGet$id();

    void realmSet$id(String value);

    String realmGet$content();

    void realmSet$content(String value);
}
