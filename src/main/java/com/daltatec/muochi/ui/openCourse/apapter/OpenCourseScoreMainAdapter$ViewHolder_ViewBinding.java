/*
 * Connects a score row's layout to the seven fields of OpenCourseScoreMainAdapter.ViewHolder and
 * releases them again. The constructor looks up each view by id under the row, and unbind nulls
 * the same fields; unbind can succeed only once for each binding object.
 */
package com.daltatec.muochi.ui.openCourse.apapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.view.UserFaceView;

public class OpenCourseScoreMainAdapter$ViewHolder_ViewBinding<T extends OpenCourseScoreMainAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OpenCourseScoreMainAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type throws with the quoted field name, so layout
    // mismatches surface at inflation.
    target.faceView = Utils.findRequiredViewAsType(source, R.id.user_face, "field 'faceView'", UserFaceView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rb_score, "field 'ratingBar'", RatingBar.class);
    target.scoreDescTv = Utils.findRequiredViewAsType(source, R.id.tv_score_desc, "field 'scoreDescTv'", TextView.class);
    target.lineView = Utils.findRequiredView(source, R.id.view_line, "field 'lineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.faceView = null;
    target.nameTv = null;
    target.contentTv = null;
    target.timeTv = null;
    target.ratingBar = null;
    target.scoreDescTv = null;
    target.lineView = null;

    this.target = null;
  }
}
