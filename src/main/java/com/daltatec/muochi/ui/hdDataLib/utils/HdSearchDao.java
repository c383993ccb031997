/*
 * Keeps search history in the ORMLite hd_search_history table through a Dao keyed by the search
 * text. addItem stamps each entry with the current time and upserts it, so repeating a search
 * moves it to the top of getAll, which orders by ctime descending. SQL failures are logged to
 * CrashReporter and yield false or null.
 */
package com.daltatec.muochi.ui.hdDataLib.utils;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;
import com.daltatec.muochi.orm.DatabaseHelper;
import com.daltatec.muochi.ui.hdDataLib.bean.HdSearchHistory;
import com.daltatec.muochi.utils.CrashReporter;

import java.sql.SQLException;
import java.util.List;

/**
 * 高清藏经搜索历史dao
 */
public class HdSearchDao {

    private Context context;
    private DatabaseHelper helper;
    private Dao<HdSearchHistory, String> dao;

    public HdSearchDao(Context context) {
        this.context = context;
        try {
            helper = DatabaseHelper.getHelper(context);
            dao = helper.getDao(HdSearchHistory.class);

        } catch (SQLException e) {
            CrashReporter.logException(e);
        }
    }

    //清空数据
    public void deleAllData() {
        try {
            // Deletes every row of the table while keeping the table itself.
            TableUtils.clearTable(helper.getConnectionSource(), HdSearchHistory.class);
        } catch (SQLException e) {
            CrashReporter.logException(e);
        }
    }

    //保存搜索记录
    public void addItem(String name) {

        try {
            if (null != name) {
                // A null name is ignored; otherwise the entry is built with only name and ctime
                // set, so id stays 0.
                HdSearchHistory history = new HdSearchHistory();
                history.setName(name);
                history.setCtime(System.currentTimeMillis());
                // Because name is the ORMLite id, a repeated search updates its existing row
                // instead of inserting another. Example: searching "a" at time 100 and again at
                // 200 leaves one row with ctime 200.
                dao.createOrUpdate(history);
            }

        } catch (SQLException e) {
            CrashReporter.logException(e);
        }
    }

    public boolean selectExist(String name) {
        boolean flag = false;
        try {
            HdSearchHistory history = dao.queryForId(name);
            helper.getDao(HdSearchHistory.class).refresh(history);
            flag = history != null ? true : false;
        } catch (SQLException e) {
            CrashReporter.logException(e);
        }
        return flag;
    }

    public List<HdSearchHistory> getAll() {
        try {
            // orderBy with false sorts descending, so the newest search comes first.
            return helper.getDao(HdSearchHistory.class).queryBuilder().orderBy("ctime", false).query();
        } catch (SQLException e) {
            CrashReporter.logException(e);
        }
        return null;
    }
}
