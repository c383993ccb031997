/*
 * Builds the course home screen: a pull-to-refresh scroll view holding a banner carousel with dot
 * indicators, tutor courses, open courses, an all-course tag grid and a video grid, each wired to
 * open a detail or list screen. After the view is created, initView binds every section and its
 * click handlers, and only then does load fetch one combined response through CacheRequestHelper.
 * setData fans that response out to one setter per section, and each setter either hides its
 * layout or refills its adapter. A cached response is drawn at once and then followed by an
 * automatic pull-to-refresh that asks the network again. The banner auto-advances through a
 * Handler whose message code is the target page; onPageSelected reschedules it and onDestroyView
 * clears it.
 */
package com.daltatec.muochi.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.cache.CacheRequestHelper;
import com.daltatec.muochi.core.Banner;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.openCourse.OpenCourseInfo;
import com.daltatec.muochi.core.openCourse.OpenCourseMainAllInfo;
import com.daltatec.muochi.core.openCourse.OpenCourseVideoMainInfo;
import com.daltatec.muochi.core.school.CourseLocalInfo;
import com.daltatec.muochi.core.school.TutorCourse;
import com.daltatec.muochi.network.school.CourseRequest;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.adapter.CourseNewsListAdapter;
import com.daltatec.muochi.ui.adapter.TutorCourselistAdapter;
import com.daltatec.muochi.ui.custom.MeasuredGridView;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.news.NewsDetailsActivity;
import com.daltatec.muochi.ui.openCourse.apapter.OpenCourseListAdapter;
import com.daltatec.muochi.ui.openCourse.apapter.OpenCourseMainAllAdapter;
import com.daltatec.muochi.ui.openCourse.apapter.OpenCourseVideoMainAdapter;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshFrameLayout;
import com.daltatec.muochi.ui.searchPage.SearchCourseActivity;
import com.daltatec.muochi.ui.square.SquarePager;
import com.daltatec.muochi.ui.view.MeasuredListView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.utils.ScreenUtils;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.daltatec.muochi.utils.DensityUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表
 */
