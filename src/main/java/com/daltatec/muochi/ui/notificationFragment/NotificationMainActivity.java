/*
 * Builds its list from the local Realm store rather than the network. A Realm instance opened in
 * onCreate is queried again on every onResume and closed in onDestroy. The ChatUser objects it
 * returns go into mUsers in the same order as their labels go into the adapter, which is what lets
 * a click position pick the right user.
 */
package com.daltatec.muochi.ui.notificationFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.realm.objects.ChatUser;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.notificationFragment.activity.ActivityChatBlackList;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/**
 * Private messages: the people the user has chatted with, each opening that conversation, and the
 * chat blacklist.
 */
public class NotificationMainActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Runs parallel to mAdapter: index i here is the user whose label is row i, so the two must be
     * filled and cleared together.
     */
    private final List<ChatUser> mUsers = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private Realm mRealm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRealm = Realm.getDefaultInstance();
        setContentView(R.layout.activity_notification_main);
        setTitle("私信");
        findViewById(R.id.notification_main_blacklist).setOnClickListener(this);
        ListView listView = (ListView) findViewById(R.id.notification_main_list);
        listView.setEmptyView(findViewById(R.id.notification_main_empty));
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both lists are rebuilt on every resume, so chats added while another screen was in front
        // show up. Clearing both first keeps their indexes aligned.
        mUsers.clear();
        mAdapter.clear();
        for (ChatUser user : mRealm.where(ChatUser.class).findAll()) {
            mUsers.add(user);
            // A user with no nickname is labeled by user id; for example, nickname null and id
            // "1024" shows "1024".
            mAdapter.add(user.getNickname() != null ? user.getNickname() : user.getUserId());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRealm != null) {
            mRealm.close();
            mRealm = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChatUser user = mUsers.get(position);
        startActivity(IntentFactory.createSingleChat(this, user.getUserId(), user.getNickname()));
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, ActivityChatBlackList.class));
    }
}
