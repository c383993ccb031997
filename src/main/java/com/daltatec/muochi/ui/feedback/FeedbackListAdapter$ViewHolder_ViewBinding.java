/*
 * Binds the views of one feedback list row into a FeedbackListAdapter.ViewHolder and later
 * releases them. The constructor looks each view up by id in the row and stores it in the holder's
 * fields. unbind sets those fields back to null and may run only once.
 */
package com.daltatec.muochi.ui.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatec.muochi.R;

public class FeedbackListAdapter$ViewHolder_ViewBinding<T extends FeedbackListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FeedbackListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'statusTv'", TextView.class);
    target.lineView = Utils.findRequiredView(source, R.id.view_line, "field 'lineView'");
    target.imageView = Utils.findRequiredViewAsType(source, R.id.tv_thumb, "field 'imageView'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentTv = null;
    target.timeTv = null;
    target.statusTv = null;
    target.lineView = null;
    target.imageView = null;

    this.target = null;
  }
}
