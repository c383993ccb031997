/*
 * Binds an OpenCourseRecordHeaderView to its layout. Seven views are found by id into the header's
 * fields. The cache row gets a debounced handler that calls onCacheClick, and the layout root view
 * gets one that calls onClick. The root view is held only here, for its listener. unbind clears
 * all seven fields, detaches both listeners, and can run only once.
 */
package com.daltatec.muochi.ui.openCourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.view.UserFaceView;

public class OpenCourseRecordHeaderView_ViewBinding<T extends OpenCourseRecordHeaderView> implements Unbinder {
    protected T target;

    private View cacheClickView;

    private View layoutClickView;

    @UiThread
    public OpenCourseRecordHeaderView_ViewBinding(final T target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        View view;
        // The cache row is both a field and a click source, so one lookup supplies the field and
        // the saved listener host.
        view = Utils.findRequiredView(source, R.id.ll_cache, "field 'cacheLl' and method 'onCacheClick'");
        target.cacheLl = Utils.castView(view, R.id.ll_cache, "field 'cacheLl'", LinearLayout.class);
        cacheClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCacheClick();
            }
        });
        target.cacheTv = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'cacheTv'", TextView.class);
        target.userFaceView = Utils.findRequiredViewAsType(source, R.id.user_face, "field 'userFaceView'", UserFaceView.class);
        target.scoreInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_score_info, "field 'scoreInfoTv'", TextView.class);
        target.scoreNumTv = Utils.findRequiredViewAsType(source, R.id.tv_score_num, "field 'scoreNumTv'", TextView.class);
        target.scoreRb = Utils.findRequiredViewAsType(source, R.id.rb_score, "field 'scoreRb'", RatingBar.class);
        // No field on the header stores this view, but binding still fails here if the layout
        // lacks the id.
        view = Utils.findRequiredView(source, R.id.rl_layout, "method 'onClick'");
        layoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleTv = null;
        target.cacheLl = null;
        target.cacheTv = null;
        target.userFaceView = null;
        target.scoreInfoTv = null;
        target.scoreNumTv = null;
        target.scoreRb = null;

        // Views are detached through the saved references because the header's cacheLl was nulled
        // just above.
        cacheClickView.setOnClickListener(null);
        cacheClickView = null;
        layoutClickView.setOnClickListener(null);
        layoutClickView = null;

        this.target = null;
    }
}
