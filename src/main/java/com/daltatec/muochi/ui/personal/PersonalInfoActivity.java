/*
 * Shows a user's profile page: a header with face, name, city, follow counts, description, up to
 * four medals and navigation buttons, above a pull-to-refresh list of that user's posts. onCreate
 * builds every view through initView and then picks the controls for one's own profile or another
 * user's. onResume shows a progress dialog and calls requestInfo, whose response goes to
 * renderUserInfo, which fills the header and the first batch of posts. Pulling down repeats
 * requestInfo, which clears the post list first; pulling up calls requestNextPage with the last
 * post's id and appends the results. Preferences kept per logged-in user remember whether the
 * micro-exhibition "new" label has been dismissed.
 */
package com.daltatec.muochi.ui.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.daltatec.muochi.orm.ChatUser;
import com.daltatec.muochi.orm.ChatUserDAO;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.checkoutLogin.CheckOutUserLoginACtivity;
import com.daltatec.muochi.ui.LargeImageActivity;
import com.daltatec.muochi.ui.adapter.PostListAdapter;
import com.daltatec.muochi.ui.exhibition.MEBPublishListActivity;
import com.daltatec.muochi.ui.faces.FaceConvertUtil;
import com.daltatec.muochi.ui.medal.GreyTransformation;
import com.daltatec.muochi.ui.medal.MedalMainActivity;
import com.daltatec.muochi.ui.medal.SquareLayout;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.ui.topicPerson.PersonTopicActivty;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.daltatec.muochi.utils.ImageLoader;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.List;

public class PersonalInfoActivity extends BaseFragmentActivity {

    private UserFaceView userFaceView;
    private LinearLayout albumBtn;
    private LinearLayout followerBtn;
    private LinearLayout followedBtn;
    private LinearLayout topicBtn;
    private TextView userName;
    private TextView userLocale;
    private TextView followerNumTv;
    private TextView followedNumTv;
    private TextView userDescTv;
    private TextView noPostTv;
    private ToggleButton toggleFollow;
    private TextView startChatBtn;
    private TextView settingsBtn;
    private RelativeLayout microExhibitionBtn;
    private ImageView exhibitionNewLabel;
    private PullableListView mListView;
    private PullToRefreshLayout pullToRefreshLayout;
    private MyProgressDialog mProgressDialog;
    private PostListAdapter postListAdapter;
    private GridView mGv_person_medal;
    private TextView mLookAllMedal;
    private MedalAdapter mMedalAdapter;
    private TextView personNoMedal;

    /**
     * Id of the logged-in user, read once when the activity object is built; comparing it with
     * userID decides whether the page is the viewer's own.
     */
    private int mUserId = LocalSession.getInstance().getUserId();
    /**
     * Id of the profile shown, taken from the "userID" extra in onCreate; it is 0 if the extra is
     * missing.
     */
    private int userID;
    private boolean is_famous;
    /**
     * Stays an empty User until renderUserInfo copies the loaded face, name, id and famous flag
     * into it; FollowRequest is built from this object.
     */
    User followUser = new User();
    private SharedPreferences sp;
    /**
     * Face from the latest profile response; the large-image viewer and the chat entry read it,
     * and it is null before the first response.
     */
    private String face;
    /**
     * Starts as the "userName" extra and is replaced by the loaded name in renderUserInfo, so
     * later clicks pass the server's name.
     */
    private String userNameString;
    /**
     * PersonalInfoActivityTimerTask posts message 1 here from its timer thread; this version
     * schedules no such timer.
     */
    final Handler handler = new Handler();

