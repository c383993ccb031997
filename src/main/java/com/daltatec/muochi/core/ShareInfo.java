package com.daltatec.muochi.core;

import com.daltatec.muochi.share.ShareInfoProvider;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Share data the server sends with a course page. Every share target gets the same title,
 * description, image and url.
 */
public class ShareInfo implements ShareInfoProvider {
    private String title;
    private String description;
    private String image;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String getSharedThumb(SHARE_MEDIA media) {
        return image;
    }

    @Override
    public String getShareTitle(SHARE_MEDIA media) {
        return title;
    }

    @Override
    public String getShareContent(SHARE_MEDIA media) {
        return description;
    }

    @Override
    public String getShareUrl(SHARE_MEDIA media) {
        return url;
    }
}
