package com.daltatec.muochi.core.association;

import java.util.List;

/**
 * Invites users into an association.
 */
public class AssociationInviteUserBean {

    private String association_id;
    private List<String> user_ids;

    public void setAssociation_id(String association_id) {
        this.association_id = association_id;
    }

    public void setUser_ids(List<String> user_ids) {
        this.user_ids = user_ids;
    }
}
