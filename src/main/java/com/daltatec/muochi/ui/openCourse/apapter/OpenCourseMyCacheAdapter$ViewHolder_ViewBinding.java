/*
 * Looks up each view of one cached-lesson row by id under the row's root view and stores it in the
 * matching holder field, which the adapter's getView then fills. unbind reverses this by clearing
 * every field, and a second call fails because target is already null.
 */
package com.daltatec.muochi.ui.openCourse.apapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.view.CircleProgressBar;

public class OpenCourseMyCacheAdapter$ViewHolder_ViewBinding<T extends OpenCourseMyCacheAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OpenCourseMyCacheAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the row layout, using the quoted field
    // name in the message, so a layout without one of these ids fails at bind time rather than at
    // first use.
    target.thumbRl = Utils.findRequiredViewAsType(source, R.id.rl_thumb, "field 'thumbRl'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'imageView'", ImageView.class);
    target.pauseIv = Utils.findRequiredViewAsType(source, R.id.iv_pause, "field 'pauseIv'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", CircleProgressBar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'descTv'", TextView.class);
    target.delTv = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'delTv'", TextView.class);
    // lineView has no cast because the holder declares it as a plain View.
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so calling unbind twice reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.thumbRl = null;
    target.imageView = null;
    target.pauseIv = null;
    target.progressBar = null;
    target.titleTv = null;
    target.descTv = null;
    target.delTv = null;
    target.lineView = null;

    this.target = null;
  }
}
