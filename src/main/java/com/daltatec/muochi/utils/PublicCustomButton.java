/*
 * Draws a checkbox as a sliding on/off switch from four scaled bitmaps: a green or white track and
 * a normal or pressed square thumb. A short, still press counts as a click; otherwise the user
 * drags the thumb. Both end in an animation that moves the thumb in fixed frame steps through a
 * Handler until it reaches either end, and only then is the checked state set and both listeners
 * told. thumbX, checked and animating are shared among touch handling, animation steps and
 * drawing.
 */
package com.daltatec.muochi.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.daltatec.muochi.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

public class PublicCustomButton extends CheckBox {


    /**
     * Delay between animation frames in milliseconds, about 60 per second.
     */
    public final static int FRAME_INTERVAL = 16;//动画间隔

    /**
     * Fallback size in raw pixels when the layout gives no positive width and height; 82 / 50 is
     * exactly the 1.64 aspect ratio the size is forced to.
     */
    private final int defaultWidth = 82;
    private final int defaultHeight = 50;
    private final int enabledAlpha = 255;
    private RectF bounds;
    private Bitmap backgroundBitmap, thumbNormal, thumbPressed, bitmapOn, bitmapOff, currentThumb;
    private Paint paint;
    private ClickRunnable clickRunnable;
    private float downX, downY;
    private int currentAlpha = enabledAlpha;
    /**
     * Kept apart from CheckBox's own checked state; isChecked, setChecked and the drawn bitmaps
     * follow only this field.
     */
    private boolean checked;
    private float thumbX;
    private float thumbMinX;
    private float thumbMaxX;
    private boolean animating;//动画中true;非动画中false
    private float trackWidth, trackHeight, thumbWidth;
    /**
     * Animation speed as distance per second in dp, converted to slideDistancePx in initViews.
     */
    private final float slideDistanceDp = 350f;//动画速度
    private float slideDistancePx,
            animStartX, animVelocity;
    private int touchSlop;
    private int pressTimeout;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener, widgetCheckedChangeListener;
    private boolean notifying;
    private float downThumbX;
    /**
     * The state a drag would land on if released now, decided by which half of the travel the
     * thumb is in.
     */
    private boolean targetChecked;

    public PublicCustomButton(Context context) {
        this(context, null);
    }

