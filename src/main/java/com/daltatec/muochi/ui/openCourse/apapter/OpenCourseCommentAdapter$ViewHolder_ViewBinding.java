/*
 * Looks up the avatar view and the content text view of a comment row by id and stores them in the
 * ViewHolder, and clears both fields on unbind. Unbinding twice throws, because the first call
 * sets target to null.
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

public class OpenCourseCommentAdapter$ViewHolder_ViewBinding<T extends OpenCourseCommentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OpenCourseCommentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The face view must be a UserFaceView and the content view a TextView. A missing id or a view
    // of another type fails here when the row is first bound.
    target.faceView = Utils.findRequiredViewAsType(source, R.id.comment_face, "field 'faceView'", UserFaceView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.comment_tv_content, "field 'contentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.faceView = null;
    target.contentTv = null;

    this.target = null;
  }
}
