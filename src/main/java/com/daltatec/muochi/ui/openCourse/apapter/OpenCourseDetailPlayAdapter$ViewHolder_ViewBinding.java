/*
 * Binds the three view fields of an OpenCourseDetailPlayAdapter.ViewHolder to views inside one
 * row, and later clears them. The constructor sets each field by id lookup and throws if a view is
 * missing or has the wrong type. unbind nulls the fields and the target, and throws if called
 * again.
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

public class OpenCourseDetailPlayAdapter$ViewHolder_ViewBinding<T extends OpenCourseDetailPlayAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OpenCourseDetailPlayAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'imageView'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.lineView = Utils.findRequiredView(source, R.id.view_line, "field 'lineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.titleTv = null;
    target.lineView = null;

    this.target = null;
  }
}
