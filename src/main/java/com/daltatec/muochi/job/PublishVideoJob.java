/*
 * Compresses, uploads and publishes a recorded video as a post, writing each stage's status,
 * message and progress onto the ChapterCache it was built with. The constructor rejects files
 * shorter than 5 s or longer than 5 min and registers the compression listener. onRun picks the
 * stage to start from the cached status. Stages then chain through callbacks: compression
 * completion starts the video upload, its success starts the thumbnail upload, and that success
 * starts the publish request. Each stage failure writes its own negative status, so a later run
 * resumes at that stage. Progress goes from 0 to 50 during compression, 50 to 80 during the video
 * upload and 80 to 90 during the thumbnail upload, and is 90 while publishing.
 */
package com.daltatec.muochi.job;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.daltatec.muochi.App;
import com.daltatec.muochi.AppConstants;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.network.FileUploader;
import com.daltatec.muochi.network.post.PublishRequest;
import com.daltatec.muochi.realm.objects.ChapterCache;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.daltatec.muochi.utils.CrashReporter;
import com.daltatec.muochi.utils.JsonUtils;
import com.daltatec.muochi.utils.LogUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.demo.ugccommon.TCEditerUtil;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.UUID;

public class PublishVideoJob extends Job {
    private String tag = PublishVideoJob.class.getSimpleName();
    private ChapterCache publishInfo;
    /**
     * Wraps the SDK editor; it holds the source path and the generate listener set up in
     * prepareVideo.
     */
    private VideoEditer editor;
    /**
     * Filled only after the duration checks pass; startCompress needs it for the cut range and
     * uploadThumbnail needs it for the thumbnail size.
     */
    private VideoInfo videoInfo;
    /**
     * Set after generateVideo starts and cleared when generation completes; stopCompress only
     * cancels the editor while it is true.
     */
    private boolean compressing;

    /**
     * With -1, startCompress uploads the original file directly; any other value is passed to
     * generateVideo as its mode.
     */
    private int compressMode = 0;
    /**
     * Generated once per job; a successful compression writes here, and the path then replaces the
     * cached video path.
     */
    private String outputPath = TCEditerUtil.generateVideoPath();
    /**
     * Passed to setVideoBitrate before each compression.
     */
    private int bitrateLimit = 500;

    public PublishVideoJob(ChapterCache publishInfo) {
        super(new Params(1).a().c().a("publish_video", String.valueOf(publishInfo.getId())).a("publish_video"));
        if (editor == null) {
            editor = new VideoEditer(App.getInstance());
        }
        prepareVideo(publishInfo);
    }

    private void prepareVideo(final ChapterCache publishInfo) {

        // On this and the two duration rejections below, status -5 is set before this.publishInfo
        // is assigned, so the field stays null and onRun does nothing.
        if (publishInfo == null || TextUtils.isEmpty(publishInfo.getVideoPath())) {
            publishInfo.setStatus(-5);
            publishInfo.setMessage("视频文件无效");
            return;
        }

        TXVideoInfoReader videoInfoReader = TXVideoInfoReader.getInstance();
        TXVideoEditConstants.TXVideoInfo info = videoInfoReader.getVideoFileInfo(publishInfo.getVideoPath());

        // 视频小于5s
        if (info.duration < 5000) {
            publishInfo.setStatus(-5);
            publishInfo.setMessage("视频文件过小");
            return;
        }

        // 视频大于5min
        if (info.duration > 5 * 60 * 1000) {
            publishInfo.setStatus(-5);
            publishInfo.setMessage("视频不能大于5分钟");
            return;
        }


        videoInfo = new VideoInfo(info);
        this.publishInfo = publishInfo;

        // An editor error returns before the generate listener is registered. Only the codes
        // -100003 and -1004 get a message; any other nonzero code leaves status and message
        // unchanged.
        int error = editor.setVideoPath(publishInfo.getVideoPath());
        if (error != 0) { // 失败判断
            if (error == -100003) {
                publishInfo.setStatus(-5);
                publishInfo.setMessage("不支持的视频格式");
            } else if (error == -1004) {
                publishInfo.setStatus(-5);
                publishInfo.setMessage("暂不支持非单双声道的视频格式");
            }
            return;
        }

        final TXVideoEditer.TXVideoGenerateListener txVideoGenerateListener = new TXVideoEditer.TXVideoGenerateListener() {
            @Override
            public void onGenerateProgress(float currentProgress) {
                TXCLog.i(tag, "onGenerateProgress = " + currentProgress);

                // Compression fills the first half of the overall bar, e.g. 0.4 becomes 20.
                publishInfo.setProgress(currentProgress * 50);
            }

            @Override
            public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result) {
                TXCLog.i(tag, "onGenerateComplete result retCode = " + result.retCode);

                // 压缩结束
                compressing = false;
                if (result.retCode == 0) {
                    // Later stages and any resumed run upload the compressed file instead of the
                    // source.
                    publishInfo.setVideoPath(outputPath);

                    uploadVideo();
                } else {
                    // Status -1 makes onRun restart compression on the next run.
                    publishInfo.setStatus(-1);
                    publishInfo.setMessage(result.descMsg);
                }
            }
        };

