package com.daltatec.muochi.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The player of a video detail page: restart plays the video again from its start (the page
 * loops it when it completes).
 */
public class VideoAutoPlayerStandard extends VideoPlayerStandard {

    public VideoAutoPlayerStandard(Context context) {
        super(context);
    }

    public VideoAutoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void restart() {
        startVideo();
    }
}