public class CourseListFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    public static final String TAG = "CourseListActivity";

    /**
     * Built in onViewCreated from the stored city and reset before every load, so it must exist
     * before any refresh or retry can run.
     */
    private CourseRequest courseRequest;
    private ScrollView scrollView;
    private PullToRefreshFrameLayout ptrFrameLayout;
    private TextView otherMoreTv;
    private MeasuredListView tutorCourselistView;
    private TutorCourselistAdapter mAdapter;
    private LinearLayout tutorCourseLayout;
    private NoneView mEmptyView;

    private MeasuredListView myListView;
    private LinearLayout localNewsLayout;
    private MeasuredListView localNewsListView;
    private CourseNewsListAdapter courseNewsListAdapter;

    private TextView noCourseTv;
    private TextView openMoreTv;
    private MeasuredListView openCourseLv;
    private OpenCourseListAdapter mOpenAdapter;

    private LinearLayout videosLayout;
    private MeasuredGridView videosGridView;
    private TextView videosMoreTv;
    private OpenCourseVideoMainAdapter videosAdapter;
    private View mLoadingView;
    /**
     * Created only for a first, non-refresh load; onPause dismisses it and sets it to null, so a
     * later callback's null check skips it.
     */
    private MyProgressDialog myProgressDialog;

    /**
     * Takes no arguments; all state is read from preferences and the network once the view exists.
     */
    public static CourseListFragment newInstance() {
        final CourseListFragment fragment = new CourseListFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_course_list, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initView(view);
        // The city comes from the "session" preferences under "news_city" and is null when nothing
        // was stored; it is passed to CourseRequest as is.
        SharedPreferences preferences = mContext.getSharedPreferences("session", Context.MODE_PRIVATE);
        String city = preferences.getString("news_city", null);
        courseRequest = new CourseRequest(city);
        // initView must run first, because every load callback touches the views and adapters it
        // binds; a first load passes false so a progress dialog is shown.
        load(false);
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView(View view) {
        scrollView = (ScrollView) view.findViewById(R.id.layout_all);
        mEmptyView = (NoneView) view.findViewById(R.id.none_view);
        initTutorCourseView(view);
        initCourseNewsView(view);
        initOpenCourseView(view);
        initAllCourse(view);
        ptrFrameLayout = (PullToRefreshFrameLayout) view.findViewById(R.id.ptrFrame);
        // Pulling down starts a refresh load, which shows no progress dialog and relies on the
        // pull header instead.
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                load(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The check uses the scroll view rather than the content argument, so a pull only
                // begins when the scroll view is already at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, scrollView, header);
            }
        });
        otherMoreTv = (TextView) view.findViewById(R.id.course_list_tv_other_more);
        otherMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This link's visibility is set by setData from the response's short-course flag.
                startActivity(IntentFactory.createAllCourseListIntent(getContext()));
            }
        });
        RelativeLayout rlRversion = (RelativeLayout) view.findViewById(R.id.rl_point_search);
        rlRversion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEvents.logHomeNavClick(mContext, "sousuo", false);
                startActivity(new Intent(mContext, SearchCourseActivity.class));
            }
        });
        videosLayout = (LinearLayout) view.findViewById(R.id.videosLayout);
        videosGridView = (MeasuredGridView) view.findViewById(R.id.videosGridView);
        videosMoreTv = (TextView) view.findViewById(R.id.videosMore);
        videosMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEvents.logWeixinCourseVideoMainClick(getContext());
                startActivity(IntentFactory.createOpenCourseVideoMain(getContext()));
            }
        });
        videosAdapter = new OpenCourseVideoMainAdapter(getActivityContext());
        videosGridView.setAdapter(videosAdapter);
        videosGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter may return null for the tapped position; such taps open nothing and
                // log nothing.
                OpenCourseVideoMainInfo info = videosAdapter.getItem(position);
                if (info != null) {
                    AnalyticsEvents.logWeixinCourseVideoDetailsClick(getContext(), info.getId());
                    startActivity(IntentFactory.createOpenCourseVideoDetails(getContext(), info.getId()));
                }
            }
        });
    }

    private MeasuredGridView allGridView;
    private OpenCourseMainAllAdapter allAdapter;
    private LinearLayout allLayout;

    /**
     * Binds the tag grid; tapping a tag logs its name and opens the list for that tag's id and
     * name.
     */
    private void initAllCourse(View view) {
        allLayout = (LinearLayout) view.findViewById(R.id.course_list_ll_all_course);
        allGridView = (MeasuredGridView) view.findViewById(R.id.course_list_gv_all_course);
        allAdapter = new OpenCourseMainAllAdapter(mContext);
        allGridView.setAdapter(allAdapter);
        allGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OpenCourseMainAllInfo info = allAdapter.getItem(position);
                if (info != null) {
                    AnalyticsEvents.logWeixinCourseTagListClick(mContext, info.getName());
                    startActivity(IntentFactory.createOpenCourseAllList(mContext, info.getId(), info.getName()));
                }
            }
        });
    }

    /**
     * Unlike the other sections, the video layout is made visible even for a null or empty list.
     * The adapter is cleared first, and on empty input the method returns before
     * notifyDataSetChanged is called.
     */
    private void setWeixinVideos(List<OpenCourseVideoMainInfo> list) {
        videosLayout.setVisibility(View.VISIBLE);
        videosAdapter.clear();
        if (list == null || list.size() == 0) {
            return;
        }
        for (OpenCourseVideoMainInfo info : list) {
            videosAdapter.add(info);
        }
        videosAdapter.notifyDataSetChanged();
    }

    private void initTutorCourseView(View view) {
        tutorCourseLayout = (LinearLayout) view.findViewById(R.id.tutorCourseLayout);
        tutorCourselistView = (MeasuredListView) view.findViewById(R.id.tutorCourselistView);
        tutorCourselistView.setFocusable(false);
        mAdapter = new TutorCourselistAdapter(mContext);
        tutorCourselistView.setAdapter(mAdapter);
        tutorCourselistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows with a negative id are ignored before the adapter is consulted.
                if (id < 0) {
                    return;
                }
                TutorCourse course = mAdapter.getItem(position);
                if (course != null) {
                    mContext.startActivity(IntentFactory.createTutorCourseDetailIntent(mContext, "" + course.getId()));
                }
            }
        });
    }

    //本地资讯相关
    private RelativeLayout bannerLayout;
    /**
     * Carousel that shows the response's banners; its page changes drive the dots and the
     * auto-advance timer.
     */
    private ViewPager bannerVp;
    private LinearLayout bannerIndexLl;
    /**
     * One dot per banner, created only when there is more than one banner, so it stays null or
     * holds an earlier set for a single banner.
     */
    private ImageView[] tips;//底部小圆点
    /**
     * After the first response this refers to the list from that response, not to a private copy.
     */
    private List<Banner> banners = new ArrayList<>();

    public void initCourseNewsView(View view) {
        localNewsLayout = (LinearLayout) view.findViewById(R.id.localNewsLayout);
        localNewsListView = (MeasuredListView) view.findViewById(R.id.localListView);
        localNewsListView.setFocusable(false);
        TextView localMoreTv = (TextView) view.findViewById(R.id.tv_local_news_more);
        localMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(IntentFactory.createCourseLocalNews(mContext));
            }
        });
        courseNewsListAdapter = new CourseNewsListAdapter(mContext);
        courseNewsListAdapter.setShowLastLine(false);
        localNewsListView.setAdapter(courseNewsListAdapter);
        localNewsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same negative-id guard as the tutor list; a tap then opens the news details
                // screen for the item's id.
                if (id < 0) {
                    return;
                }
                CourseLocalInfo courseNewInfo = courseNewsListAdapter.getItem(position);
                if (courseNewInfo != null) {
                    mContext.startActivity(NewsDetailsActivity.gotoNewsDetailsActivity(mContext, courseNewInfo.getId()));
                }
            }
        });
        //viewpage
        bannerLayout = (RelativeLayout) view.findViewById(R.id.course_list_rl_banner);
        bannerVp = (ViewPager) view.findViewById(R.id.course_list_vp);
        // Scales a 750-unit-wide design to the screen: on a 1080 px wide screen y is 1.44, and the
        // height becomes 1.44 * 260 = 374 px after truncation.
        float y = (float) (ScreenUtils.getScreenWidth((Context) getActivityContext()) / 750.0);
        int height = (int) (y * 260f);
        // The banner spans the full width with the computed height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        bannerVp.setLayoutParams(params);
        bannerIndexLl = (LinearLayout) view.findViewById(R.id.course_list_ll_index);
        // The fragment itself listens for page changes, which update the dots and reschedule the
        // auto-advance.
        bannerVp.addOnPageChangeListener(this);
    }

    private LinearLayout openCourseLl;

    private void initOpenCourseView(View view) {
        openCourseLl = (LinearLayout) view.findViewById(R.id.course_list_ll_open_course);
        openCourseLv = (MeasuredListView) view.findViewById(R.id.course_list_lv_open);
        openCourseLv.setFocusable(false);
        TextView myTv = (TextView) view.findViewById(R.id.course_list_tv_my_open);
        myTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // My open courses need a signed-in user; otherwise a login prompt is shown and
                // nothing is logged.
                if (LocalSession.getInstance().hasLogin()) {
                    AnalyticsEvents.logWeixinCourseMyClick(mContext, "" + LocalSession.getInstance().getUserId());
                    startActivity(IntentFactory.createOpenCourseMy(mContext));
                } else {
                    App.showLoginPrompt(mContext);
                }
            }
        });
        noCourseTv = (TextView) view.findViewById(R.id.course_list_tv_no_course);
        openMoreTv = (TextView) view.findViewById(R.id.course_list_tv_open_more);
        openMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEvents.logWeixinCourseListClick(mContext);
                startActivity(IntentFactory.createOpenCourseList(mContext));
            }
        });
        mOpenAdapter = new OpenCourseListAdapter(getContext());
        // Puts the adapter into its main-screen mode, which the full open course list does not
        // use.
        mOpenAdapter.setMain(true);
        openCourseLv.setAdapter(mOpenAdapter);
        openCourseLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OpenCourseInfo info = mOpenAdapter.getItem(position);
                if (info != null) {
                    AnalyticsEvents.logWeixinCourseDetailClick(getContext(), info.getId());
                    startActivity(IntentFactory.createOpenCourseDetail(getContext(), info.getId()));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The cache key "course_main" and the refresh flag are passed to CacheRequestHelper, which
     * calls back start, cache, success or failure. With a cache hit, onRequestCache draws the
     * stored data and schedules autoRefresh, which in turn fires onRefreshBegin and load(true), so
     * the network result replaces the cached one.
     */
    private void load(final boolean refresh) {
        // Clears the request's state so a repeated load, from a pull or the retry button, starts
        // fresh.
        courseRequest.reset();
        CacheRequestHelper.request(mContext, "course_main", refresh, courseRequest, new CacheRequestHelper.CachedRequestCallback<CourseRequest.Response>() {
            @Override
            public void onRequestStart() {
                if (!refresh) {
                    myProgressDialog = new MyProgressDialog(getActivityContext());
                    myProgressDialog.show();
                }
            }

            @Override
            public void onRequestSuccess(CourseRequest.Response response) {
                // The dialog may already be null after onPause or never have been made for a
                // refresh, hence both checks.
                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                // Ends the pull animation whether this load came from a pull or from the first
                // load.
                ptrFrameLayout.refreshComplete();
                // A response with null data counts as a failure and shows the retry screen
                // instead.
                if (response != null && response.getData() != null) {
                    mEmptyView.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    setData(response);
                } else {
                    NoDataView();
                }
            }

            @Override
            public void onRequestCache(CourseRequest.Response response) {
                // With no cached response, nothing is drawn and no automatic refresh is scheduled
                // here.
                if (response == null) {
                    return;
                }
                setData(response);
                // The 200 ms delay lets the cached data lay out before the pull header animates
                // and triggers the network reload.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrFrameLayout.autoRefresh();
                    }
                }, 200);
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                ptrFrameLayout.refreshComplete();
                // Any failure, even after cached data was drawn, hides the whole scroll view
                // behind the error view.
                NoDataView();
            }
        });
    }

    /**
     * Calls one setter per section in a fixed order; each handles its own null or empty list, so
     * one empty section does not affect the others.
     */
    private void setData(CourseRequest.Response response) {
        if (response == null || response.getData() == null) {
            return;
        }
        setTutorCourse(response.getData().getTeach_courses());
        setLocalNews(response.getData().getBanners());
        setOpenCourse(response.getData().getOpenCourses());
        setAllCourse(response.getData().getAllCourse());
        setWeixinVideos(response.getData().getWeixinVideos());
        // The link to the full course list is shown only when the response marks the short-course
        // flag.
        if (response.getData().is_short_course()) {
            otherMoreTv.setVisibility(View.VISIBLE);
        } else {
            otherMoreTv.setVisibility(View.GONE);
        }
    }

    /**
     * An empty or null list hides the tag grid; otherwise the adapter is cleared and refilled, so
     * repeated loads do not stack items.
     */
    private void setAllCourse(List<OpenCourseMainAllInfo> allCourse) {
        boolean empty = allCourse == null || allCourse.size() == 0;

        if (empty) {
            allLayout.setVisibility(View.GONE);
        } else {
            allLayout.setVisibility(View.VISIBLE);
            allAdapter.clear();
            for (OpenCourseMainAllInfo info : allCourse) {
                allAdapter.add(info);
            }
            allAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same hide-or-refill rule as setAllCourse, applied to the tutor course section.
     */
    private void setTutorCourse(List<TutorCourse> teach_courses) {
        boolean empty = teach_courses == null || teach_courses.size() == 0;

        if (empty) {
            tutorCourseLayout.setVisibility(View.GONE);
        } else {
            tutorCourseLayout.setVisibility(View.VISIBLE);
            mAdapter.clear();
            for (TutorCourse course : teach_courses) {
                mAdapter.add(course);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    private void setLocalNews(List<Banner> list) {
        // Clears the current list before swapping in the new one; a null argument leaves banners
        // as the emptied list, which then hides the banner.
        banners.clear();
        if (list != null) {
            banners = list;
        }
        //先移除之前添加的view
        bannerIndexLl.removeAllViews();
        if (banners == null || banners.size() <= 0) {
            bannerLayout.setVisibility(View.GONE);
            return;
        } else {
            bannerLayout.setVisibility(View.VISIBLE);
        }
        // Dot size is 8 dp turned into pixels, while the left margin of 20 is a raw pixel value.
        int px = DensityUtils.dp2px(getActivityContext(), 8f);
        // A single banner gets no dots, so the index row stays empty after the earlier
        // removeAllViews.
        if (banners.size() > 1) {
            //下面的小圆点
            tips = new ImageView[banners.size()];
            for (int i = 0; i < tips.length; i++) {
                ImageView image = new ImageView(getActivityContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(px, px);
                params.setMargins(20, 0, 0, 0);
                image.setLayoutParams(params);
                tips[i] = image;
                // The first dot starts focused because the new adapter opens on page 0.
                if (i == 0) {
                    tips[i].setBackgroundResource(R.drawable.viewpage_indicator_focused);
                } else {
                    tips[i].setBackgroundResource(R.drawable.viewpage_indicator_unfocused);
                }
                bannerIndexLl.addView(image);
            }
        }
        bannerVp.setAdapter(new SquarePager(getActivityContext().getApplicationContext(), banners));
        // Schedules the first auto-advance to page 1 in 3 seconds; later advances are scheduled
        // from onPageSelected.
        handler.sendEmptyMessageDelayed(1, 3000);
    }

    /**
     * Each message's what field is the page to show, so a message with code 2 scrolls to the third
     * banner with animation.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            bannerVp.setCurrentItem(msg.what, true);
            return true;
        }
    });

    /**
     * The open course section stays visible either way; with no courses it shows the empty note
     * and hides the more link, and the adapter is still cleared so old rows vanish.
     */
    private void setOpenCourse(List<OpenCourseInfo> openCourses) {
        boolean isOpen = (openCourses != null && openCourses.size() > 0);
        if (isOpen) {
            openCourseLl.setVisibility(View.VISIBLE);
            noCourseTv.setVisibility(View.GONE);
            openMoreTv.setVisibility(View.VISIBLE);
            mOpenAdapter.clear();
            for (OpenCourseInfo info : openCourses) {
                // addAll is called once per item, so the adapter is filled one course at a time.
                mOpenAdapter.addAll(info);
            }
            mOpenAdapter.notifyDataSetChanged();
        } else {
            openCourseLl.setVisibility(View.VISIBLE);
            noCourseTv.setVisibility(View.VISIBLE);
            openMoreTv.setVisibility(View.GONE);
            mOpenAdapter.clear();
            mOpenAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Swaps the content for the error view; its retry button calls load(true), so a retry shows no
     * progress dialog.
     */
    private void NoDataView() {
        scrollView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setText("抱歉, 加载数据失败");
        mEmptyView.setButtonVisible(View.VISIBLE);
        mEmptyView.setOnButtonClickedListener("重试", new NoneView.OnButtonClickedListener() {
            @Override
            public void onClick(View v) {
                load(true);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing here keeps the dialog from outliving the visible fragment, and clearing the
        // field makes later callbacks skip it.
        if (myProgressDialog != null) {
            if (myProgressDialog.isShowing()) {
                myProgressDialog.dismiss();
            }
            myProgressDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Drops pending auto-advance messages so the handler does not scroll a ViewPager whose
        // view is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Updates the dots, then removes any pending message for every page index so only one advance
     * stays queued.
     */
    @Override
    public void onPageSelected(int position) {
        setImageBackground(position);
        for (int i = 0; i < banners.size(); i++) {
            handler.removeMessages(i);
        }
        // The next page wraps at the end: with 3 banners and position 2, (2 + 1) % 3 = 0 returns
        // to the first banner after 3 seconds.
        handler.sendEmptyMessageDelayed((position + 1) % banners.size(), 3000);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Marks only the dot at the selected index as focused and sets every other dot to unfocused.
     */
    private void setImageBackground(int selectItems) {
        for (int i = 0; i < tips.length; i++) {
            if (i == selectItems) {
                tips[i].setBackgroundResource(R.drawable.viewpage_indicator_focused);
            } else {
                tips[i].setBackgroundResource(R.drawable.viewpage_indicator_unfocused);
            }
        }
    }
}
