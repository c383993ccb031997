/*
 * Shows a pull-to-refresh list of feed entries of type 3 (cast to LikeFeed) and type 10 (cast to
 * CommentVoteFeed), fetched with RoboSpice; tapping a row opens a profile and tapping a post image
 * opens the post. onCreate shows a progress dialog, wires the views, then runs a first load. A
 * pull refresh reruns that load and replaces the shared mDataOne list, while pulling up fetches
 * the next page using maxFeedId as a cursor and appends to the same list. The inner adapter reads
 * mDataOne directly, and a holder per row view both caches child views and handles taps on the
 * post image.
 */
package com.daltatec.muochi.ui.notificationFragment.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.format.DateUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.core.feed.AbstractFeed;
import com.daltatec.muochi.core.feed.CommentVoteFeed;
import com.daltatec.muochi.core.feed.LikeFeed;
import com.daltatec.muochi.network.feed.FeedsRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.daltatec.muochi.utils.ImageLoader;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds the entry list, paging cursor and views shared by the request callbacks, the adapter and
 * the row holders.
 */
public class ActivityAssist extends BaseActivity {

    /**
     * Single list shared by both loaders, the adapter and the item click listener; a refresh
     * clears and refills it and a load-more appends to it, so list positions index straight into
     * it.
     */
    private ArrayList<AbstractFeed> mDataOne = new ArrayList<>();
    private MyOneFragmentListAdapte mAdapterOne;
    private PullableListView mPull_lv_list;
    private PullToRefreshLayout pullToRefreshLayout;
    /**
     * Id of the last non-null entry received, sent as the max id of the next page; it stays null
     * until a load returns data, so a load-more before that sends null.
     */
    private String maxFeedId = null;
    private NoneView none_view;
    private MyProgressDialog mProgressDialog;

    SharedPreferences preferences;


