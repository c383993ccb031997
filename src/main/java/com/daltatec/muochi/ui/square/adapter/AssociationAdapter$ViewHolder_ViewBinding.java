/*
 * Binds the five views of one association row into an AssociationAdapter.ViewHolder and releases
 * them again. The constructor looks up each view by id in source and casts it to the field's type,
 * throwing if an id is absent or the class differs. unbind nulls every field and the stored
 * target, so a second call throws.
 */
package com.daltatec.muochi.ui.square.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatec.muochi.R;

public class AssociationAdapter$ViewHolder_ViewBinding<T extends AssociationAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AssociationAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the view cannot be bound.
    target.logoView = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'logoView'", ImageView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'numberTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'descTv'", TextView.class);
    target.joinTv = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'joinTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.logoView = null;
    target.numberTv = null;
    target.titleTv = null;
    target.descTv = null;
    target.joinTv = null;

    this.target = null;
  }
}
