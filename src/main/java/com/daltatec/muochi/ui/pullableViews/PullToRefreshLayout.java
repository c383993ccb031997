/*
 * A small state machine drives the pull. dispatchTouchEvent turns finger moves into pullDownY
 * (never below 0) or pullUpY (never above 0), each at half the finger distance. onLayout shifts
 * the header, content and footer by their sum. Passing the status view's height moves to a RELEASE
 * state, and letting go there starts a refresh or load that holds the header or footer fully shown
 * while the listener works. refreshFinish and loadmoreFinish set DONE and reset to INIT after
 * FINISH_DELAY. Every public entry calls initViews, so the status views exist even before
 * inflation ends.
 */
package com.daltatec.muochi.ui.pullableViews;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds one Pullable content view. Pulling it down past the header's height and letting go
 * refreshes (OnRefreshListener.onRefresh), pulling it up past the footer's height at its end loads
 * the next page (onLoadMore). The listener ends each with refreshFinish / loadmoreFinish.
 */
public class PullToRefreshLayout extends RelativeLayout {
    /**
     * INIT is idle and RELEASE_* means past the threshold. REFRESHING and LOADING wait for the
     * listener, and DONE shows the result until the delayed reset.
     */
    public static final int INIT = 0;
    public static final int RELEASE_TO_REFRESH = 1;
    public static final int REFRESHING = 2;
    public static final int RELEASE_TO_LOAD = 3;
    public static final int LOADING = 4;
    public static final int DONE = 5;

    /**
     * Result codes for the finish methods. Any value other than SUCCEED shows the failure text.
     */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    /** How long the result text stays before the header or footer goes back. */
    private static final long FINISH_DELAY = 800;
    /** A finger move of two pixels pulls the content by one. */
    private static final float RADIO = 2f;

    private int state = INIT;
    private OnRefreshListener mListener;
    private float lastY;
    /**
     * At most one of pullDownY and pullUpY is non-zero, because each move branch requires the
     * other to be 0.
     */
    private float pullDownY = 0;
    private float pullUpY = 0;
    /**
     * Becomes true once the current gesture turns into a pull. From then on the content gets no
     * further events from that gesture, and its UP is consumed.
     */
    private boolean pulling;
    private boolean canPullDown = true;
    private boolean canPullUp = true;

