package com.daltatec.muochi.core.association;

/**
 * Answers an invitation or application: its id and the answer type.
 */
public class AssociationAgreeInfo {

    private String id;
    private int type;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
