/*
 * Shows search results for topics or users in one ListView, swapping between a topic adapter and a
 * user adapter according to the selected tab index. onCreateView builds both adapters and attaches
 * the topic one first. changeSelectedTab records currentIndex and swaps the adapter; changeQuery
 * then sends a topic or user search through the spice manager based on that same index, and a
 * non-empty result replaces that adapter's contents. The click listener also reads currentIndex to
 * choose between opening a topic by name and a personal page by user id.
 */
package com.daltatec.muochi.ui.searchPage.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Topic;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.topic.TopicSearchRequest;
import com.daltatec.muochi.network.user.UserSearchRequest;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.adapter.UserListAdapter;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * 显示话题和用户的Pager
 */
public class FragmentShowDataPager extends BaseFragment {

    public User.List mListUser;
    private View mTopicView;
    private ListView topicRefreshListView;
    private MyFragmentTopicAdapter myFragmentTopicAdapter;
    private UserListAdapter myFragmentUserAdapter;
    /**
     * Tab index: 0 means topics and any other value is treated as users by changeQuery and the
     * click listener. It defaults to 0, which matches the topic adapter attached in onCreateView.
     */
    private int currentIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //创建View
        mTopicView = inflater.inflate(R.layout.search_fragment_listview, null);

        //创建adapter对话题和用户
        myFragmentTopicAdapter = new MyFragmentTopicAdapter(getActivityContext(), R.layout.fragmenttopic_item);
        myFragmentUserAdapter = new UserListAdapter(getActivityContext());

        myFragmentUserAdapter.setHideFollowButton();

        // Must run after both adapters exist, because init calls notifyDataSetChanged on each. It
        // also assigns topicRefreshListView, which the next step uses.
        init();

        if (myFragmentTopicAdapter != null) {
            // The topic adapter is shown first, in line with the default currentIndex of 0.
            topicRefreshListView.setAdapter(myFragmentTopicAdapter);
        }

