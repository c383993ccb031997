// Stand-in for the Tencent liteav UGC demo helpers (com.tencent.liteav.demo.ugccommon): where a
// generated video goes.
package com.tencent.liteav.demo.ugccommon;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TCEditerUtil {
    /** A new .mp4 path under the external storage's TXUGC folder, named by the time. */
    public static String generateVideoPath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "TXUGC");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return new File(dir, "TXVideo_" + time + ".mp4").getAbsolutePath();
    }
}
