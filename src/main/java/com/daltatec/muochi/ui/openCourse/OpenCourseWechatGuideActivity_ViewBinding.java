/*
 * Binds the guide screen's views to the target activity's fields: a QR code area with its image,
 * progress bar and texts, an empty view, a layout block, a measured lesson list, a bottom bar and
 * a help row with a user face. The question button, the ask-question button and the help row all
 * share target.onClick(View), which receives the clicked view so it can tell them apart. unbind()
 * nulls all fourteen fields, removes the three listeners and clears target. A second call to
 * unbind() throws IllegalStateException.
 */
package com.daltatec.muochi.ui.openCourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.view.MeasuredListView;
import com.daltatec.muochi.ui.view.UserFaceView;

public class OpenCourseWechatGuideActivity_ViewBinding<T extends OpenCourseWechatGuideActivity> implements Unbinder {
  protected T target;

  /**
   * These three views keep their own references so unbind can remove their listeners separately
   * from the target's fields.
   */
  private View questionView;
  private View askQuestionView;
  private View helpView;

  @UiThread
  public OpenCourseWechatGuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing from source or the view has another type,
    // so the layout must contain every id listed here.
    target.qrcodeRl = Utils.findRequiredViewAsType(source, R.id.guide_rl_qrcode, "field 'qrcodeRl'", RelativeLayout.class);
    target.qrcodeIv = Utils.findRequiredViewAsType(source, R.id.guide_iv_qrcode, "field 'qrcodeIv'", ImageView.class);
    target.qrcodePb = Utils.findRequiredViewAsType(source, R.id.guide_pb_qrcode, "field 'qrcodePb'", ProgressBar.class);
    target.openWeixinTv = Utils.findRequiredViewAsType(source, R.id.tv_open_weixin, "field 'openWeixinTv'", TextView.class);
    target.qrcodeTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_title, "field 'qrcodeTitleTv'", TextView.class);
    target.qrcodeDescTv = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_desc, "field 'qrcodeDescTv'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.none_view, "field 'mEmptyView'", NoneView.class);
    target.layoutRl = Utils.findRequiredViewAsType(source, R.id.guide_rl_layout, "field 'layoutRl'", RelativeLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.guide_lv_lessons, "field 'mListView'", MeasuredListView.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'bottomLl'", LinearLayout.class);
    View view;
    // The quoted text names both the field and the click method, so an error about a missing view
    // reports both uses of it.
    view = Utils.findRequiredView(source, R.id.guide_btn_question, "field 'questionBtn' and method 'onClick'");
    target.questionBtn = Utils.castView(view, R.id.guide_btn_question, "field 'questionBtn'", TextView.class);
    questionView = view;
    // The debouncing listener drops repeat clicks in quick succession before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_btn_ask_question, "field 'askQuestionBtn' and method 'onClick'");
    target.askQuestionBtn = Utils.castView(view, R.id.guide_btn_ask_question, "field 'askQuestionBtn'", TextView.class);
    askQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "field 'helpLl' and method 'onClick'");
    // The help target is cast to a LinearLayout, so a click anywhere on the row counts, not only
    // on its text.
    target.helpLl = Utils.castView(view, R.id.ll_help, "field 'helpLl'", LinearLayout.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This face view is bound after the click wiring; it gets no listener of its own here.
    target.helpUserFace = Utils.findRequiredViewAsType(source, R.id.help_user_face, "field 'helpUserFace'", UserFaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading target into a local once means the check is made before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qrcodeRl = null;
    target.qrcodeIv = null;
    target.qrcodePb = null;
    target.openWeixinTv = null;
    target.qrcodeTitleTv = null;
    target.qrcodeDescTv = null;
    target.mEmptyView = null;
    target.layoutRl = null;
    target.mListView = null;
    target.bottomLl = null;
    target.questionBtn = null;
    target.askQuestionBtn = null;
    target.helpLl = null;
    target.helpUserFace = null;

    // Detaching the listeners releases the anonymous classes, which each hold the target activity.
    questionView.setOnClickListener(null);
    questionView = null;
    askQuestionView.setOnClickListener(null);
    askQuestionView = null;
    helpView.setOnClickListener(null);
    helpView = null;

    // Clearing target marks the binding as spent, so a later unbind call throws.
    this.target = null;
  }
}
