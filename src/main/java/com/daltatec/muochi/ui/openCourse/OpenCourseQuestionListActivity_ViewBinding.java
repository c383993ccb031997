/*
 * Wires an OpenCourseQuestionListActivity to its inflated layout. The constructor looks up seven
 * views by resource id, stores them in the activity's fields, and attaches debounced click
 * handlers to the more button and the bottom commit view. unbind reverses all of it. The two click
 * views are also kept in this object's own fields, so unbind can still detach their listeners
 * after the activity's fields are nulled. Construct once on the UI thread after the layout exists,
 * and call unbind only once.
 */
package com.daltatec.muochi.ui.openCourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;

public class OpenCourseQuestionListActivity_ViewBinding<T extends OpenCourseQuestionListActivity> implements Unbinder {
    protected T target;

    /**
     * Held here rather than only through target.moreRl, because unbind nulls that field before it
     * removes the listener.
     */
    private View moreRlClickView;

    private View bottomViewClickView;

    @UiThread
    public OpenCourseQuestionListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field from the description string, if the id is
        // absent or the view has another type. A layout change therefore surfaces at bind time,
        // not as a later null.
        target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullable_refresh_view, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.none_view, "field 'mEmptyView'", NoneView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.pullable_list_view, "field 'mListView'", PullableListView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.backRl = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_back, "field 'backRl'", RelativeLayout.class);
        View view;
        // The view is found first and cast separately because the same instance serves as the
        // activity field and as the listener host saved for unbind.
        view = Utils.findRequiredView(source, R.id.rl_more, "field 'moreRl' and method 'onMoreClick'");
        target.moreRl = Utils.castView(view, R.id.rl_more, "field 'moreRl'", RelativeLayout.class);
        moreRlClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onMoreClick receives the clicked view, while onBottomClick below takes none.
                target.onMoreClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bottom_commit, "field 'bottomView' and method 'onBottomClick'");
        target.bottomView = Utils.castView(view, R.id.tv_bottom_commit, "field 'bottomView'", TextView.class);
        bottomViewClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBottomClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding must be paired
        // with exactly one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPullToRefreshLayout = null;
        target.mEmptyView = null;
        target.mListView = null;
        target.titleTv = null;
        target.backRl = null;
        target.moreRl = null;
        target.bottomView = null;

        moreRlClickView.setOnClickListener(null);
        moreRlClickView = null;
        bottomViewClickView.setOnClickListener(null);
        bottomViewClickView = null;

        this.target = null;
    }
}
