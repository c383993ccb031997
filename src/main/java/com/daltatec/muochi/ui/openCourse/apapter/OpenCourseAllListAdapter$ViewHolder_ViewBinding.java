/*
 * Binds the child views of one open-course list row to the fields of an
 * OpenCourseAllListAdapter.ViewHolder and later clears them. The constructor looks up each view in
 * the row by id and assigns it to its field. unbind nulls the fields and drops the holder. Calls
 * must go constructor, then unbind once, because a second unbind finds no target and throws.
 */
package com.daltatec.muochi.ui.openCourse.apapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.view.UserFaceView;

public class OpenCourseAllListAdapter$ViewHolder_ViewBinding<T extends OpenCourseAllListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public OpenCourseAllListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required, so the row layout must contain all four ids, and the first
        // three must have the cast types.
        target.faceView = Utils.findRequiredViewAsType(source, R.id.user_face, "field 'faceView'", UserFaceView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'nameTv'", TextView.class);
        target.descTv = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'descTv'", TextView.class);
        target.lineView = Utils.findRequiredView(source, R.id.view_line, "field 'lineView'");
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a repeated call fails here instead of quietly
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.faceView = null;
        target.nameTv = null;
        target.descTv = null;
        target.lineView = null;

        this.target = null;
    }
}
