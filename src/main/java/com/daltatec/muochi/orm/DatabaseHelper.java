/*
 * Opens a separate SQLite file for each signed-in user, named from the session's user id, and
 * creates or upgrades the ORMLite tables inside it. DAOs get the shared helper from getHelper,
 * which replaces it when the user id changes, and then ask it for per-class Daos. Table creation
 * is split into independent try blocks, so a failure on one table is reported without stopping the
 * others. onUpgrade drops the older tables and then runs onCreate again.
 */
package com.daltatec.muochi.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.daltatec.muochi.core.Exhibition;
import com.daltatec.muochi.core.HDMaterial;
import com.daltatec.muochi.core.Item;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.ui.atFriends.FollowedUser;
import com.daltatec.muochi.utils.CrashReporter;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static DatabaseHelper instance;

    /**
     * The helper is shared per process and is recreated when the current user id no longer
     * matches its database file.
     */
    public static synchronized DatabaseHelper getHelper(Context context) {
        // Keeping only the application context stops the long-lived static helper from holding on
        // to any activity passed in.
        context = context.getApplicationContext();
        // For example, user id 42 gives user_42.db. The constructor builds the same name, so
        // getDatabaseName() matches until the session's user changes.
        String name = "user_" + LocalSession.getInstance().getUserId() + ".db";
        if (instance != null && !name.equals(instance.getDatabaseName())) {
            // The previous user's connection is closed before the reference is dropped. DAOs built
            // earlier still hold the old helper in their fields.
            instance.close();
            instance = null;
        }
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null)
                    instance = new DatabaseHelper(context);
            }
        }
        return instance;
    }

    @Override
    public void close() {
        super.close();
    }

    public DatabaseHelper(Context context) {
        // 310 is the target version that onUpgrade checks for. Raising this value without changing
        // onUpgrade makes upgrades do nothing.
        super(context, "user_" + LocalSession.getInstance().getUserId() + ".db", null, 310);
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource cs) {

        try {
            // Using createTableIfNotExists lets onUpgrade call this method again on an existing
            // database, where it only adds the tables that are missing.
            TableUtils.createTableIfNotExists(cs, PublishModel.class);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "创建数据库表PublishModel失败", e);
            CrashReporter.logException(e);
        }
        try {
            TableUtils.createTableIfNotExists(cs, FollowedUser.class);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "创建数据库表FollowedUser失败", e);
            CrashReporter.logException(e);
        }
        try {
            TableUtils.createTableIfNotExists(cs, Exhibition.class);
            TableUtils.createTableIfNotExists(cs, Item.class);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "创建数据库表Exhibition失败", e);
            CrashReporter.logException(e);
        }
        try {
            TableUtils.createTableIfNotExists(cs, HDMaterial.class);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "创建数据库表HDMaterial失败", e);
            CrashReporter.logException(e);
        }
        try {
            TableUtils.createTableIfNotExists(cs, PublishPost.class);
            TableUtils.createTableIfNotExists(cs, ImageDetail.class);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "创建发布数据库表失败", e);
            CrashReporter.logException(e);
        }
        try {
            // A failure on ChatUser is only reported to CrashReporter and is not written to the
            // log.
            TableUtils.createTableIfNotExists(cs, ChatUser.class);
        } catch (SQLException e) {
            CrashReporter.logException(e);
        }
        // The HD library's cache (HdLibraryDao) and search history (HdSearchDao).
        try {
            TableUtils.createTableIfNotExists(cs, com.daltatec.muochi.core.hd.HdDataInfo.class);
            TableUtils.createTableIfNotExists(cs, com.daltatec.muochi.ui.hdDataLib.bean.HdSearchHistory.class);
        } catch (SQLException e) {
            CrashReporter.logException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource cs, int arg2, int arg3) {
        if (arg3 == 310) {
            // Databases older than 242 lose these four tables and their rows. Other tables are
            // kept, and onCreate only adds those that are missing.
            if (arg2 < 242) {
                try {
                    // Passing true ignores errors, so a table that never existed does not stop the
                    // remaining drops.
                    TableUtils.dropTable(cs, PublishModel.class, true);
                } catch (SQLException e) {
                    CrashReporter.logException(e);
                }
                try {
                    TableUtils.dropTable(cs, FollowedUser.class, true);
                } catch (SQLException e) {
                    CrashReporter.logException(e);
                }
                try {
                    TableUtils.dropTable(cs, Exhibition.class, true);
                } catch (SQLException e) {
                    CrashReporter.logException(e);
                }
                try {
                    TableUtils.dropTable(cs, Item.class, true);
                } catch (SQLException e) {
                    CrashReporter.logException(e);
                }
            }
            onCreate(db, cs);
        }
    }

    /**
     * 清空FollowdUser表
     */
    public void truncateTable() {
        try {
            // Works through the static instance rather than this, so it clears the table of
            // whichever helper getHelper created most recently.
            TableUtils.clearTable(instance.getConnectionSource(), FollowedUser.class);
        } catch (SQLException e) {
            CrashReporter.logException(e);
        }
    }

    /**
     * 清空HDMaterial表
     */
    public void truncateTableHD(){
        try {
            // As with truncateTable, the static instance decides which user's file is cleared.
            TableUtils.clearTable(instance.getConnectionSource(), HDMaterial.class);
        } catch (SQLException e) {
            CrashReporter.logException(e);
        }
    }
}
