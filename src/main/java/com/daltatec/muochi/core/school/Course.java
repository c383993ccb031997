/*
 * Holds one course: identity, description, thumbnail, expiry and registration times, three quota
 * or package flags, progress against a total, an in-study flag and a tutor. It implements
 * Serializable, so an instance can be written whole with Java serialization.
 */
package com.daltatec.muochi.core.school;

import com.daltatec.muochi.core.User;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding or removing
 * fields makes instances written before the change fail to deserialize.
 */
public class Course implements Serializable {
    private int id;
    private String name;
    private String desc;
    private String thumb;
    private int expire_time;
    private boolean has_free_package;
    private boolean has_free_quota;
    private boolean has_quota;
    /**
     * progress and progress_total are separate ints. A ratio such as 3 of 12 is left to the
     * caller, who must check for a total of 0 before dividing.
     */
    private int progress;
    private int progress_total;
    private int register_time;
    private boolean is_in_study;

    public String getDesc() {
        return desc;
    }

    public int getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(int expire_time) {
        this.expire_time = expire_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public boolean isHas_free_package() {
        return has_free_package;
    }

    public void setHas_free_package(boolean has_free_package) {
        this.has_free_package = has_free_package;
    }

    public boolean isHas_free_quota() {
        return has_free_quota;
    }

    public void setHas_free_quota(boolean has_free_quota) {
        this.has_free_quota = has_free_quota;
    }

    public boolean isHas_quota() {
        return has_quota;
    }

    public void setHas_quota(boolean has_quota) {
        this.has_quota = has_quota;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress_total() {
        return progress_total;
    }

    public void setProgress_total(int progress_total) {
        this.progress_total = progress_total;
    }

    public int getRegister_time() {
        return register_time;
    }

    public void setRegister_time(int register_time) {
        this.register_time = register_time;
    }

    public boolean is_in_study() {
        return is_in_study;
    }

    public void setIs_in_study(boolean is_study) {
        this.is_in_study = is_study;
    }

    public User getTutor() {
        return tutor;
    }

    public void setTutor(User tutor) {
        this.tutor = tutor;
    }

    /**
     * Serializing a Course with a non-null tutor also serializes this User, which throws
     * NotSerializableException if User does not implement Serializable.
     */
    private User tutor;
}
