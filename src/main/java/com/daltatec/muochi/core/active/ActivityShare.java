package com.daltatec.muochi.core.active;

import com.daltatec.muochi.share.ShareInfoProvider;
import com.daltatec.muochi.ui.share.ShareUtils;
import com.umeng.socialize.b.c_2;

/**
 * Share fields come back as set, whatever the media argument. Only the URL uses media, passing it
 * with share_url to ShareUtils.
 */
public class ActivityShare implements ShareInfoProvider {
    private String share_url;
    private String share_title;
    private String share_description;
    private String share_image;

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_description(String share_description) {
        this.share_description = share_description;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public String getShare_url() {
        return share_url;
    }

    @Override
    public String getSharedThumb(c_2 media) {
        return share_image;
    }

    @Override
    public String getShareTitle(c_2 media) {
        return share_title;
    }

    @Override
    public String getShareContent(c_2 media) {
        return share_description;
    }

    @Override
    public String getShareUrl(c_2 media) {
        return ShareUtils.getShareUrl(share_url, media);
    }
}
