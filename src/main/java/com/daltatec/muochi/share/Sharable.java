package com.daltatec.muochi.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Something that can be shared to a social platform: what the share shows on that platform.
 */
public interface Sharable {
    String getSharedThumb(SHARE_MEDIA platform);

    String getShareTitle(SHARE_MEDIA platform);

    String getShareContent(SHARE_MEDIA platform);

    String getShareUrl(SHARE_MEDIA platform);
}
