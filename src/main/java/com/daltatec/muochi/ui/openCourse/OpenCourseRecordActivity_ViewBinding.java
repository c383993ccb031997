/*
 * Binds an OpenCourseRecordActivity to its layout. Ten views are found by id into the activity's
 * fields, and four of them (next, comment, more and enroll) get debounced click handlers that call
 * the matching activity methods. Each clickable view is also kept in a private field of this
 * object, so unbind can detach its listener after the activity's fields are set to null. Lookups
 * run on the UI thread in the listed order, and any missing or mistyped view aborts binding with
 * an exception. unbind can be called once; a second call throws.
 */
package com.daltatec.muochi.ui.openCourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;

public class OpenCourseRecordActivity_ViewBinding<T extends OpenCourseRecordActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.nextTv so unbind can still reach the view after it clears the
     * activity's reference.
     */
    private View nextClickView;

    private View commentClickView;

    private View moreRlClickView;

    private View enrollClickView;

    @UiThread
    public OpenCourseRecordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullable_refresh_view, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.none_view, "field 'mEmptyView'", NoneView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.open_course_record_lv, "field 'mListView'", PullableListView.class);
        View view;
        // The description string names both the field and the method, so a missing view reports
        // both.
        view = Utils.findRequiredView(source, R.id.open_course_record_tv_next, "field 'nextTv' and method 'onNextClick'");
        target.nextTv = Utils.castView(view, R.id.open_course_record_tv_next, "field 'nextTv'", TextView.class);
        nextClickView = view;
        // Each handler calls back through the final target captured at construction. Removing the
        // listener in unbind is what stops clicks from reaching the activity afterwards.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.open_course_record_tv_comment, "field 'commentTv' and method 'onCommentClick'");
        target.commentTv = Utils.castView(view, R.id.open_course_record_tv_comment, "field 'commentTv'", TextView.class);
        commentClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommentClick();
            }
        });
        // The comment list is bound as a plain ListView with no click handler, unlike the pullable
        // main list above.
        target.commentLv = Utils.findRequiredViewAsType(source, R.id.open_course_record_lv_comment, "field 'commentLv'", ListView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.backRl = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_back, "field 'backRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_more, "field 'moreRl' and method 'onMoreClick'");
        target.moreRl = Utils.castView(view, R.id.rl_more, "field 'moreRl'", RelativeLayout.class);
        moreRlClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onMoreClick receives the clicked view, while the other three handlers take no
                // argument.
                target.onMoreClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_enroll, "field 'enrollBtn' and method 'onEnrollClick'");
        target.enrollBtn = Utils.castView(view, R.id.btn_enroll, "field 'enrollBtn'", Button.class);
        enrollClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEnrollClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPullToRefreshLayout = null;
        target.mEmptyView = null;
        target.mListView = null;
        target.nextTv = null;
        target.commentTv = null;
        target.commentLv = null;
        target.titleTv = null;
        target.backRl = null;
        target.moreRl = null;
        target.enrollBtn = null;

        // Listener removal goes through the saved views, since the activity's matching fields were
        // nulled just above.
        nextClickView.setOnClickListener(null);
        nextClickView = null;
        commentClickView.setOnClickListener(null);
        commentClickView = null;
        moreRlClickView.setOnClickListener(null);
        moreRlClickView = null;
        enrollClickView.setOnClickListener(null);
        enrollClickView = null;

        this.target = null;
    }
}
