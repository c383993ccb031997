/*
 * Maps the app's own Platform values onto the Umeng social SDK's media types and asks the SDK for
 * the signed-in user's platform info. It turns the returned string map into an OAuthData object
 * and hands it to the caller's AuthListener. Each SDK callback also shows a short toast, and after
 * an error the stored authorization for that platform is removed through deleteOauth. OAuthData is
 * Parcelable so the result can move between Android components, and it is read back in the same
 * field order it was written.
 */
package com.daltatec.muochi.core;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class OAuthController {

    /**
     * The Activity is used to obtain the SDK instance and as the context for every toast and SDK
     * call, so the pending callbacks keep a reference to it until they run.
     */
    private Activity mContext;
    private final UMShareAPI mShareAPI;

    public OAuthController(Activity activity) {
        mContext = activity;
        mShareAPI = UMShareAPI.get(mContext);
    }

    /**
     * Only QQ, WEIBO and WEIXIN start a request. NONE and PHONE return at once without calling any
     * listener method, so the caller gets no callback at all for them.
     */
    public void auth(final Platform platform, final AuthListener listener) {
        SHARE_MEDIA share_media = null;

        switch (platform) {
            case QQ:
                share_media = SHARE_MEDIA.QQ;
                break;
            case WEIBO:
                share_media = SHARE_MEDIA.SINA;
                break;
            case WEIXIN:
                share_media = SHARE_MEDIA.WEIXIN;
                break;
            default:
                return;
        }

        // The result arrives later through this anonymous SDK listener, which turns each SDK
        // callback into the matching AuthListener call and shows a toast.
        mShareAPI.getPlatformInfo(mContext, share_media, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Toast.makeText(mContext, "授权开始", Toast.LENGTH_SHORT).show();
            }

            /**
             * @param share_media 平台名称
             * @param action    行为序号，开发者用不上
             * @param data    用户资料返回
             */
            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, final Map<String, String> data) {
                // A null map is reported only by a toast; the caller's listener gets no call in
                // this case, neither completion nor error.
                if (data == null) {
                    Toast.makeText(mContext, "授权失败", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Toast.makeText(mContext, "授权完成", Toast.LENGTH_SHORT).show();
                }

                // QQ and Weibo take the user id from the "uid" key, while WeChat below uses
                // "openid". In every branch the token is read from "access_token" first.
                if (share_media == SHARE_MEDIA.QQ) {
                    OAuthData oAuthData = new OAuthData();
                    oAuthData.setPlatform(Platform.QQ);
                    oAuthData.setOpenid(data.get("uid"));
                    String access_token = data.get("access_token");
                    // TextUtils.isEmpty treats null and empty alike, so a map holding only
                    // accessToken="abc" still yields the token "abc".
                    if (TextUtils.isEmpty(access_token))
                        access_token = data.get("accessToken");
                    oAuthData.setAccessToken(access_token);
                    listener.onComplete(oAuthData);
                } else if (share_media == SHARE_MEDIA.SINA) {
                    OAuthData oAuthData = new OAuthData();
                    oAuthData.setPlatform(Platform.WEIBO);
                    oAuthData.setOpenid(data.get("uid"));
                    String access_token = data.get("access_token");
                    if (TextUtils.isEmpty(access_token))
                        access_token = data.get("accessToken");
                    oAuthData.setAccessToken(access_token);
                    listener.onComplete(oAuthData);
                } else if (share_media == SHARE_MEDIA.WEIXIN) {
                    String openid = data.get("openid");
                    String access_token = data.get("access_token");
                    if (TextUtils.isEmpty(access_token))
                        access_token = data.get("accessToken");

                    // name and face stay null here; only the platform, openid and access token are
                    // filled in before the result is passed on.
                    OAuthData oAuthData = new OAuthData();
                    oAuthData.setPlatform(Platform.WEIXIN);
                    oAuthData.setOpenid(openid);
                    oAuthData.setAccessToken(access_token);
                    listener.onComplete(oAuthData);
                }
            }


            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable error) {
                Toast.makeText(mContext, "授权错误", Toast.LENGTH_SHORT).show();
                listener.onError(error);
                // Uses the outer Platform argument rather than the SDK media value, and runs after
                // the caller's onError has already been called.
                deleteOauth(platform);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Toast.makeText(mContext, "授权取消", Toast.LENGTH_SHORT).show();
                listener.onCancel();
            }
        });
    }

    /**
     * Uses the same mapping as auth, and unsupported platforms return without touching the SDK.
     */
    public void deleteOauth(Platform platform) {
        SHARE_MEDIA share_media = null;

        switch (platform) {
            case QQ:
                share_media = SHARE_MEDIA.QQ;
                break;
            case WEIBO:
                share_media = SHARE_MEDIA.SINA;
                break;
            case WEIXIN:
                share_media = SHARE_MEDIA.WEIXIN;
                break;
            default:
                return;
        }
         // Deletion is requested only when the SDK reports an existing authorization. The
         // callbacks below are empty, so the outcome of the deletion is ignored.
         if (mShareAPI.isAuthorize(mContext, share_media)) {
            mShareAPI.deleteOauth(mContext, share_media, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {

                }
            }); // 删除授权
        }
    }

    public interface AuthListener {


        public void onComplete(OAuthData data);

        public void onError(Throwable e);

        public void onCancel();
    }

    /**
     * NONE and PHONE have no SDK mapping, so auth and deleteOauth return without doing anything
     * for them.
     */
    public enum Platform {
        NONE, QQ, WEIBO, WEIXIN, PHONE;
    }

    /**
     * Carries one login result; auth fills it through the setters, and the Parcelable methods let
     * it be put into an Intent or Bundle.
     */
    public static class OAuthData implements Parcelable {
        String openid;
        String access_token;
        Platform platform;
        String name;
        String face;

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getAccessToken() {
            return access_token;
        }

        public void setAccessToken(String access_token) {
            this.access_token = access_token;
        }

        public Platform getPlatform() {
            return platform;
        }

        public void setPlatform(Platform platform) {
            this.platform = platform;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Calling name() means platform must not be null when the object is parcelled. The
            // write order platform, openid, token, name, face must match the private Parcel
            // constructor.
            dest.writeString(platform.name());
            dest.writeString(openid);
            dest.writeString(access_token);
            dest.writeString(name);
            dest.writeString(face);
        }

        public static final Parcelable.Creator<OAuthData> CREATOR = new Parcelable.Creator<OAuthData>() {
            public OAuthData createFromParcel(Parcel in) {
                return new OAuthData(in);
            }

            public OAuthData[] newArray(int size) {
                return new OAuthData[size];
            }
        };

        private OAuthData(Parcel in) {
            // Reads the fields in the same order writeToParcel wrote them; changing only one side
            // would shift every string into the wrong field.
            this.platform = Platform.valueOf(in.readString());
            this.openid = in.readString();
            this.access_token = in.readString();
            this.name = in.readString();
            this.face = in.readString();
        }

        /**
         * The public no-argument constructor is the one auth uses before filling the fields
         * through the setters.
         */
        public OAuthData() {

        }
    }

}
