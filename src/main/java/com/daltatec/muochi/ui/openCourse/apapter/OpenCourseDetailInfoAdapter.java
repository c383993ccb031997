/*
 * Fills the rows of an open-course lesson list and connects each row's buttons to the screens they
 * open. getView reuses a recycled row through its ViewHolder. It then works out visibility,
 * dividers, the time and price text, the rating block and the HTML description from one
 * OpenCourseLessonInfo, mostly from its status and its ask, homework and score flags. The
 * join-class button goes through wechatGuide, which checks whether WeChat is bound. If it is not,
 * bindOAuthController runs before the WeChat guide screen opens. setMentor must be called before a
 * row is clicked for the homework button to open the mentor list.
 */
package com.daltatec.muochi.ui.openCourse.apapter;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.OAuthController;
import com.daltatec.muochi.core.openCourse.OpenCourseLessonInfo;
import com.daltatec.muochi.network.user.GetBindedPlatfromRequest;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.daltatec.muochi.utils.DoubleFormatter;
import com.daltatec.muochi.utils.HtmlUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OpenCourseDetailInfoAdapter extends ArrayAdapter<OpenCourseLessonInfo> {

    private Context mContext;
    private int mResource;
    /**
     * Read when a click happens, not when a row is bound, so changing it affects rows already on
     * screen without redrawing them.
     */
    private boolean isMentor;//是否是直播导师
    /**
     * Shared by all rows. Each wechatGuide call replaces it, and the request callbacks dismiss
     * whichever dialog the field holds when they run.
     */
    private MyProgressDialog mProgressDialog;

    /**
     * Public entry point that fixes the row layout, so callers pass only a context.
     */
    public OpenCourseDetailInfoAdapter(Context context) {
        this(context, R.layout.adapter_open_course_detail_info);
        mContext = context;
    }

    /**
     * Keeps the layout id because getView here inflates rows itself instead of using
     * ArrayAdapter's row creation.
     */
    private OpenCourseDetailInfoAdapter(Context context, int resource) {
        super(context, resource);
        mContext = context;
        mResource = resource;
    }

    public void setMentor(boolean isMentor) {
        this.isMentor = isMentor;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row gets a holder stored as its tag, and a recycled row brings its holder back
        // through that tag, so every row must first have passed through the inflate branch.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mResource, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final OpenCourseLessonInfo info = getItem(position);

        if (info != null) {
            holder.titleTv.setText(info.getName());
            // Builds the description line: the time comes first, then the price on a new line.
            StringBuffer buffer = new StringBuffer();
            // Status decides which action button shows. Status 1 shows neither and prints the
            // start time, 2 shows join-class, 3 shows playback with an any-time note, and any
            // other value hides both buttons and the score block.
            switch (info.getStatus()) {
                case 1: // not started yet: show the start time
                    // start_time is in seconds. Multiplying by 1000L in long arithmetic gives the
                    // milliseconds Date expects, so 1,500,000,000 becomes 1,500,000,000,000
                    // without int overflow.
                    buffer.append(new SimpleDateFormat("时间：MM月dd日 HH:mm", Locale.getDefault()).format(new Date(info.getStart_time() * 1000L)));
                    holder.playbackTv.setVisibility(View.GONE);
                    holder.toclassTv.setVisibility(View.GONE);
                    break;
                case 2: // running: can join the class
                    holder.playbackTv.setVisibility(View.GONE);
                    holder.toclassTv.setVisibility(View.VISIBLE);
                    break;
                case 3: // finished: playback available
                    holder.playbackTv.setVisibility(View.VISIBLE);
                    holder.toclassTv.setVisibility(View.GONE);
                    buffer.append("时间：随时在线听课");
                    break;
                default:
                    holder.scoreLl.setVisibility(View.GONE);
                    holder.playbackTv.setVisibility(View.GONE);
                    holder.toclassTv.setVisibility(View.GONE);
                    break;
            }
            // An item gets the vertical_line drawable on its left as a divider only when an item
            // checked earlier here is visible. For the question item, those earlier items are the
            // join-class and playback buttons of status 2 and 3.
            if (info.is_have_ask()) {
                holder.questionTv.setVisibility(View.VISIBLE);
                if (info.getStatus() == 2 || info.getStatus() == 3)
                    holder.questionTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vertical_line, 0, 0, 0);
                else
                    holder.questionTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else
                holder.questionTv.setVisibility(View.GONE);

            // Homework also counts a visible question item. With status 1, no question and
            // homework present, homework gets no divider and only its right-side icon.
            if (info.is_have_homework()) {
                holder.homeworkTv.setVisibility(View.VISIBLE);
                if (info.is_have_ask() || info.getStatus() == 2 || info.getStatus() == 3)
                    holder.homeworkTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vertical_line, 0, R.drawable.icon_homework, 0);
                else
                    holder.homeworkTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_homework, 0);
            } else
                holder.homeworkTv.setVisibility(View.GONE);

            // The score summary block appears only for lessons with status 3 that have scores. The
            // score item's divider condition adds homework to the earlier items.
            if (info.is_have_score()) {
                holder.scoreTv.setVisibility(View.VISIBLE);
                if (info.getStatus() == 3)
                    holder.scoreLl.setVisibility(View.VISIBLE);
                else
                    holder.scoreLl.setVisibility(View.GONE);
                
                if (info.is_have_ask() || info.getStatus() == 2 || info.getStatus() == 3 || info.is_have_homework())
                    holder.scoreTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vertical_line, 0, R.drawable.icon_score, 0);
                else
                    holder.scoreTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_score, 0);
            } else {
                holder.scoreTv.setVisibility(View.GONE);
                holder.scoreLl.setVisibility(View.GONE);
            }


            // The divider line and bottom row show exactly when at least one of the items inside
            // them can be visible, so an empty bottom strip is not drawn.
            if (info.is_have_ask() || info.is_have_score() || info.is_have_homework() || info.getStatus() == 3 || info.getStatus() == 2) {
                holder.lineView.setVisibility(View.VISIBLE);
                holder.bottomLl.setVisibility(View.VISIBLE);
            } else {
                holder.lineView.setVisibility(View.GONE);
                holder.bottomLl.setVisibility(View.GONE);
            }

            // The price is added only when one is given, after a newline if a time line is already
            // there.
            if (!TextUtils.isEmpty(info.getEnroll_price())) {

                if (!TextUtils.isEmpty(buffer.toString()))
                    buffer.append("\n");

                buffer.append("价格：¥ ");
                String price = "";
                try {
                    // The price string holds hundredths, so "1990" gives 19.9 before formatting. A
                    // value that can't be parsed leaves the price empty, and the label shows with
                    // no amount.
                    double price_ = Float.parseFloat(info.getEnroll_price()) / 100f;
                    price = DoubleFormatter.formatNumber(price_);
                } catch (NumberFormatException e) {
                }
                buffer.append(price);
                if (!TextUtils.isEmpty(info.getEnroll_info())) {
                    buffer.append(" （");
                    buffer.append(info.getEnroll_info());
                    buffer.append("）");
                }

            }

            // Without star info, the rating bar and number are hidden and a no-ratings text
            // replaces the count.
            if (info.getStar_info() != null) {
                holder.scoreRb.setVisibility(View.VISIBLE);
                holder.scoreNumTv.setVisibility(View.VISIBLE);
                holder.scoreInfoTv.setText(info.getStar_info().getCounts() + "人已评分");
                holder.scoreRb.setRating(info.getStar_info().getStar());
                holder.scoreNumTv.setText(info.getStar_info().getScore() + "分");
            } else {
                holder.scoreRb.setVisibility(View.GONE);
                holder.scoreNumTv.setVisibility(View.GONE);
                holder.scoreInfoTv.setText("暂无评分");
            }

            holder.descTv.setText(buffer.toString());

            // The HTML description is turned into spans, then set to 12dp grey over its whole
            // length; an empty description clears text left over from a recycled row.
            if (!TextUtils.isEmpty(info.getDescription())) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(HtmlUtil.htmlToSpanned(info.getDescription()));
                builder.setSpan(new AbsoluteSizeSpan(12, true), 0, builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(0xff949494), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.contentTv.setText(builder);
            } else
                holder.contentTv.setText("");

            // Listeners are set on every bind, replacing those of the row's earlier item, because
            // each one captures this call's info.
            holder.playbackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    AnalyticsEvents.logWeixinCourseRecordClick(getContext(), info.getId());
                    getContext().startActivity(IntentFactory.createOpenCourseRecord(getContext(), info.getId()));
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            holder.toclassTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Joining needs a logged-in user. Otherwise the login dialog opens, and the
                    // trace exit still runs before the early return.
                    if (!LocalSession.getInstance().hasLogin()) {
                        App.showLoginDialog(mContext);
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    AnalyticsEvents.logWeixinCourseGuideClick(getContext(), info.getId());
                    wechatGuide(info.getCourse_id());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            holder.scoreTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    getContext().startActivity(IntentFactory.createOpenCourseScoreList(getContext(), info.getId(), info.getName()));
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            holder.questionTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    AnalyticsEvents.logWeixinCourseQuestionListClick(getContext(), info.getId());
                    getContext().startActivity(IntentFactory.createOpenCourseQuestionList(getContext(), info.getId()));
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            holder.homeworkTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);

                    // Mentors open the mentor review list; everyone else opens the normal homework
                    // list, each with its own analytics event.
                    if (isMentor) {
                        AnalyticsEvents.logWeixinCourseAssignmentReviewListClick(getContext(), info.getId());
                        getContext().startActivity(IntentFactory.createOpenCourseMentorReviewList(getContext(), info.getId(), info.getName()));
                    } else {
                        AnalyticsEvents.logWeixinCourseAssignmentListClick(getContext(), info.getId());
                        getContext().startActivity(IntentFactory.createOpenCourseHomeworkList(getContext(), info.getId()));
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        return convertView;
    }

    /*
     * 微信引导页
     */
    private void wechatGuide(final String courseId) {
        // A new dialog is created on each call and stored in the shared field before the request
        // starts.
        mProgressDialog = new MyProgressDialog(mContext);
        mProgressDialog.show();
        GetBindedPlatfromRequest request = new GetBindedPlatfromRequest();
        App.getInstance().getSpiceManager().execute(request, new RequestListener<GetBindedPlatfromRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                // A failed binding check does not block the user, and the guide opens anyway.
                if (mProgressDialog != null)
                    mProgressDialog.dismiss();
                getContext().startActivity(IntentFactory.createOpenCourseWechatGuide(getContext(), courseId));
            }

            @Override
            public void onRequestSuccess(GetBindedPlatfromRequest.Response response) {
                if (mProgressDialog != null)
                    mProgressDialog.dismiss();
                // An unbound account is sent through WeChat OAuth. Only a completed authorization
                // then opens the guide; cancel or error just show a toast.
                if (response.isWeixinBinded()) {
                    getContext().startActivity(IntentFactory.createOpenCourseWechatGuide(getContext(), courseId));
                } else {
                    Toast.makeText(mContext, "请先绑定微信", Toast.LENGTH_SHORT).show();
                    bindOAuthController(OAuthController.Platform.WEIXIN, courseId);
                }
            }
        });
    }

    // 绑定社交平台
    private void bindOAuthController(OAuthController.Platform platform, final String courseId) {
        // mContext is cast to Activity, so this path needs the adapter to have been built with an
        // Activity context.
        OAuthController oAuthController = new OAuthController((Activity) mContext);
        oAuthController.auth(platform, new OAuthController.AuthListener() {
            @Override
            public void onComplete(OAuthController.OAuthData data) {
                Toast.makeText(mContext, "授权成功", Toast.LENGTH_LONG).show();
                getContext().startActivity(IntentFactory.createOpenCourseWechatGuide(getContext(), courseId));
            }

            @Override
            public void onCancel() {
                Toast.makeText(mContext, "授权取消", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(Throwable error) {
                Toast.makeText(mContext, "授权失败", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Holds one row's views. The fields are package-private so the binding class in this package
     * can set them.
     */
    public class ViewHolder {
        @BindView(R.id.tv_title)
        TextView titleTv;
        @BindView(R.id.tv_desc)
        TextView descTv;
        @BindView(R.id.tv_content)
        TextView contentTv;

        @BindView(R.id.tv_playback)
        TextView playbackTv;

        @BindView(R.id.tv_to_class)
        TextView toclassTv;

        @BindView(R.id.view_line)
        View lineView;

        @BindView(R.id.ll_bottom)
        LinearLayout bottomLl;

        @BindView(R.id.tv_score)
        TextView scoreTv;

        @BindView(R.id.tv_question)
        TextView questionTv;

        @BindView(R.id.tv_homework)
        TextView homeworkTv;

        @BindView(R.id.ll_score)
        LinearLayout scoreLl;
        @BindView(R.id.tv_score_info)
        TextView scoreInfoTv;
        @BindView(R.id.rb_score)
        RatingBar scoreRb;
        @BindView(R.id.tv_score_num)
        TextView scoreNumTv;

        /**
         * Binding either fills every field or throws, so a holder returned from here is complete.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
