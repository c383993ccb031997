package com.daltatec.muochi.ui.pullableViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The app's pull-to-refresh frame: a PtrFrameLayout with MoHeaderView as its header. Callers hand
 * it their PtrHandler and call refreshComplete when the request is back.
 */
public class PullToRefreshFrameLayout extends PtrFrameLayout {
    private MoHeaderView headerView;
    private float touchX;
    private float touchY;

    public PullToRefreshFrameLayout(Context context) {
        super(context);
        init();
    }

    public PullToRefreshFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PullToRefreshFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        headerView = new MoHeaderView(getContext());
        setHeaderView(headerView);
        addPtrUIHandler(headerView);
        setResistance(1.7f);
        setRatioOfHeaderHeightToRefresh(1.2f);
        setDurationToClose(200);
        setDurationToCloseHeader(1000);
        setKeepHeaderWhenRefresh(true);
        setPullToRefresh(false);
    }

    public MoHeaderView getHeader() {
        return headerView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Kept for children whose listeners get no coordinates, such as a long click.
        touchX = e.getRawX();
        touchY = e.getRawY();
        return super.dispatchTouchEvent(e);
    }

    /** The x on the screen of the last touch inside this layout. */
    public float getTouchX() {
        return touchX;
    }

    /** The y on the screen of the last touch inside this layout. */
    public float getTouchY() {
        return touchY;
    }
}
