/*
 * Lists, saves and deletes exhibition items by their exhibition_id column, using a Dao taken from
 * the shared per-user DatabaseHelper. Each call catches SQLException and reports it, then returns
 * null, 0 or nothing.
 */
package com.daltatec.muochi.orm;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.daltatec.muochi.core.Item;
import com.daltatec.muochi.utils.CrashReporter;

import java.sql.SQLException;
import java.util.List;

public class ExhibitionItemDAO {
    private DatabaseHelper helper;
    /**
     * The key type is a wildcard because none of these methods looks up an item by its key.
     */
    private Dao<Item, ?> exhibitionItemDao;

    public ExhibitionItemDAO(Context context) {
        try {
            helper = DatabaseHelper.getHelper(context);
            exhibitionItemDao = helper.getDao(Item.class);
        } catch (SQLException e) {
            CrashReporter.logException(e);
        }
    }

    public List<Item> listByExhibitionId(long exhibition_id) {
        try {
            // Returns an empty list when the exhibition has no items, and null only when the query
            // fails.
            List<Item> items = exhibitionItemDao.queryBuilder().where().eq("exhibition_id", exhibition_id).query();
            return items;
        } catch (SQLException e) {
            CrashReporter.logException(e);
            return null;
        }
    }

    public int deleteByExhibitionId(long exhibition_id) {
        int count = 0;
        try {
            DeleteBuilder<Item, ?> db = exhibitionItemDao.deleteBuilder();
            db.where().eq("exhibition_id", exhibition_id);
            // count is the number of rows removed: 0 for an id with no items, and also 0 on
            // failure.
            count = db.delete();
        } catch (SQLException e) {
            CrashReporter.logException(e);
            return 0;
        }
        return count;
    }

    public void createOrUpdateExhibitionItem(Item item) {
        try {
            // The error is swallowed after it is reported, so callers cannot tell whether the item
            // was saved.
            exhibitionItemDao.createOrUpdate(item);
        } catch (SQLException e) {
            CrashReporter.logException(e);
        }
    }
}
