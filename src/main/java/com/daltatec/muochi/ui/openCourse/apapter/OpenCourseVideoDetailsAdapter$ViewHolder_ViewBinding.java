/*
 * Wires the five views of one video-details row into an OpenCourseVideoDetailsAdapter.ViewHolder
 * and later clears them. The constructor looks up each view by id inside source and assigns it to
 * the holder's matching field. unbind nulls those same fields and drops the target, so a second
 * unbind throws instead of passing silently.
 */
package com.daltatec.muochi.ui.openCourse.apapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatec.muochi.R;

public class OpenCourseVideoDetailsAdapter$ViewHolder_ViewBinding<T extends OpenCourseVideoDetailsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OpenCourseVideoDetailsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView; the quoted field name
    // only labels that error.
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'numberTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'descTv'", TextView.class);
    target.auditionTv = Utils.findRequiredViewAsType(source, R.id.tv_audition, "field 'auditionTv'", TextView.class);
    target.lineView = Utils.findRequiredView(source, R.id.view_line, "field 'lineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.numberTv = null;
    target.titleTv = null;
    target.descTv = null;
    target.auditionTv = null;
    target.lineView = null;

    this.target = null;
  }
}
