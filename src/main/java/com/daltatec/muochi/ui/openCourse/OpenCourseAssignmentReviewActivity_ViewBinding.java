/*
 * Looks up the review screen's pull-to-refresh layout, list, empty view and bottom bar in the
 * given root view and assigns them to the activity's fields; unbind later nulls those same fields.
 * Each lookup fails at once with an exception naming the field if the id is missing or the view
 * has another type.
 */
package com.daltatec.muochi.ui.openCourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;

public class OpenCourseAssignmentReviewActivity_ViewBinding<T extends OpenCourseAssignmentReviewActivity>
        implements Unbinder {
    protected T target;

    /**
     * Must run on the UI thread; source is the root view that contains all four ids.
     */
    @UiThread
    public OpenCourseAssignmentReviewActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source,
                R.id.pullable_refresh_view, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source,
                R.id.pullable_list_view, "field 'mListView'", PullableListView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source,
                R.id.none_view, "field 'mEmptyView'", NoneView.class);
        target.bottomRl = Utils.findRequiredViewAsType(source,
                R.id.bar_bottom, "field 'bottomRl'", LinearLayout.class);
    }

    /**
     * A second call throws because target is cleared first, so unbinding happens at most once.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPullToRefreshLayout = null;
        target.mListView = null;
        target.mEmptyView = null;
        target.bottomRl = null;
    }
}
