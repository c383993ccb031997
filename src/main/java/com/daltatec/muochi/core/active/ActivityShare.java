/*
 * Share details (url, title, description, image) exposed through ShareInfoProvider.
 */
package com.daltatec.muochi.core.active;

import com.daltatec.muochi.share.ShareInfoProvider;
import com.daltatec.muochi.ui.share.ShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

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

    /**
     * Returns the raw stored url; getShareUrl is the one that adapts it to a platform.
     */
    public String getShare_url() {
        return share_url;
    }

    @Override
    public String getSharedThumb(SHARE_MEDIA media) {
        return share_image;
    }

    @Override
    public String getShareTitle(SHARE_MEDIA media) {
        return share_title;
    }

    @Override
    public String getShareContent(SHARE_MEDIA media) {
        return share_description;
    }

    @Override
    public String getShareUrl(SHARE_MEDIA media) {
        // Delegates to ShareUtils so that the url can vary with the target platform.
        return ShareUtils.getShareUrl(share_url, media);
    }
}
