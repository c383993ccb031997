/*
 * Binds the video screen's player, thumbnail, text, navigation and empty views to fields of the
 * target activity. Clicks on the before, next and bottom views all go to the single
 * target.onClick(View), which receives the clicked view and so can tell the three apart. The
 * constructor fills the fields and attaches the listeners. unbind() nulls all eleven fields,
 * detaches the three listeners and clears target, and it throws IllegalStateException if called a
 * second time.
 */
package com.daltatec.muochi.ui.openCourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.view.VideoPlayerStandard;

public class OpenCourseVideoActivity_ViewBinding<T extends OpenCourseVideoActivity> implements Unbinder {
  protected T target;

  /**
   * These three views are kept apart from the target's fields so unbind can detach their
   * listeners.
   */
  private View beforeView;
  private View nextView;
  private View bottomView;

  @UiThread
  public OpenCourseVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", VideoPlayerStandard.class);
    target.thumbIv = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'thumbIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.childrenTv = Utils.findRequiredViewAsType(source, R.id.tv_children, "field 'childrenTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'numberTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    View view;
    // Lookup and cast are split so that the uncast view can be stored for unbinding and given a
    // listener, while the cast result goes to the field.
    view = Utils.findRequiredView(source, R.id.tv_before, "field 'beforeTv' and method 'onClick'");
    target.beforeTv = Utils.castView(view, R.id.tv_before, "field 'beforeTv'", TextView.class);
    beforeView = view;
    // The debouncing listener ignores repeat clicks in quick succession; the view passed on is the
    // clicked one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'nextTv' and method 'onClick'");
    target.nextTv = Utils.castView(view, R.id.tv_next, "field 'nextTv'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'bottomBtn' and method 'onClick'");
    target.bottomBtn = Utils.castView(view, R.id.btn_bottom, "field 'bottomBtn'", TextView.class);
    bottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.none_view, "field 'mEmptyView'", NoneView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading target once into a local variable gives the single already-unbound check before any
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoPlayer = null;
    target.thumbIv = null;
    target.titleTv = null;
    target.childrenTv = null;
    target.numberTv = null;
    target.nameTv = null;
    target.timeTv = null;
    target.beforeTv = null;
    target.nextTv = null;
    target.bottomBtn = null;
    target.mEmptyView = null;

    // Detaching each listener releases the anonymous class's reference to target.
    beforeView.setOnClickListener(null);
    beforeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    bottomView.setOnClickListener(null);
    bottomView = null;

    // With target null, any further unbind call fails on the check above.
    this.target = null;
  }
}
