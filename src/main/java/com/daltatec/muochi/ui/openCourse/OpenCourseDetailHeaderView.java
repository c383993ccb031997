/*
 * Builds the header of an open-course detail screen: the constructor inflates a layout, binds its
 * views with ButterKnife, attaches three list adapters and creates a WeChat API handle. setData
 * fills the banner, intro, style, lesson list, related-course list and tutor sections from one
 * OpenCourseViewRequest.Data, hiding each section whose source is null or empty, and keeps the
 * data and a copy of the lessons in fields. The click handlers open other screens through
 * IntentFactory, and the buy button runs buyCourse, which reads the stored lessons, checks login
 * and WeChat support, requests payment data through the app's SpiceManager and hands it to
 * WXPayEntryActivity. setData does not fill the play list; callers fill it through getPlayAdapter.
 */
package com.daltatec.muochi.ui.openCourse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.google.gson.Gson;
import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.openCourse.OpenCourseInfo;
import com.daltatec.muochi.core.openCourse.OpenCourseLessonInfo;
import com.daltatec.muochi.network.openCourse.OpenCourseEnrollPayRequest;
import com.daltatec.muochi.network.openCourse.OpenCourseViewRequest;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.auction.AuctionLargeImageBean;
import com.daltatec.muochi.ui.openCourse.apapter.OpenCourseDetailCourseAdapter;
import com.daltatec.muochi.ui.openCourse.apapter.OpenCourseDetailInfoAdapter;
import com.daltatec.muochi.ui.openCourse.apapter.OpenCourseDetailPlayAdapter;
import com.daltatec.muochi.ui.publish.AllImageViewPagerActivity;
import com.daltatec.muochi.ui.view.ExpandableIconTextView;
import com.daltatec.muochi.ui.view.MeasuredListView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.daltatec.muochi.utils.ScreenUtils;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.daltatec.muochi.utils.HtmlUtil;
import com.daltatec.muochi.utils.ImageLoader;
import com.daltatec.muochi.wxapi.WXPayEntryActivity;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

public class OpenCourseDetailHeaderView extends LinearLayout {

    /**
     * The views below are injected by ButterKnife.bind in initView and stay null until it runs, so
     * the constructor calls initView before anything touches them.
     */
    @BindView(R.id.eitv_info)
    public ExpandableIconTextView infoEitv;
    @BindView(R.id.open_course_detail_face_tutor)
    public UserFaceView tutorFaceView;

    @BindView(R.id.open_course_detail_fl_banner)
    public FrameLayout bannerFl;
    @BindView(R.id.open_course_detail_iv_banner)
    public ImageView bannerIv;
    @BindView(R.id.open_course_detail_btn_buy)
    public Button buyBtn;
    @BindView(R.id.open_course_detail_tv_course_more)
    public TextView courseMoreTv;
    @BindView(R.id.open_course_detail_tv_faq)
    public TextView faqTv;
    @BindView(R.id.open_course_detail_line_info)
    public View infoLineView;
    @BindView(R.id.open_course_detail_rl_course_info)
    RelativeLayout courseInfoRl;
    @BindView(R.id.open_course_detail_ll_course)
    LinearLayout courseListLl;
    @BindView(R.id.open_course_detail_rl_modality)
    RelativeLayout modalityRl;
    @BindView(R.id.open_course_detail_rl_play_list)
    RelativeLayout playListRl;
    @BindView(R.id.open_course_detail_rl_course_list)
    RelativeLayout courseListRl;
    @BindView(R.id.open_course_detail_rl_tutor)
    RelativeLayout tutorRl;
    @BindView(R.id.open_course_detail_lv_course)
    public MeasuredListView courseLv;
    @BindView(R.id.open_course_detail_lv_play)
    public MeasuredListView playLv;
    @BindView(R.id.open_course_detail_lv_info)
    public MeasuredListView infoLv;
    @BindView(R.id.open_course_detail_tv_info)
    public TextView infoTv;
    @BindView(R.id.open_course_detail_tv_modality)
    public TextView modalityTv;
    @BindView(R.id.open_course_detail_tv_title)
    public TextView titleTv;
    @BindView(R.id.open_course_detail_tv_tutor_desc)
    public TextView tutorDescTv;
    @BindView(R.id.open_course_detail_tv_tutor_name)
    public TextView tutorNameTv;

