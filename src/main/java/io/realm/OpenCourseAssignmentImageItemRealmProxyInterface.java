package io.realm;

/**
 * Accessors of OpenCourseAssignmentImageItem that its proxy reads and writes through.
 */
public interface OpenCourseAssignmentImageItemRealmProxyInterface {
    public String realmGet$id();

    public String realmGet$imageFilePath();

    public String realmGet$imageUrl();

    public int realmGet$uploadStatus();

    public void realmSet$id(String value);

    public void realmSet$imageFilePath(String value);

    public void realmSet$imageUrl(String value);

    public void realmSet$uploadStatus(int value);
}
