/*
 * Sets upStatus to '1' on every row of db_publish_post through the PublishPost DAO's raw SQL call.
 */
package com.daltatec.muochi.ui;

import com.daltatec.muochi.orm.DatabaseHelper;
import com.daltatec.muochi.orm.PublishPost;

import java.sql.SQLException;

class ResetUploadStatusRunnable implements Runnable {
    ResetUploadStatusRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            DatabaseHelper.getHelper(activity).getDao(PublishPost.class)
                    .executeRaw("UPDATE db_publish_post SET upStatus = '1'");
        } catch (SQLException e) {
            // An SQLException is only printed, not rethrown or reported further.
            e.printStackTrace();
        }
    }

    final SplashActivity activity;
}
