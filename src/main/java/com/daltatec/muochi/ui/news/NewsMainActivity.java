package com.daltatec.muochi.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.main.NewsTabCenterFragment;

/**
 * The news center as a screen of its own: one tab of news per category.
 */
public class NewsMainActivity extends BaseActivity {
    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_main);
        setTitle("资讯");
        fragment = getSupportFragmentManager().findFragmentById(R.id.news_main_container);
        if (fragment == null) {
            fragment = NewsTabCenterFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.news_main_container, fragment).commit();
        }
    }

    /**
     * The city list starts the city picker from this activity, so its result is handed on to the
     * news tabs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
