/*
 * Binds the face view and name text of one attention row into an
 * AttentionHeadItemAdapter.ViewHolder, throwing if either id is missing or has another type.
 * unbind clears both fields and the stored target, so calling it a second time throws
 * IllegalStateException.
 */
package com.daltatec.muochi.ui.square.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.view.UserFaceView;

public class AttentionHeadItemAdapter$ViewHolder_ViewBinding<T extends AttentionHeadItemAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AttentionHeadItemAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.faceView = Utils.findRequiredViewAsType(source, R.id.user_face, "field 'faceView'", UserFaceView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.faceView = null;
    target.nameTv = null;

    this.target = null;
  }
}
