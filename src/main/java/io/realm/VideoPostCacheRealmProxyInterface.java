/*
 * Declares a matching get and set accessor for each field of a cached video post. The fields are a
 * String id, int user and post ids, text content, local and remote video and image locations, and
 * status, duration, progress and timing values. Each getter returns the type its setter takes.
 */
package io.realm;

/**
 * Accessors of ChapterCache that VideoPostCacheRealmProxy reads and writes through; plain ChapterCache objects hold them in fields.
 */
public interface VideoPostCacheRealmProxyInterface {
    public String realmGet$id();

    public void realmSet$id(String value);

    public int realmGet$userId();

    public void realmSet$userId(int value);

    public int realmGet$postId();

    public void realmSet$postId(int value);

    public String realmGet$content();

    public void realmSet$content(String value);

    public String realmGet$videoPath();

    public void realmSet$videoPath(String value);

    public String realmGet$videoOutPath();

    public void realmSet$videoOutPath(String value);

    public String realmGet$videoUrl();

    public void realmSet$videoUrl(String value);

    public String realmGet$imagePath();

    public void realmSet$imagePath(String value);

    public String realmGet$imageUrl();

    public void realmSet$imageUrl(String value);

    public int realmGet$status();

    public void realmSet$status(int value);

    public int realmGet$duration();

    public void realmSet$duration(int value);

    public String realmGet$note();

    public void realmSet$note(String value);

    /**
     * Progress is the only float field, so it can hold fractional values that the int fields
     * cannot.
     */
    public float realmGet$progress();

    public void realmSet$progress(float value);

    public String realmGet$atUsers();

    public void realmSet$atUsers(String value);

    /**
     * The ctime field is the only long, wide enough for values past the int range of the other
     * numeric fields.
     */
    public long realmGet$ctime();

    public void realmSet$ctime(long value);
}
