/*
 * Looks up the three row views of a lesson-choice ViewHolder by id and stores them in its fields,
 * and clears them again on unbind. The constructor runs on the UI thread against the inflated row.
 * unbind may be called only once, because the first call sets target to null and a second call
 * throws.
 */
package com.daltatec.muochi.ui.openCourse.apapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatec.muochi.R;

public class OpenCourseChooseAdapter$ViewHolder_ViewBinding<T extends OpenCourseChooseAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OpenCourseChooseAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, so a layout
    // change shows up here at bind time rather than as a null field later.
    target.chooseRb = Utils.findRequiredViewAsType(source, R.id.open_course_choose_rb, "field 'chooseRb'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.open_course_choose_tv_title, "field 'titleTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.open_course_choose_tv_price, "field 'priceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chooseRb = null;
    target.titleTv = null;
    target.priceTv = null;

    this.target = null;
  }
}
