/*
 * Shows the signed-in user's own profile: a list header with avatar, name, city, follow counts,
 * description, check-in streak and up to four medals, above a pull-to-refresh list of that user's
 * posts. Profile data comes from UserInfoRequest, which runs on create, on every resume and on
 * pull-down. Each success clears the post list and hands the response to renderUserInfo, which
 * fills the header, copies description and city into the LocalSession user and re-adds the latest
 * posts. Load-more asks GetLatestPostsByAuthorRequest for posts after the id of the last list
 * item. Header taps open other screens, and the "more" button opens a bottom dialog whose rows
 * route back into onClick.
 */
package com.daltatec.muochi.ui.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.squareup.picasso.Picasso;
import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.Medal;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.post.GetLatestPostsByAuthorRequest;
import com.daltatec.muochi.network.user.FollowRequest;
import com.daltatec.muochi.network.user.UnfollowRequest;
import com.daltatec.muochi.network.user.UserInfoRequest;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.adapter.PostListAdapter;
import com.daltatec.muochi.ui.checkoutLogin.CheckOutUserLoginACtivity;
import com.daltatec.muochi.ui.checkoutLogin.nextRecommend.MyCustomDialog;
import com.daltatec.muochi.ui.exhibition.MEBPublishListActivity;
import com.daltatec.muochi.ui.faces.FaceConvertUtil;
import com.daltatec.muochi.ui.leftSlidingMenu.MyCollected;
import com.daltatec.muochi.ui.medal.GreyTransformation;
import com.daltatec.muochi.ui.medal.MedalMainActivity;
import com.daltatec.muochi.ui.medal.SquareLayout;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.ui.topicPerson.PersonTopicActivty;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.daltatec.muochi.utils.ImageLoader;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.List;

