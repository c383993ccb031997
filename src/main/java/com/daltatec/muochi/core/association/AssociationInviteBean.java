/*
 * An invitation to join an association: the invite id, the association's name, avatar and
 * description, and an int status. Plain fields with getters and setters, and no logic.
 */
package com.daltatec.muochi.core.association;

public class AssociationInviteBean {
    private String id;
    private String association_name;
    private String association_face;
    private String association_desc;
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAssociation_name() {
        return association_name;
    }

    public void setAssociation_name(String association_name) {
        this.association_name = association_name;
    }

    public String getAssociation_face() {
        return association_face;
    }

    public void setAssociation_face(String association_face) {
        this.association_face = association_face;
    }

    public String getAssociation_desc() {
        return association_desc;
    }

    public void setAssociation_desc(String association_desc) {
        this.association_desc = association_desc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