    private TextView refreshView;
    private TextView loadmoreView;
    private View pullableView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        // Runs only once. It is called from onFinishInflate and from every public entry, so the
        // status views are never added twice.
        if (refreshView != null) {
            return;
        }
        // The first child at inflation is the content. onViewAdded covers content that is added
        // later.
        pullableView = getChildCount() > 0 ? getChildAt(0) : null;
        refreshView = makeStatusView("下拉刷新");
        loadmoreView = makeStatusView("上拉加载更多");
        addView(refreshView);
        addView(loadmoreView);
    }

    private TextView makeStatusView(String text) {
        TextView tv = new TextView(getContext());
        // 60dp in pixels. This height is also the pull distance that arms a refresh or load.
        int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, h));
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        tv.setText(text);
        return tv;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Both status views are assigned before they are added, so this check keeps them from
        // being taken as the content.
        if (pullableView == null && child != refreshView && child != loadmoreView) {
            pullableView = child;
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        initViews();
        mListener = listener;
    }

    public int getState() {
        return state;
    }

    /** Pulls the content down by the given amount (the finger moves twice as far). */
    public float getPullDownY() {
        return pullDownY;
    }

    public float getPullUpY() {
        return pullUpY;
    }

    private float refreshDist() {
        // The threshold is the header's layout height. For example, at density 2 that is 120px,
        // which needs a 240px finger move because of RADIO.
        return refreshView.getLayoutParams().height;
    }

    private float loadmoreDist() {
        return loadmoreView.getLayoutParams().height;
    }

    private boolean contentCanPullDown() {
        if (!canPullDown) return false;
        // Content that is not Pullable can always be pulled.
        return !(pullableView instanceof Pullable) || ((Pullable) pullableView).canPullDown();
    }

    private boolean contentCanPullUp() {
        if (!canPullUp) return false;
        return !(pullableView instanceof Pullable) || ((Pullable) pullableView).canPullUp();
    }

    public void setCanPullDown(boolean canPullDown) {
        this.canPullDown = canPullDown;
    }

    public void setCanPullUp(boolean canPullUp) {
        this.canPullUp = canPullUp;
    }

    private void changeState(int to) {
        state = to;
        switch (to) {
            case INIT:
                refreshView.setText("下拉刷新");
                loadmoreView.setText("上拉加载更多");
                break;
            case RELEASE_TO_REFRESH:
                refreshView.setText("释放立即刷新");
                break;
            case REFRESHING:
                refreshView.setText("正在刷新...");
                break;
            case RELEASE_TO_LOAD:
                loadmoreView.setText("释放立即加载");
                break;
            case LOADING:
                loadmoreView.setText("正在加载...");
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Before initViews has run, touches pass through unchanged.
        if (refreshView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                // A pull down continues while the content is already pulled, or starts on a
                // downward move when the content is at its top. It is blocked while loading or
                // while the content is pulled up.
                if (pullUpY == 0 && state != LOADING && (pullDownY > 0 || (dy > 0 && contentCanPullDown()))) {
                    // Moves the content half the finger's distance, so dy 30 adds 15. Clamping at
                    // 0 means moving back past the start ends the pull instead of becoming a pull
                    // up.
                    pullDownY = Math.max(0, pullDownY + dy / RADIO);
                    if (state == INIT || state == RELEASE_TO_REFRESH) {
                        // Only the idle and release-ready states follow the distance. During
                        // REFRESHING or DONE the header still moves but its text stays.
                        changeState(pullDownY >= refreshDist() ? RELEASE_TO_REFRESH : INIT);
                    }
                } else if (pullDownY == 0 && state != REFRESHING && (pullUpY < 0 || (dy < 0 && contentCanPullUp()))) {
                    pullUpY = Math.min(0, pullUpY + dy / RADIO);
                    if (state == INIT || state == RELEASE_TO_LOAD) {
                        changeState(-pullUpY >= loadmoreDist() ? RELEASE_TO_LOAD : INIT);
                    }
                }
                if (pullDownY > 0 || pullUpY < 0) {
                    requestLayout();
                    if (!pulling) {
                        // the content stops following this gesture: it is a pull now
                        pulling = true;
                        // A copy of the event, turned into a cancel, is sent to the content once.
                        // This makes the content drop the gesture it started before the pull took
                        // over.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RELEASE_TO_REFRESH) {
                    startRefresh();
                } else if (state == RELEASE_TO_LOAD) {
                    startLoad();
                } else if (state == REFRESHING) {
                    // Released during a refresh, a header dragged past its height snaps back to
                    // it, while a shorter pull stays where it is.
                    pullDownY = Math.min(pullDownY, refreshDist());
                } else if (state == LOADING) {
                    pullUpY = Math.max(pullUpY, -loadmoreDist());
                } else if (state == INIT) {
                    // A pull that did not reach the threshold goes back fully.
                    pullDownY = 0;
                    pullUpY = 0;
                }
                requestLayout();
                // The UP of a pull is consumed, so the content, already cancelled, never sees it
                // as a click.
                if (pulling) {
                    pulling = false;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startRefresh() {
        changeState(REFRESHING);
        // Keeps the header fully shown until refreshFinish.
        pullDownY = refreshDist();
        requestLayout();
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    private void startLoad() {
        changeState(LOADING);
        pullUpY = -loadmoreDist();
        requestLayout();
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
    }

    /** Starts loading the next page as if the user had pulled up. */
    public void autoLoad() {
        initViews();
        // Works only from idle. While a pull or request is running, or during DONE, it does
        // nothing.
        if (state == INIT) {
            startLoad();
        }
    }

    /** Starts a refresh as if the user had pulled down. */
    public void autoRefresh() {
        initViews();
        if (state == INIT) {
            startRefresh();
        }
    }

    /** Ends a refresh: shows the result, then the header goes back. */
    public void refreshFinish(int refreshResult) {
        initViews();
        refreshView.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
        finish();
    }

    /** Ends a load of the next page: shows the result, then the footer goes back. */
    public void loadmoreFinish(int refreshResult) {
        initViews();
        loadmoreView.setText(refreshResult == SUCCEED ? "加载成功" : "加载失败");
        finish();
    }

    private void finish() {
        // With nothing pulled out, the layout returns to INIT at once without the delay.
        if (pullDownY == 0 && pullUpY == 0) {
            changeState(INIT);
            return;
        }
        // DONE keeps MOVE from changing the status texts and blocks autoLoad and autoRefresh until
        // the delayed reset.
        state = DONE;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pullDownY = 0;
                pullUpY = 0;
                changeState(INIT);
                requestLayout();
            }
        }, FINISH_DELAY);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (refreshView == null || pullableView == null) {
            return;
        }
        int w = r - l;
        // For example, with pullDownY 90 the header ends at y 90 and the content starts there.
        // With pullUpY -120, everything moves up 120 so the footer shows below the content's end.
        int offset = (int) (pullDownY + pullUpY);
        int contentH = pullableView.getMeasuredHeight();
        refreshView.layout(0, offset - refreshView.getMeasuredHeight(), w, offset);
        pullableView.layout(0, offset, w, offset + contentH);
        loadmoreView.layout(0, offset + contentH, w, offset + contentH + loadmoreView.getMeasuredHeight());
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
