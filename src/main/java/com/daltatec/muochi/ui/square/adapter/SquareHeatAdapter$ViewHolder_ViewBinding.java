/*
 * Binds the seven views of one heat-ranking row into a SquareHeatAdapter.ViewHolder and clears
 * them on unbind. Six of the lookups also check the view's class. lineView is only required to
 * exist, because its field is a plain View. A missing id throws with the quoted field name, and a
 * second unbind throws because the first one nulls target.
 */
package com.daltatec.muochi.ui.square.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.view.UserFaceView;

public class SquareHeatAdapter$ViewHolder_ViewBinding<T extends SquareHeatAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SquareHeatAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.faceView = Utils.findRequiredViewAsType(source, R.id.user_face, "field 'faceView'", UserFaceView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'numberTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'descTv'", TextView.class);
    target.videoNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_video_number, "field 'videoNumberTv'", TextView.class);
    target.followBtn = Utils.findRequiredViewAsType(source, R.id.tbtn_follow, "field 'followBtn'", ToggleButton.class);
    target.lineView = Utils.findRequiredView(source, R.id.view_line, "field 'lineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.faceView = null;
    target.numberTv = null;
    target.nameTv = null;
    target.descTv = null;
    target.videoNumberTv = null;
    target.followBtn = null;
    target.lineView = null;

    this.target = null;
  }
}
