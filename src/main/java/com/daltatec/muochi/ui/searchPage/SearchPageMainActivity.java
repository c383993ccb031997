/*
 * Runs a search screen with a search field in a custom action bar and two tabs, topic and user,
 * that share one FragmentShowDataPager. onCreate builds the action bar, wires up the tabs and
 * places the pager fragment in its container. After that, each text change and each switch to the
 * other tab passes the current tab index and the full query text to the fragment. The go button
 * closes the screen, and the back key records an analytics event before the default handling runs.
 */
package com.daltatec.muochi.ui.searchPage;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import android.support.v7.app.ActionBar;
import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.searchPage.fragment.FragmentShowDataPager;
import com.daltatec.muochi.utils.TabPairStyle;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class SearchPageMainActivity extends BaseFragmentActivity implements View.OnClickListener {
    private TextView mLl_search_user;
    private TextView mLl_search_topic;

    /**
     * These flags mark the active tab and start on the user tab, matching clickType 1, so only a
     * tap on the inactive tab restyles the pair and re-queries.
     */
    private boolean oneFragmentClick = false;
    private boolean twoFragmentClick = true;
    private Resources resources;
    private FragmentManager supportFragmentManager;
    private EditText et_search_text;

    /**
     * Tab index passed to the fragment: 0 for topic, 1 for user.
     */
    private int clickType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_main_page);
        // Creates et_search_text, which onClick and textContentChangeToSearchInfo read later.
        setCustomActionBar(R.layout.actionbar_searchpager_title);
        supportFragmentManager = getSupportFragmentManager();
        resources = getResources();
        initID();
        mLl_search_topic.setOnClickListener(this);
        mLl_search_user.setOnClickListener(this);
        // commit runs asynchronously, so the fragment may not be attached yet;
        // textContentChangeToSearchInfo checks isAdded for this reason.
        replaceFragmentData(fragmentTopic);

    }

    private void setCustomActionBar(int layout) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent and then sized to fill the action bar through the layout
            // params passed with it.
            View view = inflater.inflate(layout, null);
            actionBar.setCustomView(
                    view,
                    new ActionBar.LayoutParams(
                            ActionBar.LayoutParams.MATCH_PARENT,
                            ActionBar.LayoutParams.MATCH_PARENT
                    )
            );

            TextView tv_search_go = (TextView) view.findViewById(R.id.tv_search_go);
            tv_search_go.setOnClickListener(this);

            et_search_text = (EditText) view.findViewById(R.id.acltv_search_text);
            et_search_text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Searches as the user types: every change sends the whole current text, not
                    // just the edited part.
                    textContentChangeToSearchInfo();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records a cancelled search on back, before the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Map<String, String> eventMap = new HashMap<>();
            eventMap.put("取消查询", "取消查询的次数");
            // Counts one cancelled search under the openSearch event, using a fixed key and value.
            MobclickAgent.onEventValue(this, "openSearch", eventMap, 1);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initID() {
        mLl_search_topic = (TextView) findViewById(R.id.ll_search_topic);
        mLl_search_user = (TextView) findViewById(R.id.ll_search_user);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search_go:
                // The go button only closes the screen, since searching already happens as the
                // text changes.
                finish();
                break;
            case R.id.ll_search_topic:
                clickType = 0;
                // The hint and clickType change on every tap, but restyling and re-querying happen
                // only when switching from the other tab.
                et_search_text.setHint("搜索您想要找的话题");
                if (!oneFragmentClick) {
                    TabPairStyle.select(mLl_search_topic, mLl_search_user, false, resources);
                    oneFragmentClick = true;
                    twoFragmentClick = false;
                    textContentChangeToSearchInfo();
                }
                break;
            case R.id.ll_search_user:
                clickType = 1;
                et_search_text.setHint("搜索您想要找的用户");

                if (!twoFragmentClick) {
                    TabPairStyle.select(mLl_search_user, mLl_search_topic, true, resources);
                    oneFragmentClick = false;
                    twoFragmentClick = true;
                    textContentChangeToSearchInfo();
                }

                break;
        }
    }

    /**
     * 改变搜索框显示搜索东西的时候
     */
    private void textContentChangeToSearchInfo() {
        String searchStr = et_search_text.getText().toString();
        // Does nothing until the fragment is attached; text typed before then is sent with the
        // next change, because each call reads the full field.
        if (fragmentTopic.isAdded()) {
            fragmentTopic.changeSelectedTab(clickType);
            fragmentTopic.changeQuery(searchStr);
        }
    }

    /**
     * One pager instance is created with the activity and used for both tabs; switching tabs
     * changes only the index and query passed to it.
     */
    FragmentShowDataPager fragmentTopic = new FragmentShowDataPager();

    /**
     * 替换显示的数据
     */
    private void replaceFragmentData(Fragment fragment) {
        // replace removes any fragment already in fm_main_search before adding this one.
        supportFragmentManager.beginTransaction().replace(R.id.fm_main_search, fragment).commit();

    }
}
