/*
 * Binds the seven view fields of a SquareRecommendAdapter.ViewHolder to child views of an inflated
 * row. It looks each view up by id and casts it to the field's declared type. The constructor
 * fills the holder's fields and unbind later nulls them and drops the target, so calls must go
 * bind once, then unbind once.
 */
package com.daltatec.muochi.ui.square.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.view.MCCircleImageView;
import com.daltatec.muochi.ui.view.UserFaceView;

public class SquareRecommendAdapter$ViewHolder_ViewBinding<T extends SquareRecommendAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SquareRecommendAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at bind time, rather than leaving the field null, when the id is missing
    // or the view has another type; the quoted field name is used in that error message.
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'coverIv'", MCCircleImageView.class);
    target.typeIv = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'typeIv'", ImageView.class);
    target.faceView = Utils.findRequiredViewAsType(source, R.id.user_face, "field 'faceView'", UserFaceView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.likeTv = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'likeTv'", TextView.class);
    target.loadingProgressbar = Utils.findRequiredViewAsType(source, R.id.loadingProgressbar, "field 'loadingProgressbar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.coverIv = null;
    target.typeIv = null;
    target.faceView = null;
    target.titleTv = null;
    target.nameTv = null;
    target.likeTv = null;
    target.loadingProgressbar = null;

    // The target is cleared last, after its fields, and this is what makes a repeated unbind
    // detectable above.
    this.target = null;
  }
}
