/*
 * Keeps the signed-in user and login platform in one process-wide instance backed by the session
 * SharedPreferences file. setContext must be called before anything that touches preferences,
 * since it stores the application context and, on its first call only, loads the saved user and
 * platform into memory. Saving a user writes its fields and then binds the push alias user_ plus
 * the id, and a changed push client id triggers the same binding. In auto-test mode Config
 * supplies the user id, login state and token instead.
 */
package com.daltatec.muochi.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.daltatec.muochi.core.OAuthController.Platform;
import com.daltatec.muochi.utils.CrashReporter;

public class LocalSession {

    private static LocalSession instance = new LocalSession();
    private boolean mLoaded;
    private Context context;
    private User currentUser;
    private String prefFile = "session";

    private String[] keys = {"uid", "name", "face", "authorization", "login_platform"};

    /**
     * The application context outlives any activity; mLoaded makes the load happen once, so later
     * calls do not reread preferences.
     */
    public LocalSession setContext(Context context) {
        this.context = context.getApplicationContext();
        load();
        return this;
    }

    public User getCurrentUser() {
        return currentUser;
    }

    public void set(String k, String v) {
        SharedPreferences s = context.getSharedPreferences(prefFile, Context.MODE_PRIVATE);
        SharedPreferences.Editor e = s.edit();
        e.putString(k, v);
        e.commit();
    }

    /**
     * Returns an empty string for a key never set.
     */
    public String get(String k) {
        SharedPreferences s = context.getSharedPreferences(prefFile, Context.MODE_PRIVATE);
        return s.getString(k, "");
    }

    /**
     * Returns 0 when nobody is logged in, since load defaults a missing uid to 0.
     */
    public int getUserId() {
        if (Config.isAutoTestMode()) {
            return Config.getAutoTestUserId();
        }

        return currentUser.getId();
    }

    public boolean hasLogin() {
        return Config.isAutoTestMode() || currentUser.getId() != 0;
    }

