package com.daltatec.muochi.core.association;

import java.util.List;

/**
 * An application to register an association, with the certificate pictures that prove it; the
 * server sends a refused one back for editing.
 */
public class AssociationApply {

    private String name;
    private String desc;
    private String face;
    private int type;
    private String reason;
    private List<String> certificate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getReason() {
        return reason;
    }

    public List<String> getCertificate() {
        return certificate;
    }

    public void setCertificate(List<String> certificate) {
        this.certificate = certificate;
    }
}
