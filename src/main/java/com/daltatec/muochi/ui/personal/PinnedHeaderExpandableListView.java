/*
 * Expandable list that draws a floating group header over its top edge and opens the group's topic
 * when that header is tapped. The adapter must implement both ExpandableListAdapter and
 * HeaderAdapter: getHeaderState tells, for the first visible position, whether the header is gone,
 * fully shown or pushed up, and configureHeader fills it in. onMeasure sizes the header, onLayout
 * and onScroll call configureHeaderView to place it and set mHeaderViewVisible, dispatchDraw
 * paints it over the rows, and onTouchEvent uses the same flag and size to catch taps. Both
 * setHeaderView and setAdapter are needed for a header to show.
 */
package com.daltatec.muochi.ui.personal;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.utils.CrashReporter;

public class PinnedHeaderExpandableListView extends ExpandableListView
        implements AbsListView.OnScrollListener, ExpandableListView.OnGroupClickListener {

    /**
     * Full opacity; in the pushed-up case alpha is scaled down from this as the header slides off.
     */
    private static final int MAX_ALPHA = 255;
    private View mHeaderView;
    private HeaderAdapter mAdapter;
    /**
     * Last header state seen in onLayout; -1 matches none of the states, so the first layout
     * always places the header at the top.
     */
    private int mState = -1;

    /**
     * Set by configureHeaderView and read by dispatchDraw and onTouchEvent, so drawing and tap
     * handling follow the current state.
     */
    private boolean mHeaderViewVisible;

    /**
     * Header size from onMeasure; it also bounds the tap area measured from the list's top-left
     * corner.
     */
    private int mHeaderViewWidth;
    private int mHeaderViewHeight;

    private float mDownX;
    private float mDownY;

    private Context context;

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs,
                                          int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // The view registers itself as scroll and group-click listener, so setting either listener
        // from outside replaces this handling.
        registerListener();
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        registerListener();
    }

    public PinnedHeaderExpandableListView(Context context) {
        super(context);
        this.context = context;
        registerListener();
    }

    public void setHeaderView(View view) {
        mHeaderView = view;
        mHeaderView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

        if (mHeaderView != null) {
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    private void registerListener() {
        setOnScrollListener(this);
        setOnGroupClickListener(this);
    }

    /**
     * 对悬浮头部进行点击事件
     */
    private void headerViewClick() {
        // The header always belongs to the group of the first visible row, whether that row is a
        // group or one of its children.
        long packedPosition = getExpandableListPosition(getFirstVisiblePosition());
        int groupPosition = ExpandableListView.getPackedPositionGroup(packedPosition);

        String topicName = mAdapter.getTopicName(groupPosition);
        if (topicName != null && !topicName.equals("")) {
            context.startActivity(IntentFactory.createTopicIntent(context, topicName));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        boolean flag = true;
        if (mHeaderViewVisible) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getX();
                    mDownY = ev.getY();
                    // A press inside the header rectangle is consumed here and never reaches the
                    // list's own touch handling.
                    if (mDownX <= mHeaderViewWidth && mDownY <= mHeaderViewHeight) {
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    float x2 = ev.getX();
                    float y2 = ev.getY();
                    float dx = Math.abs(x2 - mDownX);
                    float dy = Math.abs(y2 - mDownY);
                    // 对悬浮头部进行点击
                    if (x2 <= mHeaderViewWidth && y2 <= mHeaderViewHeight && dx <= mHeaderViewWidth && dy <= mHeaderViewHeight) {
                        if (mHeaderView != null) {
                            headerViewClick();
                        }
                        return true;
                    }
                    break;
            }
        }

        flag = super.onTouchEvent(ev);

        return flag;
    }

    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // Throws ClassCastException if the adapter does not also implement HeaderAdapter.
        mAdapter = (HeaderAdapter) adapter;
    }

    public interface HeaderAdapter {
        /**
         * Return values of getHeaderState that configureHeaderView switches on; any other value
         * leaves the header's visibility unchanged.
         */
        int PINNED_HEADER_GONE = 0;
        int PINNED_HEADER_VISIBLE = 1;
        int PINNED_HEADER_PUSHED_UP = 2;

        int getHeaderState(int groupPosition, int childPosition);

        void configureHeader(View header, int groupPosition, int childPosition, int alpha);

        void setGroupClickStatus(int groupPosition, int status);

        int getGroupClickStatus(int groupPosition);

        String getTopicName(int groupPosition);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

        // Status 0 becomes 1 on the first click; both 0 and 1 then expand the group and open its
        // topic, and any other status does nothing.
        if (mAdapter.getGroupClickStatus(groupPosition) == 0) {

            mAdapter.setGroupClickStatus(groupPosition, 1);
            parent.expandGroup(groupPosition);

            String topicName = mAdapter.getTopicName(groupPosition);
            if (!TextUtils.isEmpty(topicName)) {
                context.startActivity(IntentFactory.createTopicIntent(context, topicName));
            }

        } else if (mAdapter.getGroupClickStatus(groupPosition) == 1) {

            parent.expandGroup(groupPosition);

            String topicName = mAdapter.getTopicName(groupPosition);
            if (!TextUtils.isEmpty(topicName)) {
                context.startActivity(IntentFactory.createTopicIntent(context, topicName));
            }

        }
        // Returning true consumes the click, so the list's own expand/collapse toggle never runs
        // and groups only expand here.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            // The header is not a list child, so it is measured by hand with the list's specs to
            // get its size for layout and hit testing.
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
            mHeaderViewWidth = mHeaderView.getMeasuredWidth();
            mHeaderViewHeight = mHeaderView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Packed position of the first visible row; for a group row the child position comes back
        // as -1.
        long packedPosition = getExpandableListPosition(getFirstVisiblePosition());
        int groupPosition = ExpandableListView.getPackedPositionGroup(packedPosition);
        int childPosition = ExpandableListView.getPackedPositionChild(packedPosition);

        int state = 0;
        // Any exception from getHeaderState, including one raised when no adapter is set, is
        // logged and the state stays 0.
        try {
            state = mAdapter.getHeaderState(groupPosition, childPosition);
        } catch (Exception e) {
            CrashReporter.logException(e);
        }

        // The header is reset to the top only on a state change; configureHeaderView then adjusts
        // it for the current position.
        if (mHeaderView != null && mAdapter != null && state != mState) {
            mState = state;
            mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
        }

        configureHeaderView(groupPosition, childPosition);
    }

    public void configureHeaderView(int groupPosition, int childPosition) {
        if (mHeaderView == null || mAdapter == null || ((ExpandableListAdapter) mAdapter).getGroupCount() == 0) {
            return;
        }

        int state = mAdapter.getHeaderState(groupPosition, childPosition);
        switch (state) {
            case HeaderAdapter.PINNED_HEADER_GONE: {
                mHeaderViewVisible = false;
                break;
            }

            case HeaderAdapter.PINNED_HEADER_VISIBLE: {
                mAdapter.configureHeader(mHeaderView, groupPosition,
                        childPosition, MAX_ALPHA);
                // Laid out again only if a push-up left it offset, avoiding a layout on every
                // scroll.
                if (mHeaderView.getTop() != 0) {
                    mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
                }

                mHeaderViewVisible = true;
                break;
            }

            case HeaderAdapter.PINNED_HEADER_PUSHED_UP: {
                // Bottom edge of the first visible row; once it rises above the header height, the
                // header is pushed up with it.
                int bottom = getChildAt(0).getBottom();
                int headerHeight = mHeaderView.getHeight();
                int y;
                int alpha;
                if (bottom < headerHeight) {
                    // E.g. bottom 60 and header height 100 give y -40 and alpha 255*60/100 = 153
                    // by integer division, so the header spans -40 to 60 and fades as it leaves.
                    y = (bottom - headerHeight);
                    alpha = MAX_ALPHA * (headerHeight + y) / headerHeight;
                } else {
                    y = 0;
                    alpha = MAX_ALPHA;
                }
                mAdapter.configureHeader(mHeaderView, groupPosition,
                        childPosition, alpha);
                if (mHeaderView.getTop() != y) {
                    mHeaderView.layout(0, y, mHeaderViewWidth, mHeaderViewHeight
                            + y);
                }

                mHeaderViewVisible = true;
                break;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderViewVisible) {
            // Drawn after the rows so the header sits on top of them.
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // The flat firstVisibleItem is turned into group and child positions before the header is
        // configured.
        long pos = getExpandableListPosition(firstVisibleItem);
        configureHeaderView(
                ExpandableListView.getPackedPositionGroup(pos),
                ExpandableListView.getPackedPositionChild(pos));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
