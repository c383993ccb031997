package com.daltatec.muochi.ui.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.daltatec.muochi.App;
import com.daltatec.muochi.AppConstants;
import com.daltatec.muochi.R;
import com.daltatec.muochi.TestActivity;
import com.daltatec.muochi.core.Config;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.OAuthController;
import com.daltatec.muochi.core.UnreadHintManager;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.event.MessageJumpEvent;
import com.daltatec.muochi.event.RefreshUserInfoEvent;
import com.daltatec.muochi.network.chat.FetchPasswordRequest;
import com.daltatec.muochi.network.openCourse.OpenCourseGoldAmountRequest;
import com.daltatec.muochi.network.user.UserBasicInfoRequest;
import com.daltatec.muochi.realm.chat.ChatUserManager;
import com.daltatec.muochi.realm.objects.ChatUser;
import com.daltatec.muochi.ui.AboutActivity;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.auction.AuctionMyLotsActivity;
import com.daltatec.muochi.ui.checkoutLogin.nextRecommend.MyCustomDialog;
import com.daltatec.muochi.ui.course.CourseStuNotificationActivity;
import com.daltatec.muochi.ui.exhibition.MEBPublishListActivity;
import com.daltatec.muochi.ui.feedback.FeedbackMainActivity;
import com.daltatec.muochi.ui.leftSlidingMenu.MessagePushActivity;
import com.daltatec.muochi.ui.leftSlidingMenu.UserIdBindActivity;
import com.daltatec.muochi.ui.medal.MedalMainActivity;
import com.daltatec.muochi.ui.notificationFragment.NotificationMainActivity;
import com.daltatec.muochi.ui.notificationFragment.activity.ActivityAssist;
import com.daltatec.muochi.ui.notificationFragment.activity.ActivityAtMe;
import com.daltatec.muochi.ui.notificationFragment.activity.ActivityAuctionMsg;
import com.daltatec.muochi.ui.notificationFragment.activity.ActivityNotification;
import com.daltatec.muochi.ui.notificationFragment.activity.VipRecommendActivity;
import com.daltatec.muochi.ui.personal.AlbumGatherNewActivity;
import com.daltatec.muochi.ui.personal.MyAchieveActivity;
import com.daltatec.muochi.ui.personal.PersonalInfoActivity;
import com.daltatec.muochi.ui.personal.VisitorActivity;
import com.daltatec.muochi.ui.post.MyVideoActivity;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshFrameLayout;
import com.daltatec.muochi.ui.share.ShareActivity;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.daltatec.muochi.utils.BadgeHelper;
import com.daltatec.muochi.utils.CacheUtils;
import com.daltatec.muochi.utils.FileUtils;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.File;

/**
 * Personal page with the profile header, gold count, feature rows, unread-message badges and
 * settings actions. Data loads when the view is created, on pull-to-refresh and on
 * RefreshUserInfoEvent. Badges follow UnreadHintManager events.
 */
public class MyInfoFragment extends BaseFragment implements View.OnClickListener {

    private TextView name;
    private UserFaceView userFace;
    private String cacheSize = null;
    private MyCustomDialog builder;

    private Toast exitToast;

    private long exitTime = 0L;

    private TextView visitorNum;

    private TextView singInDays;

    RelativeLayout clearBtn;

    private TextView goldNumTv;

    private int mUserId;

    private MyProgressDialog mProgressDialog;

    private PullToRefreshFrameLayout refreshLayout;

    private boolean hasCourse;

    private SharedPreferences sp;

    private TextView assistNumber;

    private TextView courseNotifiNum;

    private TextView feedbackNotifiNum;

    private TextView auctionNotifiNum;

    private TextView recommendNotifiNum;

    private TextView chatNotifiNum;

    private TextView atMeNumber;

    private TextView notifiNumber;

    private User user;

    TextView cacheNum;

    private View videoBtn;

    private TextView local;

    private String userNameString;


    public MyInfoFragment() {
        // Read once at construction. The album, medal and gold entries use this value, while the
        // info and course entries read the session again on each tap.
        mUserId = LocalSession.getInstance().getUserId();
        user = new User();
    }

