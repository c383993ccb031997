/*
 * Binds the fourteen view fields of an OpenCourseDetailInfoAdapter.ViewHolder to the child views
 * of one inflated row, and later clears them. The constructor looks up each view by its resource
 * id under the source view and stores it on the target, so the holder's fields are filled before
 * getView reads them. unbind drops those references and the stored target, and it may run only
 * once for each binding object.
 */
package com.daltatec.muochi.ui.openCourse.apapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatec.muochi.R;

public class OpenCourseDetailInfoAdapter$ViewHolder_ViewBinding<T extends OpenCourseDetailInfoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OpenCourseDetailInfoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is missing from the row
    // layout or the view has another type. The layout and the holder must therefore change
    // together.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'descTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTv'", TextView.class);
    target.playbackTv = Utils.findRequiredViewAsType(source, R.id.tv_playback, "field 'playbackTv'", TextView.class);
    target.toclassTv = Utils.findRequiredViewAsType(source, R.id.tv_to_class, "field 'toclassTv'", TextView.class);
    // lineView is kept as a plain View, so no type is checked for it.
    target.lineView = Utils.findRequiredView(source, R.id.view_line, "field 'lineView'");
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'bottomLl'", LinearLayout.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'scoreTv'", TextView.class);
    target.questionTv = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'questionTv'", TextView.class);
    target.homeworkTv = Utils.findRequiredViewAsType(source, R.id.tv_homework, "field 'homeworkTv'", TextView.class);
    target.scoreLl = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'scoreLl'", LinearLayout.class);
    target.scoreInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_score_info, "field 'scoreInfoTv'", TextView.class);
    target.scoreRb = Utils.findRequiredViewAsType(source, R.id.rb_score, "field 'scoreRb'", RatingBar.class);
    target.scoreNumTv = Utils.findRequiredViewAsType(source, R.id.tv_score_num, "field 'scoreNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.descTv = null;
    target.contentTv = null;
    target.playbackTv = null;
    target.toclassTv = null;
    target.lineView = null;
    target.bottomLl = null;
    target.scoreTv = null;
    target.questionTv = null;
    target.homeworkTv = null;
    target.scoreLl = null;
    target.scoreInfoTv = null;
    target.scoreRb = null;
    target.scoreNumTv = null;

    this.target = null;
  }
}
