package com.daltatec.muochi.core.association;

import java.util.List;

/**
 * The users to take off a title.
 */
public class AssociationDeleteTitleBean {

    private String title_id;
    private List<String> user_ids;

    public void setTitle_id(String title_id) {
        this.title_id = title_id;
    }

    public void setUser_ids(List<String> user_ids) {
        this.user_ids = user_ids;
    }
}
