/*
 * Connects an OpenCourseRecordAdapter.ViewHolder to the views of one inflated row. The constructor
 * looks up each view by id in the row and stores it in the matching holder field, and unbind
 * clears those fields again. The binding keeps the holder only until unbind, after which a second
 * unbind fails.
 */
package com.daltatec.muochi.ui.openCourse.apapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.daltatec.muochi.ui.view.VideoPlayerStandard;

public class OpenCourseRecordAdapter$ViewHolder_ViewBinding<T extends OpenCourseRecordAdapter.ViewHolder> implements Unbinder {
    /**
     * Holds the bound holder until unbind sets it back to null.
     */
    protected T target;

    @UiThread
    public OpenCourseRecordAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Every row layout must contain these four views, so they are looked up as required. A
        // layout without one of these ids makes the constructor throw instead of leaving a null
        // field.
        target.topTimeTv = Utils.findRequiredViewAsType(source, R.id.record_tv_top_time, "field 'topTimeTv'", TextView.class);
        target.faceView = Utils.findRequiredViewAsType(source, R.id.record_face, "field 'faceView'", UserFaceView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.record_tv_title, "field 'titleTv'", TextView.class);
        target.recordFlContent = Utils.findRequiredViewAsType(source, R.id.record_fl_content, "field 'recordFlContent'", FrameLayout.class);
        // The remaining views exist only in some row layouts. They are looked up as optional and
        // stay null when the inflated layout lacks the id.
        target.hintTv = Utils.findOptionalViewAsType(source, R.id.tv_hint, "field 'hintTv'", TextView.class);
        target.contentTv = Utils.findOptionalViewAsType(source, R.id.record_tv_content, "field 'contentTv'", TextView.class);
        target.progressBar = Utils.findOptionalViewAsType(source, R.id.record_pb, "field 'progressBar'", ProgressBar.class);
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
        // target is null only after an earlier unbind, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.topTimeTv = null;
        target.faceView = null;
        target.titleTv = null;
        target.recordFlContent = null;
        target.hintTv = null;
        target.contentTv = null;
        target.progressBar = null;
        target.imgView = null;
        target.audioIv = null;
        target.audioTimeTv = null;
        target.dotTv = null;
        target.videoIv = null;
        target.videoPlayer = null;

        // Dropping the holder reference is what makes the check above reject a repeat call.
        this.target = null;
    }
}
