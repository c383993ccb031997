/*
 * Shows the chat blacklist read from EMContactManager, sorted by username, and lets the user swipe
 * a row to remove that user from it. Each row takes its nickname, avatar and famous flag from the
 * local ChatUserDAO cache, or falls back to the raw username. checkUserInfo collects usernames
 * missing from the cache and fetches them in one batch request. The results are stored in the DAO,
 * and the adapter is refreshed so getView reads the cache again. Removal calls the chat SDK on a
 * background thread, then removes the row on the UI thread.
 */
package com.daltatec.muochi.ui.notificationFragment.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.user.BatchGetUserInfoRequest;
import com.daltatec.muochi.orm.ChatUser;
import com.daltatec.muochi.orm.ChatUserDAO;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.swipeMenuListView.SwipeMenu;
import com.daltatec.muochi.ui.swipeMenuListView.SwipeMenuCreator;
import com.daltatec.muochi.ui.swipeMenuListView.SwipeMenuItem;
import com.daltatec.muochi.ui.swipeMenuListView.SwipeMenuListView;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.daltatec.muochi.utils.DensityUtils;
import com.daltatec.muochi.utils.CrashReporter;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ActivityChatBlackList extends BaseActivity implements SwipeMenuListView.OnMenuItemClickListener {
    private SwipeMenuListView lv_chatBlack_list;
    /**
     * 黑名单列表
     */
    List<String> blacklist = null;
    /**
     * Set in checkUserInfo and used by the batch request callback to cache fetched users.
     */
    ChatUserDAO chatUserDao;

    private BlacklistAdapater adapter;
    /**
     * User ids for blacklisted usernames that have no cached ChatUser; a non-empty list triggers
     * the batch request.
     */
    List<Integer> ids = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_black);
        lv_chatBlack_list = (SwipeMenuListView) findViewById(R.id.lv_chatBlack_list);
        lv_chatBlack_list.setDividerHeight(0);
        // Everything, including the adapter setup, happens once here; there is no reload after
        // onCreate.
        getDataChatBlackList();
    }

    private void getDataChatBlackList() {
        try {
            // If reading the blacklist throws, it is treated like an empty list: no swipe menu and
            // no adapter are set.
            blacklist = EMContactManager.getInstance().getBlackListUsernames();
        } catch (Exception e) {
            blacklist = null;
            Log.e("获取失败,", "must login frist!!!!!!!");
        }
        if (blacklist != null && blacklist.size() != 0) {
            // The request is only started here. Its callback runs later on the UI thread, after
            // the adapter has been assigned below in this same call.
            checkUserInfo(blacklist);
            // Every row gets one swipe item, a delete item at index 0, 90dp wide and converted to
            // pixels for the screen density.
            SwipeMenuCreator creator = new SwipeMenuCreator() {

                @Override
                public void create(SwipeMenu menu) {
                    SwipeMenuItem DeleteItem = new SwipeMenuItem(ActivityChatBlackList.this);
                    // set item background
                    DeleteItem.setBackground(new ColorDrawable(getResources().getColor(
                            R.color.exhibitiondeleteBackgroup)));
                    // set item width
                    DeleteItem.setWidth(DensityUtils.dip2px(ActivityChatBlackList.this, 90.0F));

                    // set item title
                    DeleteItem.setTitle("删除");
                    // set item title fontsize
                    DeleteItem.setTitleSize(16);
                    // set item title font color
                    DeleteItem.setTitleColor(Color.WHITE);

                    // add to menu
                    DeleteItem.setIcon(R.drawable.exhibition_delete);
                    menu.addMenuItem(DeleteItem);
                }

            };
            // set creator
            lv_chatBlack_list.setMenuCreator(creator);
// 监听菜单选项中的点击事件
            lv_chatBlack_list.setOnMenuItemClickListener(this);
            if (blacklist != null) {
                // Sorts the blacklist in place by username. The ArrayAdapter wraps this same list,
                // so adapter.remove later also shrinks blacklist.
                Collections.sort(blacklist);
                adapter = new BlacklistAdapater(this, R.layout.activity_chat_black_item, blacklist);
                lv_chatBlack_list.setAdapter(adapter);
            }
            registerForContextMenu(lv_chatBlack_list);
        }
    }

    public void back(View view) {
        finish();
    }


    @Override
    public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
        // Index 0 is the only menu item the creator adds, the delete item.
        switch (index) {
            case 0:
                final String tobeRemoveUser = adapter.getItem(position);
                removeOutBlacklist(tobeRemoveUser);
                break;
        }
        // false : close the menu; true : not close the menu
        return false;
    }

    /**
     * 移出黑名单
     *
     * @param tobeRemoveUser
     */
    void removeOutBlacklist(final String tobeRemoveUser) {
        // The progress dialog cannot be dismissed by touching outside it; only the background task
        // closes it, on success or failure.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.be_removing));
        pd.setCanceledOnTouchOutside(false);
        pd.show();

        // The SDK call runs off the UI thread. The dialog and the adapter are then touched only
        // through runOnUiThread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    // 移出黑名单
                    EMContactManager.getInstance().deleteUserFromBlackList(tobeRemoveUser);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            pd.dismiss();
                            // ArrayAdapter.remove deletes the username from the list and notifies
                            // the list view, so the row disappears.
                            adapter.remove(tobeRemoveUser);
                        }
                    });
                } catch (final EaseMobException e) {
                    CrashReporter.logException(e);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            pd.dismiss();
                            Toast.makeText(getApplicationContext(), R.string.Removed_from_the_failure, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();

    }

    /**
     * Binds each blacklisted username to a row, looking up its display data in the ChatUserDAO
     * cache on every bind.
     */
    private class BlacklistAdapater extends ArrayAdapter<String> {
        private int layoutId;
        private Context context;

        public BlacklistAdapater(Context context, int resource, List<String> users) {
            super(context, resource, users);
            this.layoutId = resource;
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyChatBlackViewHolder myViewHolder;

            if (convertView == null) {
                myViewHolder = new MyChatBlackViewHolder();
                convertView = View.inflate(getContext(), layoutId, null);
                myViewHolder.ef_blackchat_face = (UserFaceView) convertView.findViewById(R.id.ef_blackchat_face);
                myViewHolder.tv_blackchat_name = (TextView) convertView.findViewById(R.id.tv_blackchat_name);
                convertView.setTag(myViewHolder);
            } else {
                myViewHolder = (MyChatBlackViewHolder) convertView.getTag();
            }
            // An empty username leaves the row's views as they are, showing whatever the recycled
            // view held.
            String username = getItem(position);
            //设置昵称  face头像
            if (username != null && !TextUtils.isEmpty(username)) {
                try {
                    // A new DAO is built for each bind; the lookup by username sees users cached
                    // by the batch request once it has stored them.
                    ChatUser chatUser = new ChatUserDAO(context).queryById(username);
                    if (chatUser != null) {
                        myViewHolder.tv_blackchat_name.setText(chatUser.getNickname());
                        myViewHolder.ef_blackchat_face.setFace(chatUser.getFace());
                        myViewHolder.ef_blackchat_face.setIsfamous(chatUser.getIsFamous() == 1);
                        return convertView;
                    } else {
                        // For a user not yet cached, the raw chat username is shown and the famous
                        // badge is turned off.
                        myViewHolder.tv_blackchat_name.setText(username);
                        myViewHolder.ef_blackchat_face.setIsfamous(false);
                    }
                } catch (Exception e) {
                    CrashReporter.logException(e);
                }
            }
            return convertView;
        }
    }

    private static class MyChatBlackViewHolder {
        UserFaceView ef_blackchat_face;
        TextView tv_blackchat_name;
    }


    /**
     * Collects ids for usernames missing from the cache and fetches them in one request. When all
     * users are cached, no request is sent.
     */
    private void checkUserInfo(List<String> usernames) {
        chatUserDao = new ChatUserDAO(this);
        if (usernames != null && usernames.size() > 0) {
            for (String username1 : usernames) {
                ChatUser username = chatUserDao.queryById(username1);
                if (username == null) {
                    // The chat username is turned into a numeric user id because the batch request
                    // takes ids, not usernames.
                    ids.add(User.getIdByChatUserName(username1));
                }
            }
        }

        if (ids != null && ids.size() != 0) {
            // 批量获取好友信息
            BatchGetUserInfoRequest request = new BatchGetUserInfoRequest(ids);
            getSpiceManager().execute(request, new RequestListener<User.Array>() {

                @Override
                public void onRequestFailure(SpiceException spiceException) {
                    // A failed fetch is only reported; rows keep showing raw usernames.
                    CrashReporter.logException(spiceException);
                }

                @Override
                public void onRequestSuccess(User.Array feeds) {
                    // The users are cached in ChatUserDAO, where getView reads names again.
                    if (feeds != null) {
                        for (User user : feeds) {
                            chatUserDao.createOrUpdateChatUser(user);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }
}
