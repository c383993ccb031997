// Stand-in for the Tencent liteav UGC demo helpers (com.tencent.liteav.demo.ugccommon): checks on a
// chosen video and the error dialog.
package com.tencent.liteav.demo.ugccommon;

import android.app.Activity;
import android.app.AlertDialog;

import java.io.File;

public class TCVideoEditUtil {
    /** A file that is there but holds nothing. */
    public static boolean isVideoDamaged(TCVideoFileInfo info) {
        if (info == null || info.getFilePath() == null) {
            return false;
        }
        File file = new File(info.getFilePath());
        return file.exists() && file.length() == 0;
    }

    public static void showErrorDialog(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
