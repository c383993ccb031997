/*
 * Binds the list row holder's fields to the eight views of one inflated row and later releases
 * them. The constructor looks up each view by id in source, checks its type and stores it in the
 * holder. unbind clears those fields and the holder reference, and fails if called a second time.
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

public class OpenCourseEndListAdapter$ViewHolder_ViewBinding<T extends OpenCourseEndListAdapter.ViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards.
   */
  protected T target;

  @UiThread
  public OpenCourseEndListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.dateTv = Utils.findRequiredViewAsType(source, R.id.open_course_list_tv_date, "field 'dateTv'", TextView.class);
    // The face view must be the app's UserFaceView type, not just any view, or the lookup fails.
    target.faceView = Utils.findRequiredViewAsType(source, R.id.open_course_list_face, "field 'faceView'", UserFaceView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.open_course_list_tv_title, "field 'nameTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.open_course_list_tv_desc, "field 'descTv'", TextView.class);
    target.signupTv = Utils.findRequiredViewAsType(source, R.id.open_course_list_tv_signup, "field 'signupTv'", TextView.class);
    target.playbackTv = Utils.findRequiredViewAsType(source, R.id.open_course_list_tv_playback, "field 'playbackTv'", TextView.class);
    target.timeIntervalTv = Utils.findRequiredViewAsType(source, R.id.open_course_list_tv_time_interval, "field 'timeIntervalTv'", TextView.class);
    // Although it serves only as a divider, this view must be a TextView in the layout, because
    // the holder field has that type.
    target.lineView = Utils.findRequiredViewAsType(source, R.id.open_course_list_line, "field 'lineView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dateTv = null;
    target.faceView = null;
    target.nameTv = null;
    target.descTv = null;
    target.signupTv = null;
    target.playbackTv = null;
    target.timeIntervalTv = null;
    target.lineView = null;

    this.target = null;
  }
}