    /**
     * The dialog shown here is dismissed by either callback of the first loadNetworkData call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pullable_listview);
        mProgressDialog = new MyProgressDialog(this);
        mProgressDialog.show();
        initView();
        loadNetworkData();
    }

    /**
     * Must run before any load, because both request callbacks use the refresh layout, list and
     * NoneView looked up here.
     */
    private void initView() {

        preferences = getSharedPreferences("FragementLikePage", MODE_PRIVATE);

        mPull_lv_list = (PullableListView) this.findViewById(R.id.pullable_listView);
        pullToRefreshLayout = (PullToRefreshLayout) this.findViewById(R.id.pullable_refresh_view);
        // Pulling down reloads the first page and pulling up requests the next one; each request's
        // callbacks report back through refreshFinish or loadmoreFinish respectively.
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout p) {
                loadNetworkData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout p) {
                loadNextworkData();
            }
        });


        none_view = (NoneView) findViewById(R.id.none_view);
        none_view.setText("抱歉, 加载数据失败");
        // The button on the empty view reruns the first-page load; it is hidden when the server
        // answers with no data and shown again after a failure.
        none_view.setOnButtonClickedListener("刷新", new NoneView.OnButtonClickedListener() {
            @Override
            public void onClick(View button) {
                loadNetworkData();
            }
        });
        mPull_lv_list.setDividerHeight(0);

        mAdapterOne = new MyOneFragmentListAdapte(this);


        // Tapping a row opens the actor's profile; the type code decides which subclass the entry
        // is cast to, and entries of any other type do nothing.
        mPull_lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                AbstractFeed abstractFeed = mDataOne.get(i);
                if (abstractFeed.getType() == 10) {
                    CommentVoteFeed likeFeed = (CommentVoteFeed) mDataOne.get(i);
                    startActivity(IntentFactory.createPersonalPageIntent(ActivityAssist.this, likeFeed.getActorUserId()));
                } else if (abstractFeed.getType() == 3) {
                    LikeFeed likeFeed = (LikeFeed) mDataOne.get(i);
                    startActivity(IntentFactory.createPersonalPageIntent(ActivityAssist.this, likeFeed.getActorUserId()));
                }
            }
        });

    }

    /**
     * Fetches the first page and, on a non-empty answer, replaces the whole list.
     */
    private void loadNetworkData() {
        FeedsRequest feedsRequest = new FeedsRequest();
        feedsRequest.setIsonlyLikeData(true);
        getSpiceManager().execute(feedsRequest, new RequestListener<FeedsRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // Swaps the list for the NoneView with its button visible, so a reload can be
                // started without pulling.
                Toast.makeText(ActivityAssist.this, "网络连接无响应,请稍后重试", Toast.LENGTH_SHORT).show();
                pullToRefreshLayout.refreshFinish(1);
                mPull_lv_list.setVisibility(View.GONE);
                none_view.setVisibility(View.VISIBLE);
                none_view.setText("抱歉,加载数据失败");
                none_view.setButtonVisible(View.VISIBLE);
                mProgressDialog.dismiss();
            }

            @Override
            public void onRequestSuccess(FeedsRequest.Response response) {

                mProgressDialog.dismiss();
                pullToRefreshLayout.refreshFinish(0);
                // A non-null empty response gets the no-likes text here; the next block then hides
                // the button and list for both that case and a null response, which keeps whatever
                // text NoneView already had.
                if (response != null && response.size() == 0) {
                    mPull_lv_list.setVisibility(View.GONE);
                    none_view.setVisibility(View.VISIBLE);
                    none_view.setText("暂未得到赞");
                }
                if (response == null || response.size() == 0) {
                    none_view.setButtonVisible(View.GONE);
                    mPull_lv_list.setVisibility(View.GONE);
                    none_view.setVisibility(View.VISIBLE);
                } else {
                    none_view.setVisibility(View.GONE);
                    mPull_lv_list.setVisibility(View.VISIBLE);

                    // Cleared only once a non-empty response has arrived, so a failed or empty
                    // refresh leaves the earlier entries in memory even though the list is hidden.
                    mDataOne.clear();
                    // Guards the preference write so only the first non-null entry of the response
                    // is stored; for a response of [null, A, B] the stored id is A's while
                    // maxFeedId ends as B's.
                    boolean interalstate = true;


                    for (AbstractFeed feed : response) {
                        if (feed != null) {
                            mDataOne.add(feed);
                            maxFeedId = feed.getId();

                            // remember the newest feed id for the notification prompt
                            if (interalstate) {
                                SharedPreferences settings = getSharedPreferences("DYNAMIC_PROMPT_PREFERENCES", MODE_PRIVATE);
                                SharedPreferences.Editor commentEditor = settings.edit();
                                commentEditor.putString("DYNAMIC_PROMPT_LIKE", feed.getId());
                                // commit writes synchronously; clear afterwards only drops the
                                // editor's pending changes, which are already empty, and does not
                                // erase the stored value.
                                commentEditor.commit();
                                commentEditor.clear();
                                interalstate = false;
                            }
                        }
                    }

                    mPull_lv_list.requestLayout();
                    // Setting the adapter again, rather than notifying it, rebinds every visible
                    // row after the list was refilled.
                    mPull_lv_list.setAdapter(mAdapterOne);
                }
            }
        });
    }

    /**
     * Loads the page after maxFeedId and appends it, keeping existing entries; the cursor moves to
     * whichever non-null entry came last in the page.
     */
    private void loadNextworkData() {
        FeedsRequest feedsRequest = new FeedsRequest();
        feedsRequest.setIsonlyLikeData(true);
        feedsRequest.setMaxId(maxFeedId);
        // With no retry policy set, RoboSpice makes a single attempt, so a failure reaches
        // onRequestFailure at once.
        feedsRequest.setRetryPolicy(null);
        getSpiceManager().execute(feedsRequest, new RequestListener<FeedsRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Toast.makeText(ActivityAssist.this, "网络连接无响应,请稍后重试", Toast.LENGTH_SHORT).show();
                pullToRefreshLayout.loadmoreFinish(1);
            }

            @Override
            public void onRequestSuccess(FeedsRequest.Response response) {
                pullToRefreshLayout.loadmoreFinish(0);
                // Null or empty pages only show a toast; the list and cursor stay as they were, so
                // pulling up again repeats the same request.
                if (response != null && response.size() != 0) {
                    for (AbstractFeed feed : response) {
                        if (feed != null) {
                            mDataOne.add(feed);
                            maxFeedId = feed.getId();
                        }
                    }
                    mAdapterOne.notifyDataSetChanged();
                } else {
                    Toast.makeText(ActivityAssist.this, "没有更多内容", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Adapter over the activity's mDataOne; getItem and getItemId return fixed values, so callers
     * index mDataOne themselves as the click listener does.
     */
    public class MyOneFragmentListAdapte extends BaseAdapter {
        public Context context;
        public TextView tv_name;

        public TextView tv_time;

        public MyOneFragmentListAdapte(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return mDataOne.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            AbstractFeed feed = mDataOne.get(i);
            Myhodler myhodler;

            // Views are inflated once per recycled row and their children cached in a Myhodler
            // tag; a reused view keeps the content of the entry it showed before until the
            // branches below overwrite it.
            if (view == null) {
                myhodler = new Myhodler();
                view = View.inflate(context, R.layout.notifal_fragment_frist_listitem_only, null);
                myhodler.tv_namitem_one_name = (TextView) view.findViewById(R.id.tv_namitem_one_name);
                myhodler.tv_timeitem_one_time = (TextView) view.findViewById(R.id.tv_timeitem_one_time);
                myhodler.userFaceView = (UserFaceView) view.findViewById(R.id.user_face);
                myhodler.iv_imageitem_one_flower = (ImageView) view.findViewById(R.id.tv_timeitem_one_flower);
                myhodler.tv_vote_des = (TextView) view.findViewById(R.id.tv_timeitem_one_vote);

                view.setTag(myhodler);
            } else {
                myhodler = (Myhodler) view.getTag();
            }

            int feedType = feed.getType();

            // Type 3 entries are bound as LikeFeed and type 10 as CommentVoteFeed; any other type
            // returns the view without rebinding it.
            if (feedType == 3) {
                // Hidden here because a recycled row may have shown a type 10 entry's description.
                myhodler.tv_vote_des.setVisibility(View.GONE);
                String aactorUserName = ((LikeFeed) feed).getActorUserName();
                int time = ((LikeFeed) feed).getTime();
                String aactorUserFace = ((LikeFeed) feed).getActorUserFace();
                String myImgUrl = ((LikeFeed) feed).getCommentedPostImage();
                // Stored before the null checks so the image click targets this row's entry even
                // when the row's text and image are not refreshed.
                myhodler.feed = ((LikeFeed) feed);
                // All four values must be present, and a zero time counts as missing; otherwise
                // the row's name, face, image and time are left as they were.
                if (aactorUserName != null && aactorUserFace != null && time != 0 && myImgUrl != null) {

                    boolean isfamoususer = ((LikeFeed) feed).isFamous();

                    myhodler.tv_namitem_one_name.setText(aactorUserName);
                    myhodler.userFaceView.setFace(aactorUserFace);
                    myhodler.userFaceView.setIsfamous(isfamoususer);
                    myhodler.userFaceView.setUserID(((LikeFeed) feed).getActorUserId());
                    ImageLoader.loadImage(ActivityAssist.this, myImgUrl, myhodler.iv_imageitem_one_flower);

                    // Admin state is set only for non-famous users; for a famous actor the face
                    // view keeps the admin state it already held.
                    if (!isfamoususer) {
                        myhodler.userFaceView.setIsAdmin(((LikeFeed) feed).is_admin());
                    }

                    // The time is in seconds; casting to long before multiplying avoids int
                    // overflow, e.g. 3,000,000 × 1000 = 3,000,000,000 exceeds Integer.MAX_VALUE
                    // (about 2.1 billion) but fits in a long.
                    myhodler.tv_timeitem_one_time.setText(DateUtils.getRelativeTimeSpanString((long) time * 1000).toString());
                }
                myhodler.iv_imageitem_one_flower.setOnClickListener(myhodler);

            } else if (feedType == 10) {
                myhodler.iv_imageitem_one_flower.setOnClickListener(myhodler);
                myhodler.tv_vote_des.setVisibility(View.VISIBLE);

                String aactorUserName = ((CommentVoteFeed) feed).getActorUserName();
                int time = ((CommentVoteFeed) feed).getTime();
                String aactorUserFace = ((CommentVoteFeed) feed).getActorUserFace();
                // The thumbnail comes from the voted post, so a missing post counts as a missing
                // image in the check below.
                String myImgUrl = ((CommentVoteFeed) feed).getPost() != null ? ((CommentVoteFeed) feed).getPost().getThumb() : null;
                myhodler.feed = ((CommentVoteFeed) feed);
                if (aactorUserName != null && aactorUserFace != null && time != 0 && myImgUrl != null) {

                    boolean isfamoususer = ((CommentVoteFeed) feed).isFamous();

                    myhodler.tv_namitem_one_name.setText(aactorUserName);
                    myhodler.userFaceView.setFace(aactorUserFace);
                    myhodler.userFaceView.setIsfamous(isfamoususer);
                    myhodler.userFaceView.setUserID(((CommentVoteFeed) feed).getActorUserId());
                    ImageLoader.loadImage(ActivityAssist.this, myImgUrl, myhodler.iv_imageitem_one_flower);

                    if (!isfamoususer) {
                        myhodler.userFaceView.setIsAdmin(((CommentVoteFeed) feed).is_admin());
                    }

                    myhodler.tv_timeitem_one_time.setText(DateUtils.getRelativeTimeSpanString((long) time * 1000).toString());
                }


                final Post post = ((CommentVoteFeed) feed).getPost();
                if (post != null) {
                    post.getThumb();
                    final String authorname;
                    // Falls back to a fixed name when the author or their name is null or empty,
                    // so the span offsets below always cover a name.
                    if (post.getAuthor() != null && !StringUtils.isEmpty(post.getAuthor().getName())) {
                        authorname = post.getAuthor().getName();
                    } else {
                        authorname = "未知用户";
                    }
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder("支持了您对 ＠" + authorname + " 作品的评论");
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false); // set to false to remove underline
                        }

                        @Override
                        public void onClick(View widget) {
                            // The author is checked again at click time because the fallback name
                            // is used when there is no author.
                            if (post.getAuthor() != null) {
                                startActivity(IntentFactory.createPersonalPageIntent(ActivityAssist.this, post.getAuthor().getId()));
                            }
                        }
                    };
                    // The prefix before the full-width ＠ has six characters, so index 6 is ＠ and
                    // the span covers ＠ plus the name; for a 3-character name it runs from 6 to
                    // 10, end exclusive. Both spans must be kept in step with the prefix text.
                    stringBuilder.setSpan(clickableSpan, 6, 6 + authorname.length() + 1, 0);
                    stringBuilder.setSpan(new ForegroundColorSpan(0xff00a0e9), 6, 6 + authorname.length() + 1, 0);


                    myhodler.tv_vote_des.setText(stringBuilder);

                }
            }
            return view;
        }
    }

    /**
     * Row holder that is also the click listener for the post image; its feed field is replaced on
     * every bind, so a click uses the entry the row shows at that moment.
     */
    class Myhodler implements View.OnClickListener {

        TextView tv_namitem_one_name;
        TextView tv_timeitem_one_time;
        TextView tv_vote_des;
        UserFaceView userFaceView;
        ImageView iv_imageitem_one_flower;
        ImageView iv_witerFlower;

        AbstractFeed feed;

        @Override
        public void onClick(View v) {
            // Only the post image is given this listener; any other id falls through to the
            // default branch.
            switch (v.getId()) {
                case R.id.tv_timeitem_one_flower:
                    int postid = 0;
                    // Post ids arrive as strings and are parsed here; Integer.valueOf throws
                    // NumberFormatException for non-numeric text, and postid stays 0 for other
                    // types.
                    if (feed.getType() == 3) {
                        postid = Integer.valueOf(((LikeFeed) feed).getCommentedPostId());
                    } else if (feed.getType() == 10) {
                        postid = Integer.valueOf(((CommentVoteFeed) feed).getPost().getId());
                    }
                    startActivity(IntentFactory.createPostDetailIntent(ActivityAssist.this, postid));
                    break;

                default:
                    break;
            }
        }
    }
}
