/*
 * A fragment version of the new-items prompt. The view is hidden at first; show slides it in and
 * close slides it out, hiding it when the animation ends. The closing flag marks a slide-out in
 * progress, so a show during it stops the pending hide. The static board refers to the last
 * instance created by newInstance and is cleared in onDestroy.
 */
package com.daltatec.muochi.ui.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.BaseFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class DynamicPromptFragment extends BaseFragment {
    /**
     * Set by every newInstance call and cleared by any instance's onDestroy.
     */
    private static DynamicPromptFragment board;

    private TextView prompt;
    private Handler.Callback callback;

    private View contentView;
    private LayoutInflater inflater;
    /**
     * True from close starting its slide-out until that animation ends or show interrupts it.
     */
    private boolean closing;

    public static DynamicPromptFragment newInstance() {
        board = new DynamicPromptFragment();
        return board;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.inflater = inflater;

        // The view is kept across onCreateView calls. Its visibility persists and it starts GONE
        // only when first inflated.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_dynamic_prompt, container, false);
            contentView.setVisibility(View.GONE);
        }

        // Lookups and the click listener are redone on each call, including for a reused view.
        prompt = (TextView) contentView.findViewById(R.id.dynamic_prompt_text);
        LinearLayout ll = (LinearLayout) contentView.findViewById(R.id.dynamic_prompt_ll);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (callback != null) {
                    Message message = new Message();
                    message.what = 1;
                    callback.handleMessage(message);
                }
                close();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return contentView;
    }

    public void setCount(int count) {
        if (count > 0) {
            prompt.setText(count + "条新动态");
        } else {
            prompt.setText("无新动态");
        }
    }

    private void setCallback(Handler.Callback callback) {
        this.callback = callback;
    }

    /**
     * Needs onCreateView to have run, since contentView is read here. The slide-in runs from GONE
     * or during a slide-out; while otherwise visible, only the text and callback update.
     */
    public void show(int count, Handler.Callback callback) {
        setCount(count);
        setCallback(callback);
        if (contentView.getVisibility() == View.GONE || closing) {
            // Clearing the flag makes the pending slide-out's onAnimationEnd skip hiding the view.
            closing = false;
            contentView.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.in_lefttoright);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    contentView.clearAnimation();
                }
            });
            contentView.startAnimation(animation);
        }
    }

    public void close() {
        // Runs only while visible. A call during a slide-out starts the slide-out again.
        if (contentView.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.out_righttoleft);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // If show ran during the slide-out, closing is false and the view stays
                    // visible.
                    if (closing) {
                        closing = false;
                        contentView.setVisibility(View.GONE);
                        contentView.clearAnimation();
                    }
                }
            });
            closing = true;
            contentView.startAnimation(animation);
        }
    }

    @Override
    public void onDestroy() {
        board = null;
        super.onDestroy();
    }
}
