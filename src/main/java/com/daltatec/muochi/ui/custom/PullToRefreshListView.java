/*
 * Wraps the pull-to-refresh list so that the inner ListView is a custom subclass. That subclass
 * draws its background bitmap as tiles that move with the list's scroll position. It also logs and
 * absorbs any exception thrown while dispatching touch events. The footer frame, if one is set, is
 * attached once just before the first adapter is passed on, and empty-view calls are routed
 * through the outer view.
 */
package com.daltatec.muochi.ui.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.daltatec.muochi.utils.CrashReporter;

public class PullToRefreshListView extends com.handmark.pulltorefresh.library.PullToRefreshListView {
    private FrameLayout mLvFooterLoadingFrame;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshListView(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    protected ListView createListView(Context context, AttributeSet attrs) {
        // The base class builds its refreshable view through this factory, so every instance wraps
        // an InternalListView2.
        return new InternalListView2(context, attrs);
    }

    public void getBackGroup() {
    }

    protected class InternalListView2 extends ListView implements com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor {

        private boolean mAddedLvFooter = false;

        public InternalListView2(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // The first visible child's top is usually zero or negative while scrolled, so tiling
            // from it makes the background move with the rows.
            int Firsttop = 0;
            if (getChildCount() > 0) {
                View child = getChildAt(0);
                Firsttop = child.getTop();//getChildAt（0）
            }
            Drawable d = getBackground();
            if (!(d instanceof BitmapDrawable)) {
                super.dispatchDraw(canvas);
                return;
            }
            BitmapDrawable b = (BitmapDrawable) d;
            if (b == null) {
                super.dispatchDraw(canvas);
                return;
            }
            Bitmap bg = b.getBitmap();
            int bw = bg.getWidth();
            int bh = bg.getHeight();
            int width = getWidth();
            // Example: with a bitmap 100 high, a first child top of -30 and a view height of 250,
            // rows are drawn at -30, 70 and 170, and the loop stops at 270.
            int height = getHeight();
            // Tile the background bitmap, scrolling with the first visible child
            for (int top = Firsttop; top < height; top += bh) {  //top = Firsttop
                for (int left = 0; left < width; left += bw) {
                    canvas.drawBitmap(bg, left, top, null);
                }
            }
            // Children are drawn after the tiles so that list rows appear on top of the
            // background.
            super.dispatchDraw(canvas);
        }


        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            try {
                return super.dispatchTouchEvent(ev);
            } catch (IndexOutOfBoundsException e) {
                CrashReporter.logException(e);
            } catch (Throwable e) {
                CrashReporter.logException(e);
            }
            // When an exception is logged, the event is reported as not handled.
            return false;
        }

        @Override
        public void setAdapter(ListAdapter adapter) {
            // The flag keeps the footer from being added again when the adapter is replaced.
            if (mLvFooterLoadingFrame != null && !mAddedLvFooter) {
                addFooterView(mLvFooterLoadingFrame, null, false);
                mAddedLvFooter = true;
            }
            super.setAdapter(adapter);
        }

        @Override
        public void setEmptyView(View emptyView) {
            // Public empty-view calls go to the enclosing view; only setEmptyViewInternal reaches
            // the ListView's own handling.
            PullToRefreshListView.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            super.setEmptyView(emptyView);
        }
    }
}
