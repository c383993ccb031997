package com.daltatec.muochi.core.association;

/**
 * An association's own page header.
 */
public class AssociationInfo {

    private String id;
    private String name;
    private String desc;
    private String face;
    private String mark;
    private String member_number;
    private boolean has_join;
    private boolean is_my_create;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getFace() {
        return face;
    }

    public String getMark() {
        return mark;
    }

    public String getMember_number() {
        return member_number;
    }

    public boolean isHas_join() {
        return has_join;
    }

    public boolean is_my_create() {
        return is_my_create;
    }
}
