/*
 * Binds the homework list activity's pull-to-refresh layout, empty view, list and bottom commit
 * text to its fields, and routes clicks on the bottom text to onBottomClick through a debouncing
 * listener. unbind clears all four fields, detaches that listener and drops the target, and a
 * second unbind throws.
 */
package com.daltatec.muochi.ui.openCourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;

public class OpenCourseHomeworkListActivity_ViewBinding<T extends OpenCourseHomeworkListActivity> implements Unbinder {
    protected T target;

    /**
     * The bottom view is kept here so unbind can still remove its click listener after bottomView
     * in the target is set to null.
     */
    private View viewBottomView;

    @UiThread
    public OpenCourseHomeworkListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullable_refresh_view, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.none_view, "field 'mEmptyView'", NoneView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.pullable_list_view, "field 'mListView'", PullableListView.class);
        // Found untyped first so the same view can be cast into bottomView and given the listener;
        // a missing id or a wrong type throws with the quoted field and method names in the
        // message.
        view = Utils.findRequiredView(source, R.id.tv_bottom_commit, "field 'bottomView' and method 'onBottomClick'");
        target.bottomView = Utils.castView(view, R.id.tv_bottom_commit, "field 'bottomView'", TextView.class);
        viewBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBottomClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPullToRefreshLayout = null;
        target.mEmptyView = null;
        target.mListView = null;
        target.bottomView = null;

        viewBottomView.setOnClickListener(null);
        viewBottomView = null;

        this.target = null;
    }
}