        return mTopicView;
    }

    private void init() {
        topicRefreshListView = (ListView) mTopicView.findViewById(R.id.lv_list_pullToRefresh_search);
        topicRefreshListView.requestLayout();
        myFragmentTopicAdapter.notifyDataSetChanged();
        myFragmentUserAdapter.notifyDataSetChanged();
        //对话题和用户点击时实现事件
        topicRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // Rows with a negative id are ignored. The exit trace is still called before
                // returning, so every enter call is paired with an exit.
                if (id < 0) {
                    NBSEventTraceEngine.onItemClickExit(view, position);
                    return;
                }
                // position is looked up in the adapter picked by currentIndex: a topic row opens
                // the topic by its name, otherwise the user row opens a personal page by user id.
                if (currentIndex == 0) {
                    startActivity(IntentFactory.createTopicIntent(getActivityContext(), myFragmentTopicAdapter.getItem(position).getName()));

                } else {
                    startActivity(IntentFactory.createPersonalPageIntent(getActivityContext(), myFragmentUserAdapter.getItem(position).getId()));
                }
                NBSEventTraceEngine.onItemClickExit(view, position);
            }
        });

    }

    //Topic适配器
    public class MyFragmentTopicAdapter extends ArrayAdapter<Topic> {

        /**
         * Layout id inflated for each new row in getView.
         */
        private int resource;

        public MyFragmentTopicAdapter(Context context, int resource) {
            super(context, resource);
            this.resource = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyViewhodler myViewhodler;
            // A new row inflates the layout, finds its child views once and stores them in a
            // holder set as the view tag. A recycled row just reads that holder back, skipping the
            // lookups.
            if (convertView == null) {
                myViewhodler = new MyViewhodler();
                convertView = View.inflate(getActivityContext(), resource, null);
                myViewhodler.userFaceView = (UserFaceView) convertView.findViewById(R.id.user_face);
                myViewhodler.iv_fragment_textName = (TextView) convertView.findViewById(R.id.iv_fragmenttopic_textone);
                myViewhodler.iv_fragment_texttwo = (TextView) convertView.findViewById(R.id.iv_fragmenttopic_texttwo);
                ToggleButton followButton = (ToggleButton) convertView.findViewById(R.id.followBtn);
                // The follow toggle is hidden in every topic row.
                followButton.setVisibility(View.GONE);

                convertView.setTag(myViewhodler);
            } else {
                myViewhodler = (MyViewhodler) convertView.getTag();

            }

            myViewhodler.userFaceView.setFace(getItem(position).getCover());
            myViewhodler.iv_fragment_textName.setText(getItem(position).getName());
            // For example, a topic whose getNumber() is 12 shows "已有12张图片".
            myViewhodler.iv_fragment_texttwo.setText("已有"+getItem(position).getNumber()+"张图片");

            return convertView;
        }
    }

    /**
     * Caches one topic row's child views; stored as the row view's tag.
     */
    public class MyViewhodler {
        UserFaceView userFaceView;
        TextView iv_fragment_textName;
        TextView iv_fragment_texttwo;
    }

    /**
     * 搜索之后修改话题列表
     */
    public void onSearchInputChangeTopic(String query) {
        // A null or empty query sends no request and leaves the current list unchanged.
        if (!TextUtils.isEmpty(query)) {
            TopicSearchRequest mTopicRequest = new TopicSearchRequest(query);
            getSpiceManager().execute(mTopicRequest, new RequestListener<Topic.List>() {
                @Override
                public void onRequestFailure(SpiceException spiceException) {
                    // On failure only a short toast is shown; the list keeps its old entries.
                    Toast.makeText(getActivityContext(), "链接失败,请稍后重试...", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRequestSuccess(Topic.List result) {
                    // A null or empty result leaves the previous topics displayed. Only a
                    // non-empty result clears the adapter and refills it, and ArrayAdapter.add
                    // notifies the ListView by default.
                    if (result != null && result.size() > 0) {
                        myFragmentTopicAdapter.clear();
                        for (Topic mTopic : result) {
                            myFragmentTopicAdapter.add(mTopic);

                        }
                    }
                }
            });
        }
    }

    /**
     * 搜索之后修改用戶列表
     */
    public void onSearchInputChangeUser(String query) {
        if (!TextUtils.isEmpty(query)) {
            UserSearchRequest mUserRequest = new UserSearchRequest(query);
            getSpiceManager().execute(mUserRequest, new RequestListener<User.List>() {
                @Override
                public void onRequestFailure(SpiceException spiceException) {
                    Toast.makeText(getActivityContext(), "链接失败,请稍后重试...", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRequestSuccess(User.List result) {
                    // Same rule as for topics: only a non-empty user list replaces the shown
                    // users.
                    if (result != null && result.size() > 0) {
                        myFragmentUserAdapter.clear();
                        for (User mUser : result) {
                            myFragmentUserAdapter.add(mUser);
                        }
                    }
                }
            });
        }
    }

    //切换选中的标签时切换listview的Adapter
    public void changeSelectedTab(int currentIndex) {
        // Stored before swapping, so later changeQuery calls and clicks use the new tab. An index
        // other than 0 or 1 is stored but leaves the current adapter in place.
        this.currentIndex = currentIndex;
        if (this.currentIndex == 0) {
            changeAdapeterTopic();
        } else if (this.currentIndex == 1) {
            changeAdapeterUser();
        }

    }

    public void changeQuery(String query) {
        // Any nonzero index searches users.
        if (currentIndex == 0) {
            onSearchInputChangeTopic(query);
        } else {
            onSearchInputChangeUser(query);
        }
    }

    private void changeAdapeterUser() {
        // topicRefreshListView is assigned in init, so this needs onCreateView to have run.
        if (myFragmentUserAdapter != null)
            topicRefreshListView.setAdapter(myFragmentUserAdapter);
    }

    private void changeAdapeterTopic() {
        if (myFragmentTopicAdapter != null)
            topicRefreshListView.setAdapter(myFragmentTopicAdapter);
    }

}
