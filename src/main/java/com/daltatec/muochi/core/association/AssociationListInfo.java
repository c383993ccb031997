package com.daltatec.muochi.core.association;

/**
 * One application of the user to an association, and its state.
 */
public class AssociationListInfo {

    private String id;
    private AssociationBase association;
    private int status;
    private int ctime;

    public String getId() {
        return id;
    }

    public AssociationBase getAssociation() {
        return association;
    }

    public int getStatus() {
        return status;
    }

    public int getCtime() {
        return ctime;
    }
}