    @BindView(R.id.open_course_detail_fl_tutor_post)
    public FrameLayout tutorPostFl;
    @BindView(R.id.open_course_detail_tv_title_tutor_post)
    public TextView postAppreciateTv;
    /**
     * Feeds courseLv with related courses; setData clears it on every call, so an empty courses
     * list leaves no stale rows.
     */
    private OpenCourseDetailCourseAdapter courseAdapter;

    /**
     * Only read by onTutorPost for its analytics event; it holds whatever setCourseId last stored,
     * or null if setCourseId was never called.
     */
    private String courseId;
    private OpenCourseDetailInfoAdapter infoAdapter;
    private OpenCourseDetailPlayAdapter playAdapter;
    /**
     * Last value passed to setData, possibly null; onTutorPost and MyURLSpan read it later to
     * reach the tutor.
     */
    private OpenCourseViewRequest.Data data;
    /**
     * Mirror of the lessons from the latest setData, cleared at the start of each non-null call;
     * buyCourse walks it to collect lesson ids for a whole-course purchase.
     */
    private ArrayList<OpenCourseLessonInfo> courseList = new ArrayList<>();
    private IWXAPI wxApi;
    /**
     * Shared between buyCourse and its request callbacks so either outcome can dismiss the dialog
     * that was shown before the request started.
     */
    private MyProgressDialog mProgressDialog;


