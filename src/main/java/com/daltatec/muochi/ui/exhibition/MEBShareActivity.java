/*
 * Share screen for a single exhibition, passed in through the "exhibition" extra. One piece of
 * share content is built up front through ShareUtils: a message with the exhibition's name, a
 * tagline, the exhibition URL and its thumbnail image. Five buttons each share that same content
 * to one platform from shares and then close the screen.
 */
package com.daltatec.muochi.ui.exhibition;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Exhibition;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.share.ShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 *<p/>墨池微展
 *<p/>微展分享页面
 */
public class MEBShareActivity extends BaseActivity  {
    private TextView share2Weixin;
    private TextView share2QQ;
    private TextView share2QZone;
    private TextView share2Weibo;
    private TextView share2WeixinCircle;

    ShareUtils shareUtils;

    /**
     * Order matters: buttons use fixed indexes, 0 WeChat, 1 WeChat Moments, 2 QQ, 3 QZone, 4 Sina
     * Weibo. The same array is handed to ShareUtils.
     */
    SHARE_MEDIA[] shares = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meb_share);
        setTitle("分享微展");
        // The caller must supply this extra; if it is missing, the next line throws on the null
        // exhibition.
        Exhibition exhibition = getIntent().getParcelableExtra("exhibition");
        UMImage uh = new UMImage(this,exhibition.getThumb());
        share2Weixin = (TextView)findViewById(R.id.meb_share2Weixin);
        share2WeixinCircle = (TextView)findViewById(R.id.meb_share2WeixinCircle);
        share2QQ = (TextView)findViewById(R.id.meb_share2QQ);
        share2QZone = (TextView)findViewById(R.id.meb_share2QZone);
        share2Weibo = (TextView)findViewById(R.id.meb_share2Weibo);
        // Built with the same platform array that the click handlers index into.
        shareUtils = ShareUtils.newInstance(this,shares);
        // Set once, before any click, and shared by all five buttons. Only the target platform
        // differs between them.
        shareUtils.setShareContent("好玩！我用墨池创办了《"+ exhibition.getName ()+"》微展，你不来试试？！",
                "墨池微展，我为自己带盐！",exhibition.getUrl(),uh);


        share2Weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen closes right after performShare is called; it does not wait for any
                // share result.
                shareUtils.performShare(shares[0]);

                MEBShareActivity.this.finish();
            }
        });
        share2WeixinCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareUtils.performShare(shares[1]);
                MEBShareActivity.this.finish();

            }
        });
        share2QQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareUtils.performShare(shares[2]);

                MEBShareActivity.this.finish();
            }
        });
        share2QZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareUtils.performShare(shares[3]);

                MEBShareActivity.this.finish();
            }
        });
        share2Weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareUtils.performShare(shares[4]);


                MEBShareActivity.this.finish();
            }
        });

    }

}
