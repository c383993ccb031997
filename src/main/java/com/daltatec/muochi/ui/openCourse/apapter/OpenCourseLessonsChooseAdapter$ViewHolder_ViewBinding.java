/*
 * Binds the fields of OpenCourseLessonsChooseAdapter.ViewHolder to views found by id in a row, and
 * unbind sets those fields back to null. Each lookup throws, naming the field, when an id is
 * missing or its view has the wrong class; unbind may run only once, because a second call finds
 * target null and throws IllegalStateException.
 */
package com.daltatec.muochi.ui.openCourse.apapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatec.muochi.R;

public class OpenCourseLessonsChooseAdapter$ViewHolder_ViewBinding<T extends OpenCourseLessonsChooseAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OpenCourseLessonsChooseAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'descTv'", TextView.class);
    target.promptTv = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'promptTv'", TextView.class);
    target.lineView = Utils.findRequiredView(source, R.id.view_line, "field 'lineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.descTv = null;
    target.promptTv = null;
    target.lineView = null;

    this.target = null;
  }
}
