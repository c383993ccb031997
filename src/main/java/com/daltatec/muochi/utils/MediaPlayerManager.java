/*
 * Process-wide player for audio clips given by URL, each tied to an animated icon. One shared
 * MediaPlayer plays one clip at a time; currentUrl records what is playing so play acts as a
 * toggle, and animImageView is the icon reset when playback stops. restorePlay lets a recreated
 * screen reattach a new icon and completion callback to a clip still playing, and release frees
 * the player, after which play builds a new one.
 */
package com.daltatec.muochi.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.chat.HXAppLib.HXSDKHelper;

import java.io.IOException;

public class MediaPlayerManager {

    /**
     * Eagerly created, so getInstance never returns null.
     */
    private static MediaPlayerManager instance = new MediaPlayerManager();

    private MediaPlayer mediaPlayer = new MediaPlayer();

    /**
     * Empty means nothing is playing; stop and release reset it to the empty string rather than
     * null.
     */
    private String currentUrl = "";

    private ImageView animImageView;

    public static MediaPlayerManager getInstance() {
        return instance;
    }

    /**
     * 当页面重新加载，停止播放是不会调用回调方法的
     *
     * @param imageView 界面动画对象
     * @param url       音频地址
     * @param callback  播放完成回调
     */
    public void restorePlay(final ImageView imageView, String url, final CompletionCallback callback) {
        // Acts only when the given URL is the one now playing; otherwise the call changes nothing.
        if (!TextUtils.isEmpty(currentUrl) && !TextUtils.isEmpty(url) && url.equals(currentUrl)) {
            this.animImageView = imageView;

            // Replaces the completion listener installed by play, so the earlier PlaybackListener
            // no longer hears about completion.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stop();
                    if (callback != null) {
                        callback.onCompletion();
                    }
                }
            });
            Logger.logDebug("MediaPlayerManager", "restorePlay");
        }
    }

    public void play(final Context context, final ImageView imageView, final String url, final PlaybackListener listener) {
        // A second tap on the clip already playing stops it and reports onStop instead of
        // restarting.
        if (currentUrl != null && url != null && url.equals(currentUrl)) {
            stop();
            if (listener != null) {
                listener.onStop();
            }
        } else {
            stop();
            // Reached with a null or empty URL after any earlier clip has already been stopped.
            if (TextUtils.isEmpty(url)) {
                Toast.makeText(context, "无法播放", Toast.LENGTH_SHORT).show();
                return;
            }
            if (listener != null) {
                listener.onStart();
            }
            animImageView = imageView;
            // The icon's drawable must be an AnimationDrawable for the cast below;
            // setOneShot(false) keeps it looping until stop swaps the image.
            if (imageView != null) {
                //播放动画
                AnimationDrawable animationDrawable = ((AnimationDrawable) imageView.getDrawable());
                animationDrawable.setOneShot(false);
                animationDrawable.start();
            }

            // The player is null only after release; the new one gets an error listener that
            // resets it, logs the codes, shows a toast and reports onStop.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                        MediaPlayerManager.this.mediaPlayer.reset();
                        CrashReporter.logMessage("MediaPlayer-OnError - Error code: " + what + " Extra code: " + extra);
                        App.getInstance().showToast("音频错误，无法播放");
                        if (listener != null) {
                            listener.onStop();
                        }
                        // Returning false marks the error as not handled by this listener.
                        return false;
                    }
                });
            } else {
                // reset returns an existing player to its idle state so setDataSource can be
                // called again.
                mediaPlayer.reset();
            }

            // 开始播放录音
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            //判断是否是扬声器播放
            if (HXSDKHelper.getInstance().getModel().getSettingMsgSpeaker()) {
                // The speaker setting chooses between normal mode with speakerphone on and in-call
                // mode with it off.
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setSpeakerphoneOn(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            } else {
                audioManager.setSpeakerphoneOn(false);// 关闭扬声器
                audioManager.setMode(AudioManager.MODE_IN_CALL);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            }
            // 播放录音
            try {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                //播放结束回调事件
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        stop();
                        if (listener != null) {
                            listener.onCompletion();
                        }
                    }
                });
                mediaPlayer.setDataSource(url);//设置音频源
                // Recorded only once setDataSource has succeeded, so a failed source leaves
                // currentUrl empty and a retap tries again.
                currentUrl = url;               //控制重复点击
                // Preparation runs in the background; playback starts in onPrepared, not here.
                mediaPlayer.prepareAsync();     //准备播放
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(context, "无法播放", Toast.LENGTH_SHORT).show();
                stop();
                if (listener != null) {
                    listener.onStop();
                }
            }
        }
    }

    public void stop() {
        Log.d("MediaPlayerManager", "stop");
        currentUrl = "";
        if (animImageView != null) {
            // Restores the icon to a fixed image, which replaces the running frame animation.
            animImageView.setImageResource(R.drawable.review_audio_3);
        }
        animImageView = null;
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // reset, not release, keeps the player reusable for the next play.
            mediaPlayer.reset();
        }
    }

    public void release() {
        Log.d("MediaPlayerManager", "destroy");
        currentUrl = "";
        animImageView = null;
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            // Nulled after release so play knows to build a fresh player.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public ImageView getAnimImageView() {
        return animImageView;
    }

    public void setAnimImageView(ImageView animImageView) {
        this.animImageView = animImageView;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public interface CompletionCallback {
        public void onCompletion();
    }

    public interface PlaybackListener {
        public void onStart();

        public void onStop();

        public void onCompletion();
    }

}
