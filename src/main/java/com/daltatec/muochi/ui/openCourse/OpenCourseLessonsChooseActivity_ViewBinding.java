/*
 * Binds the lesson chooser activity's pull-to-refresh layout, empty view and list to its fields,
 * and forwards list row presses, by position only, to onItemClick. unbind clears the fields,
 * detaches the item listener and drops the target.
 */
package com.daltatec.muochi.ui.openCourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class OpenCourseLessonsChooseActivity_ViewBinding<T extends OpenCourseLessonsChooseActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the list view so unbind can still remove its item listener after mListView is cleared.
     */
    private View viewListView;

    @UiThread
    public OpenCourseLessonsChooseActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullable_refresh_view, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.none_view, "field 'mEmptyView'", NoneView.class);
        // The list is found untyped once, then cast into mListView and given the item listener;
        // both steps throw if the id is missing or the type differs.
        view = Utils.findRequiredView(source, R.id.pullable_list_view, "field 'mListView' and method 'onItemClick'");
        target.mListView = Utils.castView(view, R.id.pullable_list_view, "field 'mListView'", PullableListView.class);
        viewListView = view;
        ((AdapterView<?>)view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Instrumentation enter and exit calls wrap the forwarded call; the row view and
                // id are not passed to the target.
                NBSEventTraceEngine.onItemClickEnter(itemView,position,this);
                target.onItemClick(position);
                NBSEventTraceEngine.onItemClickExit(itemView,position);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means this binding was already unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPullToRefreshLayout = null;
        target.mEmptyView = null;
        target.mListView = null;

        ((AdapterView<?>)viewListView).setOnItemClickListener(null);
        viewListView = null;

        this.target = null;
    }
}
