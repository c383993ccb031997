package com.daltatec.muochi;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.Toast;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.LocationService;
import com.daltatec.muochi.network.RoboSpiceService;
import com.daltatec.muochi.orm.DatabaseHelper;
import com.daltatec.muochi.realm.chat.ChatUserManager;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.utils.CrashReporter;
import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.igexin.sdk.PushManager;
import com.octo.android.robospice.SpiceManager;
import com.youzan.sdk.YouzanSdk;

import io.realm.Realm;

/**
 * The Application: holds the app-wide SpiceManager and job manager, shows toasts and the login
 * prompt, and sets up the session, Realm, the database, push and the mall at start. The sender of
 * each chat message received is kept as a ChatUser, so the private message list shows them.
 */
public class App extends Application {

    private static final String CHAT_PREF_NAME = "chat";
    /** How the mall pages know the app. */
    private static final String MALL_USER_AGENT = "muochi";

    private static App instance;

    /** The one location client (read by the city screens). */
    public LocationService locationService;

    private SpiceManager spiceManager;
    private JobManager jobManager;
    private Toast toast;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Realm.init(this);
        LocalSession.getInstance().setContext(this);
        DatabaseHelper.getHelper(this);
        jobManager = new JobManager(new Configuration.Builder(this).build());
        locationService = new LocationService(getApplicationContext());
        PushManager.getInstance().initialize(this);
        YouzanSdk.init(this, MALL_USER_AGENT);
        EMChatManager.getInstance().registerEventListener(new EMEventListener() {
            @Override
            public void onEvent(EMNotifierEvent event) {
                if (event.getEvent() == EMNotifierEvent.Event.EventNewMessage) {
                    ChatUserManager.getInstance().saveFromMessage((EMMessage) event.getData());
                }
            }
        });
    }

    /**
     * The manager of the activity started last (see BaseActivity.onStart); before any activity
     * has started, one of the App's own, started on the application context.
     */
    public SpiceManager getSpiceManager() {
        if (spiceManager == null) {
            spiceManager = new SpiceManager(RoboSpiceService.class);
            spiceManager.start(this);
        }
        return spiceManager;
    }

    public void setSpiceManager(SpiceManager spiceManager) {
        this.spiceManager = spiceManager;
    }

    public JobManager getJobManager() {
        return jobManager;
    }

    /** Shows a short toast from any thread; a new message replaces the one still showing. */
    public void showToast(final String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showToast(message);
                }
            });
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showMessage(String message) {
        showToast(message);
    }

    public String getVersionName() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            CrashReporter.logException(e);
            return "";
        }
    }

    /** Stores the chat account that the chat login returned. */
    public void setHXId(String hxId) {
        getSharedPreferences(CHAT_PREF_NAME, Context.MODE_PRIVATE).edit().putString("hx_id", hxId).apply();
    }

    public void setPassword(String password) {
        getSharedPreferences(CHAT_PREF_NAME, Context.MODE_PRIVATE).edit().putString("hx_password", password).apply();
    }

    /** Forgets the chat account and logs out of the chat service, which tells the callback. */
    public void logout(EMCallBack callBack) {
        SharedPreferences preferences = getSharedPreferences(CHAT_PREF_NAME, Context.MODE_PRIVATE);
        preferences.edit().clear().apply();
        EMChatManager.getInstance().logout(callBack);
    }

    /** Opens the login screen, which after a login goes back to the screen that asked. */
    public static void requestLogin(Context context) {
        Intent intent = IntentFactory.createVisitorLoginIntent(context);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Asks a guest to log in; confirming opens the login screen. */
    public static void showLoginDialog(final Context context) {
        if (!(context instanceof android.app.Activity)) {
            requestLogin(context);
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("请先登录")
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestLogin(context);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public static void showLoginPrompt(Context context) {
        showLoginDialog(context);
    }

    /**
     * Grows the touch area of view by size pixels on each side, handled by root (the view's
     * parent or an ancestor that holds it).
     */
    public static void expandTouchArea(final View root, final View view, final int size) {
        root.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.getHitRect(rect);
                rect.top -= size;
                rect.bottom += size;
                rect.left -= size;
                rect.right += size;
                root.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }

    public static void expandClickArea(View root, View view, int size) {
        expandTouchArea(root, view, size);
    }
}
