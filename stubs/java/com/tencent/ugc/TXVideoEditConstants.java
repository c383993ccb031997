// Stand-in for the Tencent UGC video editing SDK (com.tencent.ugc), a renderer: what a video file
// is found to be, and how a generate run ended.
package com.tencent.ugc;

import android.graphics.Bitmap;

public class TXVideoEditConstants {
    public static final int GENERATE_RESULT_OK = 0;
    public static final int GENERATE_RESULT_FAILED = -1;
    /** setVideoPath: the file cannot be read as a video. */
    public static final int ERR_UNSUPPORT_VIDEO_FORMAT = -100003;

    public static final class TXVideoInfo {
        public Bitmap coverImage;
        /** Milliseconds. */
        public long duration;
        public long fileSize;
        public float fps;
        public int bitrate;
        public int width;
        public int height;
        public int audioSampleRate;
    }

    public static final class TXGenerateResult {
        public int retCode;
        public String descMsg;
    }
}
