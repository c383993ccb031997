/*
 * The constructor looks up tv_title in source and stores it in target.titleTv;
 * findRequiredViewAsType throws if that view is missing or of another type. unbind clears the
 * field and the target, so a second unbind throws.
 */
package com.daltatec.muochi.ui.openCourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatec.muochi.R;

/**
 * Binds the tutor's works header: its title only, with no listeners.
 */
public class OpenCourseTutorPostHeaderView_ViewBinding<T extends OpenCourseTutorPostHeaderView> implements Unbinder {
    protected T target;

    @UiThread
    public OpenCourseTutorPostHeaderView_ViewBinding(T target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleTv = null;

        this.target = null;
    }
}
