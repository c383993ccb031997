/*
 * Binds the fields of OpenCourseListAdapter.ViewHolder to views in a row by id, and unbind sets
 * them back to null. unbind may run only once: a second call finds target null and throws
 * IllegalStateException. Views must exist before this constructor runs, since every lookup is
 * required.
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

public class OpenCourseListAdapter$ViewHolder_ViewBinding<T extends OpenCourseListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OpenCourseListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each typed lookup throws, naming the field, when the id is absent or the view is not the
    // stated class; lineView is checked only for presence.
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.open_course_list_tv_date, "field 'dateTv'", TextView.class);
    target.faceView = Utils.findRequiredViewAsType(source, R.id.open_course_list_face, "field 'faceView'", UserFaceView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.open_course_list_tv_title, "field 'nameTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.open_course_list_tv_desc, "field 'descTv'", TextView.class);
    target.signupTv = Utils.findRequiredViewAsType(source, R.id.open_course_list_tv_signup, "field 'signupTv'", TextView.class);
    target.playbackTv = Utils.findRequiredViewAsType(source, R.id.open_course_list_tv_playback, "field 'playbackTv'", TextView.class);
    target.timeIntervalTv = Utils.findRequiredViewAsType(source, R.id.open_course_list_tv_time_interval, "field 'timeIntervalTv'", TextView.class);
    target.lineView = Utils.findRequiredView(source, R.id.open_course_list_line, "field 'lineView'");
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
