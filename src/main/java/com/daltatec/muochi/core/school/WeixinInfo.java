/*
 * Wraps one weixin string, which same-package code can also set directly.
 */
package com.daltatec.muochi.core.school;

public class WeixinInfo {
    String weixin;

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }
}
