/*
 * Mutable bean for one course material entry, filled and read through plain getters and setters
 * that do no checks. Every field keeps its Java default until it is set: the strings are null,
 * type is 0 and both lock flags are false.
 */
package com.daltatec.muochi.core.school;

/**
 * One item of a course's materials: its kind (type), title, its page, and whether it is locked
 * until enrolment.
 */
public class CourseMaterial {

    private String title;
    private int type;
    private String param;
    private String url;
    /**
     * This flag is separate from is_locked and has its own accessors, so the two flags can hold
     * any combination. Neither is derived from the other.
     */
    private boolean has_lock;
    private boolean is_locked;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isHas_lock() {
        return has_lock;
    }

    public void setHas_lock(boolean has_lock) {
        this.has_lock = has_lock;
    }

    public boolean isIs_locked() {
        return is_locked;
    }

    public void setIs_locked(boolean is_locked) {
        this.is_locked = is_locked;
    }
}
