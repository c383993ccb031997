/*
 * Builds one share payload and hands it to a ShareUtils created for the Sina, QQ and WeChat
 * targets. The payload is a fixed title, a description that embeds the signed-in user's name, the
 * share URL from Config and the square logo. Each of the three share buttons in the layout gets
 * its own click listener, built with this activity. A helper can also swap the action bar for a
 * custom title bar whose back area finishes the activity.
 */
package com.daltatec.muochi.ui.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v7.app.ActionBar;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Config;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.ui.BaseActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareActivity extends BaseActivity {
    ShareUtils shareUtils;
    /**
     * Targets handed to ShareUtils.newInstance in onCreate; the buttons are wired separately
     * below, so a platform added here also needs its own button and listener.
     */
    private SHARE_MEDIA[] shares = new SHARE_MEDIA[]{SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        User currentUser = LocalSession.getInstance().getCurrentUser();
        // With no signed-in user the name falls back to an empty string, so the description still
        // builds but the quoted search term inside it is empty.
        String userName = currentUser != null ? currentUser.getName() : "";

        UMImage urlImage = new UMImage(this, R.drawable.logo_square);
        shareUtils = ShareUtils.newInstance(ShareActivity.this, shares);
        // Content is set once, before any listener is attached, so all three buttons share the
        // same payload.
        shareUtils.setShareContent("为你推荐应用 墨池",
                "墨池是书法专用应用，让写字不再是孤单的修行，下载APP搜索“" + userName + "”关注。", Config.getShareAppUrl(), urlImage);

        LinearLayout shareXL = (LinearLayout) findViewById(R.id.share_btn_xinlang);
        shareXL.setOnClickListener(new SinaShareClickListener(this));

        LinearLayout shareQQ = (LinearLayout) findViewById(R.id.share_btn_qq);
        shareQQ.setOnClickListener(new QqShareClickListener(this));

        LinearLayout share_btn_weixin = (LinearLayout) findViewById(R.id.share_btn_weixin);
        share_btn_weixin.setOnClickListener(new WeixinShareClickListener(this));
    }

    /**
     * Hides the default home icon and title, inflates actionbar_back at full width and height, and
     * puts the given title on it; its back area calls finish(). Nothing happens when there is no
     * support action bar.
     */
    private void setActionBaerLayout(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            LayoutInflater inflater = (LayoutInflater) getSystemService(
                    LAYOUT_INFLATER_SERVICE);
            View customView = inflater.inflate(R.layout.actionbar_back, null);
            ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT);
            actionBar.setCustomView(customView, params);
            TextView actionbar_tv_title = (TextView) customView
                    .findViewById(R.id.actionbar_tv_title);
            actionbar_tv_title.setText(title);
            LinearLayout actionbar_ll_back = (LinearLayout) customView
                    .findViewById(R.id.actionbar_ll_back);
            actionbar_ll_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
