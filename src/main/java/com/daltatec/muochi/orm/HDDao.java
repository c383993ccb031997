/*
 * Records which image ids are high-definition as rows of the HDMaterial table in the current
 * user's database, keyed by the id string. Checks, counts and clearing all go through the shared
 * DatabaseHelper. SQL failures are reported and become false, 0 or no effect.
 */
package com.daltatec.muochi.orm;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.daltatec.muochi.core.HDMaterial;
import com.daltatec.muochi.utils.CrashReporter;

import java.sql.SQLException;

/**
 * 负责记录本地哪张图片是高清图片
 */
public class HDDao {
    private Dao<HDMaterial, String> dao;
    private Context context;
    private DatabaseHelper helper;

    public HDDao(Context context) {
        this.context = context;
        try {
            helper = DatabaseHelper.getHelper(context);
            dao = helper.getDao(HDMaterial.class);
        } catch (SQLException e) {
            CrashReporter.logException(e);
        }
    }

    public void addItem(String id) {
        try {
            HDMaterial hdMaterial = new HDMaterial();
            // The id is the only value set. Since it is the row's key, createOrUpdate with an
            // existing id replaces that row instead of adding a second one.
            hdMaterial.id = id;
            dao.createOrUpdate(hdMaterial);
        } catch (SQLException e) {
            CrashReporter.logException(e);
        }
    }

    public boolean selectExist(String id) {
        try {
            // queryForId returns null when no row has this id, which makes the method return
            // false.
            HDMaterial hdMaterial = dao.queryForId(id);
            helper.getDao(HDMaterial.class).refresh(hdMaterial);
            if ((hdMaterial) != null)
                return true;
        } catch (SQLException e) {
            CrashReporter.logException(e);
        }
        return false;
    }

    public void deleAllData() {
        // This goes through the helper's static instance, which is the same database this Dao uses
        // unless the user has changed since construction.
        helper.truncateTableHD();
    }

    public long getAllCount(){
        long count = 0;
        try {
            // countOf counts every row. On failure the error is reported and the method returns 0.
            count=  helper.getDao(HDMaterial.class).countOf();
        } catch (SQLException e) {
            CrashReporter.logException(e);
        }
        return count;
    }
}
