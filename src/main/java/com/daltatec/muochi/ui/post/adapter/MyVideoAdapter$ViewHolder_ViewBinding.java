/*
 * Connects a MyVideoAdapter.ViewHolder to the child views of one grid cell, and later lets them
 * go. The constructor finds each view by resource id inside the inflated source view and stores it
 * in the matching holder field. unbind undoes this by setting every field, and the stored target,
 * to null. The constructor always runs before unbind, and unbind can succeed only once.
 */
package com.daltatec.muochi.ui.post.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.view.CircleProgressBar;

public class MyVideoAdapter$ViewHolder_ViewBinding<T extends MyVideoAdapter.ViewHolder> implements
        Unbinder {
    /**
     * The holder being filled in. It becomes null after unbind, which is how a second unbind call
     * is detected.
     */
    protected T target;

    @UiThread
    public MyVideoAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong class, and the message
        // names the field from the description string. So the layout must contain all nine ids.
        target.coverIv = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'coverIv'", ImageView.class);
        target.typeIv = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'typeIv'", ImageView.class);
        target.likeTv = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'likeTv'", TextView.class);
        target.reviewTv = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'reviewTv'", TextView.class);
        target.descTv = Utils.findRequiredViewAsType(source, R.id.tv_dsec, "field 'descTv'", TextView.class);
        target.delBtn = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'delBtn'", ImageButton.class);
        // statusView is fetched as a plain View, so no type check is made for it.
        target.statusView = Utils.findRequiredView(source, R.id.view_status, "field 'statusView'");
        target.loadingProgressbar = Utils.findRequiredViewAsType(source, R.id.loadingProgressbar, "field 'loadingProgressbar'", ProgressBar.class);
        target.circleProgressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar, "field 'circleProgressBar'", CircleProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.coverIv = null;
        target.typeIv = null;
        target.likeTv = null;
        target.reviewTv = null;
        target.descTv = null;
        target.delBtn = null;
        target.statusView = null;
        target.loadingProgressbar = null;
        target.circleProgressBar = null;

        // Clearing target last marks the binding as released, so the guard above trips on a repeat
        // call.
        this.target = null;
    }
}