@SuppressWarnings("deprecation")
public class MyPersonalInfoActivity extends BaseFragmentActivity implements
        View.OnClickListener {
    /**
     * Captured once when the activity is constructed, so it stays the id of whoever was signed in
     * at that moment and is used for paging, the album, topics and medals.
     */
    private int mUserId = LocalSession.getInstance().getUserId();

    /**
     * Last successful profile response, kept after each render.
     */
    protected UserInfoRequest.Response response;
    private GridView mGv_person_medal;
    private PullableListView pullable_listView;
    private View headView, inflateView;
    private UserFaceView userFaceView;
    private TextView userName, userLocale, settingsBtn, personNoMedal,
            mPerson_signIn, mLookAllMedal;
    private ToggleButton toggleFollow;
    /**
     * Built up from the profile response so the avatar view and the follow toggle share one user
     * object.
     */
    private User user = new User();

    private TextView followerNumTv, followedNumTv, userDescTv, noPostTv;
    private RelativeLayout microExhibitionBtn;
    private ImageView exhibitionNewLabel;
    private LinearLayout followerBtn, followedBtn, topicBtn, albumBtn;
    private PostListAdapter postListAdapter;
    private MedalAdapter mMedalAdapter;
    private MyProgressDialog mProgressDialog;
    /**
     * Filled by renderUserInfo; userNameString is passed to the album screen, so it stays null
     * until the first profile response arrives.
     */
    private String faceUrlString, userNameString;
    private SharedPreferences sp;
    private String face;
    /**
     * Read from the launching intent; true makes back a two-press exit of the app, false just
     * closes this screen.
     */
    private boolean back2Exit = true;
    /**
     * Time of the last back press that showed the exit hint; zero means the first press always
     * shows the hint.
     */
    private long exitTime = 0;
    /**
     * Current "more" dialog, replaced on every tap of the more button and dismissed by the
     * dialog's own rows.
     */
    private MyCustomDialog builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and setContentView, because window features cannot be
        // requested once content is installed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pullable_listview);
        back2Exit = getIntent().getBooleanExtra("back2Exit", true);
        // Preference file name includes the user id, so the exhibition "new" flag and check-in
        // count are kept per account; it must be opened before initHeadView reads the flag.
        sp = getSharedPreferences("mochi" + LocalSession.getInstance().getUserId(), Context.MODE_PRIVATE);
        // Header views are created first because init attaches headView to the list.
        initHeadView();
        init();

        // This is always the viewer's own profile, so settings are shown and the follow toggle is
        // hidden.
        settingsBtn.setVisibility(View.VISIBLE);
        toggleFollow.setVisibility(View.GONE);

        // The dialog is dismissed in both the success and failure callbacks of requestInfo.
        mProgressDialog = new MyProgressDialog(this);
        mProgressDialog.show();
        requestInfo(null);
    }

    private void init() {
        ((TextView) this.findViewById(R.id.tv_pullable_table))
                .setVisibility(View.VISIBLE);
        pullable_listView = (PullableListView) this
                .findViewById(R.id.pullable_listView);

        // The header is added before setAdapter, which older Android list views require for header
        // views.
        pullable_listView.addHeaderView(headView);

        postListAdapter = new PostListAdapter(this);
        pullable_listView.setAdapter(postListAdapter);

        /* 下拉刷新 */
        ((PullToRefreshLayout) this.findViewById(R.id.pullable_refresh_view))
                .setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                        // Pull-down reloads the whole profile, and the success path replaces the
                        // post list instead of appending.
                        requestInfo(pullToRefreshLayout);
                    }

                    @Override
                    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                        // With no posts there is no last id to page from, so load-more finishes at
                        // once without a request.
                        if (postListAdapter.getCount() <= 0) {
                            pullToRefreshLayout.loadmoreFinish(0);
                        } else {
                            // The id of the last loaded post is the paging cursor; with 20 posts
                            // loaded it is the id of item 19.
                            String lastId = postListAdapter.getItem(postListAdapter.getCount() - 1).getId();
                            requestNextPage(pullToRefreshLayout, lastId);
                        }
                    }

                });
    }

    /**
     * A null layout means a silent load from onCreate or onResume; a non-null one comes from
     * pull-down and must be told when the load ends.
     */
    private void requestInfo(final PullToRefreshLayout pullToRefreshLayout) {
        UserInfoRequest request = new UserInfoRequest(0);
        getSpiceManager().execute(request,
                new RequestListener<UserInfoRequest.Response>() {

                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        if (pullToRefreshLayout != null) {
                            // Failure reports status 1 to the refresh layout, success reports 0,
                            // and the existing list is left as it was.
                            pullToRefreshLayout.refreshFinish(1);
                        }

                    }

                    @Override
                    public void onRequestSuccess(UserInfoRequest.Response response) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        if (pullToRefreshLayout != null) {
                            pullToRefreshLayout.refreshFinish(0);
                        }
                        // Clearing before renderUserInfo re-adds the latest posts keeps repeated
                        // loads, such as those from onCreate followed by onResume, from doubling
                        // the list. A null response leaves the list empty.
                        postListAdapter.clear();

                        if (response != null) {
                            renderUserInfo(response);
                            MyPersonalInfoActivity.this.response = response;
                        }
                    }

                });
    }

    /**
     * Fetches posts by mUserId after lastId and appends them in the order received.
     */
    private void requestNextPage(final PullToRefreshLayout pullToRefreshLayout, String lastId) {
        GetLatestPostsByAuthorRequest request = new GetLatestPostsByAuthorRequest(mUserId);
        request.setLastId(lastId);

        getSpiceManager().execute(request,
                new RequestListener<Post.Array>() {
                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        if (pullToRefreshLayout != null) {
                            pullToRefreshLayout.loadmoreFinish(1);
                        }
                    }

                    @Override
                    public void onRequestSuccess(Post.Array array) {
                        if (pullToRefreshLayout != null) {
                            pullToRefreshLayout.loadmoreFinish(0);
                        }
                        for (Post post : array) {
                            postListAdapter.add(post);
                        }
                    }
                }
        );
    }

    private void initHeadView() {
        // Inflated without a parent because the list adds it as a header view later.
        headView = getLayoutInflater().inflate(R.layout.personal_head, null);
        userFaceView = (UserFaceView) headView.findViewById(R.id.person_userFace);
        userName = (TextView) headView.findViewById(R.id.person_userName);
        userLocale = (TextView) headView.findViewById(R.id.person_userLocale);
        settingsBtn = (TextView) headView.findViewById(R.id.person_settings);
        toggleFollow = (ToggleButton) headView.findViewById(R.id.toggleFollow);
        mPerson_signIn = (TextView) headView.findViewById(R.id.person_signIn);
        mPerson_signIn.setVisibility(View.VISIBLE);
        LinearLayout pe_achieve = (LinearLayout) headView.findViewById(R.id.person_achieve);
        pe_achieve.setVisibility(View.VISIBLE);
        pe_achieve.setOnClickListener(this);
        LinearLayout pe_more = (LinearLayout) headView.findViewById(R.id.person_more);
        pe_more.setVisibility(View.VISIBLE);
        mGv_person_medal = (GridView) headView.findViewById(R.id.gv_person_medal);
        personNoMedal = (TextView) headView.findViewById(R.id.person_nomedal);
        mLookAllMedal = (TextView) headView.findViewById(R.id.tv_person_lookAllMedal);
        pe_more.setOnClickListener(this);
        mLookAllMedal.setOnClickListener(this);

        noPostTv = (TextView) headView.findViewById(R.id.person_nopost);

        albumBtn = (LinearLayout) headView.findViewById(R.id.person_Album);
        followerBtn = (LinearLayout) headView.findViewById(R.id.person_follower);
        followerNumTv = (TextView) headView.findViewById(R.id.person_followerNum);
        followedBtn = (LinearLayout) headView.findViewById(R.id.person_followed);
        followedNumTv = (TextView) headView.findViewById(R.id.person_followedNum);
        topicBtn = (LinearLayout) headView.findViewById(R.id.person_topic);

        microExhibitionBtn = (RelativeLayout) headView.findViewById(R.id.person_microExhibition);
        exhibitionNewLabel = (ImageView) headView.findViewById(R.id.person_microExhibition_newLabel);
        // The flag is set the first time the micro-exhibition entry is tapped, after which the
        // "new" badge stays hidden on every later visit.
        if (sp.getBoolean("exhibitionNewLabel", false)) {
            exhibitionNewLabel.setVisibility(View.GONE);
        }
        userDescTv = (TextView) headView.findViewById(R.id.person_desc);

        toggleFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ToggleButton flips its checked state before onClick runs. A checked state after
                // the tap sends an unfollow for mUserId, and an unchecked one sends a follow for
                // the user object.
                if (toggleFollow.isChecked()) {
                    sendUnFollowRequest(mUserId);
                } else {
                    sendFollowRequest(user);
                }
            }
        });

        settingsBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(MyPersonalInfoActivity.this, CheckOutUserLoginACtivity.class);
                startActivity(mIntent);
            }
        });

        albumBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyPersonalInfoActivity.this, AlbumGatherNewActivity.class);
                intent.putExtra("userID", mUserId);
                intent.putExtra("userName", userNameString);
                startActivity(intent);
            }
        });

        microExhibitionBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // commit writes the flag to disk at once, so the badge stays hidden even if the
                // app exits right after the tap.
                sp.edit().putBoolean("exhibitionNewLabel", true).commit();
                // The "new" click event is logged only on the tap that hides the visible badge;
                // the general exhibition event below is logged on every tap.
                if (exhibitionNewLabel.getVisibility() == View.VISIBLE) {
                    exhibitionNewLabel.setVisibility(View.GONE);
                    AnalyticsEvents.logExhibitionClick(MyPersonalInfoActivity.this, "click_myInfo_exhibition_new", 1);
                }
                AnalyticsEvents.logExhibitionClick(MyPersonalInfoActivity.this, "click_myInfo_exhibition", 1);
                Intent intent = new Intent(MyPersonalInfoActivity.this, MEBPublishListActivity.class);
                startActivity(intent);
            }
        });

        followerBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(IntentFactory.createFollowedIntent(MyPersonalInfoActivity.this));
            }
        });
        followedBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(IntentFactory.createFollowerIntent(MyPersonalInfoActivity.this));
            }
        });
        topicBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyPersonalInfoActivity.this, PersonTopicActivty.class);
                intent.putExtra("userID", mUserId);
                // getTitle returns the user's name once renderUserInfo has called setTitle; before
                // that it is the activity's default title.
                intent.putExtra("userName", getTitle());
                startActivity(intent);
            }
        });
        mGv_person_medal.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid gets its adapter only in renderUserInfo, so no medal can be tapped
                // before mMedalAdapter exists.
                Medal medal = mMedalAdapter.getItem(position);
                new com.daltatec.muochi.utils.MedalDialog(MyPersonalInfoActivity.this, medal).show();
            }
        });

        // Widens the tap region of the small settings text, measured against the header's root
        // view.
        App.expandTouchArea(settingsBtn.getRootView(), settingsBtn, 150);
    }

    private void renderUserInfo(UserInfoRequest.Response response) {
        // 获取连续签到天数
        int checkin_count = sp.getInt("checkin_count", 0);
        mPerson_signIn.setVisibility(View.VISIBLE);
        mPerson_signIn.setText("已连续签到" + checkin_count + "天");
        face = response.face;

        // The avatar view reads face, the famous and admin flags and the name from this shared
        // user object.
        user.setFace(response.face);
        user.setIs_famous(response.is_famous);
        user.setName(response.name);
        user.setIsAdmin(response.is_admin);
        userFaceView.setUser(user);

        userName.setText(response.name);
        faceUrlString = response.face;
        userNameString = response.name;
        setTitle(response.name);
        // A missing city uses INVISIBLE rather than GONE, so the header layout keeps the same
        // spacing.
        if (response.city != null) {
            userLocale.setText(response.city);
            userLocale.setVisibility(View.VISIBLE);
        } else {
            userLocale.setVisibility(View.INVISIBLE);
        }

        // followed_number fills the follower count view and follows_number fills the followed
        // count view.
        followerNumTv.setText(String.valueOf(response.followed_number));
        followedNumTv.setText(String.valueOf(response.follows_number));
        // Null and empty descriptions both show the placeholder text. Otherwise the text goes
        // through FaceConvertUtil to turn emoticon codes into images.
        if (response.description != null && !response.description.equals("")) {
            userDescTv.setText(FaceConvertUtil.getInstace().getExpressionString(this, response.description));
        } else {
            userDescTv.setText("暂无简介");
        }
        // Copies description and city into the session's current user, even when they are null, so
        // other screens read the latest values.
        LocalSession.getInstance().getCurrentUser().setDescription(response.description);
        LocalSession.getInstance().getCurrentUser().setCity(response.city);

        List<Post> list = response.getLatest_posts();
        // 判断是否有发贴
        if (list != null && list.size() > 0) {
            // Posts are appended to a list the caller has just cleared; an empty or missing list
            // shows the no-post hint instead.
            noPostTv.setVisibility(View.GONE);
            for (Post post : list) {
                postListAdapter.add(post);
            }
        } else {
            noPostTv.setVisibility(View.VISIBLE);
        }
        // A new medal adapter on every render drops the medals of the previous load, so refreshes
        // never duplicate them.
        mMedalAdapter = new MedalAdapter(this, R.layout.person_medal_item);
        mGv_person_medal.setAdapter(mMedalAdapter);
        // 设置勋章
        List<Medal> list2 = response.medals;
        if (list2 != null && list2.size() > 0) {
            for (Medal medal : list2) {
                mMedalAdapter.add(medal);
            }
        } else {
            // The empty view is attached only when there are no medals; the grid then shows the
            // no-medal text in place of cells.
            mGv_person_medal.setEmptyView(personNoMedal);
        }
    }

    @Override
    public void onResume() {
        // Reloads every time the screen comes to the front, so counts and posts reflect changes
        // made while it was hidden.
        requestInfo(null);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void sendUnFollowRequest(int userId) {
        UnfollowRequest request = new UnfollowRequest(userId);
        // The result is ignored, so a failed request leaves the toggle in its new state.
        getSpiceManager().execute(request, null);
    }

    private void sendFollowRequest(User user) {
        FollowRequest request = new FollowRequest(user);
        getSpiceManager().execute(request, null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (back2Exit) {
                // Presses more than 2000 ms apart only show the hint. For example, a press at t=0
                // shows the hint and a second press at t=1500 exits, while a press at t=2500 would
                // show the hint again.
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    Toast.makeText(getApplicationContext(), "再按一次退出程序",
                            Toast.LENGTH_SHORT).show();

                    exitTime = System.currentTimeMillis();
                } else {
                    this.finish();
                    // Kills the process after finishing, rather than only closing this screen.
                    System.exit(0);
                }
            } else {
                this.finish();
            }
            // Back is consumed in every case, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 我赞过的
            case R.id.person_whatIPraised:
                // These rows exist only inside the "more" dialog, so builder has already been
                // created whenever they are tapped.
                builder.dismiss();
                AnalyticsEvents.logEvent(this, "my_liked");
                startActivity(IntentFactory.createMyLikedPostIntent(this));
                break;

            // 我评论过的
            case R.id.person_whatICommented:
                builder.dismiss();
                AnalyticsEvents.logEvent(this, "my_commented");
                startActivity(IntentFactory.createMyCommentedIntent(this));
                break;
            // 我收藏过的
            case R.id.person_whatIFavored:
                builder.dismiss();
                AnalyticsEvents.logEvent(this, "my_faved");
                startActivity(new Intent(this, MyCollected.class));
                break;
            // 取消按钮
            case R.id.person_cancel:
                builder.dismiss();
                break;

            case R.id.person_achieve:
                startActivity(new Intent(this, MyAchieveActivity.class));
                break;
            // 更多
            case R.id.person_more:
                // Each tap inflates a fresh layout and dialog, and the new dialog replaces
                // builder.
                inflateView = View.inflate(this, R.layout.dialog_personal_more,
                        null);
                initPopupwindowOnclick(inflateView);
                builder = new MyCustomDialog(this, 0, 0, inflateView,
                        R.style.dialog);
                // Anchors the dialog to the bottom edge of the screen, centred horizontally.
                builder.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                builder.show();
                break;
            case R.id.tv_person_lookAllMedal:
                Intent intent = new Intent(this,MedalMainActivity.class);
                intent.putExtra("userId",mUserId);
                startActivity(intent);
            default:
                break;
        }
    }

    /**
     * Sends all four dialog rows to the activity's onClick, which tells them apart by view id.
     */
    private void initPopupwindowOnclick(View view) {

        RelativeLayout person_whatIPraised = (RelativeLayout) view
                .findViewById(R.id.person_whatIPraised);
        RelativeLayout person_whatICommented = (RelativeLayout) view
                .findViewById(R.id.person_whatICommented);
        RelativeLayout person_whatIFavored = (RelativeLayout) view
                .findViewById(R.id.person_whatIFavored);
        RelativeLayout person_cancel = (RelativeLayout) view
                .findViewById(R.id.person_cancel);

        person_whatIPraised.setOnClickListener(this);
        person_whatICommented.setOnClickListener(this);
        person_whatIFavored.setOnClickListener(this);
        person_cancel.setOnClickListener(this);
    }

    /**
     * Medal grid adapter that shows earned medals in colour and the rest in grey, capped at four
     * cells.
     */
    public class MedalAdapter extends ArrayAdapter<Medal> {
        private Context mContext;
        private int mLayoutId;

        public MedalAdapter(Context ctx, int layout) {
            super(ctx, layout);
            mContext = ctx;
            mLayoutId = layout;
        }

        @SuppressLint("NewApi")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells reuse the holder stored in their tag, which saves repeating the
            // findViewById lookups.
            MyMedalViewholder mHolder;
            if (convertView == null) {
                mHolder = new MyMedalViewholder();
                convertView = View.inflate(mContext, mLayoutId, null);
                mHolder.iv_medal_item = (ImageView) convertView.findViewById(R.id.iv_medal_item);
                mHolder.squareview = (SquareLayout) convertView.findViewById(R.id.squareview);
                convertView.setTag(mHolder);

            } else {
                mHolder = (MyMedalViewholder) convertView.getTag();
            }
            Medal item = this.getItem(position);
            if (item == null) {
                convertView = null;
            } else {
                // Earned medals load through ImageLoader when the context is an Activity and fall
                // back to the placeholder image otherwise.
                if (item.hasGet()) {
                    if(mContext instanceof Activity){
                        ImageLoader.loadImage((Activity)mContext,item.getIcon(),mHolder.iv_medal_item);
                    }else{
                        mHolder.iv_medal_item.setImageResource(R.drawable.placeholder);
                    }
                } else {
                    // Unearned medals are drawn through GreyTransformation, and only when an icon
                    // URL is present. With no icon, a recycled cell keeps its previous image.
                    if (item.getIcon() != null
                            && !TextUtils.isEmpty(item.getIcon())
                            && mHolder.iv_medal_item != null) {
                        Picasso.with(mContext)
                                .load(item.getIcon())
                                .transform(new GreyTransformation())
                                .into(mHolder.iv_medal_item);
                    }
                }
            }
            return convertView;
        }

        /**
         * 徽章最多显示4个
         */
        @Override
        public int getCount() {
            // For example, six medals give four cells, and the full set is reached through the
            // "look all medals" link.
            return super.getCount() <= 4 ? super.getCount() : 4;
        }

        class MyMedalViewholder {
            ImageView iv_medal_item;
            SquareLayout squareview;
        }
    }
}
