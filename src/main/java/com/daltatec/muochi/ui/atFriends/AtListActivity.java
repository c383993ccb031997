/*
 * Builds its layout in code, with an empty-state view layered over the list in a FrameLayout. It
 * fills the list once, in onCreate, from the local FollowedUser table sorted by pinyin. It returns
 * the tapped user to the caller through setResult, so it is meant to be started for a result.
 */
package com.daltatec.muochi.ui.atFriends;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.daltatec.muochi.orm.DatabaseHelper;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.custom.NoneView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The @ picker: the users the logged-in user follows (the local FollowedUser table), in pinyin
 * order. A tap hands the user back to the caller as the "clickedUser" extra.
 */
public class AtListActivity extends BaseActivity {
    private final List<FollowedUser> users = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择要@的墨友");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        FrameLayout root = new FrameLayout(this);
        ListView listView = new ListView(this);
        NoneView noneView = new NoneView(this);
        noneView.setText("你还没有关注任何墨友");
        root.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the list, so it draws on top of it when visible.
        root.addView(noneView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);

        try {
            // "userNamePy" is the column name that ORMLite derives from the FollowedUser field, so
            // renaming that field breaks this sort.
            users.addAll(DatabaseHelper.getHelper(this).getDao(FollowedUser.class).queryBuilder()
                    .orderBy("userNamePy", true).query());
        } catch (SQLException e) {
            // A query error is treated as having no followed users, and the empty view explains
            // that state.
            users.clear();
        }
        // Set only once, because the list is never reloaded while this screen is open.
        noneView.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setAdapter(new ArrayAdapter<FollowedUser>(this, android.R.layout.simple_list_item_1, users) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                // ArrayAdapter would otherwise show toString(), which FollowedUser does not
                // override, so the name is set explicitly.
                tv.setText(getItem(position).getUserName());
                return tv;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The whole object travels in the extra, which works because FollowedUser is
                // Serializable.
                setResult(Activity.RESULT_OK, new Intent().putExtra("clickedUser", users.get(position)));
                finish();
            }
        });
    }
}
