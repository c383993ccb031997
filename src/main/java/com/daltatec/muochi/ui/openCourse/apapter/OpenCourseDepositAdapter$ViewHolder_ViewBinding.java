/*
 * Finds the title and price text views of a deposit row by id and puts them in the ViewHolder
 * fields. unbind nulls both fields and throws if called again after the first clear.
 */
package com.daltatec.muochi.ui.openCourse.apapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatec.muochi.R;

public class OpenCourseDepositAdapter$ViewHolder_ViewBinding<T extends OpenCourseDepositAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OpenCourseDepositAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The ids are the generic tv_title and tv_price, so this binding works only when the deposit
    // row layout is the one inflated. A missing id or a view that is not a TextView fails at bind
    // time.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.priceTv = null;

    this.target = null;
  }
}
