package com.daltatec.muochi.core.association;

/**
 * The body of an application to join an association: who applies and why.
 */
public class ApplyInfo {

    private String name;
    private String phone;
    private String reason;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
