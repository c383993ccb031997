/*
 * Copies the bundled raw address database into the app's data directory the first time it is
 * needed, then opens it. The public openDatabase() builds the target path from DB_PATH and DB_NAME
 * and hands it to the private overload. That overload imports the file only when it is absent,
 * then opens it. Whenever the open succeeds, the handle is closed straight away, so the public
 * call effectively just makes sure the file exists for AddressQueryHelper. Copy or open failures
 * are logged and reported, and they leave database null.
 */
package com.daltatec.muochi.ui.auction;

import android.content.Context;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.daltatec.muochi.R;
import com.daltatec.muochi.utils.CrashReporter;
import com.daltatec.muochi.utils.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class AddressDBManager {
    //默认文件路径
    public static final String DB_NAME = "address.db";


    public String PACKAGE_NAME;
    public String DB_PATH;

    private SQLiteDatabase database;

    private Context context;

    public AddressDBManager(Context context) {
        this.context = context;
        PACKAGE_NAME = context.getPackageName();
        // The app's own data directory (/data/data/<package> on a device). AddressQueryHelper
        // builds the same path, so both must change together.
        DB_PATH = context.getApplicationInfo().dataDir;
    }

    public void openDatabase() {
        context.getPackageName();
        // The path must match the one AddressQueryHelper.getDatabase builds, since that class
        // reads the file this step puts in place.
        this.database = this.openDatabase(DB_PATH  + "/"
                + DB_NAME);
        // Only a non-null handle is closed; a caught failure returns null and skips this.
        if (database != null) {
            closeDatabase();
        }
    }

    private SQLiteDatabase openDatabase(String dbfile) {
        try {
            long startTime = System.currentTimeMillis();
            // An existing file is opened as is; the raw resource is not copied again, even if its
            // contents have changed.
            if (!(new File(dbfile).exists())) {// 判断数据库文件是否存在，若不存在则执行导入，否则直接打开数据库
                InputStream is = this.context.getResources().openRawResource(
                        R.raw.address); // 欲导入的数据库
                // The copy goes to "address.db.tmp" first and is renamed afterwards, so an
                // interrupted copy never leaves a partial file under the real name for the
                // exists() check to accept.
                File tmpFile = new File(dbfile + ".tmp");
                try {
                    FileUtils.copy(is, tmpFile);
                    if (!tmpFile.renameTo(new File(dbfile))) {
                        throw new IOException("Could not move " + tmpFile + " to " + dbfile);
                    }
                } finally {
                    // After a successful rename the temp file is gone, so this delete only matters
                    // when the copy or rename failed.
                    tmpFile.delete();
                }
            }
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbfile,
                    null);
            long endTime = System.currentTimeMillis();
            // The logged time covers the copy only on first use; later calls measure just the
            // open.
            Log.d(PACKAGE_NAME, "import address.db cost "+(endTime-startTime) + "ms");
            return db;
        } catch (FileNotFoundException e) {
            Log.e("Database", "File not found");
            CrashReporter.logException(e);
        } catch (IOException e) {
            Log.e("Database", "IO exception");
            CrashReporter.logException(e);
        } catch (SQLiteCantOpenDatabaseException e) {
            Log.e("Database", "SQLiteCantOpenDatabaseException");
            CrashReporter.logException(e);
        }
        // Reached only after one of the three caught exceptions; any other exception propagates to
        // the caller.
        return null;
    }

    public void closeDatabase() {
        this.database.close();
    }

}
