/*
 * Names one association and the user ids to drop from it; setUser_ids keeps the list it is given,
 * so later changes to that list show here.
 */
package com.daltatec.muochi.core.association;

import java.util.List;

/**
 * The members to remove from an association.
 */
public class DeleteMember {

    private String association_id;
    private List<String> user_ids;

    public void setAssociation_id(String association_id) {
        this.association_id = association_id;
    }

    public void setUser_ids(List<String> user_ids) {
        this.user_ids = user_ids;
    }
}
