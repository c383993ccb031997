/*
 * Extends TileView to pass confirmed single taps to an optional listener and to log an analytics
 * event each time the detail level changes. The event carries the id and a level derived from
 * maxLevel. Because that id and maxLevel default to null and 0, setHd_id and setMaxLevel belong
 * before the first level change. The remaining overrides pass straight to the superclass.
 */
package com.daltatec.muochi.ui.hd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.daltatec.muochi.utils.AnalyticsEvents;
import com.qozix.tileview.TileView;
import com.qozix.tileview.widgets.ZoomPanLayout;

public class CustomTileView extends TileView {

    private OnSingleClickListener listener;
    private int maxLevel;
    private String hd_id;

    public void setHd_id(String hd_id) {
        this.hd_id = hd_id;
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }
    public CustomTileView(Context context) {
        super(context);
    }

    public CustomTileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return super.onSingleTapUp(event);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        // With no listener set, the tap goes only to the superclass.
        if (listener != null) {
            listener.onClick();
        }
        return super.onSingleTapConfirmed(event);
    }

    public void setOnSingleClickListener(OnSingleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScaleChanged(float scale, float previous) {
        super.onScaleChanged(scale, previous);
    }

    @Override
    public void onDetailLevelChanged(com.qozix.tileview.a.a_2 detailLevel) {
        float level = detailLevel.g();
        // The log ratio is log base 2 of 1/g(); with maxLevel 5 and g() returning 0.25 it is 2,
        // giving level 3, while 1 gives maxLevel itself. The int cast drops any fraction, so 0.3
        // gives 3.26 and then 3.
        int finalLevel = (int) (maxLevel - (Math.log(1F / level) / Math.log(2)));
        // The event is sent before the superclass handles the change.
        AnalyticsEvents.logHdLibrarySee(getContext(), hd_id, finalLevel);
        super.onDetailLevelChanged(detailLevel);
    }

    @Override
    public void smoothScaleFromCenter(float destination) {
        super.smoothScaleFromCenter(destination);
    }

    @Override
    public void onZoomEnd(float scale, ZoomPanLayout.c_2.a_2 origin) {
        super.onZoomEnd(scale, origin);
    }

    @Override
    public void onZoomBegin(float scale, ZoomPanLayout.c_2.a_2 origin) {
        super.onZoomBegin(scale, origin);
    }

    @Override
    public void onZoomUpdate(float scale, ZoomPanLayout.c_2.a_2 origin) {
        super.onZoomUpdate(scale, origin);
    }

    /**
     * Implemented by callers that want a plain tap signal with no event data.
     */
    public interface OnSingleClickListener {

        void onClick();
    }
}
