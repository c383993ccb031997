/*
 * Saves PublishPost rows through an ORMLite Dao taken from the shared DatabaseHelper in the
 * constructor; SQL failures are passed to CrashReporter and not rethrown.
 */
package com.daltatec.muochi.orm;

import android.content.Context;
import android.support.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.daltatec.muochi.utils.CrashReporter;

import java.sql.SQLException;

public class PublishPostDAO {
    private DatabaseHelper helper;
    private Dao<PublishPost, Integer> postDao;

    public PublishPostDAO(Context context) {
        try {
            helper = DatabaseHelper.getHelper(context);
            postDao = helper.getDao(PublishPost.class);
        } catch (SQLException e) {
            CrashReporter.logException(e);
        }
    }

    // Stamps the post with the current time as its draft id and returns that id.
    public long createOrUpdate(@NonNull PublishPost publishPost) {
        // Read once, so the stored draftId and the returned value always match.
        long timeMillis = System.currentTimeMillis();

        try {
            publishPost.draftId = timeMillis;
            // ORMLite updates the row whose _id already exists and inserts otherwise; each save
            // replaces any earlier draftId.
            postDao.createOrUpdate(publishPost);
        } catch (SQLException e) {
            CrashReporter.logException(e);
        }
        return timeMillis;
    }
}
