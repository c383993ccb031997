/*
 * Connects a row ViewHolder to the views in its inflated layout and later disconnects them. The
 * constructor looks up each view by id in the source row and stores it in the holder's fields.
 * unbind() sets the same fields back to null and can run only once per binding object.
 */
package com.daltatec.muochi.ui.openCourse.apapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.daltatec.muochi.ui.view.VideoPlayerStandard;

public class OpenCourseAssignmentReviewAdapter$ViewHolder_ViewBinding<T extends OpenCourseAssignmentReviewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OpenCourseAssignmentReviewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups throw when the id is missing from the row, so every row layout must contain
    // the face view, the content frame and the delete icon.
    target.faceView = Utils.findRequiredViewAsType(source, R.id.record_face, "field 'faceView'", UserFaceView.class);
    target.recordFlContent = Utils.findRequiredViewAsType(source, R.id.record_fl_content, "field 'recordFlContent'", FrameLayout.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'deleteIv'", ImageView.class);
    // Optional lookups leave the field null when the layout lacks the id, which lets one holder
    // type serve text, image and audio rows.
    target.contentTv = Utils.findOptionalViewAsType(source, R.id.record_tv_content, "field 'contentTv'", TextView.class);
    target.imgView = Utils.findOptionalViewAsType(source, R.id.record_iv_img, "field 'imgView'", ImageView.class);
    target.audioIv = Utils.findOptionalViewAsType(source, R.id.record_iv_audio, "field 'audioIv'", ImageView.class);
    target.audioTimeTv = Utils.findOptionalViewAsType(source, R.id.record_tv_audio_time, "field 'audioTimeTv'", TextView.class);
    target.dotTv = Utils.findOptionalViewAsType(source, R.id.record_tv_dot, "field 'dotTv'", TextView.class);
    target.videoIv = Utils.findOptionalViewAsType(source, R.id.record_iv_video, "field 'videoIv'", ImageView.class);
    target.videoPlayer = Utils.findOptionalViewAsType(source, R.id.record_video_player, "field 'videoPlayer'", VideoPlayerStandard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here because the first call cleared target; callers must unbind each
    // binding exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.faceView = null;
    target.recordFlContent = null;
    target.deleteIv = null;
    target.contentTv = null;
    target.imgView = null;
    target.audioIv = null;
    target.audioTimeTv = null;
    target.dotTv = null;
    target.videoIv = null;
    target.videoPlayer = null;

    this.target = null;
  }
}