        editor.setVideoGenerateListener(txVideoGenerateListener);
    }


    @Override
    public void onAdded() {
        Log.d(tag, "添加任务");
    }

    @Override
    public void onRun() throws Throwable {
        Log.d(tag, "开始运行...");

        if (publishInfo != null) {
            // Each negative status marks a failed stage and its positive partner marks that stage
            // in progress; both restart the same stage. Statuses 0, 1 and -5 match no case, so the
            // run ends without work.
            switch (publishInfo.getStatus()) {
                case -4:
                case 5:
                    publish();
                    break;
                case -3:
                case 4:
                    uploadThumbnail();
                    break;
                case -2:
                case 3:
                    uploadVideo();
                    break;
                case -1:
                case 2:
                    startCompress();
                    break;
            }
        }
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }

    @Override
    protected int getRetryLimit() {
        return 3;
    }

    /**
     * Called for statuses -1 and 2; it either starts compression or goes straight to upload.
     */
    private void startCompress() {
        if (publishInfo == null || videoInfo == null) {
            publishInfo.setStatus(-1);
            publishInfo.setMessage("无效视频");
            return;
        }

        if (compressMode == -1) {
            uploadVideo();
        } else {
            // The bitrate and a cut range covering the whole video (0 to duration) are set on the
            // editor before generateVideo starts.
            editor.setVideoBitrate(bitrateLimit);
            editor.setCutFromTime(0, videoInfo.duration);
            editor.generateVideo(compressMode, outputPath);
            compressing = true;

            // Status 2 is set after generation starts, so a run resumed from here compresses
            // again.
            publishInfo.setStatus(2);
            publishInfo.setMessage("视频压缩中");
        }
    }

    private void stopCompress() {
        // Status 1 is set even when nothing is compressing; onRun has no case for it.
        publishInfo.setStatus(1);


        if (!compressing) {
            TXCLog.e(tag, "stopCompressVideo, mCompressing is false, ignore");
            return;
        }
        editor.cancel();
    }


    /**
     * Sets status 3 and progress 50 before uploading, so a run interrupted here retries the
     * upload. The path is the compressed output when compression succeeded.
     */
    private void uploadVideo() {

        publishInfo.setStatus(3);

        publishInfo.setProgress(50);
        publishInfo.setMessage("上传视频中");

        final File videoFile = new File(publishInfo.getVideoPath());

        new FileUploader(App.getInstance().getSpiceManager()).upload(FileUploader.FileType.VIDEO, videoFile, new FileUploader.Listener() {
            @Override
            public void onSuccess(String url) {
                LogUtils.info(tag, "视频上传成功");
                // The URL is stored before chaining, because publish later rejects an empty video
                // URL.
                publishInfo.setVideoUrl(url);
                uploadThumbnail();
            }

            @Override
            public void onProgress(double percent) {
                Log.d("percent", "" + percent);
                // The upload fills the range 50 to 80, e.g. 0.5 gives 50 + 15 = 65.
                publishInfo.setProgress(50.0F + (float) percent * 30.0F);
            }

            @Override
            public void onFailed(Throwable t) {
                // Status -2 makes onRun retry only the upload, keeping any compressed file.
                publishInfo.setStatus(-2);
                publishInfo.setMessage("视频上传失败");
                LogUtils.info(tag, "视频上传失败");
                MobclickAgent.reportError(App.getInstance().getApplicationContext(), t);
            }
        });
    }

    /**
     * Copies the SDK's info fields into a Serializable holder; duration and frame size are read
     * later by the compression and thumbnail steps.
     */
    public class VideoInfo implements Serializable {
        public long duration; // 视频时长，单位：毫秒
        public long fileSize; // 视频大小
        public float fps; // 画面帧率
        public int bitrate; // 视频比特率
        public int width; // 画面宽度
        public int height; // 画面高度
        public int audioSampleRate; // 音频采样率

        public VideoInfo(TXVideoEditConstants.TXVideoInfo info) {
            duration = info.duration;
            fileSize = info.fileSize;
            fps = info.fps;
            bitrate = info.bitrate;
            width = info.width;
            height = info.height;
            audioSampleRate = info.audioSampleRate;
        }
    }


    /**
     * Each call uses a fresh random file name in the storage directory. The thumbnail is taken
     * from the editor's current video at the full frame size read at validation time.
     */
    private void uploadThumbnail() {

        publishInfo.setProgress(80f);
        publishInfo.setStatus(4);
        publishInfo.setMessage("上传图片中");

        final File thumbnailFile = new File(AppConstants.getStorageDir() + "/" + UUID.randomUUID() + ".jpg");

        // One thumbnail is requested. The saving and the upload both happen inside its callback,
        // so nothing uploads until a frame arrives.
        editor.getThumbnail(1, videoInfo.width, videoInfo.height, false, new TXVideoEditer.TXThumbnailListener() {
            @Override
            public void onThumbnail(int index, long timeMs, Bitmap bitmap) {

                Log.i(tag, "onThumbnail: index = " + index + ",timeMs:" + timeMs);
                if (bitmap != null) {
                    File storageDir = new File(AppConstants.getStorageDir());

                    // 图片保存的路径
                    if (!storageDir.exists()) {
                        // The directory is created before saving, since FileOutputStream fails
                        // when the parent folder is missing.
                        storageDir.mkdirs();
                    }

                    if (!saveBitmap(thumbnailFile.getAbsolutePath(), bitmap)) {
                        publishInfo.setStatus(4);
                        publishInfo.setMessage("图片保存失败");
                        return;
                    }
                } else {
                    // A null frame sets status -3, so the next run requests a new thumbnail.
                    publishInfo.setStatus(-3);
                    publishInfo.setMessage("图片保存失败");
                    return;
                }

                new FileUploader(App.getInstance().getSpiceManager()).upload(FileUploader.FileType.IMAGE, thumbnailFile, new FileUploader.Listener() {
                    @Override
                    public void onSuccess(String url) {
                        LogUtils.info(tag, "图片上传成功");
                        // The URL is stored before publish, which rejects an empty thumbnail URL.
                        publishInfo.setThumbnailUrl(url);
                        publish();

                        // The temporary JPEG is removed only after the URL is stored and publish
                        // has been called; a failed delete only skips the log line.
                        if (thumbnailFile.getPath().hashCode() != thumbnailFile.hashCode() &&
                                thumbnailFile.exists() &&
                                thumbnailFile.isFile() &&
                                thumbnailFile.delete()) {
                            LogUtils.info(tag, "图片删除成功");
                        }
                    }

                    @Override
                    public void onProgress(double percent) {
                        Log.d("percent", "" + percent);
                        // The thumbnail upload fills the range 80 to 90, e.g. 0.5 gives 85.
                        publishInfo.setProgress(80.0F + (float) percent * 10.0F);
                    }

                    @Override
                    public void onFailed(Throwable t) {
                        // Status -3 makes onRun redo the thumbnail step, which creates a new file
                        // name.
                        publishInfo.setStatus(-3);
                        publishInfo.setMessage("上传图片失败");
                        LogUtils.info(tag, "图片上传失败");
                        MobclickAgent.reportError(App.getInstance().getApplicationContext(), t);
                    }
                });
            }
        });
    }

    /**
     * Returns false for an empty path or null bitmap, and also when any exception occurs while
     * writing; exceptions are logged, not thrown. The image is written as a JPEG at quality 100.
     */
    public boolean saveBitmap(String dstPath, Bitmap bitmap) {
        try {
            if (TextUtils.isEmpty(dstPath)) {
                return false;
            }

            if (null == bitmap) {
                return false;
            }

            FileOutputStream outputStream = new FileOutputStream(new File(dstPath));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();
        } catch (Exception e) {
            CrashReporter.logException(e);
            return false;
        }
        return true;
    }

    private void publish() {

        if (publishInfo == null) {
            publishInfo.setStatus(-4);
            publishInfo.setMessage("无效视频");
            return;
        }

        // Status -4 makes onRun call publish again, which repeats these URL checks before sending
        // anything.
        if (TextUtils.isEmpty(publishInfo.getVideoUrl())) {
            publishInfo.setStatus(-4);
            publishInfo.setMessage("无效视频地址");
            return;
        }

        if (TextUtils.isEmpty(publishInfo.getThumbnailUrl())) {
            publishInfo.setStatus(-4);
            publishInfo.setMessage("无效缩略图地址");
            return;
        }

        // Status 5 is set before the request is sent, so a run resumed at this point resends the
        // publish request.
        publishInfo.setStatus(5);
        publishInfo.setMessage("发布中");

        publishInfo.setProgress(90f);

        Post post = new Post();
        post.setContent(publishInfo.getContent());

        if (!TextUtils.isEmpty(publishInfo.getAtUsers())) {
            // The at-users string is parsed as a JSON array; an empty value leaves the post's
            // at-users unset.
            post.setAtUsers(JsonUtils.fromJson(publishInfo.getAtUsers(), ArrayList.class));
        }

        CustomEvent event = new CustomEvent("publish-try");
        event.putCustomAttribute("user_id", LocalSession.getInstance().getCurrentUser().getId());
        Answers.getInstance().logCustom(event);

        PublishRequest request = new PublishRequest(post);
        request.setRetryPolicy(null);
        // The duration is sent in whole seconds, rounded half up: 12400 ms gives 12, and 12500 ms
        // gives 13.
        request.setVideo(publishInfo.getThumbnailUrl(), publishInfo.getVideoUrl(), Math.round(publishInfo.getDuration() / 1000f));
        App.getInstance().getSpiceManager().execute(request, new RequestListener() {
            @Override
            public void onRequestSuccess(Object content) {
                onPublished((Post) content);
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // Status -4 lets a later run retry only the publish request, keeping both uploaded
                // URLs.
                publishInfo.setStatus(-4);
                publishInfo.setMessage("网络不给力");
            }

            public void onPublished(Post publish) {
                // A null response leaves status 5 and "发布中" in place.
                if (publish != null) {
                    publishInfo.setStatus(0);
                    publishInfo.setMessage("发布成功");
                    AnalyticsEvents.logEvent(App.getInstance().getApplicationContext(), "publish_success");

                    CustomEvent event = new CustomEvent("publish-ok");
                    event.putCustomAttribute("user_id", LocalSession.getInstance().getCurrentUser().getId());
                    Answers.getInstance().logCustom(event);

                    // The deleted file is the cached video path, which is the compressed output
                    // when compression ran.
                    File videoFile = new File(publishInfo.getVideoPath());
                    if (videoFile.getPath().hashCode() != videoFile.hashCode() &&
                            videoFile.exists() &&
                            videoFile.isFile() &&
                            videoFile.delete()) {
                        LogUtils.info(tag, "视频删除成功");
                    }
                }
            }
        });
    }


    /**
     * Adds Serializable to the SDK editor type; it adds no behaviour of its own.
     */
    public class VideoEditer extends TXVideoEditer implements Serializable {

        public VideoEditer(Context context) {
            super(context);
        }
    }
}
