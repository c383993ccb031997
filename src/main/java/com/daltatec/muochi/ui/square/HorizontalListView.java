/*
 * Lays out adapter views side by side and scrolls them sideways. mCurrentX is the scroll offset
 * last laid out and mNextX the one asked for; touch gestures and the Scroller change mNextX and
 * request a layout. onLayout clamps mNextX to 0..mMaxX, removes children that left the screen into
 * mRemovedViewQueue, adds views on either side (reusing queued ones as convertView) and places
 * them from mDisplayOffset. The children hold adapter positions mLeftViewIndex+1 through
 * mRightViewIndex-1.
 */
package com.daltatec.muochi.ui.square;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * A list whose items stand side by side and scroll sideways. Taps reach the OnItemClickListener;
 * the OnScrollStateChangeListener hears true while a finger is on the list (an outer scroll view
 * should keep still) and false when it is lifted.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter mAdapter;
    /**
     * Adapter position just left of the first child; -1 when the first child is position 0.
     */
    private int mLeftViewIndex = -1;
    /**
     * Adapter position the next view added on the right will show.
     */
    private int mRightViewIndex = 0;
    private int mCurrentX;
    private int mNextX;
    /**
     * Unbounded until the last item has been added, then the largest scroll offset.
     */
    private int mMaxX = Integer.MAX_VALUE;
    /**
     * Left edge of the first child relative to this view; 0 or negative.
     */
    private int mDisplayOffset = 0;
    private final Scroller mScroller;
    private final GestureDetector mGesture;
    private final LinkedList<View> mRemovedViewQueue = new LinkedList<>();
    private OnScrollStateChangeListener onScrollStateChangeListener;
    private boolean mDataChanged = false;

    /**
     * onChanged only sets a flag so the next layout rebuilds at the same scroll offset;
     * onInvalidated goes back to the start.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            synchronized (HorizontalListView.this) {
                mDataChanged = true;
            }
            invalidate();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            reset();
            invalidate();
            requestLayout();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Touching the list stops a running fling.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because a finger moving right scrolls toward offset 0; the
                // fling is bounded to 0..mMaxX.
                mScroller.fling(mNextX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
                requestLayout();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, which scrolls toward later
                // items.
                mNextX += (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        // Child i shows adapter position mLeftViewIndex+1+i; with mLeftViewIndex
                        // 2, a tap on the third child (i 2) reports position 5. Only x is tested.
                        int position = mLeftViewIndex + 1 + i;
                        performItemClick(child, position, mAdapter.getItemId(position));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public interface OnScrollStateChangeListener {
        void onChange(boolean currentIsTop);
    }

    public void setOnScrollStateChangeListener(OnScrollStateChangeListener listener) {
        this.onScrollStateChangeListener = listener;
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering first keeps changes in the old adapter from triggering layouts here.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        reset();
    }

    /**
     * Children are removed without going into mRemovedViewQueue, and all positions and offsets
     * start again from item 0.
     */
    private synchronized void reset() {
        mLeftViewIndex = -1;
        mRightViewIndex = 0;
        mDisplayOffset = 0;
        mCurrentX = 0;
        mNextX = 0;
        mMaxX = Integer.MAX_VALUE;
        removeAllViewsInLayout();
        requestLayout();
    }

    private void addAndMeasureChild(View child, int viewPos) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, viewPos, params, true);
        // Before the first layout the height can still be 0; then the measured height is used, and
        // if that is 0 as well the child is measured without a height limit.
        int h = getHeight() > 0 ? getHeight() : getMeasuredHeight();
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                h > 0 ? MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && mAdapter != null && mAdapter.getCount() > 0) {
            // wrap_content: as tall as the first item
            View first = getChildCount() > 0 ? getChildAt(0) : mAdapter.getView(0, null, this);
            // Measured unbounded in both directions, so a 120 px tall first item makes the list
            // 120 px tall whatever the other items' heights.
            first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            setMeasuredDimension(getMeasuredWidth(), first.getMeasuredHeight());
        }
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        // Rebuilds from item 0 at the old offset: with mCurrentX 300, reset sets mCurrentX to 0
        // and mNextX to 300, so dx is -300; fillList covers the width plus 300 px and
        // positionItems shifts everything 300 px left.
        if (mDataChanged) {
            int oldCurrentX = mCurrentX;
            reset();
            mDataChanged = false;
            mNextX = oldCurrentX;
        }
        // While a fling runs this advances it and takes its current offset.
        if (mScroller.computeScrollOffset()) {
            mNextX = mScroller.getCurrX();
        }
        if (mNextX <= 0) {
            mNextX = 0;
            mScroller.forceFinished(true);
        }
        // Until the last item has been added mMaxX is unbounded, so this clamp only applies once
        // the end has been laid out.
        if (mNextX >= mMaxX) {
            mNextX = mMaxX;
            mScroller.forceFinished(true);
        }
        // Negative when scrolling toward later items: mCurrentX 100 and mNextX 140 give dx -40,
        // moving every child 40 px left.
        int dx = mCurrentX - mNextX;
        // Removal runs before filling so the freed views are already queued for fillList to reuse.
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        mCurrentX = mNextX;
        if (!mScroller.isFinished()) {
            // Posted rather than called here because this runs inside a layout pass; it repeats
            // each layout until the fling finishes.
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    private void fillList(int dx) {
        int edge = 0;
        View child = getChildAt(getChildCount() - 1);
        if (child != null) {
            edge = child.getRight();
        }
        while (edge + dx < getWidth() && mRightViewIndex < mAdapter.getCount()) {
            View view = mAdapter.getView(mRightViewIndex, mRemovedViewQueue.poll(), this);
            addAndMeasureChild(view, -1);
            edge += view.getMeasuredWidth();
            if (mRightViewIndex == mAdapter.getCount() - 1) {
                // mCurrentX + edge is the end of the content in scroll coordinates: at mCurrentX 0
                // with the last item's right at 900 and a width of 600, mMaxX is 300; content
                // narrower than the view gives 0.
                mMaxX = Math.max(0, mCurrentX + edge - getWidth());
            }
            mRightViewIndex++;
        }
        edge = 0;
        child = getChildAt(0);
        if (child != null) {
            edge = child.getLeft();
        }
        while (edge + dx > 0 && mLeftViewIndex >= 0) {
            View view = mAdapter.getView(mLeftViewIndex, mRemovedViewQueue.poll(), this);
            addAndMeasureChild(view, 0);
            edge -= view.getMeasuredWidth();
            mLeftViewIndex--;
            // Views added on the left push the first child's left edge further out, which keeps
            // the existing children where they were.
            mDisplayOffset -= view.getMeasuredWidth();
        }
    }

    private void removeNonVisibleItems(int dx) {
        View child = getChildAt(0);
        while (child != null && child.getRight() + dx <= 0) {
            // Adding the removed width to mDisplayOffset keeps the next child's left edge where it
            // was.
            mDisplayOffset += child.getMeasuredWidth();
            mRemovedViewQueue.offer(child);
            removeViewInLayout(child);
            mLeftViewIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        while (child != null && child.getLeft() + dx >= getWidth()) {
            mRemovedViewQueue.offer(child);
            removeViewInLayout(child);
            mRightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(int dx) {
        if (getChildCount() > 0) {
            // dx is applied once to the offset, and the children are then packed edge to edge from
            // it with their tops at 0.
            mDisplayOffset += dx;
            int left = mDisplayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
                left += childWidth;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // The listener hears the finger state before the event is dispatched.
            case MotionEvent.ACTION_DOWN:
                if (onScrollStateChangeListener != null) onScrollStateChangeListener.onChange(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (onScrollStateChangeListener != null) onScrollStateChangeListener.onChange(false);
                break;
            default:
                break;
        }
        boolean handled = super.dispatchTouchEvent(ev);
        // The gesture detector sees every event even when a child has handled it, and the result
        // is true if either one handled it.
        handled |= mGesture.onTouchEvent(ev);
        return handled;
    }
}
