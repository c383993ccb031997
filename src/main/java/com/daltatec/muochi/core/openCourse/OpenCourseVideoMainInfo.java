/*
 * Read-only summary of an open course: name, id, thumb, tutor name, child count, an update flag
 * and an int price. There are no setters, so a default instance returns null, 0 and false.
 */
package com.daltatec.muochi.core.openCourse;

public class OpenCourseVideoMainInfo {

    private String name;
    private String id;
    private String thumb;
    private String tutor_name;
    private int children_count;
    private boolean is_update;
    private int price;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTutor_name() {
        return tutor_name;
    }

    public int getChildren_count() {
        return children_count;
    }

    public boolean is_update() {
        return is_update;
    }

    public int getPrice() {
        return price;
    }
}
