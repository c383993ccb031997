/*
 * Shows a paged notification list fetched through RoboSpice and sends taps on its rows to user
 * pages, post pages, topic pages or system-note actions. loadNetworkData replaces the list with
 * the first page, and loadNextworkData appends the page after max_id, the id of the last feed
 * received. Both run on the spice manager from BaseActivity and fill the shared mDataTwo list that
 * the inner adapter reads. The adapter picks one of four row layouts by feed type (1 follow, 2
 * comment, 7 topic update, 8 system note) and keeps each row's views in a Myhodler, which also
 * handles taps on the row's children. A follow toggle updates clickBtn and the feed flag before
 * its request is sent, and the failure callback puts both back.
 */
package com.daltatec.muochi.ui.notificationFragment.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.UnreadHintManager;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.core.feed.AbstractFeed;
import com.daltatec.muochi.core.feed.CommentFeed;
import com.daltatec.muochi.core.feed.FollowFeed;
import com.daltatec.muochi.core.feed.SystemNote;
import com.daltatec.muochi.core.feed.SystemNotesFeed;
import com.daltatec.muochi.core.feed.TopicUpdateFeed;
import com.daltatec.muochi.network.feed.FeedsRequest;
import com.daltatec.muochi.network.user.FollowRequest;
import com.daltatec.muochi.network.user.UnfollowRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.daltatec.muochi.utils.CrashReporter;
import com.daltatec.muochi.utils.ImageLoader;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ActivityNotification extends BaseActivity {

    /**
     * Actor user names whose follow toggle is drawn checked. getView rebuilds each row's entry
     * from that row's FollowFeed.isFollowed before reading it, and taps and failed requests change
     * it together with the flag.
     */
    Set<String> clickBtn = new HashSet<>();
    Set<String> isFollowedBtn = new HashSet<>();
    /**
     * Posts and image URLs of the topic-update row being bound. Both are rebuilt on every type-7
     * bind and read by needTwoPiclocation during that same call.
     */
    List<TopicUpdateFeed.Post> latestPosts = null;
    ArrayList<String> imageUrl;
    /**
     * Last view type returned by getItemViewType; it is also returned unchanged when the lookup
     * throws.
     */
    int type = 0;
    /**
     * Feeds shown by the list, in response order; cleared on refresh and appended to on load-more.
     */
    private ArrayList<AbstractFeed> mDataTwo = new ArrayList<>();
    /**
     * Id of the last non-null feed received, sent as the max id of the next-page request.
     */
    private String max_id;
    private NoneView none_view;
    private MyProgressDialog mProgressDialog;
    private PullableListView mPull_lvlist;
    private PullToRefreshLayout pullToRefreshLayout;
    private MyTwoFragmentListAdapte mAdapterTwo;
    /**
     * Holder of the row most recently bound; getView reassigns it on each call before using it.
     */
    Myhodler myhodler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pullable_listview);
        // The dialog is shown before the first load and dismissed by both of its callbacks; being
        // cancelable lets the user close it while the request runs.
        mProgressDialog=new MyProgressDialog(this);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
        initView();
        loadNetworkData();
    }

    private void initView() {
        clickBtn.clear();
        mPull_lvlist = (PullableListView) this.findViewById(R.id.pullable_listView);
        mPull_lvlist.setDividerHeight(0);
        none_view = (NoneView) this.findViewById(R.id.none_view);
        // The empty view's button reloads the first page, for use after a failed or empty load.
        none_view.setOnButtonClickedListener("刷新", new NoneView.OnButtonClickedListener() {
            @Override
            public void onClick(View v) {
                loadNetworkData();
            }
        });
        pullToRefreshLayout = (PullToRefreshLayout) this.findViewById(R.id.pullable_refresh_view);
        // Pulling down reloads the first page; pulling up appends the next one.
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                loadNetworkData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                loadNextworkData();
            }
        });

        // The adapter is attached to the list only after the first successful load.
        mAdapterTwo = new MyTwoFragmentListAdapte(this);

        mPull_lvlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows lead to destinations by feed type: a follow opens the follower's page, a
                // comment opens the commented post, a topic update opens the personal page for its
                // verb id, and a system note runs its own action with this activity as context.
                // Other types do nothing.
                AbstractFeed feed = (AbstractFeed) mAdapterTwo.getItem(position); // 根据不同的类型显示相应的不同的界面
                switch (feed.getType()) {
                    case 1:
                        FollowFeed followFeed = (FollowFeed) feed;
                        int user_id = followFeed.getActorUserId();
                        skipIndexIdToUserInfoPage(user_id);
                        break;
                    case 2:
                        CommentFeed commentFeed = (CommentFeed) feed;
                        int post_id = commentFeed.getCommentedPostId();
                        skipIndexPostIdToProductionInfoPage(post_id);
                        break;
                    case 7: //话题更新
                        TopicUpdateFeed topicUpdateFeed = (TopicUpdateFeed) feed;
                        int verbId = topicUpdateFeed.getVerbId();
                        skipIndexIdToUserInfoPage(verbId);
                        break;
                    case 8:
                        SystemNotesFeed systemNotesFeed = (SystemNotesFeed) feed;
                        SystemNote systemNote = systemNotesFeed.getSystemNote();
                        if (systemNote != null) {
                            systemNote.runAction(ActivityNotification.this);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The request that brings this list; subclasses that list another feed return theirs.
     */
    protected FeedsRequest getRequest() {
        return new FeedsRequest();
    }

    /**
     * The unread-hint category for this list, overridable in the same way as getRequest.
     */
    protected UnreadHintManager.Event.Type getUnreadHintType() {
        return UnreadHintManager.Event.Type.NOTIFICATION;
    }

    /**
     * 获取数据的方法
     */
    private void loadNetworkData() {
        FeedsRequest feedsRequest = getRequest();
        // With no retry policy RoboSpice does not resend a failed request, so the toast and empty
        // view appear on the first error.
        feedsRequest.setRetryPolicy(null);
        getSpiceManager().execute(feedsRequest, new RequestListener<FeedsRequest.Response>() {

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // On failure the list is hidden and the empty view shows an error with its retry
                // button. refreshFinish gets 1 here and 0 on every success path.
                Toast.makeText(ActivityNotification.this, "网络连接无响应,请稍后重试", Toast.LENGTH_SHORT).show();
                mPull_lvlist.setVisibility(View.GONE);
                none_view.setVisibility(View.VISIBLE);
                mProgressDialog.dismiss();
                pullToRefreshLayout.refreshFinish(1);
                none_view.setText("抱歉, 加载数据失败");
                none_view.setButtonVisible(View.VISIBLE);
            }

            @Override
            public void onRequestSuccess(FeedsRequest.Response result) {

                mProgressDialog.dismiss();
                // A non-null empty response passes this check and then also falls into the else
                // branch below, which only repeats the visibility change. A null response skips
                // this check and is handled entirely in that else branch. Both end on the
                // no-notifications text with no button.
                if (result != null && result.size() == 0) {
                    none_view.setText("暂未收到通知");
                    mPull_lvlist.setVisibility(View.GONE);
                    none_view.setVisibility(View.VISIBLE);
                    none_view.setButtonVisible(View.GONE);
                    pullToRefreshLayout.refreshFinish(0);
                }

                if (result != null && result.size() != 0) {
                    none_view.setVisibility(View.GONE);
                    mPull_lvlist.setVisibility(View.VISIBLE);

                    // A refresh replaces the list rather than merging, so rows from earlier
                    // load-more pages are dropped.
                    mDataTwo.clear();
                    // flag limits the preference write to the first non-null feed of the response,
                    // while max_id keeps moving and ends on the last one. For feeds with ids a, b,
                    // c the stored id is a and max_id is c.
                    boolean flag = true;
                    for (AbstractFeed abstractFeed : result) {
                        if (abstractFeed != null) {
                            mDataTwo.add(abstractFeed);//将请求到的数据保存起来
                            max_id = abstractFeed.getId();

                            // 记下最新一条通知的id
                            if (flag) {
                                SharedPreferences sp = getSharedPreferences("DYNAMIC_PROMPT_PREFERENCES", Context.MODE_PRIVATE);
                                SharedPreferences.Editor edit = sp.edit();
                                edit.putString("DYNAMIC_PROMPT_NOTIFICATION", abstractFeed.getId());
                                // commit writes synchronously. The clear() that follows only marks
                                // changes on this editor, which is never committed again, so the
                                // stored id stays.
                                edit.commit();
                                edit.clear();
                                flag = false;
                            }

                        }
                    }
                    // Setting the adapter on each refresh makes the list rebuild every row from
                    // mDataTwo.
                    mPull_lvlist.setAdapter(mAdapterTwo);
                    pullToRefreshLayout.refreshFinish(0);
                } else { // 没有数据
                    mPull_lvlist.setVisibility(View.GONE);
                    none_view.setVisibility(View.VISIBLE);
                    if (result == null) {
                        none_view.setText("暂未收到通知");
                        none_view.setButtonVisible(View.GONE);
                        pullToRefreshLayout.refreshFinish(0);
                    }
                }
            }
        });
    }

    /**
     * 加载下一页数据
     */
    private void loadNextworkData() {
        FeedsRequest feedsRequest = getRequest();
        // The page is anchored on the id of the last feed received so far. If no load has
        // succeeded yet, max_id is still null and is passed as such.
        feedsRequest.setMaxId(max_id);
        feedsRequest.setRetryPolicy(null);
        getSpiceManager().execute(feedsRequest, new RequestListener<FeedsRequest.Response>() {

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Toast.makeText(ActivityNotification.this, "网络连接无响应,请稍后重试", Toast.LENGTH_SHORT).show();
                pullToRefreshLayout.loadmoreFinish(1);
            }

            @Override
            public void onRequestSuccess(FeedsRequest.Response result) {
                // An empty or null page shows a no-more-content toast but still ends the load-more
                // gesture with 0, the same as success.
                if (result != null && result.size() != 0) {
                    for (AbstractFeed abstractFeed : result) {
                        if (abstractFeed != null) {
                            mDataTwo.add(abstractFeed); //将请求到的数据保存起来
                            max_id = abstractFeed.getId();
                        }
                    }
                    mAdapterTwo.notifyDataSetChanged(); //此处刷新没有必要重新创建适配器
                    pullToRefreshLayout.loadmoreFinish(0);
                } else {
                    Toast.makeText(ActivityNotification.this, "没有更多内容", Toast.LENGTH_SHORT).show();
                    pullToRefreshLayout.loadmoreFinish(0);
                }
            }
        });
    }

    /**
     * Casting lookup helper; returns null when the id is not in the row and throws
     * ClassCastException when that view is not an ImageView.
     */
    public static ImageView findImageView(View convertView, int id) {
        return (ImageView) convertView.findViewById(id);
    }

    /**
     * Same lookup as findImageView, cast to TextView.
     */
    public static TextView findTextView(View convertView, int id) {
        return (TextView) convertView.findViewById(id);
    }

    // 适配器
    public class MyTwoFragmentListAdapte extends BaseAdapter {
        /**
         * The adapter reads mDataTwo from the enclosing activity, so new feeds appear once
         * notifyDataSetChanged is called; context is used only to inflate row layouts.
         */
        public Context context;

        @Override
        public int getItemViewType(int position) {
            // The view type is the feed's own type code, so ListView only hands getView a recycled
            // row of the same type, and that row's holder fits the layout.
            try {
                AbstractFeed abstractFeed = mDataTwo.get(position);
                type = abstractFeed.getType();
            } catch (Exception e) {
                CrashReporter.logException(e);
            }
            return type;
        }

        @Override
        public int getViewTypeCount() {
            // ListView requires each value from getItemViewType to lie between 0 and this count
            // minus one, so AbstractFeed.getTypeNumber() must be at least the largest type code
            // that reaches the list, 8 for system notes.
            return AbstractFeed.getTypeNumber() + 1; //获取typeNumber
        }

        public MyTwoFragmentListAdapte(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return mDataTwo.size();
        }

        @Override
        public Object getItem(int postion) {
            return mDataTwo.get(postion);
        }

        @Override
        public long getItemId(int arg0) {
            // Row ids are positions, so they shift when the list is refreshed.
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AbstractFeed abstractFeed = (AbstractFeed) getItem(position);
            // These locals stay null or zero unless a type case fills them, and the shared steps
            // after the switch act only on values that were set. This keeps each step on views the
            // current layout has; for example, verb is set only for follow rows, which hold
            // tv_comment.
            String image = null;
            String name = null;
            String face = null;
            String comment = null;
            String message = null;
            String verb = null;
            boolean isfamous = false;
            boolean is_admin = false;
            int userid = 0;

            // A new holder is made only with a new row; a recycled row brings back the holder
            // stored in its tag.
            if (convertView == null) {
                myhodler = new Myhodler();
            } else {
                myhodler = (Myhodler) convertView.getTag();
            }
            switch (abstractFeed.getType()) {
                case 7:
                    if (convertView == null) {
                        convertView = View.inflate(context, R.layout.notifal_fragment_second_listitem_typefour, null);
                        myhodler.iv_typefour_one_updata = findImageView(convertView, R.id.iv_typefour_one_updata);
                        myhodler.iv_typefour_two_updata = findImageView(convertView, R.id.iv_typefour_two_updata);
                        myhodler.iv_typefour_three_updata = findImageView(convertView, R.id.iv_typefour_three_updata);
                        myhodler.iv_typefour_four_updata = findImageView(convertView, R.id.iv_typefour_four_updata);
                        myhodler.rl_onclick_updata = (RelativeLayout) convertView.findViewById(R.id.rl_onclick_updata);
                        myhodler.iv_typefour_title = (TextView) convertView.findViewById(R.id.tv_rt);

                        myhodler.iv_typefour_one_updata.setOnClickListener(myhodler);
                        myhodler.iv_typefour_two_updata.setOnClickListener(myhodler);
                        myhodler.iv_typefour_three_updata.setOnClickListener(myhodler);
                        myhodler.iv_typefour_four_updata.setOnClickListener(myhodler);
                        myhodler.rl_onclick_updata.setOnClickListener(myhodler);

                        convertView.setTag(myhodler);
                    }
                    // feedd is replaced on every bind, so taps on a recycled row act on the feed
                    // that row now shows.
                    myhodler.feedd = (TopicUpdateFeed)abstractFeed;
                    latestPosts = ((TopicUpdateFeed) abstractFeed).getLatestPosts();
                    imageUrl = new ArrayList<>();
                    // All four slots are cleared first so a recycled row keeps no pictures from
                    // its previous topic. With three posts, slots one to three are loaded and the
                    // fourth stays empty.
                    myhodler.iv_typefour_one_updata.setImageDrawable(null);
                    myhodler.iv_typefour_two_updata.setImageDrawable(null);
                    myhodler.iv_typefour_three_updata.setImageDrawable(null);
                    myhodler.iv_typefour_four_updata.setImageDrawable(null);
                    if (latestPosts != null && latestPosts.size() > 0) {
                        imageUrl.clear();
                        for (TopicUpdateFeed.Post post : latestPosts) {
                            imageUrl.add(post.getImage());
                        }

                        //根据相应的imageUrl.size()来设置相应的图片 显示
                        if (imageUrl.size() != 0) {
                            if (imageUrl.size() == 1){

                                ImageLoader.loadImage(ActivityNotification.this, imageUrl.get(0), myhodler.iv_typefour_one_updata);
                            }else if (imageUrl.size() == 2){

                                needTwoPiclocation(myhodler);
                            }else if (imageUrl.size() == 3){
                                needTwoPiclocation(myhodler);
                                ImageLoader.loadImage(ActivityNotification.this, imageUrl.get(2), myhodler.iv_typefour_three_updata);

                            }else if (imageUrl.size() >= 4){
                                // Posts past the fourth are not shown.
                                needTwoPiclocation(myhodler);
                                ImageLoader.loadImage(ActivityNotification.this, imageUrl.get(2), myhodler.iv_typefour_three_updata);
                                ImageLoader.loadImage(ActivityNotification.this, imageUrl.get(3), myhodler.iv_typefour_four_updata);
                            }
                        }
                    }

                    // The topic name is wrapped in # signs, so a topic named cats shows as #cats#.
                    myhodler.iv_typefour_title.setText("#"+((TopicUpdateFeed)myhodler.feedd).getTopicName()+"#");
                    break;
                case 1:
                    {
                        if (convertView == null) {
                            convertView = View.inflate(context, R.layout.notifal_fragment_second_listitem_typetwo, null);
                            myhodler.tv_name = findTextView(convertView, R.id.tv_name_follow);
                            myhodler.tv_comment = findTextView(convertView, R.id.tv_comment_follow);
                            myhodler.userFaceView = (UserFaceView) convertView.findViewById(R.id.user_face);
                            myhodler.btn_typetwo = (ToggleButton) convertView.findViewById(R.id.btn_typetwo_follow);
                            myhodler.btn_typetwo.setOnClickListener(myhodler);
                            convertView.setTag(myhodler);
                        }

                        myhodler.feedd = (FollowFeed)abstractFeed;
                        // clickBtn is synced from the feed flag before the toggle reads it, so the
                        // toggle shows this row's own isFollowed even when another row has the
                        // same user name.
                        if (((FollowFeed) abstractFeed).isFollowed()) {
                            clickBtn.add(((FollowFeed) abstractFeed).getActorUserName());
                        } else {
                            clickBtn.remove(((FollowFeed) abstractFeed).getActorUserName());
                        }
                        boolean contains = clickBtn.contains(((FollowFeed) abstractFeed).getActorUserName());
                        if (contains) {
                            myhodler.btn_typetwo.setChecked(true);
                        } else {
                            myhodler.btn_typetwo.setChecked(false);
                        }
                        userid = ((FollowFeed) abstractFeed).getActorUserId();
                        name = ((FollowFeed) abstractFeed).getActorUserName();
                        face = ((FollowFeed) abstractFeed).getActorUserFace();
                        verb = ((FollowFeed) abstractFeed).getVerb();
                        isfamous = ((FollowFeed) abstractFeed).isFamous();
                        is_admin = ((FollowFeed) abstractFeed).is_admin();

                        // Visibility is set on both branches because the row may be recycled from
                        // one where the toggle was hidden or shown.
                        if(((FollowFeed) abstractFeed).getActorUserId() == 1) {
                                // 不让系统帐号显示关注按钮
                                myhodler.btn_typetwo.setVisibility(View.GONE);
                        } else {
                            myhodler.btn_typetwo.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 8:
                    if (convertView == null) {
                        convertView = View.inflate(context, R.layout.notifal_fragment_second_listitem_typethree, null);
                        myhodler.tv_name = findTextView(convertView, R.id.tv_name_system);
                        myhodler.tv_comment_system = findTextView(convertView, R.id.tv_comment_system);
                        myhodler.userFaceView = (UserFaceView) convertView.findViewById(R.id.user_face);
                        convertView.setTag(myhodler);
                    }

                    myhodler.feedd = (SystemNotesFeed)abstractFeed;

                    userid = ((SystemNotesFeed) abstractFeed).getActorUserId();
                    name = ((SystemNotesFeed) abstractFeed).getActorUserName();
                    face = ((SystemNotesFeed) abstractFeed).getActorUserFace();
                    isfamous = ((SystemNotesFeed) abstractFeed).isFamous();
                    is_admin = ((SystemNotesFeed) abstractFeed).is_admin();

                    // The text is cleared before the note is read, so a recycled row shows nothing
                    // when the note or its message is missing or empty.
                    myhodler.tv_comment_system.setText("");
                    SystemNote systemNote = ((SystemNotesFeed) abstractFeed).getSystemNote();
                    if(systemNote != null) {
                        message = systemNote.getMessage();
                    }
                    break;
                case 2:
                    {
                        if (convertView == null) {
                            convertView = View.inflate(context, R.layout.notifal_fragment_second_listitem_typeone, null);
                            myhodler.tv_name = findTextView(convertView, R.id.tv_name_comment);
                            myhodler.tv_comment = findTextView(convertView, R.id.tv_comment_comment);
                            myhodler.userFaceView = (UserFaceView) convertView.findViewById(R.id.user_face);
                            myhodler.iv_producation = findImageView(convertView, R.id.iv_fragmentTwo_producation1_comment);
                            myhodler.iv_producation.setOnClickListener(myhodler);
                            convertView.setTag(myhodler);
                        }

                        myhodler.feedd = (CommentFeed)abstractFeed;
                        userid = ((CommentFeed) abstractFeed).getActorUserId();
                        name = ((CommentFeed) abstractFeed).getActorUserName();
                        face = ((CommentFeed) abstractFeed).getActorUserFace();
                        comment = ((CommentFeed) abstractFeed).getCommentContent();
                        image = ((CommentFeed) abstractFeed).getCommentedPostImage();
                    }
                    break;
                default:
                    break;
            }

            if (name != null) {
                myhodler.tv_name.setText(name);
            }
            if (face != null) {

                myhodler.userFaceView.setFace(face);
                // The admin mark is set only for users who are not famous, so a famous admin gets
                // just the famous setting.
                myhodler.userFaceView.setIsfamous(isfamous);
                myhodler.userFaceView.setUserID(userid);
                if (!isfamous) {
                    myhodler.userFaceView.setIsAdmin(is_admin);
                }
            }

            if (comment != null) {
                myhodler.tv_comment.setText("评论: " + comment);
            }

            if (!TextUtils.isEmpty(message)) {
                myhodler.tv_comment_system.setText(message);
            }

            if (image != null) {
                ImageLoader.loadImage(ActivityNotification.this, image, myhodler.iv_producation);
            }

            if (verb != null) {
                // Follow rows read as 正在 + verb + 您; a verb of 关注 gives 正在关注您.
                myhodler.tv_comment.setText("正在" + verb + "您");
            }
            return convertView;
        }

        /**
         * Loads the first two topic images. Callers invoke it only when imageUrl holds at least
         * two entries.
         */
        private void needTwoPiclocation(Myhodler myhodler) {
            ImageLoader.loadImage(ActivityNotification.this, imageUrl.get(0), myhodler.iv_typefour_one_updata);
            ImageLoader.loadImage(ActivityNotification.this, imageUrl.get(1), myhodler.iv_typefour_two_updata);
        }

    }

    /**
     * Holds one row's child views, which stay null for views absent from that row's layout. It
     * listens for taps on them and acts on feedd, the feed last bound to the row.
     */
    class Myhodler implements View.OnClickListener {

        TextView tv_name;
        TextView tv_comment;
        TextView tv_comment_system;
        ToggleButton btn_typetwo;
        UserFaceView userFaceView;
        ImageView iv_producation;
        ImageView iv_typefour_one_updata;
        ImageView iv_typefour_two_updata;
        ImageView iv_typefour_three_updata;
        ImageView iv_typefour_four_updata;
        RelativeLayout rl_onclick_updata;
        TextView iv_typefour_title;

        AbstractFeed feedd;

        @Override
        public void onClick(View v) {
            AbstractFeed feed = feedd; // 根据不同的类型显示相应的不同的界面
            switch (feed.getType()) {
                case 1:
                    final FollowFeed followFeed = (FollowFeed) feed;
                    int user_id = followFeed.getActorUserId();
                    switch (v.getId()) {
                        case R.id.btn_typetwo_follow:
                            // The set and the feed flag change before the request is sent, so the
                            // toggle reflects the tap at once. A failed request puts both back.
                            if (!((FollowFeed) feedd).isFollowed()) {
                                //点击的时候,实现点亮功能
                                clickBtn.add(((FollowFeed) feedd).getActorUserName());
                                ((FollowFeed) feedd).setFollowed(true);

                                //如果是用户点击"关注"，则向服务器发送请求
                                User user = new User();
                                // The User for FollowRequest is built from the feed's actor
                                // fields, while unfollowing needs only the user id.
                                user.setFace(((FollowFeed) feedd).getActorUserFace());
                                user.setName(((FollowFeed) feedd).getActorUserName());
                                user.setIs_famous(((FollowFeed) feedd).isFamous());
                                user.setId(((FollowFeed) feedd).getActorUserId());
                                user.setIsAdmin(((FollowFeed) feedd).is_admin());
                                FollowRequest followRequest = new FollowRequest(user);
                                getSpiceManager().execute(followRequest, new RequestListener<Object>() {
                                    @Override
                                    public void onRequestFailure(SpiceException spiceException) {
                                        clickBtn.remove(followFeed.getActorUserName());
                                        followFeed.setFollowed(false);
                                        // notifyDataSetChanged rebinds the rows, which redraws the
                                        // toggle from the restored flag.
                                        mAdapterTwo.notifyDataSetChanged();
                                        Toast.makeText(ActivityNotification.this, "网络连接无响应,请稍后重试", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onRequestSuccess(Object result) {
                                    }
                                });

                            } else {
                                clickBtn.remove(((FollowFeed) feedd).getActorUserName());
                                ((FollowFeed) feedd).setFollowed(false);
                                UnfollowRequest unfollowRequest = new UnfollowRequest(user_id);
                                getSpiceManager().execute(unfollowRequest, new RequestListener<Object>() {
                                    @Override
                                    public void onRequestFailure(SpiceException spiceException) {
                                        clickBtn.add(followFeed.getActorUserName());
                                        followFeed.setFollowed(true);
                                        mAdapterTwo.notifyDataSetChanged();
                                        Toast.makeText(ActivityNotification.this, "网络连接无响应,请稍后重试", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onRequestSuccess(Object result) {
                                    }
                                });
                            }
                            break;
                    }
                    break;
                case 2:
                    CommentFeed commentFeed = (CommentFeed) feed;
                    int user_id3 = commentFeed.getActorUserId();
                    // In comment rows only the post image has this holder as its listener, so this
                    // id check matches every tap routed here.
                    switch (v.getId()) {
                        case R.id.iv_fragmentTwo_producation1_comment:
                            int post_id = commentFeed.getCommentedPostId();
                            skipIndexPostIdToProductionInfoPage(post_id);
                            break;
                    }
                    break;
                case 7:
                    // 使用本行自己的帖子列表
                    List<TopicUpdateFeed.Post> posts = ((TopicUpdateFeed) feedd).getLatestPosts();
                    // postCount guards each slot index: with two posts, taps on the third and
                    // fourth slots do nothing.
                    int postCount = posts == null ? 0 : posts.size();
                    int id;
                    switch (v.getId()) {
                        case R.id.rl_onclick_updata:
                             // Tapping the row background opens the topic page by topic name.
                             startActivity(IntentFactory.createTopicIntent(ActivityNotification.this,((TopicUpdateFeed) feedd).getTopicName()));

                            break;
                        case R.id.iv_typefour_one_updata:
                                    if (postCount >= 1) {
                                         id = posts.get(0).getId();
                                        skipIndexPostIdToProductionInfoPage(id);
                                    }
                            break;
                        case R.id.iv_typefour_two_updata:
                            if (postCount >= 2) {
                                id = posts.get(1).getId();
                                skipIndexPostIdToProductionInfoPage(id);
                            }
                            break;
                        case R.id.iv_typefour_three_updata:
                            if (postCount >= 3) {
                                id = posts.get(2).getId();
                                skipIndexPostIdToProductionInfoPage(id);
                            }
                            break;
                        case R.id.iv_typefour_four_updata:
                            if (postCount >= 4) {
                                id = posts.get(3).getId();
                                skipIndexPostIdToProductionInfoPage(id);
                            }
                            break;
                    }
                    break;
            }

        }
    }

    /**
     * 双击回到顶部
     */
    public void doubleClick() {
        // The list field is set only in initView, so a call before that does nothing.
        if (mPull_lvlist != null) {
            mPull_lvlist.setSelection(0);
        }
    }

    /*
     *
     * 跳到他人资料的页面
     */
    public void skipIndexIdToUserInfoPage(int user_id) {

        // Opens the personal page of the given user id.
        startActivity(IntentFactory.createPersonalPageIntent(this, user_id));
    }

    /**
     * 跳到作品信息的页面
     */
    public void skipIndexPostIdToProductionInfoPage(int post_id) {
        // Opens the detail page of the given post id.
        startActivity(IntentFactory.createPostDetailIntent(this, post_id));
    }
}
