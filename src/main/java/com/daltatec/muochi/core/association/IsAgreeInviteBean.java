/*
 * Pairs an association id with an int type.
 */
package com.daltatec.muochi.core.association;

public class IsAgreeInviteBean {
    private String association_id;
    private int type;

    public String getAssociation_id() {
        return association_id;
    }

    public void setAssociation_id(String association_id) {
        this.association_id = association_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
