/*
 * Binds the five view fields of a RecommentChooseAdapter.ViewHolder from a row view by id and
 * clears them again on unbind. Construction fails if any id is missing or has the wrong type, and
 * the error names the field.
 */
package com.daltatec.muochi.ui.recomment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatec.muochi.R;

public class RecommentChooseAdapter$ViewHolder_ViewBinding<T extends RecommentChooseAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecommentChooseAdapter$ViewHolder_ViewBinding(T target, View source) {
    // Kept so that unbind can null the same holder's fields later.
    this.target = target;

    target.chooseRl = Utils.findRequiredViewAsType(source, R.id.rl_choose, "field 'chooseRl'", RelativeLayout.class);
    target.selectedView = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'selectedView'", ImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'imageView'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'descTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chooseRl = null;
    target.selectedView = null;
    target.imageView = null;
    target.titleTv = null;
    target.descTv = null;

    this.target = null;
  }
}
