/*
 * Describes one HD image in three picture fields (thumb, image, large_image) and shares it through
 * the Sharable methods. None of those methods look at the platform argument, so every platform
 * gets the same title, text, thumbnail and link.
 */
package com.daltatec.muochi.core.hd;

import com.daltatec.muochi.share.Sharable;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The view details of one HD image; sharing it shares the image. A locked image opens once it
 * has been shared.
 */
public class ImageDetail implements Sharable {

    private String id;
    private String name;
    private String thumb;
    private String image;
    private String large_image;
    private boolean is_locked;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    public String getImage() {
        return image;
    }

    public String getLarge_image() {
        return large_image;
    }

    public boolean isLocked() {
        return is_locked;
    }

    @Override
    public String getSharedThumb(SHARE_MEDIA platform) {
        return thumb;
    }

    @Override
    public String getShareTitle(SHARE_MEDIA platform) {
        // Title and content are both the image's name, so the shared text just repeats the title.
        return name;
    }

    @Override
    public String getShareContent(SHARE_MEDIA platform) {
        return name;
    }

    /**
     * The shared link is the image field, not large_image.
     */
    @Override
    public String getShareUrl(SHARE_MEDIA platform) {
        return image;
    }
}
