/*
 * Binds the adapter's row holder fields to the views of an inflated row, and clears them again.
 * The constructor looks up each id inside the given source view and stores the typed view on the
 * holder. unbind nulls every field and then drops the holder. The face, title and content frame
 * use required lookups; the other fields use optional lookups, because the three row layouts carry
 * different views.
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

public class OpenCourseMentorQuestionListAdapter$ViewHolder_ViewBinding<T extends OpenCourseMentorQuestionListAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public OpenCourseMentorQuestionListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // A required lookup throws if the id is missing or the view has the wrong type. The quoted
        // field name only labels that error.
        target.faceView = Utils.findRequiredViewAsType(source, R.id.face_view, "field 'faceView'", UserFaceView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        // An optional lookup leaves the field null when the layout lacks the view, so each row
        // type fills only the fields its layout has.
        target.contentTv = Utils.findOptionalViewAsType(source, R.id.tv_content, "field 'contentTv'", TextView.class);
        target.progressBar = Utils.findOptionalViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.imgView = Utils.findOptionalViewAsType(source, R.id.iv_img, "field 'imgView'", ImageView.class);
        target.audioIv = Utils.findOptionalViewAsType(source, R.id.iv_audio, "field 'audioIv'", ImageView.class);
        target.dotView = Utils.findOptionalViewAsType(source, R.id.tv_dot, "field 'dotView'", TextView.class);
        target.timeView = Utils.findOptionalViewAsType(source, R.id.tv_audio_time, "field 'timeView'", TextView.class);
        target.contentFl = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'contentFl'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag. After it is cleared, a second unbind throws instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.faceView = null;
        target.titleTv = null;
        target.contentTv = null;
        target.progressBar = null;
        target.imgView = null;
        target.audioIv = null;
        target.dotView = null;
        target.timeView = null;
        target.contentFl = null;

        this.target = null;
    }
}
