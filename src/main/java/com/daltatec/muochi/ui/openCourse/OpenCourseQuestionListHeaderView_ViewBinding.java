/*
 * Binds an OpenCourseQuestionListHeaderView to its inflated layout. Six views are looked up by id
 * into the header's fields. The empty-state button and the top view get debounced click handlers
 * that call onClick and onTopClick. The top view is kept only for its listener and has no field on
 * the header. unbind clears the fields, detaches both listeners, and throws if called a second
 * time.
 */
package com.daltatec.muochi.ui.openCourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatec.muochi.R;

public class OpenCourseQuestionListHeaderView_ViewBinding<T extends OpenCourseQuestionListHeaderView> implements Unbinder {
    protected T target;

    private View emptyBtnClickView;

    private View topClickView;

    @UiThread
    public OpenCourseQuestionListHeaderView_ViewBinding(final T target, View source) {
        this.target = target;

        target.imgIv = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'imgIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.bottomLl = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'bottomLl'", LinearLayout.class);
        target.bottomTv = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'bottomTv'", TextView.class);
        target.emptyTv = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'emptyTv'", TextView.class);
        View view;
        // The empty-state button is both a field and a click source, so one lookup supplies the
        // field and the saved listener host.
        view = Utils.findRequiredView(source, R.id.btn_empty, "field 'emptyBtn' and method 'onClick'");
        target.emptyBtn = Utils.castView(view, R.id.btn_empty, "field 'emptyBtn'", TextView.class);
        emptyBtnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        // The top view is required even though no field stores it, so binding still fails here if
        // the layout lacks it.
        view = Utils.findRequiredView(source, R.id.tv_top, "method 'onTopClick'");
        topClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTopClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgIv = null;
        target.titleTv = null;
        target.bottomLl = null;
        target.bottomTv = null;
        target.emptyTv = null;
        target.emptyBtn = null;

        // Listeners are removed before the saved views are dropped, so the views no longer hold
        // the header through the anonymous handlers.
        emptyBtnClickView.setOnClickListener(null);
        emptyBtnClickView = null;
        topClickView.setOnClickListener(null);
        topClickView = null;

        this.target = null;
    }
}
