/*
 * Wraps an ORMLite Dao for HdDataInfo obtained from the shared DatabaseHelper, offering upsert,
 * existence check, listing, counting and a full table wipe. SQLExceptions are reported to
 * CrashReporter and turned into fallback results of false, null or 0.
 */
package com.daltatec.muochi.ui.hdDataLib.utils;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.daltatec.muochi.core.hd.HdDataInfo;
import com.daltatec.muochi.orm.DatabaseHelper;
import com.daltatec.muochi.utils.CrashReporter;

import java.sql.SQLException;
import java.util.List;

/**
 * 高清藏经dao层
 */
public class HdLibraryDao {

    private Context context;
    private DatabaseHelper helper;
    /**
     * Keyed by a String id; it stays null if the constructor's lookup threw.
     */
    private Dao<HdDataInfo, String> dao;

    public HdLibraryDao(Context context) {
        this.context = context;
        try {
            helper = DatabaseHelper.getHelper(context);
            dao = helper.getDao(HdDataInfo.class);

        } catch (SQLException e) {
            CrashReporter.logException(e);
        }
    }

    //清空数据
    public void deleAllData() {
        // Clearing is delegated to the helper's own truncate method rather than going through dao.
        helper.truncateTableHD();
    }

    //保存图片
    public void addItem(HdDataInfo item) {

        try {
            // A null item is ignored; otherwise createOrUpdate inserts the row or overwrites the
            // one with the same id.
            if (null != item)
                dao.createOrUpdate(item);

        } catch (SQLException e) {
            CrashReporter.logException(e);
        }
    }

    public boolean selectExist(String id) {
        boolean flag = false;
        try {
            HdDataInfo info = dao.queryForId(id);
            helper.getDao(HdDataInfo.class).refresh(info);
            // The flag reflects only whether queryForId found a row for this id.
            flag = info != null ? true : false;
        } catch (SQLException e) {
            CrashReporter.logException(e);
        }
        return flag;
    }

    public List<HdDataInfo> getAll() {
        try {
            return helper.getDao(HdDataInfo.class).queryForAll();
        } catch (SQLException e) {
            CrashReporter.logException(e);
        }
        return null;
    }

    public long getAllCount() {
        try {
            // countOf returns the number of rows in the HdDataInfo table.
            return helper.getDao(HdDataInfo.class).countOf();
        } catch (SQLException e) {
            CrashReporter.logException(e);
        }
        return 0;
    }
}
