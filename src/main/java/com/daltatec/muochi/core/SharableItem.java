/*
 * Holds share data (URL, title, description, thumbnail) and serves it to the share flow through
 * the ShareInfoProvider callbacks; the setters return this so the fields can be filled in one
 * chained expression. Title and description start as empty strings, while URL and thumbnail start
 * as null.
 */
package com.daltatec.muochi.core;

import android.text.TextUtils;

import com.daltatec.muochi.share.ShareInfoProvider;
import com.daltatec.muochi.ui.share.ShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SharableItem implements ShareInfoProvider {
    private String share_url;
    private String share_title = "";
    private String share_description = "";
    private String share_thumb;

    @Override
    public String getSharedThumb(SHARE_MEDIA platform) {
        return share_thumb;
    }

    @Override
    public String getShareTitle(SHARE_MEDIA platform) {
        return share_title;
    }

    @Override
    public String getShareContent(SHARE_MEDIA platform) {
        // A null or empty description falls back to a fixed default line, so shared content is
        // never blank.
        return !TextUtils.isEmpty(share_description) ? share_description : "墨池--书法国画篆刻交流社区";
    }

    @Override
    public String getShareUrl(SHARE_MEDIA platform) {
        // The stored URL is passed with the platform to ShareUtils rather than returned as is.
        return ShareUtils.getShareUrl(share_url,platform);
    }

    public SharableItem setShare_url(String share_url) {
        this.share_url = share_url;
        return this;
    }

    public SharableItem setShare_title(String share_title) {
        this.share_title = share_title;
        return this;
    }

    public SharableItem setShare_description(String share_description) {
        this.share_description = share_description;
        return this;
    }

    public SharableItem setShare_thumb(String share_thumb) {
        this.share_thumb = share_thumb;
        return this;
    }
}
