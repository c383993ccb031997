/*
 * Binds the open course detail screen: the pull-to-refresh layout, empty view, list, title, back
 * bar, bottom bar and attend-class text become plain fields, while the more row, enroll button and
 * attend-class row become fields with debounced clicks calling onMoreClick, onEnrollClick and
 * onAttendClick. Views with listeners are also kept here so unbind can detach them after nulling
 * the activity's ten fields.
 */
package com.daltatec.muochi.ui.openCourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;

public class OpenCourseDetailActivity_ViewBinding<T extends OpenCourseDetailActivity>
        implements Unbinder {
    protected T target;

    /**
     * Held only for unbind; without them the listeners set in the constructor could not be
     * removed.
     */
    private View moreRlView;
    private View enrollBtnView;
    private View attendClassRlView;

    @UiThread
    public OpenCourseDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source,
                R.id.pullable_refresh_view, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source,
                R.id.none_view, "field 'mEmptyView'", NoneView.class);
        target.mListView = Utils.findRequiredViewAsType(source,
                R.id.open_course_detail_lv, "field 'mListView'", PullableListView.class);
        target.titleTv = Utils.findRequiredViewAsType(source,
                R.id.tv_title, "field 'titleTv'", TextView.class);
        // backRl gets a field but no listener in this binding.
        target.backRl = Utils.findRequiredViewAsType(source,
                R.id.tv_actionbar_back, "field 'backRl'", RelativeLayout.class);

        View view;
        // The same view becomes both moreRl and the click source; a missing id or a view that is
        // not a RelativeLayout throws, naming the field.
        view = Utils.findRequiredView(source,
                R.id.rl_more, "field 'moreRl' and method 'onMoreClick'");
        target.moreRl = Utils.castView(view, R.id.rl_more, "field 'moreRl'", RelativeLayout.class);
        moreRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMoreClick();
            }
        });

        view = Utils.findRequiredView(source,
                R.id.btn_enroll, "field 'enrollBtn' and method 'onEnrollClick'");
        target.enrollBtn = Utils.castView(view, R.id.btn_enroll, "field 'enrollBtn'", Button.class);
        enrollBtnView = view;
        // Debouncing drops extra taps until the main thread runs its next posted task, so two taps
        // handled before that task runs call onEnrollClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onEnrollClick();
            }
        });

        target.bottomLl = Utils.findRequiredViewAsType(source,
                R.id.ll_bottom, "field 'bottomLl'", LinearLayout.class);

        // attendClassRl takes the click, while attendClassTv, bound below, is a field only.
        view = Utils.findRequiredView(source,
                R.id.rl_attend_class, "field 'attendClassRl' and method 'onAttendClick'");
        target.attendClassRl = Utils.castView(view,
                R.id.rl_attend_class, "field 'attendClassRl'", RelativeLayout.class);
        attendClassRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAttendClick();
            }
        });

        target.attendClassTv = Utils.findRequiredViewAsType(source,
                R.id.tv_attend_class, "field 'attendClassTv'", TextView.class);
    }

    /**
     * A second call throws because target is cleared first; each of the three listeners is then
     * set to null.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPullToRefreshLayout = null;
        target.mEmptyView = null;
        target.mListView = null;
        target.titleTv = null;
        target.backRl = null;
        target.moreRl = null;
        target.enrollBtn = null;
        target.bottomLl = null;
        target.attendClassRl = null;
        target.attendClassTv = null;

        moreRlView.setOnClickListener(null);
        moreRlView = null;
        enrollBtnView.setOnClickListener(null);
        enrollBtnView = null;
        attendClassRlView.setOnClickListener(null);
        attendClassRlView = null;
    }
}
