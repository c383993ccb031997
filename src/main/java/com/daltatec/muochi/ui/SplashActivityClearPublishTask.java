/*
 * Runnable that runs one raw SQL update through the activity's database helper, setting upStatus
 * to '1' on every row of the publish-post table.
 */
package com.daltatec.muochi.ui;

import com.daltatec.muochi.orm.DatabaseHelper;
import com.daltatec.muochi.orm.PublishPost;

import java.sql.SQLException;

class SplashActivityClearPublishTask implements Runnable {

    final SplashActivity activity;

    SplashActivityClearPublishTask(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void run() {
        // A SQLException is only printed to the stack trace, so the caller never learns whether
        // the update ran.
        try {
            DatabaseHelper.getHelper(activity).getDao(PublishPost.class)
                    .executeRaw("UPDATE db_publish_post SET upStatus = '1'");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
