/*
 * Shows a pull-to-refresh grid of discovery items fetched with IndexRequest, and lets the user
 * like posts, follow users and favourite topics from it. loadNewNet fills discoverItemsArr on
 * start and on pull-down, replacing the list, while loadNextWork appends further pages and
 * advances mNextPage. Both report through the shared PullToRefreshLayout, progress dialog and
 * NoneView. MyGridAdapter reads discoverItemsArr by position and picks one of four row layouts
 * from each item's type code, binding it through a MyHodelr that also handles taps on post and
 * user rows. Toggle buttons are set from the model on every bind, so notifyDataSetChanged resets
 * them to the stored state.
 */
package com.daltatec.muochi.ui.southPoint;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.squareup.picasso.Picasso;
import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.core.Topic;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.discover.BannerTopicDiscoverItem;
import com.daltatec.muochi.network.discover.DiscoverItem;
import com.daltatec.muochi.network.discover.IndexRequest;
import com.daltatec.muochi.network.discover.PostDiscoverItem;
import com.daltatec.muochi.network.discover.TopicDiscoverItem;
import com.daltatec.muochi.network.discover.UserDiscoverItem;
import com.daltatec.muochi.network.post.LikeRequest;
import com.daltatec.muochi.network.post.UnlikeRequest;
import com.daltatec.muochi.network.topic.AddFavRequest;
import com.daltatec.muochi.network.topic.CancelFavRequest;
import com.daltatec.muochi.network.user.FollowRequest;
import com.daltatec.muochi.network.user.UnfollowRequest;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.SquareImageView;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableGridView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.daltatec.muochi.utils.ImageLoader;
import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * The list, the paging counter and the views are shared by the request callbacks and the adapter.
 * RoboSpice delivers listener callbacks on the main thread, which is what lets those callbacks
 * change views and the list directly.
 */
