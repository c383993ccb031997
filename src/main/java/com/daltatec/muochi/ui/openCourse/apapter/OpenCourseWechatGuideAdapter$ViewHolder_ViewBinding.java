/*
 * Attaches the divider, icon, title, content and right-hand label views of a guide row to an
 * OpenCourseWechatGuideAdapter.ViewHolder, then releases them on unbind. The assignments and the
 * nulling in unbind cover the same five fields. The target reference is dropped last, so a
 * repeated unbind fails with IllegalStateException.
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

public class OpenCourseWechatGuideAdapter$ViewHolder_ViewBinding<T extends OpenCourseWechatGuideAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OpenCourseWechatGuideAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.lineView = Utils.findRequiredView(source, R.id.view_line, "field 'lineView'");
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'imageView'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'nameTv'", TextView.class);
    // The holder's descTv is looked up under tv_content, not under tv_desc as in the other rows.
    target.descTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'descTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'rightTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lineView = null;
    target.imageView = null;
    target.nameTv = null;
    target.descTv = null;
    target.rightTv = null;

    this.target = null;
  }
}
