/*
 * Binds the thumbnail, title and info views of an OpenCourseMainAllAdapter row holder by id, and
 * clears them again on unbind.
 */
package com.daltatec.muochi.ui.openCourse.apapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatec.muochi.R;

public class OpenCourseMainAllAdapter$ViewHolder_ViewBinding<T extends OpenCourseMainAllAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public OpenCourseMainAllAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'imageView'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.infoTv = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'infoTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one nulls target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageView = null;
        target.titleTv = null;
        target.infoTv = null;

        this.target = null;
    }
}
