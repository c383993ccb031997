/*
 * Shows a message bar inside a container of the activity's layout. build looks up the container by
 * resource id, creates the view with the given configuration or DEFAULT, and adds a TextView sized
 * from that configuration. show attaches the view once, starts the effect's in-animation and
 * schedules hide after animDuration plus displayDuration on a main-looper handler. hide runs the
 * out-animation and detaches the view once the effect's duration has passed. The showing flag
 * turns a repeated show or hide into a no-op until the other one is called.
 */
package com.daltatec.muochi.ui.view.notificationView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daltatec.muochi.ui.view.notificationView.effects.BaseEffect;

/**
 * A short message bar put into a container of the activity's layout: it comes in with its effect,
 * stays for the configured time and goes out again.
 */
public class NotificationView extends FrameLayout {
    /**
     * May be null when the id is not found in the layout; show then does nothing.
     */
    private final ViewGroup container;
    private final BaseEffect effect;
    protected final Configuration configuration;
    /**
     * Carries both the scheduled auto-hide and the delayed removal posted by hide.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean showing;

    /**
     * A single instance, so hide can cancel exactly the pending auto-hide with removeCallbacks.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    protected NotificationView(Context context, ViewGroup container, Effects effects, Configuration configuration) {
        super(context);
        this.container = container;
        this.configuration = configuration == null ? Configuration.DEFAULT : configuration;
        // The effect's duration comes from the configuration. getDuration can still report a
        // different value, because each subclass adjusts it.
        this.effect = effects.getAnimator().setDuration(this.configuration.animDuration);
    }

    public static NotificationView build(Activity activity, CharSequence text, Effects effects, int viewGroupResId) {
        return build(activity, text, effects, viewGroupResId, null);
    }

    public static NotificationView build(Activity activity, CharSequence text, Effects effects, int viewGroupResId,
                                         Configuration configuration) {
        // A missing id gives a null container; a view that is not a ViewGroup would fail this
        // cast.
        ViewGroup container = (ViewGroup) activity.findViewById(viewGroupResId);
        NotificationView view = new NotificationView(activity, container, effects, configuration);
        view.addText(text);
        return view;
    }

    private void addText(CharSequence text) {
        Configuration c = configuration;
        // On a density of 1.5, a 48 dp height becomes 72 px and 5 dp padding becomes 7 px, since
        // 7.5 is truncated.
        float density = getResources().getDisplayMetrics().density;
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.parseColor(c.textColor));
        tv.setGravity(c.textGravity);
        tv.setMaxLines(c.textLines);
        int pad = (int) (c.textPadding * density);
        tv.setPadding(pad, pad, pad, pad);
        // The colour is set on the frame itself, so it covers the area around the text as well.
        setBackgroundColor(Color.parseColor(c.backgroundColor));
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (c.viewHeight * density)));
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        if (container == null || showing) {
            return;
        }
        showing = true;
        // Clears every pending message, including a removal posted by an earlier hide; otherwise a
        // quick hide followed by show would detach the view that was just shown again.
        handler.removeCallbacksAndMessages(null);
        // The view can still be attached when show follows hide before the removal delay has run.
        if (getParent() == null) {
            container.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        container.setVisibility(VISIBLE);
        // Posting to the view defers the entrance until after the addView above has been handled
        // on the UI thread.
        post(new Runnable() {
            @Override
            public void run() {
                effect.in(NotificationView.this);
            }
        });
        // With the default values the bar hides itself 700 + 1500 = 2200 ms after show.
        handler.postDelayed(hideRunnable, configuration.animDuration + configuration.displayDuration);
    }

    public void hide() {
        if (!showing) {
            return;
        }
        showing = false;
        // A manual hide cancels the pending auto-hide, so the out-animation does not run twice.
        handler.removeCallbacks(hideRunnable);
        effect.out(this);
        // The removal waits for the effect's reported duration, so the out-animation can finish
        // before the view is detached.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getParent() != null) {
                    ((ViewGroup) getParent()).removeView(NotificationView.this);
                }
            }
        }, effect.getDuration());
    }
}