public class DiscoverPointActivity extends BaseFragmentActivity{
    private PullableGridView topicsGrid;
    /**
     * Backing list for MyGridAdapter. Grid positions index straight into it, so each change must
     * be followed by notifyDataSetChanged on the main thread before the grid reads it again.
     */
    ArrayList<DiscoverItem> discoverItemsArr = new ArrayList<>();
    private MyProgressDialog myProgressDialog;
    private NoneView noneView;
    private PullToRefreshLayout pullToRefreshLayout;
    /**
     * Page number sent by loadNextWork. It goes up by one only after a page comes back with items,
     * so a failed or empty load asks for the same page again next time. A pull-down refresh sets
     * it back to 1.
     */
    int mNextPage = 1;
    int type;
    /**
     * Holder of the row being bound. getView overwrites it on every call, so it points at the
     * current row only while getView runs.
     */
    MyHodelr myhodler = null;
    MyGridAdapter gridAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_discover_topic);
        // The dialog is shown before the first load starts, and both callbacks of loadNewNet
        // dismiss it.
        myProgressDialog = new MyProgressDialog(this);
        myProgressDialog.show();
        // initView already sends the first request, but its callbacks use pullToRefreshLayout and
        // gridAdapter, which are only assigned below. This works because the callbacks run after
        // onCreate returns, so those assignments must stay inside onCreate.
        initView();
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pullable_refreshView);
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull-down restarts paging: the counter returns to 1 and loadNewNet replaces
                // the whole list.
                mNextPage = 1;
                loadNewNet();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Loads the page currently held in mNextPage and appends it.
                loadNextWork();
            }
        });
        topicsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes discoverItemsArr directly, the same list the adapter shows.
                DiscoverItem discoverItem = discoverItemsArr.get(position);
                // Only topic items (type 2) open a page from here. Post and user rows handle taps
                // through MyHodelr, and banner rows through their image's own listener.
                switch (discoverItem.getType()){
                    case 0:
                        break;
                    case 1:
                        break;
                    case 2:
                        // Opens the topic by its name, the same key that the banner row and the
                        // favourite requests use.
                        startActivity(IntentFactory.createTopicIntent(DiscoverPointActivity.this, ((TopicDiscoverItem) discoverItem).getDiscoverItem().getName()));

                        break;
                }
            }
        });
        gridAdapter = new MyGridAdapter();
        topicsGrid.setAdapter(gridAdapter);

    }


    /**
     * Finds the grid and the empty-state view, then starts the first load. topicsGrid is null
     * until this has run.
     */
    private void initView() {
        topicsGrid= (PullableGridView) findViewById(R.id.pullable_gridView);
        noneView = (NoneView) findViewById(R.id.none_view);

        loadNewNet();
    }

    /**
     * Sends the unlike with a null listener through the application-wide SpiceManager, so its
     * outcome is never seen here. The caller has already changed the button, the model and the
     * count. If App has no manager, the request is skipped without notice.
     */
    protected void sendUnlikeRequest2(String id) {
        UnlikeRequest request = new UnlikeRequest(id);
        SpiceManager spiceManager = App.getInstance().getSpiceManager();
        if (spiceManager != null) {
            spiceManager.execute(request, null);
        }
    }

    /**
     * A favourite or follow that the server did not take: says so, and rebinds the rows so each
     * button goes back to the stored state.
     */
    private void showToggleFailed() {
        Toast.makeText(DiscoverPointActivity.this,  "请求网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * Same pattern as sendUnlikeRequest2, for a like: nothing here learns whether the server took
     * it.
     */
    private void sendLikeRequest2(String id) {
        LikeRequest request = new LikeRequest(id);
        SpiceManager spiceManager = App.getInstance().getSpiceManager();

        if (spiceManager != null) {
            spiceManager.execute(request, null);
        }
    }

    //加载初始网络
    void loadNewNet() {
        // Built without a page number, unlike loadNextWork, which passes mNextPage.
        IndexRequest request = new IndexRequest();
        getSpiceManager().execute(request, new RequestListener<IndexRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Toast.makeText(DiscoverPointActivity.this,  "请求网络异常", Toast.LENGTH_SHORT).show();
                myProgressDialog.dismiss();
                // The 1 here and the 0 on success tell the layout how the refresh ended.
                pullToRefreshLayout.refreshFinish(1);
                // On failure the grid is hidden behind the NoneView, whose button runs this same
                // load again.
                noneView.setVisibility(View.VISIBLE);
                topicsGrid.setVisibility(View.GONE);
                noneView.setText("抱歉, 加载数据失败");
                noneView.setOnButtonClickedListener("刷新", new NoneView.OnButtonClickedListener() {
                    @Override
                    public void onClick(View view) {
                        loadNewNet();
                    }
                });
            }

            @Override
            public void onRequestSuccess(IndexRequest.Response response) {
                // A successful reply first restores the grid, undoing the NoneView left by an
                // earlier failure.
                noneView.setVisibility(View.GONE);
                topicsGrid.setVisibility(View.VISIBLE);
                // Only a non-empty reply replaces the list. A null or empty one keeps the old
                // items in discoverItemsArr but hides the grid behind a "no topics found" message
                // without a retry button.
                if(response!=null&&response.size()>0){
                    discoverItemsArr.clear();
                    for (DiscoverItem item : response) {
                        discoverItemsArr.add(item);
                    }
                    topicsGrid.requestLayout();
                    gridAdapter.notifyDataSetChanged();
                    // Setting the same adapter again after notifying makes the grid rebuild its
                    // rows from the new list from scratch.
                    topicsGrid.setAdapter(gridAdapter);
                }else{
                    noneView.setVisibility(View.VISIBLE);
                    topicsGrid.setVisibility(View.GONE);
                    noneView.setText("没有发现话题");
                    noneView.setButtonVisible(View.GONE);
                }

                // Runs on both branches, so the pull animation and the dialog end whether or not
                // items came back.
                pullToRefreshLayout.refreshFinish(0);
                myProgressDialog.dismiss();
            }
        });
    }

    //加载更多网络
    public void loadNextWork() {
        // Requests the page in mNextPage. For example, after a refresh it is 1; a reply with items
        // moves it to 2 for the next pull-up.
        IndexRequest request = new IndexRequest(mNextPage);
        getSpiceManager().execute(request, new RequestListener<IndexRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // A failure leaves mNextPage and the list unchanged, so the next pull-up retries
                // the same page.
                Toast.makeText(DiscoverPointActivity.this,  "请求网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                pullToRefreshLayout.loadmoreFinish(1);
            }

            @Override
            public void onRequestSuccess(IndexRequest.Response response) {
                // A null or empty page is treated as the end of the list, not as an error.
                // loadmoreFinish gets 0 and mNextPage stays where it is.
                if (response == null || response.size() == 0) {
                    Toast.makeText(DiscoverPointActivity.this,  "没有更多的内容了", Toast.LENGTH_SHORT).show();
                    pullToRefreshLayout.loadmoreFinish(0);
                } else {
                    mNextPage++;
                    // New items go after the current ones, so positions already on screen keep
                    // their meaning.
                    for (DiscoverItem item : response) {
                        discoverItemsArr.add(item);
                    }
                    topicsGrid.requestLayout();
                    gridAdapter.notifyDataSetChanged();
                    pullToRefreshLayout.loadmoreFinish(0);
                }
            }
        });
    }

    /**
     * Binds discoverItemsArr to the grid, with one row layout per item type, and reuses rows
     * through a MyHodelr stored in each row's tag.
     */
    public class MyGridAdapter extends BaseAdapter {
        @Override
        public int getItemViewType(int position) {

            // The row type is the item's own type code. ListView uses it to hand back only a
            // recycled row of the same layout, which is why getView can trust that a non-null
            // convertView already holds the right views.
            type = discoverItemsArr.get(position).getType();
            return type;
        }

        @Override
        public int getViewTypeCount() {
            // ListView requires every value from getItemViewType to lie from 0 up to one less than
            // this count. Otherwise the recycler index goes out of range.
            return DiscoverItem.getTypeNumber();
        }

        @Override
        public int getCount() {
            return discoverItemsArr.size();
        }

        @Override
        public Object getItem(int position) {
            return discoverItemsArr.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids shift whenever the list is replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DiscoverItem discoverItem = (DiscoverItem) getItem(position);
            // A new row gets a new holder. A recycled row brings back the holder it was tagged
            // with, whose views match this type because of getItemViewType.
            if(convertView==null){
                myhodler=new MyHodelr();
            }else
                myhodler = (MyHodelr) convertView.getTag();

            switch (discoverItem.getType()) {
                //discoveritem为PostDiscoverItem类型
                case 0:
                    if (convertView == null) {
                        convertView = View.inflate(DiscoverPointActivity.this, R.layout.fragment_discover_assist_new_item, null);
                        myhodler.userFaceView = (UserFaceView) convertView.findViewById(R.id.user_face);
                        myhodler.civ_assist_content_name = (TextView) convertView.findViewById(R.id.civ_assist_content_name);
                        myhodler.discover_topic_assist_item_image = (SquareImageView) convertView.findViewById(R.id.fragment_discover_topic_assist_item_image);
                        myhodler.discover_item_assist_number = (TextView) convertView.findViewById(R.id.fragment_discover_topic_item_assist_number);
                        myhodler.btn_assist_topic = (ToggleButton) convertView.findViewById(R.id.btn_assist_topic);
                        convertView.setTag(myhodler);
                    }

                    // Stored so that the holder's onClick finds the post this row shows now, even
                    // after the row is reused for another item.
                    myhodler.discover = (PostDiscoverItem) discoverItem;
                    Post post = ((PostDiscoverItem) discoverItem).getDiscoverItem();
                    String userName = post.getAuthor().getName();
                    String imageUrl = post.getImage();
                    final int liked_number = post.getLiked_number();

                    // The button is set from the model on every bind. Otherwise a recycled row
                    // would show the like state of the item it held before.
                    if(post.isLiked()) {
                        myhodler.btn_assist_topic.setChecked(true);
                    } else {
                        myhodler.btn_assist_topic.setChecked(false);
                    }

                    myhodler.userFaceView.setUser(post.getAuthor());
                    myhodler.civ_assist_content_name.setText(userName);
                    ImageLoader.loadImage(DiscoverPointActivity.this, imageUrl, myhodler.discover_topic_assist_item_image);
                    myhodler.discover_item_assist_number.setText(liked_number + "");
                    // The holder itself listens to the image and the like button, and onClick
                    // tells them apart by view id.
                    myhodler.discover_topic_assist_item_image.setOnClickListener(myhodler);
                    myhodler.btn_assist_topic.setOnClickListener(myhodler);

                    break;
                //discoveritem为UserDiscoverItem
                case 1:
                    if (convertView == null) {
                        convertView = View.inflate(DiscoverPointActivity.this, R.layout.fragment_discover_user_join_item, null);
                        myhodler.discover_user_item_image = (CircleImageView) convertView.findViewById(R.id.fragment_discover_user_item_image);
                        myhodler.discover_user_item_userName = (TextView) convertView.findViewById(R.id.fragment_discover_user_item_userName);
                        myhodler.discover_user_item_picNum = (TextView) convertView.findViewById(R.id.fragment_discover_user_item_picNum);
                        myhodler.btn_typetwo_topic = (ToggleButton) convertView.findViewById(R.id.btn_typetwo_topic);
                        convertView.setTag(myhodler);

                    }

                    // Lets the holder's onClick reach this row's user when the picture or the
                    // follow button is tapped.
                    myhodler.discover = (UserDiscoverItem) discoverItem;
                    User user = ((UserDiscoverItem) discoverItem).getDiscoverItem();

                    String userFaceUrl = user.getFace();
                    String userFaceName = user.getName();
                    int userPicNum = user.getPosts_number();

                    // Follow state comes from the model on each bind, so it is restored after
                    // showToggleFailed rebinds the rows.
                    if (user.isFollowed()) {
                        myhodler.btn_typetwo_topic.setChecked(true);
                    } else {
                        myhodler.btn_typetwo_topic.setChecked(false);
                    }

                    // With an empty URL the image is not loaded: any pending load is cancelled and
                    // the default face replaces the one a recycled view showed before.
                    if (userFaceUrl != null && !TextUtils.isEmpty(userFaceUrl) && myhodler.discover_user_item_image != null) {
                        Picasso.with(DiscoverPointActivity.this).load(userFaceUrl).into(myhodler.discover_user_item_image);
                    } else if (myhodler.discover_user_item_image != null) {
                        Picasso.with(DiscoverPointActivity.this).cancelRequest(myhodler.discover_user_item_image);
                        myhodler.discover_user_item_image.setImageResource(R.drawable.icon_avatar);
                    }
                    myhodler.discover_user_item_userName.setText(userFaceName);
                    // Number of posts by the user, shown as plain text.
                    myhodler.discover_user_item_picNum.setText(userPicNum + "");

                    // Both views share the holder as listener. onClick opens the profile for the
                    // picture and follows or unfollows for the button.
                    myhodler.discover_user_item_image.setOnClickListener(myhodler);
                    myhodler.btn_typetwo_topic.setOnClickListener(myhodler);
                    break;
                //discoverItem为TopicDiscoverItem
                case 2:
                    if (convertView == null) {
                        convertView = View.inflate(DiscoverPointActivity.this, R.layout.fragment_discover_topic_new_item, null);
                        myhodler.discover_item_image = (SquareImageView) convertView.findViewById(R.id.fragment_discover_topic_item_image);
                        myhodler.discover_item_name = (TextView) convertView.findViewById(R.id.fragment_discover_topic_item_name);
                        myhodler.discover_user_item_num = (TextView) convertView.findViewById(R.id.fragment_discover_user_item_num);
                        myhodler.discover_topic_item_num = (TextView) convertView.findViewById(R.id.fragment_discover_topic_item_num);
                        convertView.setTag(myhodler);
                    }
                    // The favourite button is looked up on each bind instead of being kept in the
                    // holder. It is captured, together with discoverTopic, by a fresh listener, so
                    // a tap always acts on the topic this row shows now.
                    final ToggleButton btn_topic_collect = (ToggleButton) convertView.findViewById(R.id.btn_topic_collect);
                    myhodler.discover = (TopicDiscoverItem) discoverItem;
                    final Topic discoverTopic = ((TopicDiscoverItem) discoverItem).getDiscoverItem();

                    String topicImageUrl = discoverTopic.getCover();
                    String topicName = discoverTopic.getName();
                    int userNum = discoverTopic.getContributorNumbers();
                    int topicNum = discoverTopic.getNumber();

                    if(discoverTopic.isFaved()) {
                        btn_topic_collect.setChecked(true);
                    } else {
                        btn_topic_collect.setChecked(false);
                    }
                    ImageLoader.loadImage(DiscoverPointActivity.this, topicImageUrl, myhodler.discover_item_image);
                    // Shown wrapped in # marks; for example, a topic named cats appears as #cats#.
                    myhodler.discover_item_name.setText("#" + topicName + "#");
                    myhodler.discover_user_item_num.setText(userNum + "");
                    myhodler.discover_topic_item_num.setText(topicNum + "");

                    btn_topic_collect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ToggleButton flips its checked state before calling the listener, so
                            // checked here means the user has just asked to add the favourite.
                            if (btn_topic_collect.isChecked()) {
                                // Both favourite requests identify the topic by name, not by id.
                                AddFavRequest request = new AddFavRequest(discoverTopic.getName());
                                getSpiceManager().execute(request, new RequestListener<AddFavRequest.Response>() {

                                    @Override
                                    public void onRequestFailure(SpiceException spiceException) {
                                        showToggleFailed();
                                    }

                                    @Override
                                    public void onRequestSuccess(AddFavRequest.Response response) {
                                        // The model changes only after the server accepts. On
                                        // failure the rows are rebound, so the button goes
                                        // back to the stored state.
                                        discoverTopic.setFaved(true);
                                    }
                                });
                            } else {
                                CancelFavRequest request = new CancelFavRequest(discoverTopic.getName());
                                getSpiceManager().execute(request, new RequestListener<CancelFavRequest.Response>() {
                                    @Override
                                    public void onRequestFailure(SpiceException spiceException) {
                                        showToggleFailed();
                                    }

                                    @Override
                                    public void onRequestSuccess(CancelFavRequest.Response response) {
                                        // Mirror of the add branch: the stored state turns off
                                        // only once the server accepts.
                                        discoverTopic.setFaved(false);
                                    }
                                });
                            }
                        }
                    });

                    break;
                case 3:
                    if (convertView == null) {
                        // Banner rows show one image and have no toggle.
                        convertView = View.inflate(DiscoverPointActivity.this, R.layout.discover_top_imager, null);
                        myhodler.iv_discover_top_pic = (ImageView) convertView.findViewById(R.id.iv_discover_top_pic);
                        convertView.setTag(myhodler);
                    }
                    myhodler.discover = (BannerTopicDiscoverItem) discoverItem;
                    // The banner URL comes from the topic inside the item. The click below opens
                    // that same topic by name.
                    String topurl = ((BannerTopicDiscoverItem) discoverItem).getDiscoverItem().getBanner();
                    ImageLoader.loadImage(DiscoverPointActivity.this, topurl, myhodler.iv_discover_top_pic);
                    // A new listener is set on every bind, so a recycled banner row opens the
                    // topic it shows now.
                    myhodler.iv_discover_top_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(IntentFactory.createTopicIntent(DiscoverPointActivity.this,((BannerTopicDiscoverItem) discoverItem).getDiscoverItem().getName()));
                        }
                    });
                    break;
            }

            // Each type code from 0 to 3 inflates a row when none is recycled, so for those types
            // the row returned is never null.
            return convertView;
        }
    }

    /**
     * Holds the child views of one row, across all four layouts, plus the item last bound to it.
     * Only the fields of that row's layout are set; the rest stay null.
     */
    class MyHodelr implements View.OnClickListener {
        CircleImageView discover_user_item_image;
        UserFaceView userFaceView;
        TextView discover_user_item_userName;
        TextView discover_user_item_picNum;

        TextView civ_assist_content_name;
        SquareImageView discover_topic_assist_item_image;
        TextView discover_item_assist_number;

        ToggleButton btn_assist_topic;
        ToggleButton btn_typetwo_topic;

        SquareImageView discover_item_image;
        TextView discover_item_name;
        TextView discover_user_item_num;
        TextView discover_topic_item_num;
        ImageView iv_discover_top_pic;

        /**
         * Replaced on each bind, so onClick acts on the item the row shows now and not the one it
         * was created for.
         */
        DiscoverItem discover;
        /**
         * Working copy of the like count during one tap. It is reloaded from the post before each
         * change.
         */
        private int liked_number = 0;

        @Override
        public void onClick(View v) {
            // Dispatches first by item type, then by the id of the tapped view. Topic and banner
            // rows have their own listeners, so nothing happens for them here.
            switch (discover.getType()) {
                case 0:
                    Post post = ((PostDiscoverItem) discover).getDiscoverItem();
                    switch (v.getId()) {
                        case R.id.user_face:
                            startActivity(IntentFactory.createPersonalPageIntent(DiscoverPointActivity.this,post.getAuthor().getId()));
                            // the post detail is opened as well

                        case R.id.fragment_discover_topic_assist_item_image:

                            // The post id is a string, parsed to int for the intent. A non-numeric
                            // id makes Integer.parseInt throw NumberFormatException.
                            startActivity(IntentFactory.createPostDetailIntent(DiscoverPointActivity.this,Integer.parseInt(post.getId())));

                            break;

                        case R.id.btn_assist_topic:
                            // For example, a post with 5 likes that the user likes shows 6 at
                            // once, in the model and on screen, before any reply. Unliking takes
                            // it back to 5.
                            liked_number = post.getLiked_number();
                            if(btn_assist_topic.isChecked()) {
                                post.setIs_liked(true);
                                sendLikeRequest2(post.getId() + "");
                                liked_number++;
                                discover_item_assist_number.setText(liked_number + "");
                            } else {
                                post.setIs_liked(false);
                                sendUnlikeRequest2(post.getId() + "");
                                liked_number--;
                                discover_item_assist_number.setText(liked_number + "");
                            }

                            // Writing the count back into the post keeps a later rebind from
                            // showing the old number.
                            post.setLiked_number(liked_number);
                            break;
                    }
                    break;
                case 1:
                    switch (v.getId()) {
                        case R.id.fragment_discover_user_item_image:
                            startActivity(IntentFactory.createPersonalPageIntent(DiscoverPointActivity.this, ((UserDiscoverItem)discover).getDiscoverItem().getId()));
                            break;
                        case R.id.btn_typetwo_topic:
                            // Follow sends the whole User, while unfollow sends only the id.
                            final User user = ((UserDiscoverItem) discover).getDiscoverItem();
                            final int userid=user.getId();


                            // As with the topic button, the state was flipped before this listener
                            // ran, so checked means a follow was asked for.
                            if(btn_typetwo_topic.isChecked()) {
                                FollowRequest request = new FollowRequest(user);
                                getSpiceManager().execute(request, new RequestListener<Object>() {
                                    @Override
                                    public void onRequestFailure(SpiceException spiceException) {
                                        showToggleFailed();
                                    }

                                    @Override
                                    public void onRequestSuccess(Object discoveries) {
                                        // The stored follow state changes only after the server
                                        // accepts. A failure rebinds the rows and resets the
                                        // button.
                                        user.setFollowed(true);
                                    }
                                });
                            } else {
                                UnfollowRequest request = new UnfollowRequest(userid);
                                getSpiceManager().execute(request, new RequestListener<Object>() {
                                    @Override
                                    public void onRequestFailure(SpiceException spiceException) {
                                        showToggleFailed();
                                    }

                                    @Override
                                    public void onRequestSuccess(Object result) {
                                       // Cleared only on success, matching the follow branch
                                       // above.
                                       user.setFollowed(false);
                                    }
                                });
                            }
                            break;
                    }
                    break;
                case 2:
                    break;
            }
        }
    }

}
