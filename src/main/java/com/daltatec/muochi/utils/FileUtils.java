package com.daltatec.muochi.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Deletes and copies files.
 */
public class FileUtils {

    /** Deletes the file at path; throws FileNotFoundException when there is none. */
    public static void delete(String path) throws FileNotFoundException {
        File file = new File(path);
        if (!file.exists()) {
            throw new FileNotFoundException(path);
        }
        file.delete();
    }

    /** Deletes dir and everything in it. */
    public static void deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDir(file);
                } else {
                    file.delete();
                }
            }
        }
        dir.delete();
    }

    /**
     * Copies src to dst, making dst's folder; an existing dst is replaced only when overwrite is
     * true. Returns whether dst now holds the copy.
     */
    public static boolean copyFile(File src, File dst, boolean overwrite) {
        if (src == null || !src.isFile()) {
            return false;
        }
        if (dst.exists() && !overwrite) {
            return false;
        }
        File parent = dst.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            copy(new FileInputStream(src), dst);
            return true;
        } catch (IOException e) {
            CrashReporter.logException(e);
            return false;
        }
    }

    /** Writes everything in to dst, replacing dst, and closes in. */
    public static void copy(InputStream in, File dst) throws IOException {
        try {
            OutputStream out = new FileOutputStream(dst);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
