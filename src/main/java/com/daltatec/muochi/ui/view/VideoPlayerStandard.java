package com.daltatec.muochi.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.Map;

import fm.jiecao.jcvideoplayer_lib.JCUserAction;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * The app's video player: tells its onPlayListener when the user presses play and when the player
 * prepares, plays, stops or fails; startPlayLocic starts playing as the play button does.
 */
public class VideoPlayerStandard extends JCVideoPlayerStandard {
    private onPlayListener onPlayListener;

    public VideoPlayerStandard(Context context) {
        super(context);
    }

    public VideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPlayListener(onPlayListener listener) {
        this.onPlayListener = listener;
    }

    /**
     * Sets up the url with the headers its requests send. False when the player already holds that
     * url, which it then keeps as it is.
     */
    public boolean setUp(String url, int screen, Map<String, String> headers, Object... objects) {
        if (!TextUtils.isEmpty(this.url) && TextUtils.equals(this.url, url)) {
            return false;
        }
        setUp(url, screen, objects);
        headData = headers;
        return true;
    }

    /** The user action listener of all players (start, complete, full screen...). */
    public void setJcBuriedPoint(JCUserAction action) {
        setJcUserAction(action);
    }

    /** Starts playing unless it already plays. */
    public void startPlayLocic() {
        if (currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_ERROR
                || currentState == CURRENT_STATE_AUTO_COMPLETE) {
            if (onPlayListener != null) {
                onPlayListener.onClickPlay();
            }
            startVideo();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == startButton && onPlayListener != null
                && (currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_ERROR)) {
            onPlayListener.onClickPlay();
        }
        super.onClick(v);
    }

    @Override
    public void setUiWitStateAndScreen(int state) {
        super.setUiWitStateAndScreen(state);
        if (onPlayListener == null) {
            return;
        }
        switch (state) {
            case CURRENT_STATE_PREPARING:
                onPlayListener.onPreparing();
                break;
            case CURRENT_STATE_PLAYING:
                onPlayListener.onPlaying();
                break;
            case CURRENT_STATE_NORMAL:
                onPlayListener.onNormal();
                break;
            case CURRENT_STATE_ERROR:
                onPlayListener.onError();
                break;
            default:
                break;
        }
    }

    public interface onPlayListener {
        void onPreparing();

        void onPlaying();

        void onNormal();

        void onError();

        void onClickPlay();
    }
}
