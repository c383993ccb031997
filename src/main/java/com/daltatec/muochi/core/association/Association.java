/*
 * An association's profile fields, also used as share data. The share thumbnail, title and text
 * come from face and name, and the share url from association_id. The no-argument constructor
 * leaves association_id null until setAssociation_id is called.
 */
package com.daltatec.muochi.core.association;

import com.daltatec.muochi.share.ShareInfoProvider;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class Association implements ShareInfoProvider {
    private String association_id;
    /**
     * These fields are public, so they can be changed without going through the setters.
     */
    public String face;
    public String banner;
    public String name;
    public String desc;
    public String weixin;
    public String phone;
    public boolean is_enable_apply;

    public Association() { }
    public Association(String association_id) {
        this.association_id = association_id;
    }

    public String getAssociation_id() {
        return association_id;
    }

    public void setAssociation_id(String association_id) {
        this.association_id = association_id;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public void setIs_enable_apply(boolean is_enable_apply) {
        this.is_enable_apply = is_enable_apply;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFace() {
        return face;
    }

    public String getName() {
        return name;
    }

    public String getBanner() {
        return banner;
    }

    public String getDesc() {
        return desc;
    }

    public String getPhone() {
        return phone;
    }

    public String getWeixin() {
        return weixin;
    }

    public boolean is_enable_apply() {
        return is_enable_apply;
    }

    @Override
    public String getSharedThumb(SHARE_MEDIA media) {
        return face;
    }

    @Override
    public String getShareTitle(SHARE_MEDIA media) {
        // The title is name followed by a fixed suffix; a null name comes out as "null" in the
        // text.
        return name + "-墨池_移动书画社区";
    }

    @Override
    public String getShareContent(SHARE_MEDIA media) {
        // The text is name followed by a fixed sentence, built the same way as the title.
        return name + "已在墨池建立主页，最新社团资讯、成员动态尽在于此。";
    }

    @Override
    public String getShareUrl(SHARE_MEDIA media) {
        // Puts association_id into a fixed path: id "42" gives a url ending in
        // association/42.html.
        return "http://share.example/association/" + association_id + ".html";
    }
}
