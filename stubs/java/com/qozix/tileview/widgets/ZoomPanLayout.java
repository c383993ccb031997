// Stand-in for TileView (com.qozix.tileview), which no registry serves here: a view of a content
// of a set size that can be dragged, flung, pinched and double-tapped to zoom between scale limits.
package com.qozix.tileview.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class ZoomPanLayout extends ViewGroup implements GestureDetector.OnGestureListener,
        GestureDetector.OnDoubleTapListener, ScaleGestureDetector.OnScaleGestureListener {

    /** Hears zooming. */
    public interface c_2 {
        /** What a zoom comes from. */
        enum a_2 {PINCH, DOUBLE_TAP, SCALE}

        void onZoomBegin(float scale, a_2 origin);

        void onZoomUpdate(float scale, a_2 origin);

        void onZoomEnd(float scale, a_2 origin);
    }

    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;
    private final OverScroller scroller;
    private final List<c_2> zoomListeners = new ArrayList<>();
    private int baseWidth;
    private int baseHeight;
    private float scale = 1;
    private float minScale = 0;
    private float maxScale = 1;
    private ValueAnimator animator;

    public ZoomPanLayout(Context context) {
        this(context, null);
    }

    public ZoomPanLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomPanLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setClipChildren(false);
        gestureDetector = new GestureDetector(context, this);
        gestureDetector.setOnDoubleTapListener(this);
        scaleGestureDetector = new ScaleGestureDetector(context, this);
        scroller = new OverScroller(context);
    }

    public void addZoomPanListener(c_2 listener) {
        zoomListeners.add(listener);
    }

    public void setSize(int width, int height) {
        baseWidth = width;
        baseHeight = height;
        constrainScroll();
        requestLayout();
    }

    public int getBaseWidth() {
        return baseWidth;
    }

    public int getBaseHeight() {
        return baseHeight;
    }

    public int getScaledWidth() {
        return (int) (baseWidth * scale + 0.5f);
    }

    public int getScaledHeight() {
        return (int) (baseHeight * scale + 0.5f);
    }

    public float getScale() {
        return scale;
    }

    /** The scale limits; a minScale of 0 means "as small as fits the view". */
    public void setScaleLimits(float min, float max) {
        minScale = min;
        maxScale = max;
        setScale(scale);
    }

    private float effectiveMinScale() {
        if (minScale > 0 || baseWidth == 0 || baseHeight == 0 || getWidth() == 0) {
            return minScale > 0 ? minScale : Math.min(maxScale, 0.0001f);
        }
        // In this stub, a minScale of 0 lets the content shrink until all of it fits the view,
        // which is the smaller ratio. ZoomPanLayout by default uses its FILL mode, the larger
        // ratio, so the content always covers the view. For a 1000×500 base in a 500×500 view,
        // this gives 0.5 where ZoomPanLayout gives 1.
        return Math.min(maxScale, Math.min(getWidth() / (float) baseWidth, getHeight() / (float) baseHeight));
    }

    private float clamp(float value) {
        return Math.max(effectiveMinScale(), Math.min(maxScale, value));
    }

    public void setScale(float value) {
        float next = clamp(value);
        float previous = scale;
        if (next != previous) {
            scale = next;
            constrainScroll();
            requestLayout();
            invalidate();
            onScaleChanged(next, previous);
        }
    }

    /** Scales about a point of the view, keeping the content under it in place. */
    public void setScaleFromPosition(int offsetX, int offsetY, float value) {
        float previous = scale;
        float next = clamp(value);
        float contentX = (getScrollX() + offsetX) / previous;
        float contentY = (getScrollY() + offsetY) / previous;
        setScale(next);
        scrollTo((int) (contentX * scale - offsetX), (int) (contentY * scale - offsetY));
    }

    /** Called whenever the scale changes. */
    public void onScaleChanged(float scale, float previous) {
    }

    public void smoothScaleFromCenter(float destination) {
        smoothScaleFromFocalPoint(getWidth() / 2, getHeight() / 2, destination, c_2.a_2.SCALE);
    }

    private void smoothScaleFromFocalPoint(final int x, final int y, float destination, final c_2.a_2 origin) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(scale, clamp(destination));
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setScaleFromPosition(x, y, (Float) animation.getAnimatedValue());
                for (c_2 listener : new ArrayList<>(zoomListeners)) {
                    listener.onZoomUpdate(scale, origin);
                }
            }
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                for (c_2 listener : new ArrayList<>(zoomListeners)) {
                    listener.onZoomEnd(scale, origin);
                }
            }
        });
        for (c_2 listener : new ArrayList<>(zoomListeners)) {
            listener.onZoomBegin(scale, origin);
        }
        animator.start();
    }

    private void constrainScroll() {
        scrollTo(getScrollX(), getScrollY());
    }

    @Override
    public void scrollTo(int x, int y) {
        int maxX = Math.max(0, getScaledWidth() - getWidth());
        int maxY = Math.max(0, getScaledHeight() - getHeight());
        super.scrollTo(Math.max(0, Math.min(maxX, x)), Math.max(0, Math.min(maxY, y)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getScaledWidth();
        int h = getScaledHeight();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
        if (changed) {
            setScale(scale);
            constrainScroll();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleGestureDetector.onTouchEvent(event);
        handled = gestureDetector.onTouchEvent(event) || handled;
        return handled || super.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        scroller.forceFinished(true);
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        scrollTo((int) (getScrollX() + distanceX), (int) (getScrollY() + distanceY));
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        scroller.fling(getScrollX(), getScrollY(), (int) -velocityX, (int) -velocityY, 0,
                Math.max(0, getScaledWidth() - getWidth()), 0, Math.max(0, getScaledHeight() - getHeight()));
        postInvalidate();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        return false;
    }

    /** Doubles the scale about the tap, or goes back to the smallest once at the largest. */
    @Override
    public boolean onDoubleTap(MotionEvent event) {
        // This stub doubles the scale as it is, so 0.3 becomes 0.6. ZoomPanLayout rounds the
        // doubled scale down to a power of two, so 0.3 becomes 0.5.
        float destination = scale >= maxScale ? effectiveMinScale() : scale * 2;
        smoothScaleFromFocalPoint((int) event.getX(), (int) event.getY(), destination, c_2.a_2.DOUBLE_TAP);
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        for (c_2 listener : new ArrayList<>(zoomListeners)) {
            listener.onZoomBegin(scale, c_2.a_2.PINCH);
        }
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        setScaleFromPosition((int) detector.getFocusX(), (int) detector.getFocusY(), scale * detector.getScaleFactor());
        for (c_2 listener : new ArrayList<>(zoomListeners)) {
            listener.onZoomUpdate(scale, c_2.a_2.PINCH);
        }
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        for (c_2 listener : new ArrayList<>(zoomListeners)) {
            listener.onZoomEnd(scale, c_2.a_2.PINCH);
        }
    }
}
