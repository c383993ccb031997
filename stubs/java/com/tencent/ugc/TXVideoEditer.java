// Stand-in for the Tencent UGC video editing SDK (com.tencent.ugc.TXVideoEditer), a renderer, which
// is not rebuilt here. It takes a source video and, asked to generate, writes the source as it is
// to the target path on a background thread, reporting progress (0 to 1) and completion to its
// listener on the main thread. Thumbnails are frames that MediaMetadataRetriever gives, or a plain
// black frame where it gives none.
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TXVideoEditer {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String videoPath;
    private TXVideoGenerateListener generateListener;
    private int videoBitrate;
    private long cutStartMs;
    private long cutEndMs;
    private volatile boolean cancelled;
    private Thread worker;

    public interface TXVideoGenerateListener {
        void onGenerateProgress(float progress);

        void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result);
    }

    public interface TXThumbnailListener {
        void onThumbnail(int index, long timeMs, Bitmap bitmap);
    }

    public TXVideoEditer(Context context) {
        this.context = context;
    }

    /** 0 when the file can be taken, else ERR_UNSUPPORT_VIDEO_FORMAT. */
    public int setVideoPath(String path) {
        if (path == null || !new File(path).isFile()) {
            return TXVideoEditConstants.ERR_UNSUPPORT_VIDEO_FORMAT;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
        } catch (RuntimeException e) {
            return TXVideoEditConstants.ERR_UNSUPPORT_VIDEO_FORMAT;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing more to free.
            }
        }
        videoPath = path;
        return 0;
    }

    public void setVideoGenerateListener(TXVideoGenerateListener listener) {
        this.generateListener = listener;
    }

    /** Kbps; kept, the copy does not re-encode. */
    public void setVideoBitrate(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    /** Kept; the copy takes the whole source. */
    public void setCutFromTime(long startTimeMs, long endTimeMs) {
        this.cutStartMs = startTimeMs;
        this.cutEndMs = endTimeMs;
    }

    /**
     * The videoCompressed level is ignored here, unlike the SDK, which re-encodes the output to
     * the resolution that level names.
     */
    public synchronized void generateVideo(int videoCompressed, final String videoOutputPath) {
        cancelled = false;
        final String source = videoPath;
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                copy(source, videoOutputPath);
            }
        }, "TXVideoEditer");
        worker.start();
    }

    private void copy(String source, String target) {
        TXVideoEditConstants.TXGenerateResult result = new TXVideoEditConstants.TXGenerateResult();
        if (source == null) {
            result.retCode = TXVideoEditConstants.GENERATE_RESULT_FAILED;
            result.descMsg = "no source video";
            complete(result);
            return;
        }
        File in = new File(source);
        File out = new File(target);
        long total = Math.max(1, in.length());
        long done = 0;
        byte[] buffer = new byte[64 * 1024];
        File parent = out.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream input = new FileInputStream(in); OutputStream output = new FileOutputStream(out)) {
            int read;
            while ((read = input.read(buffer)) != -1) {
                if (cancelled) {
                    break;
                }
                output.write(buffer, 0, read);
                done += read;
                progress(Math.min(1f, done / (float) total));
            }
        } catch (IOException e) {
            result.retCode = TXVideoEditConstants.GENERATE_RESULT_FAILED;
            result.descMsg = e.getMessage();
            out.delete();
            complete(result);
            return;
        }
        if (cancelled) {
            out.delete();
            return;
        }
        progress(1f);
        result.retCode = TXVideoEditConstants.GENERATE_RESULT_OK;
        result.descMsg = "ok";
        complete(result);
    }

    private void progress(final float value) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (generateListener != null && !cancelled) {
                    generateListener.onGenerateProgress(value);
                }
            }
        });
    }

    private void complete(final TXVideoEditConstants.TXGenerateResult result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (generateListener != null) {
                    generateListener.onGenerateComplete(result);
                }
            }
        });
    }

    /** Stops a generate run; its output is removed and no completion follows. */
    public void cancel() {
        cancelled = true;
    }

    /** Delivers count frames spread over the video, each scaled to width x height. */
    public void getThumbnail(final int count, final int width, final int height, boolean fast,
                             final TXThumbnailListener listener) {
        // The fast flag is ignored here, unlike the SDK, where it trades frame accuracy for a
        // quicker grab.
        final String source = videoPath;
        new Thread(new Runnable() {
            @Override
            public void run() {
                TXVideoEditConstants.TXVideoInfo info = TXVideoInfoReader.getInstance().getVideoFileInfo(source);
                int w = width > 0 ? width : 320;
                int h = height > 0 ? height : 240;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                boolean readable = false;
                try {
                    retriever.setDataSource(source);
                    readable = true;
                } catch (RuntimeException e) {
                    // No frames: plain ones follow.
                }
                for (int i = 0; i < count; i++) {
                    long timeMs = count > 1 ? info.duration * i / (count - 1) : 0;
                    Bitmap frame = null;
                    if (readable) {
                        try {
                            frame = retriever.getFrameAtTime(timeMs * 1000);
                        } catch (RuntimeException e) {
                            frame = null;
                        }
                    }
                    if (frame == null) {
                        frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                        frame.eraseColor(Color.BLACK);
                    } else if (frame.getWidth() != w || frame.getHeight() != h) {
                        frame = Bitmap.createScaledBitmap(frame, w, h, true);
                    }
                    listener.onThumbnail(i, timeMs, frame);
                }
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // Nothing more to free.
                }
            }
        }).start();
    }

    public void release() {
        cancel();
        generateListener = null;
    }
}
