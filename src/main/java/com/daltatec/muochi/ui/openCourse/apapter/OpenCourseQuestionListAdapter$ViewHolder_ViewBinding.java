/*
 * Connects a question row's layout to the fields of OpenCourseQuestionListAdapter.ViewHolder, and
 * later releases them. The constructor looks up each view by id under the inflated row and stores
 * it on the holder, so the holder is fully populated before the adapter binds any data. unbind
 * clears the same ten fields and can succeed only once for each binding object.
 */
package com.daltatec.muochi.ui.openCourse.apapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.view.MeasuredListView;
import com.daltatec.muochi.ui.view.UserFaceView;

public class OpenCourseQuestionListAdapter$ViewHolder_ViewBinding<T extends OpenCourseQuestionListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OpenCourseQuestionListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the quoted field if the id is missing from
    // the row or the view is of another type, so a layout mismatch shows up at inflation rather
    // than as a later null.
    target.faceView = Utils.findRequiredViewAsType(source, R.id.face_view, "field 'faceView'", UserFaceView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTv'", TextView.class);
    target.lineView = Utils.findRequiredView(source, R.id.view_line, "field 'lineView'");
    target.votesNumTv = Utils.findRequiredViewAsType(source, R.id.tv_votes_num, "field 'votesNumTv'", TextView.class);
    target.voteDescTv = Utils.findRequiredViewAsType(source, R.id.tv_votes_desc, "field 'voteDescTv'", TextView.class);
    target.rightLl = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'rightLl'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_answer_questions, "field 'listView'", MeasuredListView.class);
    target.bottomLineView = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'bottomLineView'");
    target.moreTv = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'moreTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.faceView = null;
    target.titleTv = null;
    target.contentTv = null;
    target.lineView = null;
    target.votesNumTv = null;
    target.voteDescTv = null;
    target.rightLl = null;
    target.listView = null;
    target.bottomLineView = null;
    target.moreTv = null;

    this.target = null;
  }
}