    /**
     * The page of the user "userID"; "userName" names the user until the profile has loaded.
     */
    public static Intent intentToPersonal(Activity activity, int userId, String userName) {
        Intent intent = new Intent(activity, PersonalInfoActivity.class);
        intent.putExtra("userID", userId);
        intent.putExtra("userName", userName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pullable_listview);
        // The file name includes the current user's id, so each account keeps its own label state;
        // this must run before initView, which reads sp.
        sp = getSharedPreferences("mochi" + LocalSession.getInstance().getUserId(),
                Context.MODE_PRIVATE);
        initView();
        userID = getIntent().getIntExtra("userID", 0);
        userNameString = getIntent().getStringExtra("userName");
        // Own profile: settings shown and follow toggle hidden, with the chat button left as the
        // layout sets it. Any other profile shows follow and chat.
        if (userID == mUserId) {
            settingsBtn.setVisibility(View.VISIBLE);
            toggleFollow.setVisibility(View.GONE);
        } else {
            settingsBtn.setVisibility(View.GONE);
            toggleFollow.setVisibility(View.VISIBLE);
            startChatBtn.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Loads the whole profile; success and failure both close the progress dialog and end the
     * pull-down refresh with code 0 or 1.
     */
    private void requestInfo() {
        UserInfoRequest request = new UserInfoRequest(userID);
        getSpiceManager().execute(request, new RequestListener<UserInfoRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                pullToRefreshLayout.refreshFinish(1);
            }

            @Override
            public void onRequestSuccess(UserInfoRequest.Response userInfo) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                pullToRefreshLayout.refreshFinish(0);
                // Clearing before rendering makes a refresh replace the post list rather than
                // append to it; renderUserInfo then re-adds the latest posts, and a null response
                // leaves the list empty.
                postListAdapter.clear();
                if (userInfo != null) {
                    renderUserInfo(userInfo);
                }
            }
        });
    }

    /**
     * lastId is the cursor: the server is asked for the author's posts after that id, and each one
     * is appended in response order.
     */
    private void requestNextPage(String lastId) {
        GetLatestPostsByAuthorRequest request = new GetLatestPostsByAuthorRequest(userID);
        request.setLastId(lastId);
        getSpiceManager().execute(request, new RequestListener<Post.Array>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                pullToRefreshLayout.loadmoreFinish(1);
            }

            @Override
            public void onRequestSuccess(Post.Array response) {
                pullToRefreshLayout.loadmoreFinish(0);
                for (Post post : response) {
                    postListAdapter.add(post);
                }
            }
        });
    }

    @SuppressLint("InflateParams")
    private void initView() {
        // Inflated without a parent because the list sets the header's layout params in
        // addHeaderView; the SuppressLint annotation covers this.
        View headerView = getLayoutInflater().inflate(R.layout.personal_head, null);
        userFaceView = (UserFaceView) headerView.findViewById(R.id.person_userFace);
        userName = (TextView) headerView.findViewById(R.id.person_userName);
        userLocale = (TextView) headerView.findViewById(R.id.person_userLocale);
        settingsBtn = (TextView) headerView.findViewById(R.id.person_settings);
        settingsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PersonalInfoActivity.this, CheckOutUserLoginACtivity.class));
            }
        });
        toggleFollow = (ToggleButton) headerView.findViewById(R.id.toggleFollow);
        // Stays disabled until renderUserInfo has set the real follow state and filled followUser,
        // so no follow request can go out before then.
        toggleFollow.setEnabled(false);
        startChatBtn = (TextView) headerView.findViewById(R.id.start_chat);
        noPostTv = (TextView) headerView.findViewById(R.id.person_nopost);

        albumBtn = (LinearLayout) headerView.findViewById(R.id.person_Album);
        followerBtn = (LinearLayout) headerView.findViewById(R.id.person_follower);
        followerNumTv = (TextView) headerView.findViewById(R.id.person_followerNum);
        followedBtn = (LinearLayout) headerView.findViewById(R.id.person_followed);
        followedNumTv = (TextView) headerView.findViewById(R.id.person_followedNum);
        topicBtn = (LinearLayout) headerView.findViewById(R.id.person_topic);
        microExhibitionBtn = (RelativeLayout) headerView.findViewById(R.id.person_microExhibition);
        exhibitionNewLabel = (ImageView) headerView
                .findViewById(R.id.person_microExhibition_newLabel);
        mGv_person_medal = (GridView) headerView.findViewById(R.id.gv_person_medal);
        mGv_person_medal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // mMedalAdapter is created in renderUserInfo, and the grid has no items before
                // then, so this click cannot run earlier.
                Medal medal = mMedalAdapter.getItem(position);
                new com.daltatec.muochi.utils.MedalDialog(PersonalInfoActivity.this, medal).show();
            }
        });
        mLookAllMedal = (TextView) headerView.findViewById(R.id.tv_person_lookAllMedal);
        personNoMedal = (TextView) headerView.findViewById(R.id.person_nomedal);
        mLookAllMedal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalInfoActivity.this, MedalMainActivity.class);
                intent.putExtra("userId", userID);
                intent.putExtra("userName", userNameString);
                startActivity(intent);
            }
        });
        // The flag is set when the micro-exhibition entry is tapped, so after the first visit the
        // label stays hidden on later openings.
        if (sp.getBoolean("exhibitionNewLabel", false)) {
            exhibitionNewLabel.setVisibility(View.GONE);
        }
        userDescTv = (TextView) headerView.findViewById(R.id.person_desc);

        userFaceView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The same face is passed as both the small and the large image; NO_HISTORY drops
                // the viewer from the back stack once it is left.
                startActivity(new Intent(PersonalInfoActivity.this, LargeImageActivity.class)
                        .putExtra("image", face).putExtra("large_image", face)
                        .setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY));
            }
        });

        // 关注及取消关注
        toggleFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap has already flipped the toggle: unchecked now means unfollow. followUser
                // is filled only by renderUserInfo, so before the first response it is an empty User.
                if (!toggleFollow.isChecked()) {
                    sendUnFollowRequest(userID);
                } else {
                    sendFollowRequest(followUser);
                }
            }
        });

        startChatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat user is saved locally before the chat opens so the chat screen can show
                // its face, nickname and famous flag (stored as 1 or 0); before the profile loads,
                // face is null and the name comes from the intent.
                ChatUser chatUser = new ChatUser();
                chatUser.setUserid(User.getChatUserNameById(userID));
                chatUser.setFace(face);
                chatUser.setIsFamous(is_famous ? 1 : 0);
                chatUser.setNickname(userNameString);
                ChatUserDAO chatUserDAO = new ChatUserDAO(PersonalInfoActivity.this);
                chatUserDAO.createOrUpdateChatUser(chatUser);
                startActivity(IntentFactory.createSingleChat(PersonalInfoActivity.this,
                        User.getChatUserNameById(userID), userNameString));
            }
        });

        albumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalInfoActivity.this, AlbumGatherNewActivity.class);
                intent.putExtra("userID", userID);
                intent.putExtra("userName", userNameString);
                startActivity(intent);
            }
        });
        microExhibitionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes synchronously, so the flag is stored before the next activity
                // starts.
                sp.edit().putBoolean("exhibitionNewLabel", true).commit();
                exhibitionNewLabel.setVisibility(View.GONE);
                Intent intent = new Intent(PersonalInfoActivity.this,
                        MEBPublishListActivity.class);
                intent.putExtra("userId", userID);
                startActivity(intent);
            }
        });

        followerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The own-profile case uses the factory overload without an id; other profiles
                // pass userID.
                if (userID == mUserId) {
                    startActivity(IntentFactory.createFollowedIntent(PersonalInfoActivity.this));
                } else {
                    startActivity(IntentFactory.createFollowedIntent(PersonalInfoActivity.this,
                            userID));
                }
            }
        });

        followedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userID == mUserId) {
                    startActivity(IntentFactory.createFollowerIntent(PersonalInfoActivity.this));
                } else {
                    startActivity(IntentFactory.createFollowerIntent(PersonalInfoActivity.this,
                            userID));
                }
            }
        });

        topicBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalInfoActivity.this, PersonTopicActivty.class);
                intent.putExtra("userID", userID);
                // The title is the user's name only after renderUserInfo has called setTitle;
                // before that it is the activity's default title.
                intent.putExtra("userName", getTitle());
                startActivity(intent);
            }
        });

        mListView = (PullableListView) findViewById(R.id.pullable_listView);
        mListView.addHeaderView(headerView);
        postListAdapter = new PostListAdapter(PersonalInfoActivity.this);
        mListView.setAdapter(postListAdapter);
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pullable_refresh_view);
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                requestInfo();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // With no posts there is no cursor, so pull-up is turned off and reported with
                // code 1. With, say, 10 posts, item 9's id is sent as the cursor.
                if (postListAdapter.getCount() <= 0) {
                    mListView.setCanPullUp(false);
                    pullToRefreshLayout.loadmoreFinish(1);
                } else if (postListAdapter.getCount() > 0) {
                    mListView.setCanPullUp(true);
                    String id = postListAdapter.getItem(postListAdapter.getCount() - 1).getId();
                    requestNextPage(id);
                }
            }
        });
        // Enlarges the settings button's touch area by 150 within the root view, as
        // App.expandTouchArea measures it.
        App.expandTouchArea(settingsBtn.getRootView(), settingsBtn, 150);
    }

    private void renderUserInfo(UserInfoRequest.Response userInfo) {
        // The field copy is what the chat button reads later.
        is_famous = userInfo.is_famous;

        // The toggle is set from the server's follow state here, and on every later refresh, which
        // overwrites any local tap.
        toggleFollow.setChecked(userInfo.followed);
        toggleFollow.setEnabled(true);
        face = userInfo.face;
        userFaceView.setFace(face);
        boolean is_famous = userInfo.is_famous;

        userFaceView.setIsfamous(is_famous);
        // The admin badge is applied only to users who are not famous.
        if (!is_famous) {
            userFaceView.setIsAdmin(userInfo.is_admin);
        }
        userName.setText(userInfo.name);
        userNameString = userInfo.name;
        setTitle(userInfo.name);
        followUser.setFace(userInfo.face);
        followUser.setIs_famous(is_famous);
        followUser.setName(userInfo.name);
        followUser.setId(userInfo.id);
        // INVISIBLE, not GONE, so the header keeps the city line's space when there is no city.
        if (userInfo.city != null) {
            userLocale.setText(userInfo.city);
            userLocale.setVisibility(View.VISIBLE);
        } else {
            userLocale.setVisibility(View.INVISIBLE);
        }
        // followerNumTv shows followed_number and followedNumTv shows follows_number.
        followerNumTv.setText(String.valueOf(userInfo.followed_number));
        followedNumTv.setText(String.valueOf(userInfo.follows_number));

        // A null or empty description shows fixed placeholder text; otherwise FaceConvertUtil
        // turns the text into a display string with expressions.
        if (userInfo.description == null || userInfo.description.equals("")) {
            userDescTv.setText("暂无简介");
        } else {
            userDescTv.setText(FaceConvertUtil.getInstace().getExpressionString(this,
                    userInfo.description));
        }

        List<Post> latestPosts = userInfo.getLatest_posts();
        // Without posts, pull-up is disabled and the "no posts" label is shown; with posts, each
        // is appended after the clear done in requestInfo.
        if (latestPosts == null || latestPosts.size() == 0) {
            mListView.setCanPullUp(false);
            noPostTv.setVisibility(View.VISIBLE);
        } else {
            noPostTv.setVisibility(View.GONE);
            mListView.setCanPullUp(true);
            for (Post post : latestPosts) {
                postListAdapter.add(post);
            }
        }
        // A new adapter on each render makes a refresh replace the medals rather than add to them;
        // the empty view is set only when there are none.
        mMedalAdapter = new MedalAdapter(this, R.layout.person_medal_item);
        mGv_person_medal.setAdapter(mMedalAdapter);
        List<Medal> medals = userInfo.medals;
        if (null != medals && medals.size() > 0) {
            for (Medal medal : medals) {
                mMedalAdapter.add(medal);
            }
        } else {
            mGv_person_medal.setEmptyView(personNoMedal);
        }
    }

    /**
     * Grid cells for medals: icons of earned medals are loaded normally, those not yet earned in
     * grey through Picasso and GreyTransformation.
     */
    public class MedalAdapter extends ArrayAdapter<Medal> {

        private int mLayoutId;
        private Context mContext;

        public MedalAdapter(Context context, int resourceId) {
            super(context, resourceId);
            mContext = context;
            mLayoutId = resourceId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Holder pattern: a new cell is inflated only when no recycled view is given, and the
            // holder tagged on it saves repeated findViewById calls.
            MyMedalViewholder myMedalViewholder = null;
            View view = null;
            if (convertView == null) {
                myMedalViewholder = new MyMedalViewholder();
                view = View.inflate(mContext, mLayoutId, null);
                myMedalViewholder.iv_medal_item = (ImageView) view
                        .findViewById(R.id.iv_medal_item);
                myMedalViewholder.squareview = (SquareLayout) view.findViewById(R.id.squareview);
                view.setTag(myMedalViewholder);
            } else {
                myMedalViewholder = (MyMedalViewholder) convertView.getTag();
                view = convertView;
            }
            Medal item = getItem(position);
            if (item == null) {
                return null;
            }
            // Earned medals load through ImageLoader when the context is an Activity, which it is
            // here since renderUserInfo passes this; otherwise a placeholder image is set.
            if (item.hasGet()) {
                if (mContext instanceof Activity) {
                    ImageLoader.loadImage((Activity) mContext, item.getIcon(),
                            myMedalViewholder.iv_medal_item);
                } else
                    myMedalViewholder.iv_medal_item.setImageResource(R.drawable.placeholder);
            } else {
                // Unearned medals are loaded only when the icon string is non-empty and the image
                // view exists.
                if (item.getIcon() != null && !TextUtils.isEmpty(item.getIcon())
                        && myMedalViewholder.iv_medal_item != null) {
                    Picasso.with(mContext)
                            .load(item.getIcon())
                            .transform(new GreyTransformation())
                            .into(myMedalViewholder.iv_medal_item);
                }
            }
            return view;
        }

        @Override
        public int getCount() {//最多4个
            // At most four cells: with 7 medals getCount returns 4, and the full set is reached
            // through the "look all" button.
            return super.getCount() <= 4 ? super.getCount() : 4;
        }

        class MyMedalViewholder {
            ImageView iv_medal_item;
            SquareLayout squareview;
        }

    }

    /**
     * Sent without a listener, so nothing reacts to the result; the toggle keeps the tapped state
     * until the next requestInfo resets it.
     */
    private void sendUnFollowRequest(int userId) {
        UnfollowRequest request = new UnfollowRequest(userId);
        getSpiceManager().execute(request, null);
    }

    /**
     * Also sent without a listener; the User passed is followUser as filled by renderUserInfo.
     */
    private void sendFollowRequest(User follow) {
        FollowRequest request = new FollowRequest(follow);
        getSpiceManager().execute(request, null);
    }

    @Override
    public void onResume() {
        // Any earlier dialog is dismissed before a new one is shown, so repeated resumes never
        // leave two open. Each resume fetches the profile again, which clears and reloads the
        // posts.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = new MyProgressDialog(this);
        mProgressDialog.show();
        requestInfo();
        super.onResume();
    }

}