    public PublicCustomButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public PublicCustomButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        paint = new Paint();
        paint.setColor(0xFFFFFFFF);
        Resources resources = context.getResources();
        // Indices 0 and 1 are the requested width and height in pixels; 0 means not set.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);
        int measuredWidth = typedArray.getDimensionPixelSize(0, 0);
        int measuredHeight = typedArray.getDimensionPixelSize(1, 0);
        typedArray.recycle();
        if (measuredWidth > 0 && measuredHeight > 0) {
            // Forces the 1.64 ratio by shrinking the longer side: 100 by 50 (ratio 2) becomes 82
            // by 50, and 82 by 100 becomes 82 by 50.
            float ratio = measuredWidth / (float) measuredHeight;
            if (ratio > 1.64f) {
                measuredWidth = (int) (measuredHeight * 1.64f);
            } else if (ratio < 1.64f) {
                measuredHeight = (int) ((float) measuredWidth / 1.64f);
            }
        } else {
            measuredWidth = defaultWidth;
            measuredHeight = defaultHeight;
        }
        // A press shorter than this and moving less than touchSlop on both axes counts as a tap.
        pressTimeout = ViewConfiguration.getPressedStateDuration() + ViewConfiguration.getTapTimeout();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        bitmapOn = NBSBitmapFactoryInstrumentation.decodeResource(resources, R.drawable.switch_btn_bg_green);
        bitmapOff = NBSBitmapFactoryInstrumentation.decodeResource(resources, R.drawable.switch_btn_bg_white);
        thumbNormal = NBSBitmapFactoryInstrumentation.decodeResource(resources, R.drawable.switch_btn_normal);
        thumbPressed = NBSBitmapFactoryInstrumentation.decodeResource(resources, R.drawable.switch_btn_pressed);
        //cache resources start
        bitmapOn = Bitmap.createScaledBitmap(bitmapOn, measuredWidth, measuredHeight, true);
        bitmapOff = Bitmap.createScaledBitmap(bitmapOff, measuredWidth, measuredHeight, true);
        thumbNormal = Bitmap.createScaledBitmap(thumbNormal, measuredHeight, measuredHeight, true);
        thumbPressed = Bitmap.createScaledBitmap(thumbPressed, measuredHeight, measuredHeight, true);
        currentThumb = thumbNormal;
        // checked can already be true here if setChecked ran during the superclass constructor, so
        // the initial background and thumb position follow it.
        backgroundBitmap = checked ? bitmapOn : bitmapOff;
        //cache resources end
        trackWidth = bitmapOn.getWidth();
        trackHeight = bitmapOn.getHeight();
        thumbWidth = thumbNormal.getWidth();
        thumbMinX = 0;
        // With the 82 by 50 default the thumb is 50 wide and travels from 0 to 32 pixels.
        thumbMaxX = trackWidth - thumbWidth;
        thumbX = checked ? thumbMaxX : thumbMinX;
        // Rounded to whole pixels: at density 2, 350 dp per second becomes 700 px per second.
        slideDistancePx = (int) (slideDistanceDp * resources.getDisplayMetrics().density + .5f);
        bounds = new RectF(0, 0, trackWidth, trackHeight);
    }

    /**
     * Dims the switch while it is disabled.
     */
    @Override
    public void setEnabled(boolean enabled) {
        // 255 / 3 = 85, applied as the layer alpha in onDraw.
        currentAlpha = enabled ? enabledAlpha : enabledAlpha / 3;
        super.setEnabled(enabled);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }


    /**
     * Applies the state on a later pass of the message loop, after the current animation step has
     * returned.
     */
    private void setCheckedDelayed(final boolean checked) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setChecked(checked);
            }
        }, 10);
    }

    @Override
    public void setChecked(boolean checked) {
        // An unchanged state does nothing, so listeners fire only on real changes; the thumb jumps
        // to the matching end and the track bitmap swaps.
        if (this.checked != checked) {
            this.checked = checked;
            thumbX = checked ? thumbMaxX : thumbMinX;
            backgroundBitmap = checked ? bitmapOn : bitmapOff;
            invalidate();
            // If a listener calls setChecked again, the nested change updates state and drawing
            // but does not notify the listeners a second time.
            if (!notifying) {
                notifying = true;
                if (checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChanged(this, this.checked);
                }
                if (widgetCheckedChangeListener != null) {
                    widgetCheckedChangeListener.onCheckedChanged(this, this.checked);
                }
                notifying = false;
            }
        }
    }

    /**
     * Register a callback to be invoked when the checked state of this button
     * changes.
     */
    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    /**
     * Registers a second listener, notified after the one set by setOnCheckedChangeListener.
     */
    void setOnCheckedChangeWidgetListener(CompoundButton.OnCheckedChangeListener listener) {
        this.widgetCheckedChangeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float curX = event.getX();
        float curY = event.getY();
        float deltaX = Math.abs(curX - downX);
        float deltaY = Math.abs(curY - downY);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                downX = curX;
                downY = curY;
                currentThumb = thumbPressed;
                // The drag starts from the end matching the committed state, not from a thumb
                // position mid-animation.
                downThumbX = checked ? thumbMaxX : thumbMinX;
                targetChecked = checked;
                break;

            case MotionEvent.ACTION_MOVE:
                long eventTime = event.getEventTime() - event.getDownTime();
                float time = eventTime;
                // The thumb follows the finger's horizontal offset from the down point, clamped to
                // the track.
                thumbX = downThumbX + event.getX() - downX;
                if (thumbX >= thumbMaxX) {
                    thumbX = thumbMaxX;
                }
                if (thumbX <= thumbMinX) {
                    thumbX = thumbMinX;
                }
                // True once the thumb's centre passes the track centre: with the default size,
                // thumbX above 41 - 25 = 16, halfway through its 0 to 32 travel.
                if (thumbX > trackWidth / 2f - thumbWidth / 2f) {
                    targetChecked = true;
                } else {
                    targetChecked = false;
                }
                break;

            case MotionEvent.ACTION_UP:
                currentThumb = thumbNormal;
                eventTime = event.getEventTime() - event.getDownTime();
                if (deltaY < touchSlop && deltaX < touchSlop && eventTime < pressTimeout) {
                    if (clickRunnable == null) {
                        clickRunnable = new ClickRunnable();
                    }
                    // Posting runs the click after this event has been handled; if posting fails
                    // the click runs immediately.
                    if (!post(clickRunnable)) {
                        performClick();
                    }
                } else {
                    // A drag or long press animates toward the side chosen during the move; a
                    // press without any move keeps targetChecked at the old state.
                    startAnimation(targetChecked);
                }
                break;
        }
        invalidate();//刷新界面SwitchButton
        // Returning false on ACTION_DOWN while disabled means the rest of that gesture is not
        // delivered to this view.
        return isEnabled();
    }

    @Override
    public boolean performClick() {
        // Mid-animation a click reverses direction (moving toward off, with animVelocity below 0,
        // turns back toward on); otherwise it heads to the opposite of the current state.
        startAnimation(animating ? animVelocity < 0 : !checked);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The whole switch is drawn into one layer at currentAlpha, so track and thumb fade
        // together.
        canvas.saveLayerAlpha(bounds, currentAlpha, Canvas.MATRIX_SAVE_FLAG
                | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        canvas.drawBitmap(backgroundBitmap, 0, 0, paint);//draw background
        canvas.drawBitmap(currentThumb, thumbX, 0, paint);//draw slide block
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs are ignored; the view is always exactly the size of its scaled track.
        setMeasuredDimension((int) trackWidth, (int) trackHeight);
    }

    private void startAnimation(boolean adjust) {
        // Drops queued steps so only one stepper runs after a restart or reversal.
        handler.removeMessages(MSG_RUN_RUNNABLE);
        animating = true;
        animVelocity = adjust ? slideDistancePx : -slideDistancePx;
        animStartX = thumbX;
        // The first step runs at once; later ones come through the handler every FRAME_INTERVAL
        // ms.
        new AnimationStepper().run();
    }

    private void stopAnimation() {
        animating = false;
    }

    private void stepAnimation() {
        // Each step adds velocity * 16 / 1000: at 700 px per second that is 11.2 pixels, so the
        // default 32-pixel travel takes three steps.
        animStartX += animVelocity * FRAME_INTERVAL / 1000;
        // Reaching either end stops the stepper and commits the matching state; the thumb is
        // clamped to that end for this frame.
        if (animStartX <= thumbMinX) {
            stopAnimation();
            animStartX = thumbMinX;
            setCheckedDelayed(false);
        } else if (animStartX >= thumbMaxX) {
            stopAnimation();
            animStartX = thumbMaxX;
            setCheckedDelayed(true);
        }
        thumbX = animStartX;
        invalidate();
    }

    private final class AnimationStepper implements Runnable {
        @Override
        public void run() {
            if (animating) {
                stepAnimation();
                // Reschedules itself until stepAnimation clears animating.
                postDelayedRunnable(this);
            }
        }
    }

    private class ClickRunnable implements Runnable {
        @Override
        public void run() {
            performClick();
        }
    }

    private static final int MSG_RUN_RUNNABLE = 1000;

    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_RUN_RUNNABLE:
                    if (msg.obj != null) {
                        ((Runnable) msg.obj).run();
                    }
                    break;
            }
        }
    };

    /**
     * Each frame uses a fresh Message carrying the runnable, which the handler runs after
     * FRAME_INTERVAL ms.
     */
    public void postDelayedRunnable(Runnable runnable) {
        Message message = new Message();
        message.what = MSG_RUN_RUNNABLE;
        message.obj = runnable;
        handler.sendMessageDelayed(message, FRAME_INTERVAL);
    }

}
