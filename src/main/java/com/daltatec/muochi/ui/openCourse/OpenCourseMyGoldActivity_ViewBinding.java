/*
 * Binds the gold activity's pull-to-refresh layout, empty view, list and bottom text view to their
 * layout ids. Clicks on the bottom view go to onBottomClick through a debouncing listener. unbind
 * reverses this by clearing the fields and detaching the click listener.
 */
package com.daltatec.muochi.ui.openCourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;

public class OpenCourseMyGoldActivity_ViewBinding<T extends OpenCourseMyGoldActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener after the target's field has been cleared.
   */
  private View bottomCommitView;

  @UiThread
  public OpenCourseMyGoldActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullable_refresh_view, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.none_view, "field 'mEmptyView'", NoneView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.pullable_list_view, "field 'mListView'", PullableListView.class);
    // One lookup gives both the bottomView field and the click target. Its description names both,
    // for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_bottom_commit, "field 'bottomView' and method 'onBottomClick'");
    target.bottomView = Utils.castView(view, R.id.tv_bottom_commit, "field 'bottomView'", TextView.class);
    bottomCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPullToRefreshLayout = null;
    target.mEmptyView = null;
    target.mListView = null;
    target.bottomView = null;

    // Detaching the listener stops later clicks from calling into an unbound activity.
    bottomCommitView.setOnClickListener(null);
    bottomCommitView = null;

    this.target = null;
  }
}
