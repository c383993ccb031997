// Stand-in for UMeng share's UMImage (not served here): an image to share, by URL or by resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, int resource) {
        this.url = null;
    }

    /** The image's URL; null for a resource image. */
    public String asUrlImage() {
        return url;
    }
}
