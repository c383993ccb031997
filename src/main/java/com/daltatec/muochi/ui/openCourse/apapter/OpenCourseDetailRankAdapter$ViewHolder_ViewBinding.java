/*
 * Binds the rank row holder's fields to the views of one inflated row and later releases them. The
 * constructor looks up each view by id inside source, checks its type and stores it in the holder.
 * unbind nulls those fields and the holder reference, and may run only once.
 */
package com.daltatec.muochi.ui.openCourse.apapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatec.muochi.R;

public class OpenCourseDetailRankAdapter$ViewHolder_ViewBinding<T extends OpenCourseDetailRankAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets this to null, which marks the binding as
   * released.
   */
  protected T target;

  @UiThread
  public OpenCourseDetailRankAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from source or the view has the wrong type.
    // The quoted text names the field in that error.
    target.numTv = Utils.findRequiredViewAsType(source, R.id.open_course_detail_rank_tv_num, "field 'numTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.open_course_detail_rank_tv_title, "field 'titleTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.open_course_main_tv_price, "field 'priceTv'", TextView.class);
    target.signupTv = Utils.findRequiredViewAsType(source, R.id.open_course_detail_rank_tv_sign_up, "field 'signupTv'", TextView.class);
    target.funcBtn = Utils.findRequiredViewAsType(source, R.id.open_course_main_btn_func, "field 'funcBtn'", Button.class);
    target.lineView = Utils.findRequiredView(source, R.id.open_course_main_bottom_line, "field 'lineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.numTv = null;
    target.titleTv = null;
    target.priceTv = null;
    target.signupTv = null;
    target.funcBtn = null;
    target.lineView = null;

    this.target = null;
  }
}
