// Stand-in for the Youzan mall SDK (com.youzan.sdk), which no registry serves here: registers the
// app's user with the mall. The mall's account service can't be had, so a user with an id is kept
// in UserInfoStore (pages get it through the getUserInfo bridge call) and the callback hears
// success on the main thread; one without an id fails.
package com.youzan.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.youzan.sdk.b.UserInfoStore;
import com.youzan.sdk.c.b.d_2;
import com.youzan.sdk.c.b.e_2;

public class h_2 {
    public static final int ERROR_NO_USER_ID = 40001;

    public static void a(final i_2 user, final d_2 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (user == null || TextUtils.isEmpty(user.getUserId())) {
                    if (callback != null) {
                        callback.onFailed(new e_2(ERROR_NO_USER_ID, "用户ID不能为空"));
                    }
                    return;
                }
                UserInfoStore.getInstance().setUserInfo(user);
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }
}
