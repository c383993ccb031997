/*
 * Finds the four views of a course row by id (the avatar, title, description and divider line) and
 * sets them on the ViewHolder. unbind clears all four and throws on a second call.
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

public class OpenCourseDetailCourseAdapter$ViewHolder_ViewBinding<T extends OpenCourseDetailCourseAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OpenCourseDetailCourseAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.userFaceView = Utils.findRequiredViewAsType(source, R.id.user_face, "field 'userFaceView'", UserFaceView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'descTv'", TextView.class);
    // The divider is looked up as a plain View with no type check, since only its visibility is
    // changed. The other three views must match their declared types or binding fails.
    target.lineView = Utils.findRequiredView(source, R.id.view_line, "field 'lineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userFaceView = null;
    target.titleTv = null;
    target.descTv = null;
    target.lineView = null;

    this.target = null;
  }
}
