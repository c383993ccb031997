package com.daltatec.muochi.ui.personal;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltatec.muochi.AppConstants;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.utils.CacheUtils;
import com.daltatec.muochi.utils.FileUtils;

import java.io.File;

/**
 * The signed-in user's own page as an activity: the user's name (a tap opens the profile in
 * MyPersonalInfoActivity) and the cache row, which shows the size of the stored files and
 * clears them.
 */
public class HomeMyPersonalInfoActivity extends BaseActivity {
    TextView cacheNum;
    RelativeLayout clearBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_my_personal_info);
        TextView userName = (TextView) findViewById(R.id.home_my_userName);
        User user = LocalSession.getInstance().getCurrentUser();
        if (user != null) {
            userName.setText(user.getName());
        }
        userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeMyPersonalInfoActivity.this, MyPersonalInfoActivity.class).putExtra("back2Exit", false));
            }
        });
        cacheNum = (TextView) findViewById(R.id.personal_left_cacheNum);
        clearBtn = (RelativeLayout) findViewById(R.id.personal_left_clearCache);
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileUtils.deleteDir(new File(AppConstants.getStorageDir()));
                CacheUtils.clearCacheFiles(HomeMyPersonalInfoActivity.this);
                CacheUtils.clearCache(HomeMyPersonalInfoActivity.this);
                Toast.makeText(HomeMyPersonalInfoActivity.this, "清除完成", Toast.LENGTH_LONG).show();
                new CacheSizeTask(HomeMyPersonalInfoActivity.this).execute();
            }
        });
        new CacheSizeTask(this).execute();
    }

    /**
     * Adds up the stored files that clearing deletes, off the main thread, and shows the total on the
     * cache row; with nothing stored, a tap on the row only says so.
     */
    static class CacheSizeTask extends AsyncTask<Void, Void, Long> {

        final HomeMyPersonalInfoActivity activity;

        CacheSizeTask(HomeMyPersonalInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        protected Long doInBackground(Void... params) {
            return CacheUtils.clearableSize(activity);
        }

        @Override
        protected void onPostExecute(Long size) {
            if (size == null || size <= 0) {
                activity.cacheNum.setText("");
                activity.clearBtn.setOnClickListener(new HomeMyPersonalInfoActivityCacheListener(this));
            } else {
                activity.cacheNum.setText(Formatter.formatFileSize(activity, size));
            }
        }
    }
}
