/*
 * Binds the question activity's text input and bottom commit text view to their layout ids. Clicks
 * on the commit view go to onClick through a debouncing listener. unbind clears both fields and
 * the listener.
 */
package com.daltatec.muochi.ui.openCourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatec.muochi.R;

public class OpenCourseQuestionActivity_ViewBinding<T extends OpenCourseQuestionActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can still detach the click listener after commitTv has been cleared.
   */
  private View bottomCommitView;

  @UiThread
  public OpenCourseQuestionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'contentEt'", EditText.class);
    // A single lookup supplies both the commitTv field and the view whose clicks call onClick.
    view = Utils.findRequiredView(source, R.id.tv_bottom_commit, "field 'commitTv' and method 'onClick'");
    target.commitTv = Utils.castView(view, R.id.tv_bottom_commit, "field 'commitTv'", TextView.class);
    bottomCommitView = view;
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
    // Calling unbind twice throws, since the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentEt = null;
    target.commitTv = null;

    bottomCommitView.setOnClickListener(null);
    bottomCommitView = null;

    this.target = null;
  }
}
