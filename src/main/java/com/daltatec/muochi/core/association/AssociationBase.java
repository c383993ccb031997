package com.daltatec.muochi.core.association;

/**
 * An association as lists show it. member_number is text as the server sends it; mark is its badge
 * picture.
 */
public class AssociationBase {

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
