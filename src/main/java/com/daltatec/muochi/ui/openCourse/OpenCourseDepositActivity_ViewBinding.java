/*
 * Assigns the deposit screen's list, face, banner, name, attention, gold, detail and commit views
 * to the activity's fields, and attaches a debounced click on the rule text that calls
 * onRuleClick. The rule text is not stored on the activity; only this binding keeps it, so unbind
 * can remove its listener.
 */
package com.daltatec.muochi.ui.openCourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.view.UserFaceView;

public class OpenCourseDepositActivity_ViewBinding<T extends OpenCourseDepositActivity>
        implements Unbinder {
    protected T target;

    /**
     * Not a field of the activity; held only so unbind can detach the click listener.
     */
    private View ruleView;

    @UiThread
    public OpenCourseDepositActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source,
                R.id.lv_gold, "field 'mListView'", ListView.class);
        target.userFaceView = Utils.findRequiredViewAsType(source,
                R.id.user_face, "field 'userFaceView'", UserFaceView.class);
        target.bannerView = Utils.findRequiredViewAsType(source,
                R.id.iv_banner, "field 'bannerView'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source,
                R.id.tv_name, "field 'nameTv'", TextView.class);
        target.attentionTv = Utils.findRequiredViewAsType(source,
                R.id.tv_attention, "field 'attentionTv'", TextView.class);
        target.goldTv = Utils.findRequiredViewAsType(source,
                R.id.tv_gold, "field 'goldTv'", TextView.class);
        target.detailTv = Utils.findRequiredViewAsType(source,
                R.id.tv_detail, "field 'detailTv'", TextView.class);
        // commitBtn is bound as a field only; no click listener is attached to it here.
        target.commitBtn = Utils.findRequiredViewAsType(source,
                R.id.btn_commit, "field 'commitBtn'", Button.class);

        View view;
        // The description names only the method, since this view is bound for its click and not to
        // a field.
        view = Utils.findRequiredView(source,
                R.id.tv_rule, "method 'onRuleClick'");
        ruleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRuleClick();
            }
        });
    }

    /**
     * Throws on a second call; the activity's eight fields are nulled before the rule listener is
     * removed.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.userFaceView = null;
        target.bannerView = null;
        target.nameTv = null;
        target.attentionTv = null;
        target.goldTv = null;
        target.detailTv = null;
        target.commitBtn = null;

        ruleView.setOnClickListener(null);
        ruleView = null;
    }
}
