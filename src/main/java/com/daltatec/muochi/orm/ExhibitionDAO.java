/*
 * Stores exhibitions and their items through the shared per-user DatabaseHelper, using a
 * millisecond value as the exhibition's key. The addExhibition overloads either take a new key
 * from the clock or reuse one the caller supplies, so saving again under the same key updates the
 * row through createOrUpdate. The overloads that take items link each item to the exhibition
 * before writing it. Every method catches SQLException, reports it and returns 0 or null instead
 * of throwing.
 */
package com.daltatec.muochi.orm;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.daltatec.muochi.core.Exhibition;
import com.daltatec.muochi.core.Item;
import com.daltatec.muochi.utils.CrashReporter;

import java.sql.SQLException;
import java.util.List;

public class ExhibitionDAO {
    private DatabaseHelper helper;
    private Dao<Exhibition, Integer> exhibitionDao;
    private Dao<Item, Integer> itemDao;

    public ExhibitionDAO(Context context) {
        try {
            // Both Daos come from the same helper, so exhibition and item writes go to the same
            // user's database file.
            helper = DatabaseHelper.getHelper(context);
            exhibitionDao = helper.getDao(Exhibition.class);
            itemDao = helper.getDao(Item.class);
        } catch (SQLException e) {
            CrashReporter.logException(e);
        }
    }

    public long addExhibition(Exhibition exhibition) {
        try {
            // One clock reading is used as the primary key, the update time and the return value.
            // A call at time T returns T, which the caller later passes to deleteExhibition or to
            // the keyed overloads.
            long now = System.currentTimeMillis();
            exhibition.set_id(now);
            exhibition.setUpdate_time(now);
            exhibitionDao.createOrUpdate(exhibition);
            return now;
        } catch (SQLException e) {
            CrashReporter.logException(e);
            // A return value of 0 signals failure to the caller.
            return 0;
        }
    }

    public long addExhibition(Exhibition exhibition, long currentTimeMillis) {
        try {
            // Reusing the caller's key makes createOrUpdate overwrite the existing row, while the
            // update time still moves to the current time.
            exhibition.set_id(currentTimeMillis);
            exhibition.setUpdate_time(System.currentTimeMillis());
            exhibitionDao.createOrUpdate(exhibition);
            return currentTimeMillis;
        } catch (SQLException e) {
            CrashReporter.logException(e);
            return 0;
        }
    }

    @Deprecated
    public long addExhibition(Exhibition exhibition, List<Item> items) {
        try {
            long now = System.currentTimeMillis();
            exhibition.set_id(now);
            exhibition.setUpdate_time(now);
            exhibitionDao.createOrUpdate(exhibition);
            // Unlike the keyed overloads, this one does not delete earlier items first. It sets
            // each item's id to the same timestamp and links the item to the exhibition before
            // saving it.
            for (Item item : items) {
                item.setId(now);
                item.setExihibition(exhibition);
                itemDao.createOrUpdate(item);
            }
            return now;
        } catch (SQLException e) {
            CrashReporter.logException(e);
            return 0;
        }
    }

    public long addExhibition(Exhibition exhibition, List<Item> items, long currentTimeMillis) {
        try {
            exhibition.set_id(currentTimeMillis);
            exhibition.setUpdate_time(System.currentTimeMillis());
            exhibitionDao.createOrUpdate(exhibition);
            // Items already stored under this key are deleted first, so the saved set matches the
            // list passed in instead of adding to it.
            DeleteBuilder<Item, Integer> db = itemDao.deleteBuilder();
            db.where().eq("exhibition_id", currentTimeMillis);
            db.delete();
            for (Item item : items) {
                // The link must be set before createOrUpdate so that the item's exhibition_id
                // column holds this exhibition's key.
                item.setExihibition(exhibition);
                itemDao.createOrUpdate(item);
            }
            return currentTimeMillis;
        } catch (SQLException e) {
            CrashReporter.logException(e);
            return 0;
        }
    }

    public long addExhibition(Exhibition exhibition, List<Item> items, String currentTimeMillis) {
        try {
            // A non-numeric key string makes Long.parseLong throw NumberFormatException. That is
            // not a SQLException, so it reaches the caller.
            exhibition.set_id(Long.parseLong(currentTimeMillis));
            exhibition.setUpdate_time(System.currentTimeMillis());
            exhibitionDao.createOrUpdate(exhibition);
            DeleteBuilder<Item, Integer> db = itemDao.deleteBuilder();
            db.where().eq("exhibition_id", currentTimeMillis);
            db.delete();
            for (Item item : items) {
                item.setExihibition(exhibition);
                itemDao.createOrUpdate(item);
            }
            return Long.parseLong(currentTimeMillis);
        } catch (SQLException e) {
            CrashReporter.logException(e);
            return 0;
        }
    }

    /**
     * Removes only the exhibition row. Its items stay until deleteByExhibitionId or
     * deleteExhibitionAndItems removes them.
     */
    public int deleteExhibition(long id) {
        int r = 0;
        try {
            DeleteBuilder<Exhibition, Integer> db = exhibitionDao.deleteBuilder();
            db.where().eq("_id", id);
            r = db.delete();
        } catch (SQLException e) {
            CrashReporter.logException(e);
            return 0;
        }
        return r;
    }

    public int deleteExhibitionAndItems(long id) {
        try {
            DeleteBuilder<Exhibition, Integer> db = exhibitionDao.deleteBuilder();
            db.where().eq("_id", id);
            int r = db.delete();
            // Items are deleted only after exactly one exhibition row has gone. The result is 1
            // only if exactly one item row is also removed, so an exhibition with three items
            // deletes all four rows yet returns 0.
            if (r == 1) {
                DeleteBuilder<Item, Integer> db1 = itemDao.deleteBuilder();
                db1.where().eq("exhibition_id", id);
                int r1 = db1.delete();
                if (r1 == 1)
                    return 1;
                else
                    return 0;
            } else
                return 0;
        } catch (SQLException e) {
            CrashReporter.logException(e);
        }
        return 0;
    }

    public List<Exhibition> queryAll() {
        try {
            // queryForAll loads every row in no set order. A null return, rather than an empty
            // list, means the query failed.
            List<Exhibition> list = exhibitionDao.queryForAll();
            return list;
        } catch (SQLException e) {
            CrashReporter.logException(e);
            return null;
        }
    }
}
