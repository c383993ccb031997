/*
 * Each call queues one task on a single background thread, so lessons wait behind each other. Each
 * file is named by a hash of its URL under lessons/<lessonId>. Bytes go to a .part file that is
 * renamed on success, and only then is the message's path stored in Realm. The paused set is
 * shared by callers and the worker: pausing adds the id, starting removes it, and a paused run
 * returns without touching the DownloadTask status.
 */
package com.daltatec.muochi.utils;

import com.daltatec.muochi.App;
import com.daltatec.muochi.realm.objects.DownloadTask;
import com.daltatec.muochi.realm.objects.OpenCourseMessageCache;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads the media files of a cached lesson, one after another, into the app's files folder. Each
 * finished file is written to its message's localPath; when all are done the lesson's DownloadTask
 * goes back to status 0. A paused lesson stops before its next file.
 */
public class LessonDownloader {
    private static LessonDownloader instance;

    /**
     * With one worker thread, a lesson started while another runs waits until that run finishes or
     * pauses.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Synchronized because callers on any thread add and remove ids while the worker reads them.
     */
    private final Set<String> paused = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Created lazily; synchronized so that two first calls cannot build two instances.
     */
    public static synchronized LessonDownloader getInstance() {
        if (instance == null) {
            instance = new LessonDownloader();
        }
        return instance;
    }

    public void pauseLessonDownload(String lessonId) {
        paused.add(lessonId);
    }

    /** urls, ids and types are parallel lists: index i names one message's file. */
    public void startLessonDownload(List<String> urls, final String lessonId, List<String> ids, List<String> types) {
        // Cleared before queuing, so restarting a paused lesson lets the new task run, and a pause
        // called later still stops it.
        paused.remove(lessonId);
        // Copies are taken so that the caller can change its lists after the call without
        // affecting the queued task.
        final List<String> urlList = new ArrayList<>(urls);
        final List<String> idList = new ArrayList<>(ids);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File folder = new File(App.getInstance().getFilesDir(), "lessons/" + lessonId);
                folder.mkdirs();
                // Realm instances belong to one thread, so the worker opens its own and closes it
                // in finally, even when a pause returns early.
                Realm realm = Realm.getDefaultInstance();
                try {
                    for (int i = 0; i < urlList.size(); i++) {
                        // Checked only before each file, so a file that is already downloading
                        // finishes first.
                        if (paused.contains(lessonId)) {
                            return;
                        }
                        // The same URL always maps to the same file name in the lesson's folder.
                        File file = new File(folder, HashUtils.hexCombinedHash(urlList.get(i)));
                        // A failed download leaves the message's localPath as it was, and the loop
                        // moves on to the next index.
                        if (download(urlList.get(i), file)) {
                            setLocalPath(realm, idList.get(i), file.getAbsolutePath());
                        }
                    }
                    // Reached after every index, failed ones included, whenever the loop ends
                    // without a pause.
                    realm.beginTransaction();
                    DownloadTask task = realm.where(DownloadTask.class).equalTo("lessonId", lessonId).findFirst();
                    if (task != null) {
                        task.setStatus(0);
                    }
                    realm.commitTransaction();
                } finally {
                    realm.close();
                }
            }
        });
    }

    /**
     * Each path is committed in its own transaction, so the paths of finished files persist even
     * if a later file pauses or fails.
     */
    private static void setLocalPath(Realm realm, String messageId, String path) {
        realm.beginTransaction();
        OpenCourseMessageCache message = realm.where(OpenCourseMessageCache.class).equalTo("id", messageId).findFirst();
        if (message != null) {
            message.setLocalPath(path);
        }
        realm.commitTransaction();
    }

    private static boolean download(String url, File file) {
        // A null URL counts as a failed download.
        if (url == null) {
            return false;
        }
        // Data is written to a .part sibling first, so the final name only appears for a complete
        // file.
        File part = new File(file.getPath() + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            // The result is whether the rename succeeded.
            return part.renameTo(file);
        } catch (Exception e) {
            CrashReporter.logException(e);
            // Any error, including the HTTP error status that getInputStream throws as an
            // IOException, deletes the partial file and reports failure.
            part.delete();
            return false;
        }
    }
}
