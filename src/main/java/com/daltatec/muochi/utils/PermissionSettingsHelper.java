/*
 * One shared instance opens this app's details page in system settings, addressed by a package:
 * URI built from the caller's own package name.
 */
package com.daltatec.muochi.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system page of this app's settings, where the user grants refused permissions.
 */
public class PermissionSettingsHelper {
    private static final PermissionSettingsHelper instance = new PermissionSettingsHelper();

    public static PermissionSettingsHelper getInstance() {
        return instance;
    }

    public void openPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets the page start from a context that is not an activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
