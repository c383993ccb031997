package com.daltatec.muochi.core;

import com.daltatec.muochi.share.Sharable;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Share data copied from a web page: the same title, content, image and url for every target.
 */
public class UniversalSharable implements Sharable {
    private String title;
    private String content;
    private String image;
    private String url;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getSharedThumb(SHARE_MEDIA platform) {
        return image;
    }

    @Override
    public String getShareTitle(SHARE_MEDIA platform) {
        return title;
    }

    @Override
    public String getShareContent(SHARE_MEDIA platform) {
        return content;
    }

    @Override
    public String getShareUrl(SHARE_MEDIA platform) {
        return url;
    }
}
