/*
 * Holds the signed fields of a WeChat pay order as the server returns them. The class has only
 * getters and does not build or check the signature.
 */
package com.daltatec.muochi.core.openCourse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The WeChat pay order the server prepares for a course payment; WXPayEntryActivity turns it into
 * a pay request.
 */
public class OpenCoursePay implements Serializable {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

   @SerializedName("package")
    private String packageValue;

    public String getPackageValue() {
        return packageValue;
    }
}
