/*
 * Turns a PushInfo into a system notification that opens MainActivityNew with the PushInfo
 * attached under EXTRA_PUSH_INFO. sendNotification takes title and message from the PushInfo's
 * SystemNote, wraps the launch intent in a PendingIntent, and picks a builder by API level. On
 * Android 8.0 and later it first registers the notification channel and then uses a channel-bound
 * Notification.Builder; earlier versions use NotificationCompat with default sound and optional
 * vibration. Both paths read the same "isCheckedShake" preference to decide vibration, and the
 * NotificationManager is fetched once and cached.
 */
package com.daltatec.muochi.core;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.feed.SystemNote;
import com.daltatec.muochi.ui.MainActivityNew;
import com.daltatec.muochi.ui.chat.utils.ImageUtils;
import com.daltatec.muochi.utils.CrashReporter;

public class PushNotificationMananger {
    /**
     * The channel id is shared by the channel registration and both builders, so the builders post
     * into the channel that setNotificationCannel creates.
     */
    public static final String CHANNEL_ID = "channel_id";
    public static final String CHANNEL_NAME = "getui_push";//个推推送
    /**
     * Filled lazily by getManager on first use.
     */
    private NotificationManager notifyManager;
    private Context mContext;
    public static final String EXTRA_PUSH_INFO = "pushInfo";

    public PushNotificationMananger(Context ctx) {
        mContext = ctx;
    }

    /**
     * 创建Android 8.0 通知渠道。
     *
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void setNotificationCannel() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("setPushAndShake", Context.MODE_PRIVATE);
            // Vibration stays off unless the preference has been stored as true.
            Boolean isCheckedShake = sharedPreferences.getBoolean("isCheckedShake", false);
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableVibration(isCheckedShake);// 开启震动
            notificationChannel.setShowBadge(true);// 显示图标
            notificationChannel.enableLights(true);// 指示灯

            getManager().createNotificationChannel(notificationChannel);
        }
    }


    /**
     * Builds and posts one notification per call; a null SystemNote leaves title and text as empty
     * strings.
     */
    public void sendNotification(PushInfo pushInfo) {
        Bundle bundle = new Bundle();
        String title = "";
        String desc = "";
        SystemNote systemNote = pushInfo.getParam();
        if (systemNote != null) {
            title = systemNote.getTitle();
            desc = systemNote.getMessage();
        }
        // Seconds since the epoch, cast to int, serve as both the PendingIntent request code and
        // the notification id. Two pushes in different seconds get separate notifications, while
        // two in the same second share an id and the later one replaces the earlier.
        int id = (int) (System.currentTimeMillis() / 1000);
        Intent intent = new Intent(mContext,
                MainActivityNew.class);
        // The launch intent starts MainActivityNew in a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        bundle.putSerializable(EXTRA_PUSH_INFO, pushInfo);
        intent.putExtras(bundle);

        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, id,
                intent, Intent.FLAG_ACTIVITY_NEW_TASK | PendingIntent.FLAG_IMMUTABLE);
        Notification notification;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // The channel must exist before a channel-bound notification is posted, so
            // registration runs on every send before building.
            setNotificationCannel();
            notification = getChannelNotification(pendingIntent, title, desc).build();
        } else {
            notification = getNotification(pendingIntent, title, desc).build();
        }

        // Assignment replaces any flags the builder set, leaving only auto-cancel, so tapping the
        // notification dismisses it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        // A failure to post is logged through CrashReporter and not rethrown, so the caller
        // continues.
        try {
            getManager().notify(id, notification);
        } catch(Exception e) {
            CrashReporter.logException(e);
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    public Notification.Builder getChannelNotification(PendingIntent pendingIntent, String title, String text) {
        // Uses the application instance as context and binds to CHANNEL_ID.
        Notification.Builder builder = new Notification.Builder(App.getInstance(), CHANNEL_ID);
        builder.setContentTitle(title).setContentText(text)
                .setContentIntent(pendingIntent).setTicker(title)
                .setWhen(System.currentTimeMillis())
                .setOngoing(false).setSmallIcon(R.drawable.push)
                .setLargeIcon(ImageUtils.getBitmap(mContext, R.drawable.logo_square));
        return builder;
    }

    public NotificationCompat.Builder getNotification(PendingIntent pendingIntent, String title, String text) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID);
        builder.setContentTitle(title).setContentText(text)
                .setContentIntent(pendingIntent).setTicker(title)
                .setWhen(System.currentTimeMillis())
                .setOngoing(false).setSmallIcon(R.drawable.push)
                .setLargeIcon(ImageUtils.getBitmap(mContext, R.drawable.logo_square));

        // Vibration is added to the defaults only when the preference is true; otherwise only the
        // default sound plays.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("setPushAndShake", Context.MODE_PRIVATE);
        Boolean isCheckedShake = sharedPreferences.getBoolean("isCheckedShake", false);
        if (isCheckedShake) {
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        } else {
            builder.setDefaults(Notification.DEFAULT_SOUND);//只有声音的话
        }
        return builder;
    }

    /**
     * Looks up the service from the App instance on the first call and returns the same manager
     * afterwards.
     */
    public NotificationManager getManager() {
        if (notifyManager == null) {
            notifyManager = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notifyManager;
    }
}
