// Stand-in for the Tencent liteav UGC demo helpers (com.tencent.liteav.demo.ugccommon): lists the
// videos that Android's media store knows, newest first.
package com.tencent.liteav.demo.ugccommon;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

public class TCVideoEditerMgr {
    public static ArrayList<TCVideoFileInfo> getAllVideo(Context context) {
        ArrayList<TCVideoFileInfo> videos = new ArrayList<>();
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                TCVideoFileInfo info = new TCVideoFileInfo();
                info.setFilePath(cursor.getString(0));
                info.setFileName(cursor.getString(1));
                info.setDuration(cursor.getLong(2));
                videos.add(info);
            }
        } catch (RuntimeException e) {
            // No media store to read: no videos.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return videos;
    }
}
