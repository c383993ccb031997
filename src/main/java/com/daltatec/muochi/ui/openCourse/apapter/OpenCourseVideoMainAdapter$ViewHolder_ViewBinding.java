/*
 * Binds the thumbnail, title, description and two divider views of a main-list row into an
 * OpenCourseVideoMainAdapter.ViewHolder, and clears them again. The constructor resolves each id
 * inside source. unbind nulls every field and the target, and throws if it is called after the
 * target is already cleared.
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

public class OpenCourseVideoMainAdapter$ViewHolder_ViewBinding<T extends OpenCourseVideoMainAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OpenCourseVideoMainAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'imageView'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'nameTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'descTv'", TextView.class);
    // The two dividers are bound as plain Views, so only their presence is checked, not their
    // type.
    target.lineView = Utils.findRequiredView(source, R.id.view_line, "field 'lineView'");
    target.spaceLine = Utils.findRequiredView(source, R.id.view_space_line, "field 'spaceLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.nameTv = null;
    target.descTv = null;
    target.lineView = null;
    target.spaceLine = null;

    this.target = null;
  }
}
