/*
 * Connects a video-column row's layout to the five fields of
 * OpenCourseVideoColumnAdapter.ViewHolder, and clears them again in unbind. The constructor looks
 * up each view by id under the row; a missing id or a wrong view type throws with the quoted field
 * name.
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

public class OpenCourseVideoColumnAdapter$ViewHolder_ViewBinding<T extends OpenCourseVideoColumnAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OpenCourseVideoColumnAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'imageView'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'nameTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'descTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTv'", TextView.class);
    target.lineView = Utils.findRequiredView(source, R.id.view_line, "field 'lineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.nameTv = null;
    target.descTv = null;
    target.priceTv = null;
    target.lineView = null;

    this.target = null;
  }
}
