/*
 * Binds the score screen's views to fields of the target activity through Butter Knife's lookups,
 * and routes clicks on the commit view to target.onClick(). The constructor fills the fields and
 * attaches the listener; unbind() undoes both and clears target. unbind() may run only once,
 * because a second call finds target null and throws IllegalStateException.
 */
package com.daltatec.muochi.ui.openCourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatec.muochi.R;

public class OpenCourseScoreActivity_ViewBinding<T extends OpenCourseScoreActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.commitTv so unbind can still remove the listener from this view.
   */
  private View commitView;

  @UiThread
  public OpenCourseScoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.contentEt = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'contentEt'", EditText.class);
    target.scoreRb = Utils.findRequiredViewAsType(source, R.id.rb_score, "field 'scoreRb'", RatingBar.class);
    target.scoreDescTv = Utils.findRequiredViewAsType(source, R.id.tv_score_desc, "field 'scoreDescTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_bottom_commit, "field 'commitTv' and method 'onClick'");
    target.commitTv = Utils.castView(view, R.id.tv_bottom_commit, "field 'commitTv'", TextView.class);
    commitView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a rapid
    // double tap commits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentEt = null;
    target.scoreRb = null;
    target.scoreDescTv = null;
    target.commitTv = null;

    // Removing the listener lets go of the anonymous class, which holds the target activity.
    commitView.setOnClickListener(null);
    commitView = null;

    this.target = null;
  }
}
