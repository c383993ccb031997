/*
 * Looks up the time, title, content and bottom-line views of one gold row by id under the row's
 * root view and stores them in the holder. unbind clears those fields, and calling it a second
 * time fails.
 */
package com.daltatec.muochi.ui.openCourse.apapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatec.muochi.R;

public class OpenCourseMyGoldAdapter$ViewHolder_ViewBinding<T extends OpenCourseMyGoldAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OpenCourseMyGoldAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name if the row layout lacks the id.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTv'", TextView.class);
    target.bottomLineView = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'bottomLineView'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target becomes null after the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timeTv = null;
    target.titleTv = null;
    target.contentTv = null;
    target.bottomLineView = null;

    this.target = null;
  }
}
