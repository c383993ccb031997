/*
 * Dialog that shows one medal's name, description and icon. onCreateView inflates the layout and
 * caches its child views, and setUiBeforeShow, which relies on those cached views, fills them from
 * the medal. An earned medal shows its icon as loaded with the progress table hidden; an unearned
 * one shows a grey version of the icon and, when the medal has progress, a progress bar with a
 * count.
 */
package com.daltatec.muochi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Medal;
import com.daltatec.muochi.ui.custom.RoundCornerProgressBar;
import com.daltatec.muochi.ui.medal.GreyTransformation;
import com.daltatec.muochi.ui.view.dialog.BaseDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class MedalDialog extends BaseDialog {
    private TextView nameView;
    private TextView descView;
    private ImageView iconView;
    private ImageView lineView;
    private View progressTable;
    private RoundCornerProgressBar progressBar;
    private TextView progressNumView;
    private ImageView closeButton;


    private Context hostContext;
    private Medal medal;

    public MedalDialog(Context context, Medal m) {
        super(context);
        // The constructor's context is kept for the image loading done in setUiBeforeShow.
        hostContext = context;
        medal = m;
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        View inflate = View.inflate(context, R.layout.medal_show, null);
        nameView = (TextView) inflate.findViewById(R.id.tv_medal_name);
        descView = (TextView) inflate.findViewById(R.id.tv_medal_subTitile);
        iconView = (ImageView) inflate.findViewById(R.id.iv_medal_icon);
        lineView = (ImageView) inflate.findViewById(R.id.iv_medal_line);
        progressTable = inflate.findViewById(R.id.rl_progress_table);
        progressBar = (RoundCornerProgressBar) inflate.findViewById(R.id.rl_progressbar);
        progressNumView = (TextView) inflate.findViewById(R.id.rl_progressbar_num);
        closeButton = (ImageView) inflate.findViewById(R.id.iv_closeMedal);
        return inflate;
    }

    @Override
    public boolean setUiBeforeShow() {
        int progress = medal.getProgress();
        int total = medal.getTotal();
        String icon = medal.getIcon();
        String name = medal.getName();
        String desc = medal.getDesc();
        // A missing name or description is shown as the literal text "null", not left blank.
        nameView.setText(null == name ? "null" : name);
        descView.setText(null == desc ? "null" : desc);
        if (medal.hasGet()) { //已经获得
            // Earned medals load the icon unchanged and show lineView where the progress table
            // would be.
            ImageLoader.loadImage(hostContext, icon, iconView);
            progressTable.setVisibility(View.GONE);
            lineView.setVisibility(View.VISIBLE);
        } else { //未获得
            if (medal.hasProgress()) {
                progressTable.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.GONE);
                // The count reads as progress over total, for example "3 / 10", and the bar takes
                // total as its maximum, so it is 30% full.
                progressNumView.setText(progress + " / " + total);
                progressBar.setMax(total);
                progressBar.setProgress(progress);
            } else {
                progressTable.setVisibility(View.GONE);
                lineView.setVisibility(View.VISIBLE);
            }
            //隐形勋章灰色处理
            if (icon != null && !TextUtils.isEmpty(icon) && iconView != null) {
                // Glide decodes the icon as a bitmap, greys it through GreyTransformation and
                // hands it to the anonymous target, which sets it on iconView; a null or empty URL
                // skips loading.
                Glide.with(hostContext)
                        .load(icon)
                        .asBitmap()
                        .transform(new GreyTransformation(hostContext))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                showGreyBitmap(resource, glideAnimation);
                            }

                            public void showGreyBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                iconView.setImageBitmap(resource);
                            }
                        });
            }
        }

        // Closing dismisses the dialog; the NBSEventTraceEngine enter and exit calls bracket the
        // click handler.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return true;
    }
}
