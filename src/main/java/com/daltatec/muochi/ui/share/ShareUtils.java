/*
 * Builds share payloads for a ShareAction and runs them, either directly for one platform or
 * through CustomShareBoard. postShare and performShare read the UMWeb stored by setShareContent,
 * so that call must come first; otherwise both show an invalid-content toast and return. share
 * takes its fields from a Sharable instead, shows a progress dialog and reports to the optional
 * listener. The single ShareAction is reused, and each call sets its platform, media and callback
 * again before sharing.
 */
package com.daltatec.muochi.ui.share;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.Locale;

import com.daltatec.muochi.share.Sharable;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.UniversalSharable;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Wraps one ShareAction bound to the activity. Create it with newInstance when using postShare,
 * because platforms stays null otherwise and the board lists them.
 */
public class ShareUtils {

    /**
     * Thumb used by share when the Sharable returns null for the platform.
     */
    public static final String DEFAULT_IMAGE = "http://cdn.example/images/logo_100.png";

    private UMWeb umWeb;
    private Activity activity;
    private MyProgressDialog mProgressDialog;
    /**
     * Bound to the activity at construction and shared by performShare and share.
     */
    private final ShareAction mShareAction;
    /**
     * Stays null unless newInstance sets it; postShare passes it on to CustomShareBoard.
     */
    private SHARE_MEDIA[] platforms = null;
    /**
     * Only share calls it; performShare never does.
     */
    private CustomShareBoard.OnShareResultListener listener;

    public ShareUtils(Activity activity) {
        mShareAction = new ShareAction(activity);
        this.activity = activity;
    }

    public void setListener(CustomShareBoard.OnShareResultListener listener) {
        this.listener = listener;
    }

    public static ShareUtils newInstance(Activity activity, SHARE_MEDIA[] platforms) {
        ShareUtils shareUtils = new ShareUtils(activity);
        shareUtils.platforms = platforms;
        return shareUtils;
    }

    /**
     * 设置分享内容
     */
    public void setShareContent(String title, String content, String url, UMImage umImage) {
        umWeb = new UMWeb(url, title, content, umImage);
    }

    /**
     * 显示分享弹窗
     */
    public void postShare() {
        if (umWeb == null) {
            Toast.makeText(activity, "分享内容无效", Toast.LENGTH_SHORT).show();
            return;
        }
        // Copies the stored web content into a Sharable for the board. The board builds its own
        // ShareUtils for the chosen platform and gets no listener here, so results show only as
        // toasts.
        UniversalSharable sharable = new UniversalSharable();
        sharable.setTitle(umWeb.getTitle());
        sharable.setUrl(umWeb.toUrl());
        sharable.setContent(umWeb.getDescription());
        // The thumb is optional; without it, share later falls back to DEFAULT_IMAGE.
        if (umWeb.getThumbImage() != null)
            sharable.setImage(umWeb.getThumbImage().asUrlImage());
        CustomShareBoard customShareBoard = new CustomShareBoard(activity, platforms);
        customShareBoard.setSharable(sharable);
        customShareBoard.show();
    }

    public void performShare(SHARE_MEDIA share_media) {
        if (umWeb == null) {
            Toast.makeText(activity, "分享内容无效", Toast.LENGTH_SHORT).show();
            return;
        }

        // Adds a platform marker to the link. A link without a query becomes 'page?' and then
        // 'page?&platform=qq'; one ending in '?x=1' becomes '?x=1&platform=qq'. A platform outside
        // the five cases adds nothing and may leave a bare trailing '?'.
        String url = umWeb.toUrl();
        if (!url.contains("?"))
            url += "?";

            switch (share_media) {
                case SINA:
                    url += "&platform=sina";
                    break;
                case QQ:
                    url += "&platform=qq";
                    break;
                case QZONE:
                    url += "&platform=qzone";
                    break;
                case WEIXIN:
                    url += "&platform=weixin";
                    break;
                case WEIXIN_CIRCLE:
                    url += "&platform=wxcircle";
                    break;
            }

        // A new UMWeb is built so the stored umWeb keeps its untagged link for later calls.
        UMWeb web = new UMWeb(url, umWeb.getTitle(), umWeb.getDescription(), umWeb.getThumbImage());
        // This callback only shows toasts; it neither notifies the listener nor touches a progress
        // dialog.
        mShareAction.setPlatform(share_media).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Toast.makeText(activity, "分享取消", Toast.LENGTH_SHORT).show();
            }
        }).share();
    }

    public void share(Context context, final SHARE_MEDIA share_media, Sharable sharable) {
        // Each call creates a new dialog in the field. Result, error and cancel all dismiss it,
        // while onStart does nothing.
        mProgressDialog = new MyProgressDialog(context);
        mProgressDialog.show();

        // Every field is requested from the Sharable per platform, so one Sharable can give
        // different text or links per target.
        String sharable_thumb = sharable.getSharedThumb(share_media);
        String thumb = sharable_thumb == null ? DEFAULT_IMAGE : sharable_thumb;
        UMImage umImage = new UMImage(context, thumb);

        String title = sharable.getShareTitle(share_media);
        String content = sharable.getShareContent(share_media);
        String target_url = sharable.getShareUrl(share_media);
        // Null or empty content is replaced by a fixed default text.
        if (TextUtils.isEmpty(content)) {
            content = "墨池——让写字不再是孤单的修行。";
        }
        UMWeb web = new UMWeb(target_url, title, content, umImage);
        mShareAction.setPlatform(share_media).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
                if (listener != null)
                    listener.success();
                if (mProgressDialog != null)
                    mProgressDialog.dismiss();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
                if (listener != null)
                    listener.fail();
                if (mProgressDialog != null)
                    mProgressDialog.dismiss();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                // Cancel counts as fail for the listener.
                Toast.makeText(activity, "分享取消", Toast.LENGTH_SHORT).show();
                if (listener != null)
                    listener.fail();
                if (mProgressDialog != null)
                    mProgressDialog.dismiss();
            }
        }).share();
    }

    /**
     * 分享链接加上平台名及当前用户的id
     */
    public static String getShareUrl(String url, SHARE_MEDIA share_media) {
        String shareUrl;

        // Null or empty input yields an empty string rather than a tagged link.
        if (TextUtils.isEmpty(url))
            shareUrl = "";
        else {
            // 'p?x=1' with QQ gives 'p?x=1&platform=qq', and 'p' gives 'p?platform=qq'.
            // Lowercasing with Locale.US keeps the enum name independent of the device locale.
            // WEIXIN_CIRCLE yields 'weixin_circle' here, unlike the 'wxcircle' added by
            // performShare.
            shareUrl = url.contains("?") ? url + "&" : url + "?";
            shareUrl = shareUrl + "platform=" + share_media.name().toLowerCase(Locale.US);
            // The current user's id is appended only when the session reports a login.
            if (LocalSession.getInstance().hasLogin()) {
                shareUrl = shareUrl + "&from=" + LocalSession.getInstance().getCurrentUser().getId();
            }
        }
        return shareUrl;
    }
}
