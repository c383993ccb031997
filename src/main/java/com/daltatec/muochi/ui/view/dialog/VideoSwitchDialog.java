/*
 * Shows a prompt with an animated gesture image and a single button that closes it and notifies an
 * optional listener. onCreateView configures the dialog, inflates the layout and starts the
 * looping animation. setUiBeforeShow then wires the button, relying on the view cached earlier.
 */
package com.daltatec.muochi.ui.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.daltatec.muochi.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class VideoSwitchDialog extends BaseDialog {

    private Context mContext;
    private OnVideoClickListener onVideoClickListener;

    private ImageButton positiveBtn;
    private ImageView gestureIv;

    public VideoSwitchDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View onCreateView() {
        widthScale(1);
        heightScale(-1);
        // Because touches outside the dialog are ignored, the button is the on-screen way to close
        // the prompt.
        setCanceledOnTouchOutside(false);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_video_switch, null, false);
        positiveBtn = (ImageButton) inflate.findViewById(R.id.btn_video_prompt);
        gestureIv = (ImageView) inflate.findViewById(R.id.iv_video_gesture);

        // Vertical-only movement: X stays at 0, while Y runs from 50 pixels above the image's
        // laid-out position to 100 pixels below it, which is 150 pixels of travel.
        TranslateAnimation anim = new TranslateAnimation(0, 0, -50, 100);
        anim.setDuration(1000);
        // INFINITE combined with REVERSE makes the image move down over 1000 ms and back up over
        // 1000 ms, repeating without end while the view animates.
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        gestureIv.setAnimation(anim);
        anim.start();

        return inflate;
    }

    @Override
    public boolean setUiBeforeShow() {
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Dismisses before calling onOkClick. With no listener set, the button only closes
                // the dialog.
                dismiss();
                if (onVideoClickListener != null) {
                    onVideoClickListener.onOkClick();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return false;
    }

    public void setOnVideoClickListener(OnVideoClickListener onVideoClickListener) {
        this.onVideoClickListener = onVideoClickListener;
    }


    public interface OnVideoClickListener {
        void onOkClick();
    }
}