    /**
     * Must run initView before any other setup, because every bound view and adapter is created
     * there; the WeChat handle is registered afterwards and is needed by buyCourse.
     */
    public OpenCourseDetailHeaderView(Context context) {
        super(context);
        initView();

        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void initView() {
        // Inflating with this as the root attaches the layout's views as children of this
        // LinearLayout, and ButterKnife then resolves every @BindView and click annotation against
        // them.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.activity_open_course_detail_head, this));

        courseAdapter = new OpenCourseDetailCourseAdapter(getContext());
        courseLv.setAdapter(courseAdapter);

        infoAdapter = new OpenCourseDetailInfoAdapter(getContext());
        infoLv.setAdapter(infoAdapter);

        playAdapter = new OpenCourseDetailPlayAdapter(getContext());
        playLv.setAdapter(playAdapter);


        // The banner is forced to the full screen width with a wrap-content height; with a 1080 px
        // wide screen the image may grow to at most 5400 px tall, since the max height is five
        // times the width.
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        ViewGroup.LayoutParams layoutParams = bannerIv.getLayoutParams();
        layoutParams.width = screenWidth;

        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        bannerIv.setLayoutParams(layoutParams);
        bannerIv.setMaxWidth(screenWidth);
        bannerIv.setMaxHeight(screenWidth * 5);

    }

    public void setData(OpenCourseViewRequest.Data data) {
        this.data = data;
        if (data != null) {

            // The info adapter is told whether the signed-in user is this course's tutor; with no
            // tutor the flag is false.
            if (data.getTutor() != null && LocalSession.getInstance().getUserId() == data.getTutor().getId()) {
                infoAdapter.setMentor(true);
            } else {
                infoAdapter.setMentor(false);
            }

            if (!TextUtils.isEmpty(data.getBanner())) {
                bannerFl.setVisibility(VISIBLE);
                ImageLoader.loadImage(getContext(), data.getBanner(), bannerIv);
            } else {
                bannerFl.setVisibility(GONE);
            }

            // Scans for any enrolled lesson and stops at the first one; for lessons [not enrolled,
            // enrolled] the loop breaks on the second and hasEnroll is true, which selects the
            // expandable intro view below.
            boolean hasEnroll = false;
            if (data.getLessons() != null) {
                for (OpenCourseLessonInfo openCourseLessonInfo : data.getLessons()) {
                    if (openCourseLessonInfo.is_enrolled()) {
                        hasEnroll = true;
                        break;
                    }
                }
            }

            if (data.getCourse() != null && !TextUtils.isEmpty(data.getCourse().getIntro())) {
                infoLineView.setVisibility(VISIBLE);

                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(HtmlUtil.htmlToSpanned(data.getCourse().getIntro()));
                // The true flag makes 12 a dip size, and INCLUSIVE_INCLUSIVE lets text later
                // inserted at either end of the range take the same size.
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
                builder.setSpan(absoluteSizeSpan, 0, builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                // Only one of the two intro views is shown at a time; the hidden one has its text
                // cleared so a later switch cannot show an old intro. Unenrolled users see the
                // plain text, enrolled users the expandable one.
                if (!hasEnroll) {
                    infoEitv.setVisibility(GONE);
                    infoTv.setVisibility(VISIBLE);

                    infoEitv.setText("");
                    infoTv.setText(builder);
                } else {
                    infoEitv.setVisibility(VISIBLE);
                    infoTv.setVisibility(GONE);

                    infoEitv.setText(builder);
                    infoTv.setText("");
                }

            } else {
                infoLineView.setVisibility(GONE);
                infoEitv.setVisibility(GONE);
                infoTv.setVisibility(GONE);
            }


            // Same HTML-to-span conversion as the intro, but at 14 dip and shown inside the
            // modality row.
            if (data.getCourse() != null && !TextUtils.isEmpty(data.getCourse().getStyle())) {
                modalityRl.setVisibility(VISIBLE);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(HtmlUtil.htmlToSpanned(data.getCourse().getStyle()));
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(14, true);
                builder.setSpan(absoluteSizeSpan, 0, builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                modalityTv.setText(builder);
            } else {
                modalityRl.setVisibility(GONE);
            }

            courseList.clear();
            SpannableStringBuilder courseListString = new SpannableStringBuilder();

            // An empty or null lessons list hides the whole lesson section; otherwise the info
            // adapter is refilled and courseList receives the same lessons for buyCourse.
            if (data.getLessons() != null && data.getLessons().size() > 0) {
                courseListLl.setVisibility(VISIBLE);

                infoAdapter.clear();
                infoAdapter.addAll(data.getLessons());
                courseList.addAll(data.getLessons());

            } else {
                courseListLl.setVisibility(GONE);
            }
            courseAdapter.clear();
            if (data.getCourses() != null && data.getCourses().size() > 0) {
                courseListRl.setVisibility(VISIBLE);
                // Null entries in the courses list are skipped, so the adapter only ever holds
                // non-null OpenCourseInfo items.
                for (OpenCourseInfo openCourseInfo : data.getCourses()) {
                    if (openCourseInfo != null) {
                        courseAdapter.add(openCourseInfo);
                    }
                }
            } else {
                courseListRl.setVisibility(GONE);
            }

            if (data.getTutor() != null) {
                tutorRl.setVisibility(VISIBLE);
                tutorNameTv.setText(data.getTutor().getName());
                String courseDesc = data.getTutor().getDescription();

                // The tutor description is parsed as HTML and set only when non-empty.
                if (!TextUtils.isEmpty(courseDesc)) {
                    tutorDescTv.setText(HtmlUtil.htmlToSpanned(courseDesc));
                }
                tutorFaceView.setUser(data.getTutor(), true);

                // The tutor post entry is shown only when the tutor has at least one product,
                // matching the condition MyURLSpan checks before opening the image pager.
                if (data.getTutor().getProducts() != null && data.getTutor().getProducts().size() > 0) {
                    tutorPostFl.setVisibility(VISIBLE);
                } else {
                    tutorPostFl.setVisibility(GONE);
                }
            } else {
                tutorRl.setVisibility(GONE);
            }


        } else {
            // With null data the banner, lesson, related-course and tutor sections are hidden.
            bannerFl.setVisibility(GONE);

            courseListLl.setVisibility(GONE);
            courseListRl.setVisibility(GONE);
            tutorRl.setVisibility(GONE);
        }
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    @OnItemClick(R.id.open_course_detail_lv_course)
    public void onCourseItemClick(int position) {
        OpenCourseInfo courseInfo = courseAdapter.getItem(position);
        if (courseInfo != null) {
            AnalyticsEvents.logWeixinCourseDetailClick(getContext(), courseInfo.getId());
            getContext().startActivity(IntentFactory.createOpenCourseDetail(getContext(), courseInfo.getId()));
        }
    }

    public OpenCourseDetailPlayAdapter getPlayAdapter() {
        return playAdapter;
    }

    /**
     * Items come from whatever the caller loaded into playAdapter through getPlayAdapter.
     */
    @OnItemClick(R.id.open_course_detail_lv_play)
    public void onPlayItemClick(int position) {
        OpenCourseLessonInfo lessonInfo = playAdapter.getItem(position);
        if (lessonInfo != null) {

            // Status 3 opens the recording screen by lesson id, status 2 opens the WeChat guide by
            // the lesson's course id, and any other status only shows a toast.
            if (lessonInfo.getStatus() == 3) {
                getContext().startActivity(IntentFactory.createOpenCourseRecord(getContext(), lessonInfo.getId()));
            } else if (lessonInfo.getStatus() == 2) {
                getContext().startActivity(IntentFactory.createOpenCourseWechatGuide(getContext(), lessonInfo.getCourse_id()));
            } else {
                Toast.makeText(getContext(), "该课程未录制，暂无法查看", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.open_course_detail_tv_course_more)
    public void onCourseMoreClick() {
        AnalyticsEvents.logWeixinCourseListClick(getContext());
        getContext().startActivity(IntentFactory.createOpenCourseList(getContext()));
    }

    @OnClick(R.id.open_course_detail_tv_faq)
    public void onFaqClick() {
        getContext().startActivity(IntentFactory.createWebViewIntent(getContext(), "http://faq.example/weixin-course/faq"));
    }

    @OnClick(R.id.open_course_detail_btn_buy)
    public void onBuyClick() {
        buyCourse(true, null);
    }

    @OnClick(R.id.open_course_detail_fl_tutor_post)
    public void onTutorPost() {
        if (data != null) {
            // Logs with the stored courseId but opens the post screen for the tutor of the current
            // data.
            AnalyticsEvents.logWeixinCoursePostClick(getContext(), courseId);
            getContext().startActivity(IntentFactory.createOpenCourseTutorPost(getContext(), data.getTutor()));
        }
    }

    /**
     * With isAll true, the lesson ids come from courseList; with isAll false, only the given
     * lesson is bought. Login is checked first, the request is built next, and only then are
     * WeChat install and version checked, so a failed check shows a toast and nothing is sent.
     */
    private void buyCourse(boolean isAll, OpenCourseLessonInfo openCourseLessonInfo) {

        if (!LocalSession.getInstance().hasLogin()) {
            App.showLoginDialog(getContext());
        } else {
            if (!isAll && openCourseLessonInfo == null) {
                Toast.makeText(getContext(), "无法购买", Toast.LENGTH_SHORT).show();
            } else {
                OpenCourseEnrollPayRequest request = new OpenCourseEnrollPayRequest();

                if (isAll) {
                    String courseId = "";

                    ArrayList<String> list = new ArrayList<>();
                    if (courseList != null && courseList.size() > 0) {
                        // Only lessons with status 1 are collected; for lessons a, b, c with
                        // statuses 1, 3, 1 the list becomes [a, c]. If no lesson qualifies, no
                        // lesson ids are set on the request.
                        for (OpenCourseLessonInfo openCourseLessonInfo1 : courseList) {
                            if (openCourseLessonInfo1 != null) {
                                courseId = openCourseLessonInfo1.getCourse_id();
                                if (openCourseLessonInfo1.getStatus() == 1) {
                                    list.add(openCourseLessonInfo1.getId());
                                }
                                if (openCourseLessonInfo1.is_enrolled()) {
                                }
                            }
                        }
                    }
                    /**
                     * 只有不空时才向后台传值
                     */
                    if (list.size() > 0) {
                        request.setLessonIds(list);
                    }
                } else {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(openCourseLessonInfo.getId());
                    request.setLessonIds(list);
                }

                if (!wxApi.isWXAppInstalled()) {
                    Toast.makeText(getContext(), "请安装微信客户端", Toast.LENGTH_SHORT).show();
                } else {
                    // Payment goes ahead only when the WeChat API level reported by the installed
                    // app is at least this fixed threshold.
                    int wxSdkVersion = wxApi.getWXAppSupportAPI();
                    boolean isPaySupported = wxSdkVersion >= 570425345;
                    if (!isPaySupported) {
                        Toast.makeText(getContext(), "微信暂不支持支付", Toast.LENGTH_SHORT).show();
                    } else {
                        // The dialog is created and shown before the request is sent, and both
                        // callbacks dismiss it only if it is still showing.
                        mProgressDialog = new MyProgressDialog(getContext());
                        mProgressDialog.show();
                        App.getInstance().getSpiceManager().execute(request, new RequestListener<OpenCourseEnrollPayRequest.Response>() {
                            @Override
                            public void onRequestFailure(SpiceException spiceException) {
                                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }

                                Toast.makeText(getContext(), "获取支付凭证失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onRequestSuccess(OpenCourseEnrollPayRequest.Response response) {
                                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }

                                // A null response or null data counts as an error and shows a
                                // toast rather than opening the payment screen.
                                if (response != null && response.getData() != null) {

                                    // The payment data goes to WXPayEntryActivity under the
                                    // openCoursePay extra with type 0; the cast needs the view's
                                    // context to be an Activity, and the result returns to that
                                    // Activity's onActivityResult with request code 1.
                                    Intent intent = new Intent(getContext(), WXPayEntryActivity.class);
                                    intent.putExtra("type", 0);
                                    intent.putExtra("openCoursePay", response.getData());
                                    ((Activity) getContext()).startActivityForResult(intent, 1);
                                } else {
                                    Toast.makeText(getContext(), "获取支付凭证错误", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Clickable text span that opens the tutor's product images in a full-screen pager, starting
     * at the image given by mUrl.
     */
    private class MyURLSpan extends ClickableSpan {
        private String mUrl;

        MyURLSpan(String url) {
            mUrl = url;
        }

        @Override
        public void onClick(View widget) {
            // The pager needs at least one tutor product; with none, or with no data or tutor,
            // only a toast is shown.
            if (data != null && data.getTutor() != null && data.getTutor().getProducts() != null && data.getTutor().getProducts().size() > 0) {
                Intent intent = new Intent(getContext(), AllImageViewPagerActivity.class);
                AuctionLargeImageBean auctionLargeImageBean = new AuctionLargeImageBean();
                auctionLargeImageBean.setCurrent(mUrl);
                auctionLargeImageBean.setUrls(data.getTutor().getProducts());
                // The pager receives the current URL and the whole product list serialized by Gson
                // as a JSON string, with entrance set to 2.
                intent.putExtra("json", new Gson().toJson(auctionLargeImageBean));
                intent.putExtra("entrance", 2);
                getContext().startActivity(intent);
            } else {
                Toast.makeText(getContext(), "无法打开", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