    /**
     * The alias is unbound while the old id is still known, then the id is set to 0. clear removes
     * every key in the session file, including the stored push client id and the sending
     * restriction, but the in-memory user keeps its name and other fields.
     */
    public void logOut() {
        PushManager.getInstance().unBindAlias(context, "user_" + currentUser.getId(), true);
        currentUser.setId(0);
        loginPlatform = Platform.NONE;
        CrashReporter.setUserId(String.valueOf("0"));
        SharedPreferences s = context.getSharedPreferences(prefFile, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = s.edit();
        editor.clear().commit();
    }

    public LocalSession setAuthorization(String token) {
        set("authorization", token);
        return this;
    }

    public String getAuthorization() {
        if (Config.isAutoTestMode()) {
            return Config.getAutoTestToken();
        }

        return get("authorization");
    }

    private LocalSession() {
        currentUser = new User();
        mLoaded = false;
    }

    public static LocalSession getInstance() {
        return instance;
    }

    private void load() {
        if (!mLoaded) {
            load(context);
            mLoaded = true;
        }
    }

    /**
     * A missing uid loads as 0, which hasLogin reads as logged out. An unknown platform name makes
     * valueOf throw; the exception is ignored and Platform.NONE stays.
     */
    private void load(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(prefFile, Context.MODE_PRIVATE);

        currentUser.setFace(sharedPreferences.getString("face", ""));
        currentUser.setName(sharedPreferences.getString("name", ""));
        currentUser.setDescription(sharedPreferences.getString("description", ""));
        currentUser.setCity(sharedPreferences.getString("city", ""));
        currentUser.setId(Integer.valueOf(sharedPreferences.getString("uid", "0")));
        currentUser.setIs_famous(sharedPreferences.getBoolean("is_famous", false));
        currentUser.setIsAdmin(sharedPreferences.getBoolean("is_admin", false));
        currentUser.setRecommendPermission(sharedPreferences.getBoolean("permission_recommend_user", false));
        CrashReporter.setUserId(String.valueOf(currentUser.getId()));

        Platform platform = Platform.NONE;
        try {
            platform = Platform.valueOf(sharedPreferences.getString("login_platform", Platform.NONE.name()));
        } catch (Exception e) {

        }
        loginPlatform = platform;
    }

    /**
     * Saving first matters: setAlias reads currentUser, which saveCurrentUser replaces.
     */
    public LocalSession setCurrentUser(User currentUser) {
        saveCurrentUser(currentUser);
        setAlias();
        return this;
    }

    /**
     * Binds only when logged in. If the first bind returns false, one retry runs after 5000 ms
     * through a Handler, which needs a Looper on the calling thread, and a second failure is
     * reported to CrashReporter; the retry reads currentUser when it runs, not when it was
     * scheduled.
     */
    public void setAlias() {

        if (hasLogin()) {
            boolean isSetAlias = PushManager.getInstance().bindAlias(context, "user_" + currentUser.getId());
            Log.d("GetuiSdk", "isSetAlias＝" + isSetAlias);

            if(!isSetAlias){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        boolean bindAlias = PushManager.getInstance().bindAlias(context, "user_" + currentUser.getId());
                        if(!bindAlias){
                            CrashReporter.logMessage("别名设置失败=user_" + currentUser.getId());
                        }
                    }
                }, 5000);
            }


        }
    }

    /**
     * Stores the id only when non-empty and different from the saved one, and only then rebinds,
     * so repeated broadcasts with the same id cause no extra binding.
     */
    public void setCid(String cid) {
        SharedPreferences s = context.getSharedPreferences(prefFile, Context.MODE_PRIVATE);
        //如果是空的，那么不保存
        if (TextUtils.isEmpty(cid)) {
            return;
        }
        if (cid.equals(s.getString("getui_cid", ""))) {
            return;
        }

        SharedPreferences.Editor editor = s.edit();
        editor.putString("getui_cid", cid);
        editor.commit();

        setAlias();
    }

    public void saveCurrentUser(User u) {
        SharedPreferences s = context.getSharedPreferences(prefFile, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = s.edit();

        editor.putString("uid", String.valueOf(u.getId()));
        editor.putString("name", u.getName());
        editor.putString("face", u.getFace());
        editor.putString("city", u.getCity());
        editor.putString("description", u.getDescription());
        editor.putBoolean("is_famous", u.is_famous());
        editor.putBoolean("is_admin", u.isAdmin());
        editor.putBoolean("permission_recommend_user", u.hasRecommendPermission());
        CrashReporter.setUserId(String.valueOf(u.getId()));
        editor.commit();
        // The caller's object itself becomes the current user, so later changes to it show through
        // getCurrentUser.
        currentUser = u;
    }

    private Platform loginPlatform = Platform.NONE;

    public Platform getLoginPlatform() {
        return loginPlatform;
    }

    /**
     * The enum name is stored so that load can turn it back with valueOf.
     */
    public void setLoginPlatform(Platform type) {
        loginPlatform = type;
        set("login_platform", type.name());
    }

    /**
     * Defaults to false when never set, and logOut clears it back to that default.
     */
    public boolean isNoAllowSend() {
        SharedPreferences s = context.getSharedPreferences(prefFile, Context.MODE_PRIVATE);
        return s.getBoolean("is_no_allow_send",false);
    }

    public String getNoSendDesc() {
        SharedPreferences s = context.getSharedPreferences(prefFile, Context.MODE_PRIVATE);
        return s.getString("no_send_desc","");
    }

    public void setIsNoAllowSend(boolean isNoAllowSend){
        SharedPreferences s = context.getSharedPreferences(prefFile, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = s.edit();
        editor.putBoolean("is_no_allow_send",isNoAllowSend);
        editor.commit();
    }

    public void setNoSendDesc(String desc){
        SharedPreferences s = context.getSharedPreferences(prefFile, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = s.edit();
        editor.putString("no_send_desc",desc);
        editor.commit();
    }
}
