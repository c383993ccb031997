/*
 * Opens the default Realm and returns it, or returns null if opening throws anything; when the
 * failure message contains "Permission denied", it first clears the app's internal and external
 * caches, databases and files.
 */
package com.daltatec.muochi.realm;

import android.support.annotation.CheckResult;

import com.daltatec.muochi.App;
import com.daltatec.muochi.utils.CacheUtils;

import io.realm.Realm;

public class RealmProvider {

    private static final String PERMISSION_DENIED_MESSAGE = "Permission denied";

    @CheckResult
    public static Realm getRealm() {
        // Stays null when getDefaultInstance throws, so callers get null back and must check
        // before use; @CheckResult flags callers that ignore the return.
        Realm realm = null;

        try {
            realm = Realm.getDefaultInstance();
        } catch (Throwable throwable) {
            String throwableMessage = throwable.getMessage();
            // 判断是否是 realm 文件权限问题，是则清理缓存
            if (throwableMessage != null && throwableMessage.contains(PERMISSION_DENIED_MESSAGE)) {
                CacheUtils.clearInternalCache(App.getInstance().getApplicationContext());
                CacheUtils.clearExternalCache(App.getInstance().getApplicationContext());
                CacheUtils.clearDatabases(App.getInstance().getApplicationContext());
                CacheUtils.clearFiles(App.getInstance().getApplicationContext());
            }
        }

        return realm;
    }

}