    public static MyInfoFragment newInstance() {
        return new MyInfoFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.activity_home_myinfo, null);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        sp = mContext.getSharedPreferences("mochi" + LocalSession.getInstance().getUserId(), Context.MODE_PRIVATE);

        // init must run before load, because the request callbacks write into refreshLayout and
        // the views that init looks up.
        init(view);
        load();
        showCacheSize();

        super.onViewCreated(view, savedInstanceState);
    }

    private void init(View view) {
        refreshLayout = (PullToRefreshFrameLayout) view.findViewById(R.id.refresh_view);
        ScrollView scrollView = (ScrollView) view.findViewById(R.id.scroll_person);

        userFace = (UserFaceView) view.findViewById(R.id.person_userFace);
        name = (TextView) view.findViewById(R.id.tv_myName);
        local = (TextView) view.findViewById(R.id.tv_MyLocale);
        singInDays = (TextView) view.findViewById(R.id.tv_singIn_days);
        visitorNum = (TextView) view.findViewById(R.id.tv_visitorNum);
        goldNumTv = (TextView) view.findViewById(R.id.tv_gold_num);

        RelativeLayout infoLayout = (RelativeLayout) view.findViewById(R.id.rl_info);
        View albumView = view.findViewById(R.id.person_Album);
        View coursesView = view.findViewById(R.id.person_courses);
        View exhibitionView = view.findViewById(R.id.person_microExhibition);
        View medalView = view.findViewById(R.id.person_medal);
        View auctionView = view.findViewById(R.id.person_auction);
        View moreView = view.findViewById(R.id.person_more);
        videoBtn = view.findViewById(R.id.person_video);

        albumView.setOnClickListener(this);
        coursesView.setOnClickListener(this);
        infoLayout.setOnClickListener(this);
        exhibitionView.setOnClickListener(this);
        medalView.setOnClickListener(this);
        auctionView.setOnClickListener(this);
        moreView.setOnClickListener(this);
        videoBtn.setOnClickListener(this);
        visitorNum.setOnClickListener(this);
        goldNumTv.setOnClickListener(this);

        View assistView = view.findViewById(R.id.rl_assist);
        View assistedView = view.findViewById(R.id.rl_assisted);
        assistNumber = (TextView) view.findViewById(R.id.tv_assist_number);
        View notificationView = view.findViewById(R.id.rl_notification);
        notifiNumber = (TextView) view.findViewById(R.id.tv_notifi_number);
        View atMeView = view.findViewById(R.id.rl_atMe);
        atMeNumber = (TextView) view.findViewById(R.id.tv_atMe_number);
        View chatNotifiView = view.findViewById(R.id.rl_chatNotifi);
        chatNotifiNum = (TextView) view.findViewById(R.id.tv_chatNotifi_number);
        View auctionNotifiView = view.findViewById(R.id.rl_auctionNotifi);
        auctionNotifiNum = (TextView) view.findViewById(R.id.tv_auctionNotifi_number);
        View courseNotifiView = view.findViewById(R.id.rl_courseNotifi);
        courseNotifiNum = (TextView) view.findViewById(R.id.tv_courseNotifi_number);
        feedbackNotifiNum = (TextView) view.findViewById(R.id.tv_feedback_number);
        View recommendView = view.findViewById(R.id.rl_vipRecommendNotifi);
        // The recommend row is made visible only for admins. For other users it keeps the
        // visibility set in the layout. Its click listener is attached either way.
        if (LocalSession.getInstance().getCurrentUser().is_admin) {
            recommendView.setVisibility(View.VISIBLE);
        }
        recommendNotifiNum = (TextView) view.findViewById(R.id.tv_vipRecommendNotifi_number);

        assistView.setOnClickListener(this);
        assistedView.setOnClickListener(this);
        notificationView.setOnClickListener(this);
        atMeView.setOnClickListener(this);
        chatNotifiView.setOnClickListener(this);
        auctionNotifiView.setOnClickListener(this);
        courseNotifiView.setOnClickListener(this);
        recommendView.setOnClickListener(this);

        View bindAccView = view.findViewById(R.id.personal_left_bindAcc);
        View inviteView = view.findViewById(R.id.personal_left_invite);
        View pushMsgView = view.findViewById(R.id.personal_pushMsg);
        clearBtn = (RelativeLayout) view.findViewById(R.id.personal_left_clearCache);
        cacheNum = (TextView) view.findViewById(R.id.personal_left_cacheNum);

        view.findViewById(R.id.personal_left_guide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                AnalyticsEvents.logEvent(mContext, "shiyongzhinan");
                // Opens the guide as a news tag page, using its title text as the tag.
                startActivity(IntentFactory.createNewsTagIntent(mContext, "使用指南"));
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        View feedbackView = view.findViewById(R.id.personal_left_feedback);
        View aboutView = view.findViewById(R.id.personal_left_about);
        View logoutView = view.findViewById(R.id.personal_left_logoutBtn1);

        bindAccView.setOnClickListener(bindAccBtnCallBack);
        inviteView.setOnClickListener(inviteBtnCallBack);
        feedbackView.setOnClickListener(feedbackBtnCallBack);
        aboutView.setOnClickListener(aboutBtnCallBack);
        logoutView.setOnClickListener(logoutBtnCallBack);
        pushMsgView.setOnClickListener(pushMsgTvBtnCallBack);

        clearBtn.setOnClickListener(new View.OnClickListener() { // 清除缓存
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                AnalyticsEvents.logEvent(v.getContext(), "clear_cache");

                // Clearing starts only from the positive button. The negative button just closes
                // the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("清除缓存");
                builder.setMessage("根据文件大小，清理时间从几秒到几分钟不等，请耐心等待");
                builder.setPositiveButton("清除", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Dialog clicks run on the main thread, so the deletions below hold it
                        // until they finish. Messages 0 and 1 are handled only after this method
                        // returns, so the completion toast and the cleared size appear after the
                        // files are gone.
                        handler.sendEmptyMessage(0);
                        FileUtils.deleteDir(new File(AppConstants.getStorageDir()));
                        CacheUtils.clearCacheFiles(mContext);
                        CacheUtils.clearCache(mContext);
                        handler.sendEmptyMessage(1);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                builder.create().show();
                NBSEventTraceEngine.onClickEventExit();
            }
        });


        // Horizontal drags do not start a pull-to-refresh.
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The scroll view is passed in place of the frame's content, so a pull starts a
                // refresh only when the scroll view is at its top.
                return super.checkCanDoRefresh(frame, scrollView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Each pull repeats both requests made on first display.
                load();
            }
        });

        // The test entry is shown and wired only in debug mode.
        if (Config.isDebugMode()) {
            View testEntryView = view.findViewById(R.id.test_entry);
            testEntryView.setVisibility(View.VISIBLE);
            testEntryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    startActivity(new Intent(mContext, TestActivity.class));
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        // Runs last because it writes into the badge views looked up above. It paints the counts
        // already stored, before any event arrives.
        initReadUnreadNumber();
    }


    private void load() {

        // Both callbacks of this request call refreshComplete, so the indicator closes even though
        // the gold request's failure callback does nothing.
        UserBasicInfoRequest request = new UserBasicInfoRequest(0);
        getSpiceManager().execute(request, new com.octo.android.robospice.request.listener.RequestListener<UserBasicInfoRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                refreshLayout.refreshComplete();
                Toast.makeText(mContext, "请求失败 , 请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(UserBasicInfoRequest.Response response) {
                refreshLayout.refreshComplete();
                // A response without data counts as a failure and shows the same toast as a
                // network error.
                if (response != null && response.getData() != null) {
                    renderUserInfo(response);
                } else {
                    Toast.makeText(mContext, "请求失败 , 请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Started right after the user info request, without waiting for it. The two render
        // independently, and either may finish first.
        loadGoldAmount();
    }

    private void loadGoldAmount() {
        OpenCourseGoldAmountRequest request = new OpenCourseGoldAmountRequest();
        getSpiceManager().execute(request, new com.octo.android.robospice.request.listener.RequestListener<OpenCourseGoldAmountRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
            }

            @Override
            public void onRequestSuccess(OpenCourseGoldAmountRequest.Response response) {
                refreshLayout.refreshComplete();
                if (response != null && response.getData() != null) {
                    renderGoldAmount(response);
                }
            }
        });

    }

    private void renderUserInfo(UserBasicInfoRequest.Response response) {
        // Kept for the "more" dialog, which reads it each time the dialog is built.
        hasCourse = response.getData().isHasCourse();
        singInDays.setText("已连续签到" + response.getData().getCheckin_times() + "天");
        visitorNum.setText("总访客: " + response.getData().getVisitor_number() + "人");

        if (response.getData().getUser() != null) {
            // The fragment's single User instance is updated in place and handed to userFace again
            // on every response.
            user.setFace(response.getData().getUser().face);
            user.setIs_famous(response.getData().getUser().is_famous);
            user.setName(response.getData().getUser().name);
            user.setIsAdmin(response.getData().getUser().is_admin);
            userFace.setUser(user, true);
            String name = response.getData().getUser().name;
            this.name.setText(name);
            userNameString = name;
            // A null city hides the label but keeps its space, because INVISIBLE is used rather
            // than GONE.
            if (response.getData().getUser().city != null) {
                local.setText(response.getData().getUser().city);
                local.setVisibility(View.VISIBLE);
            } else {
                local.setVisibility(View.INVISIBLE);
            }
        }

        // The video row is shown only when the response reports videos. GONE removes it from the
        // layout.
        videoBtn.setVisibility(response.getData().isHasVideo() ? View.VISIBLE : View.GONE);
    }

    private void renderGoldAmount(OpenCourseGoldAmountRequest.Response response) {
        // Repeats the caller's check so this method also holds when called on its own.
        if (response == null || response.getData() == null) {
            return;
        }

        // A gold number of 30 shows as "金币 30 个".
        goldNumTv.setText("金币 " + response.getData().getGold_number() + " 个");

    }

    /**
     * One handler serves the page rows and the rows of the "more" dialog, which
     * initPopupWindowOnclick wires to this same listener. Every path reaches onClickEventExit at
     * the end, so new cases must break, not return.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.rl_info:
                startActivity(PersonalInfoActivity.intentToPersonal(mContext, LocalSession.getInstance().getUserId(), LocalSession.getInstance().getCurrentUser().getName()));
                break;
            case R.id.tv_visitorNum:
                startActivity(new Intent(mContext, VisitorActivity.class));
                break;
            case R.id.tv_gold_num:
                AnalyticsEvents.logWeixinCourseMyGoldClick(mContext, mUserId + "");
                startActivity(IntentFactory.createOpenCourseDeposit(mContext));
                break;
            case R.id.person_Album:
                Intent albumNewIntent = new Intent(mContext, AlbumGatherNewActivity.class);
                albumNewIntent.putExtra("userID", mUserId);
                albumNewIntent.putExtra("userName", userNameString);
                startActivity(albumNewIntent);
                break;
            case R.id.person_microExhibition:
                AnalyticsEvents.logExhibitionClick(mContext, "click_myInfo_exhibition", 1);
                startActivity(new Intent(mContext, MEBPublishListActivity.class));
                break;

            case R.id.person_courses:
                AnalyticsEvents.logWeixinCourseMyClick(mContext, LocalSession.getInstance().getUserId() + "");
                startActivity(IntentFactory.createOpenCourseMy(mContext));
                break;

            case R.id.person_video:
                startActivity(MyVideoActivity.gotoActivity(mContext));
                break;

            case R.id.person_medal:
                Intent medalIntent = new Intent(mContext, MedalMainActivity.class);
                medalIntent.putExtra("userId", mUserId);
                startActivity(medalIntent);
                break;

            case R.id.person_auction:
                startActivity(new Intent(mContext, AuctionMyLotsActivity.class));
                break;

            case R.id.person_more:
                View popView_more = View.inflate(mContext, R.layout.dialog_personal_more, null);
                initPopupWindowOnclick(popView_more);

                // A new dialog is built on each tap and kept in builder. The dialog-row cases
                // below dismiss through this field, so they rely on this case having run first.
                builder = new MyCustomDialog(mContext, 0, 0, popView_more, R.style.dialog);
                builder.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                builder.show();
                break;

            case R.id.rl_assist:
                // The analytics flag records whether the badge was showing before the tap, so it
                // is read before the badge is hidden below.
                AnalyticsEvents.logMessage(mContext, "zan", assistNumber.getVisibility() == View.VISIBLE);
                if (assistNumber.getVisibility() == View.VISIBLE) {
                    // The stored count is reset to 0 together with hiding the badge, so the
                    // manager and the view agree. The next event for this type can show the badge
                    // again.
                    UnreadHintManager.getInstance().set(UnreadHintManager.Event.Type.LIKE, 0);
                    assistNumber.setVisibility(View.GONE);
                }
                startActivity(new Intent(mContext, ActivityAssist.class));
                break;

            case R.id.rl_assisted:
                AnalyticsEvents.logEvent(mContext, "my_liked");
                startActivity(IntentFactory.createMyTimeLinesIntent(mContext, 1));
                break;

            case R.id.rl_notification:
                AnalyticsEvents.logMessage(mContext, "xitongxiaoxi", notifiNumber.getVisibility() == View.VISIBLE);
                if (notifiNumber.getVisibility() == View.VISIBLE) {
                    UnreadHintManager.getInstance().set(UnreadHintManager.Event.Type.NOTIFICATION, 0);
                    notifiNumber.setVisibility(View.GONE);
                }
                startActivity(new Intent(mContext, ActivityNotification.class));
                break;

            case R.id.rl_atMe:
                AnalyticsEvents.logMessage(mContext, "tidaowode", atMeNumber.getVisibility() == View.VISIBLE);
                if (atMeNumber.getVisibility() == View.VISIBLE) {
                    UnreadHintManager.getInstance().set(UnreadHintManager.Event.Type.AT, 0);
                    atMeNumber.setVisibility(View.GONE);
                }
                startActivity(new Intent(mContext, ActivityAtMe.class));
                break;

            case R.id.rl_chatNotifi:
                AnalyticsEvents.logMessage(mContext, "siliao", chatNotifiNum.getVisibility() == View.VISIBLE);
                if (chatNotifiNum.getVisibility() == View.VISIBLE) {
                    // Only the badge is hidden here. The private chat count in UnreadHintManager
                    // is not reset, so initReadUnreadNumber shows it again the next time the view
                    // is built.
                    chatNotifiNum.setVisibility(View.GONE);
                }
                // Chat needs its own login, once: it then opens the conversation with 墨池.
                if (!EMChatManager.getInstance().isLoggedIn()) {
                    loginHx();
                }
                startActivity(new Intent(mContext, NotificationMainActivity.class));
                break;

            case R.id.rl_auctionNotifi:
                AnalyticsEvents.logMessage(mContext, "paimai", auctionNotifiNum.getVisibility() == View.VISIBLE);
                if (auctionNotifiNum.getVisibility() == View.VISIBLE) {
                    UnreadHintManager.getInstance().set(UnreadHintManager.Event.Type.AUCTION, 0);
                    auctionNotifiNum.setVisibility(View.GONE);
                }
                startActivity(new Intent(mContext, ActivityAuctionMsg.class));
                break;

            case R.id.rl_courseNotifi:
                // This row and the recommend row always log false, whatever the badge shows.
                AnalyticsEvents.logMessage(mContext, "kecheng", false);
                if (courseNotifiNum.getVisibility() == View.VISIBLE) {
                    UnreadHintManager.getInstance().set(UnreadHintManager.Event.Type.SCHOOL, 0);
                    courseNotifiNum.setVisibility(View.GONE);
                }
                startActivity(new Intent(mContext, CourseStuNotificationActivity.class));
                break;

            case R.id.rl_vipRecommendNotifi:
                AnalyticsEvents.logMessage(mContext, "moshi", false);
                if (recommendNotifiNum.getVisibility() == View.VISIBLE) {
                    // As with the private chat row, the badge hides but no stored count is reset.
                    // No event type in onEvent maps to this badge.
                    recommendNotifiNum.setVisibility(View.GONE);
                }
                startActivity(new Intent(mContext, VipRecommendActivity.class));
                break;


            case R.id.person_course:
                // Dialog rows close the dialog before navigating. builder holds the dialog created
                // by the person_more case.
                builder.dismiss();

                AnalyticsEvents.logWeixinCourseMentorCourseClick(mContext, mUserId + "");
                startActivity(IntentFactory.createOpenCourseMentorCourse(mContext, mUserId + ""));
                break;

            case R.id.person_exhibition:
                AnalyticsEvents.logExhibitionClick(mContext, "click_myInfo_exhibition", 1);
                startActivity(new Intent(mContext, MEBPublishListActivity.class));
                break;

            case R.id.person_achievement:
                builder.dismiss();
                startActivity(new Intent(mContext, MyAchieveActivity.class));
                break;
            case R.id.person_whatIPraised:
                builder.dismiss();
                AnalyticsEvents.logEvent(mContext, "my_liked");
                // Timeline kind 1 is the liked list, the same one rl_assisted opens. 2 and 3 below
                // are the commented and favoured lists, matching the logged event names.
                startActivity(IntentFactory.createMyTimeLinesIntent(mContext, 1));
                break;
            case R.id.person_whatICommented:
                builder.dismiss();
                AnalyticsEvents.logEvent(mContext, "my_commented");
                startActivity(IntentFactory.createMyTimeLinesIntent(mContext, 2));
                break;
            case R.id.person_whatIFavored:
                builder.dismiss();
                AnalyticsEvents.logEvent(mContext, "my_faved");
                startActivity(IntentFactory.createMyTimeLinesIntent(mContext, 3));
                break;
            case R.id.person_cancel:
                builder.dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void initPopupWindowOnclick(View contentView) {
        RelativeLayout courseLayout = (RelativeLayout) contentView.findViewById(R.id.person_course);
        RelativeLayout exhibitionLayout = (RelativeLayout) contentView.findViewById(R.id.person_exhibition);
        RelativeLayout achievementLayout = (RelativeLayout) contentView.findViewById(R.id.person_achievement);
        RelativeLayout praisedLayout = (RelativeLayout) contentView.findViewById(R.id.person_whatIPraised);
        RelativeLayout commentedLayout = (RelativeLayout) contentView.findViewById(R.id.person_whatICommented);
        RelativeLayout favoredLayout = (RelativeLayout) contentView.findViewById(R.id.person_whatIFavored);
        RelativeLayout cancelLayout = (RelativeLayout) contentView.findViewById(R.id.person_cancel);

        exhibitionLayout.setOnClickListener(this);
        achievementLayout.setOnClickListener(this);
        praisedLayout.setOnClickListener(this);
        commentedLayout.setOnClickListener(this);
        favoredLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        courseLayout.setOnClickListener(this);

        // hasCourse comes from the last user info response and stays false until one arrives.
        // Without the course row, the achievement row is the top row, so it takes the top button
        // background. With the course row shown, it gets plain white.
        if (hasCourse) {
            courseLayout.setVisibility(View.VISIBLE);
            achievementLayout.setBackgroundColor(Color.WHITE);
        } else {
            courseLayout.setVisibility(View.GONE);
            achievementLayout.setBackgroundResource(R.drawable.take_dialog_button_top);
        }

    }

    /**
     * Routes each unread-count event to its badge. A type without a case leaves tv null and is
     * ignored.
     */
    public void onEvent(UnreadHintManager.Event event) {
        if (event == null) return;

        TextView tv = null;
        switch (event.getType()) {
            case LIKE:
                tv = assistNumber;
                break;
            case NOTIFICATION:
                tv = notifiNumber;
                break;
            case AT:
                tv = atMeNumber;
                break;
            case AUCTION:
                tv = auctionNotifiNum;
                break;
            case SCHOOL:
                tv = courseNotifiNum;
                break;
            case PRIVATE_CHAT:
                tv = chatNotifiNum;
                break;
            case FEEDBACK:
                tv = feedbackNotifiNum;
                break;
        }
        if (tv == null) return;

        BadgeHelper.setBadgeCount(mContext, event.getNumber(), tv);

    }


    /**
     * Jump types 1 to 4 open the same pages as the assist, notification, at-me and auction rows.
     * Other types do nothing. Unlike the row taps, no unread count is reset here.
     */
    public void onEvent(MessageJumpEvent event) {
        // 根据事件类型跳转到对应的消息页面
        if (event != null) {
            switch (event.getJumpType()) {
                case 1:
                    startActivity(new Intent(mContext, ActivityAssist.class));
                    break;

                case 2:
                    startActivity(new Intent(mContext, ActivityNotification.class));
                    break;

                case 3:
                    startActivity(new Intent(mContext, ActivityAtMe.class));
                    break;

                case 4:
                    startActivity(new Intent(mContext, ActivityAuctionMsg.class));
                    break;
            }
        }

    }

    /**
     * Message 0 is sent before the deletion and does nothing. Message 1 is sent after it, shows
     * the toast and clears the shown cache size. Returning false lets the Handler's own
     * handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() { // 清理缓存结束后提示并清空缓存大小显示
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {

            } else if (msg.what == 1) {
                Toast.makeText(mContext, "清除完成", Toast.LENGTH_LONG).show();
                cacheNum.setText("");
                // null marks the size as unknown until the size task runs again.
                cacheSize = null;
            }
            return false;
        }
    });

    private View.OnClickListener bindAccBtnCallBack = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            AnalyticsEvents.logEvent(v.getContext(), "bind");
            startActivity(new Intent(mContext, UserIdBindActivity.class));
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    private View.OnClickListener inviteBtnCallBack = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);

            AnalyticsEvents.logEvent(v.getContext(), "invite");

            Intent conIntent = new Intent(mContext, ShareActivity.class);
            startActivity(conIntent);
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    private View.OnClickListener pushMsgTvBtnCallBack = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            AnalyticsEvents.logEvent(v.getContext(), "push_switch");
            startActivity(new Intent(mContext, MessagePushActivity.class));
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    private View.OnClickListener feedbackBtnCallBack = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            startActivity(new Intent(getContext(), FeedbackMainActivity.class));
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    private View.OnClickListener aboutBtnCallBack = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            startActivity(new Intent(mContext, AboutActivity.class));
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    private View.OnClickListener logoutBtnCallBack = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            Toast.makeText(mContext, "退出登录", Toast.LENGTH_LONG).show();
            // The session is logged out and the Weibo, QQ and WeChat OAuth records are removed
            // before leaving. The chat logout below is asynchronous, its result is only logged,
            // and the login screen opens without waiting for it.
            LocalSession.getInstance().logOut();
            OAuthController oAuthController = new OAuthController(getActivity());
            oAuthController.deleteOauth(OAuthController.Platform.WEIBO);
            oAuthController.deleteOauth(OAuthController.Platform.QQ);
            oAuthController.deleteOauth(OAuthController.Platform.WEIXIN);
            App.getInstance().logout(new EMCallBack() {
                @Override
                public void onSuccess() {
                    Log.e("退出环信......", "成功");
                }

                @Override
                public void onProgress(int i, String s) {

                }

                @Override
                public void onError(int i, String s) {
                    Log.e("退出环信......", "失败" + s);
                }
            });
            mContext.startActivity(IntentFactory.createLoginIntent(mContext));
            // Finishing the host activity keeps this screen from staying under the login screen.
            mContext.finish();
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    private View.OnClickListener myGradeBtnCallBack = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            AnalyticsEvents.logEvent(v.getContext(), "vote");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW);
            goToMarket.setData(Uri.parse("market://details?id=com.daltatec.muochi"));
            try {
                startActivity(goToMarket);
            } catch (Exception e) {
                Toast.makeText(mContext, "您尚未安装手机应用市场", Toast.LENGTH_SHORT).show();
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };


    /**
     * Reloads user info and the gold count, the same as a pull-to-refresh.
     */
    public void onEvent(RefreshUserInfoEvent eventLogin) {
        load();
    }

    private void gotoChat() {

        ChatUser my = new ChatUser();
        my.setUserId(User.getChatUserNameById(1));
        my.setFace("http://static.appcdn.example/images/logo_100.png");
        my.setUserId(User.getChatUserNameById(1));
        my.setNickname("墨池");
        ChatUserManager.getInstance().save(my);

        startActivity(IntentFactory.createSingleChat(mContext, User.getChatUserNameById(1), "墨池"));
    }

    private void initReadUnreadNumber() {
        UnreadHintManager unreadHintManager = UnreadHintManager.getInstance();
        // Sets each badge from its stored count. The recommend badge has no stored type and keeps
        // the state set by the layout.
        BadgeHelper.setBadgeCount(mContext, unreadHintManager.get(UnreadHintManager.Event.Type.LIKE), assistNumber);
        BadgeHelper.setBadgeCount(mContext, unreadHintManager.get(UnreadHintManager.Event.Type.NOTIFICATION), notifiNumber);
        BadgeHelper.setBadgeCount(mContext, unreadHintManager.get(UnreadHintManager.Event.Type.AT), atMeNumber);
        BadgeHelper.setBadgeCount(mContext, unreadHintManager.get(UnreadHintManager.Event.Type.AUCTION), auctionNotifiNum);
        BadgeHelper.setBadgeCount(mContext, unreadHintManager.get(UnreadHintManager.Event.Type.PRIVATE_CHAT), chatNotifiNum);
        BadgeHelper.setBadgeCount(mContext, unreadHintManager.get(UnreadHintManager.Event.Type.SCHOOL), courseNotifiNum);
        BadgeHelper.setBadgeCount(mContext, unreadHintManager.get(UnreadHintManager.Event.Type.FEEDBACK), feedbackNotifiNum);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void showCacheSize() {
        // The task is given this fragment, which NoCacheClickListener later reads back through
        // task.fragment.
        CacheSizeTask task = new CacheSizeTask(this);
        String[] params = new String[0];
        // The instanceof test sends an AsyncTask through the instrumented executor. Both paths
        // pass an empty parameter array.
        if (!(task instanceof AsyncTask)) {
            task.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
        }
    }

    private void loginHx() {

        if (mProgressDialog != null) {
            mProgressDialog = null;
            mProgressDialog = new MyProgressDialog(mContext);
            mProgressDialog.show();
        }

        FetchPasswordRequest request = new FetchPasswordRequest();
        getSpiceManager().execute(request, new com.octo.android.robospice.request.listener.RequestListener<FetchPasswordRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                App.getInstance().showToast("登录失败");
            }

            @Override
            public void onRequestSuccess(FetchPasswordRequest.Response response) {
                if (response != null) {
                    final String username = response.username;
                    final String password = response.password;

                    EMChatManager.getInstance().login(username, password, new EMCallBack() {//回调
                        @Override
                        public void onSuccess() {

                            App.getInstance().setHXId(username);
                            App.getInstance().setPassword(password);
                            EMChatManager.getInstance().updateCurrentUserNick(LocalSession.getInstance().getCurrentUser().getName());

                            mContext.runOnUiThread(new Runnable() {
                                public void run() {
                                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                        mProgressDialog.dismiss();
                                    }
                                    App.getInstance().showToast("登录成功");
                                    gotoChat();
                                }
                            });
                        }

                        @Override
                        public void onProgress(int progress, String status) {

                        }

                        @Override
                        public void onError(int code, final String message) {

                            mContext.runOnUiThread(new Runnable() {
                                public void run() {
                                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                        mProgressDialog.dismiss();
                                    }
                                }
                            });
                        }
                    });
                }

            }

        });
    }


}
