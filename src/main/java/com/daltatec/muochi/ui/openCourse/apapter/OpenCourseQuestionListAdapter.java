/*
 * Lists open-course questions with vote counts and nested answers, and lets the user vote on a
 * question. getView recycles rows through ViewHolder and fills the question fields. It also
 * refills a per-row answer adapter, which shows at most three answers until the row is expanded. A
 * vote tap changes the item in memory at once, redraws, and sends the vote through the app's
 * shared SpiceManager; the change is undone if the request fails or the server rejects it. clear,
 * add, addAll and setShowVotes do not notify, so callers call notifyDataSetChanged themselves. buy
 * requests payment data for the lesson set by setLessonId and hands it to WXPayEntryActivity.
 */
package com.daltatec.muochi.ui.openCourse.apapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.openCourse.OpenCourseQuestionMentorMessage;
import com.daltatec.muochi.core.openCourse.OpenCourseQuestionMessage;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.network.openCourse.OpenCourseQuestionVoteRequest;
import com.daltatec.muochi.network.openCourse.OpenCourseRecordPayRequest;
import com.daltatec.muochi.ui.view.MeasuredListView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.daltatec.muochi.wxapi.WXPayEntryActivity;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class OpenCourseQuestionListAdapter extends BaseAdapter {
    /**
     * The row views read these items through getItem, and the vote and expand clicks change the
     * same objects in place.
     */
    private List<OpenCourseQuestionMessage> messages = new ArrayList<>();
    private Context mContext;
    /**
     * Read only at bind time, so a change through setShowVotes reaches visible rows after the next
     * notifyDataSetChanged.
     */
    private boolean isShowVotes;
    /**
     * Used by buy as the lesson whose payment is requested, so it must be set before a purchase
     * starts.
     */
    private String lessonId;

    private MyProgressDialog mProgressDialog;

    /**
     * Created and registered in the constructor, then queried by buy for whether WeChat is
     * installed and for its supported API level.
     */
    private IWXAPI wxApi;

    public OpenCourseQuestionListAdapter(Context context) {
        this.mContext = context;
        wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    public int getCount() {
        return messages != null ? messages.size() : 0;
    }

    @Override
    public OpenCourseQuestionMessage getItem(int i) {
        // i must be within 0..getCount()-1, otherwise List.get throws IndexOutOfBoundsException.
        return messages != null ? messages.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is no row to recycle, so one is inflated and its holder is
        // stored as the tag; otherwise the tag set earlier is reused.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_open_course_question, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final OpenCourseQuestionMessage msg = getItem(i);
        if (msg != null) {
            if (msg.getUser() != null) {
                holder.faceView.setUser(msg.getUser(), true);
                holder.titleTv.setText(msg.getUser().getName());
            }
            holder.contentTv.setText(msg.getText());
            if (isShowVotes) {
                holder.votesNumTv.setVisibility(View.VISIBLE);
                holder.voteDescTv.setVisibility(View.VISIBLE);
                holder.lineView.setVisibility(View.VISIBLE);
                // With votes shown, the count and its label use one text and colour when the
                // current user has voted, and another when not.
                holder.votesNumTv.setText("" + msg.getVotes());
                if (msg.hasVote()) {
                    holder.voteDescTv.setText("已投");
                    holder.voteDescTv.setTextColor(-3145189);
                    holder.votesNumTv.setTextColor(-3145189);
                } else {
                    holder.voteDescTv.setText("投票");
                    holder.voteDescTv.setTextColor(-11890462);
                    holder.votesNumTv.setTextColor(-11890462);
                }
            } else {
                holder.votesNumTv.setVisibility(View.GONE);
                holder.voteDescTv.setVisibility(View.GONE);
                holder.lineView.setVisibility(View.GONE);
            }
            // The answer adapter belongs to the recycled row, so it is emptied first; otherwise
            // the previous item's answers would remain.
            holder.listAdapter.clear();
            if (msg.getMessages() != null && msg.getMessages().size() > 0) {
                holder.bottomLineView.setVisibility(View.VISIBLE);
                // A collapsed row with more than three answers shows the more button and only the
                // first three. For example, five answers show indices 0 to 2, while exactly three
                // show all three with no button.
                if (!msg.isShowMore() && msg.getMessages().size() > 3) {
                    holder.moreTv.setVisibility(View.VISIBLE);
                    for (int j = 0; j < msg.getMessages().size(); j++) {
                        OpenCourseQuestionMentorMessage message = msg.getMessages().get(j);
                        // Null answers among the first three are skipped, so fewer than three may
                        // appear.
                        if (message != null && j < 3) {
                            holder.listAdapter.add(message);
                        }
                    }
                } else {
                    holder.moreTv.setVisibility(View.GONE);
                    holder.listAdapter.addAll(msg.getMessages());
                }
            } else {
                holder.moreTv.setVisibility(View.GONE);
                holder.bottomLineView.setVisibility(View.GONE);
            }
            holder.listAdapter.notifyDataSetChanged();
            // Listeners are reassigned on every bind because rows are recycled. Each one captures
            // this call's msg, so a tap acts on the item now shown.
            holder.moreTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The expanded state is stored on the item, so the redraw takes the addAll
                    // branch and the row stays expanded.
                    msg.setShowMore(true);
                    notifyDataSetChanged();
                }
            });
            holder.rightLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // hasVote is the state after the tap, and the count moves with it. For
                    // example, 7 votes with no vote from the user become 8 with a vote, and this
                    // is drawn before the request is sent.
                    final boolean hasVote = !msg.hasVote();
                    msg.setHas_vote(hasVote);
                    if (hasVote) {
                        msg.setVotes(msg.getVotes() + 1);
                    } else {
                        msg.setVotes(msg.getVotes() - 1);
                    }
                    notifyDataSetChanged();
                    OpenCourseQuestionVoteRequest.Params params = new OpenCourseQuestionVoteRequest.Params();
                    params.setIs_vote(hasVote);
                    params.setQuestion_id(msg.getId());
                    OpenCourseQuestionVoteRequest request = new OpenCourseQuestionVoteRequest(params);
                    App.getInstance().getSpiceManager().execute(request, new RequestListener<BaseResponse>() {
                        @Override
                        public void onRequestFailure(SpiceException spiceException) {
                            // On network failure the toggle is reverted: the example's 8 drops
                            // back to 7 with no vote.
                            Toast.makeText(mContext, mContext.getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
                            msg.setHas_vote(!hasVote);
                            if (hasVote) {
                                msg.setVotes(msg.getVotes() - 1);
                            } else {
                                msg.setVotes(msg.getVotes() + 1);
                            }
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onRequestSuccess(BaseResponse response) {
                            // A delivered response that reports failure shows the server's message
                            // and is reverted the same way; a successful one keeps the state
                            // already drawn.
                            if (!response.isSuccess()) {
                                Toast.makeText(mContext, "" + response.message, Toast.LENGTH_SHORT).show();
                                // Same as !hasVote.
                                msg.setHas_vote(!hasVote ? true : false);
                                if (hasVote) {
                                    msg.setVotes(msg.getVotes() - 1);
                                } else {
                                    msg.setVotes(msg.getVotes() + 1);
                                }
                                notifyDataSetChanged();
                            }
                        }
                    });
                }
            });
        }
        return view;
    }

    /**
     * Holds one row's views plus its own answer adapter, which is built once when the row is
     * inflated and reused with the row.
     */
    public class ViewHolder {
        @BindView(R.id.face_view)
        UserFaceView faceView;
        @BindView(R.id.tv_title)
        TextView titleTv;
        @BindView(R.id.tv_content)
        TextView contentTv;
        @BindView(R.id.view_line)
        View lineView;
        @BindView(R.id.tv_votes_num)
        TextView votesNumTv;
        @BindView(R.id.tv_votes_desc)
        TextView voteDescTv;
        @BindView(R.id.ll_right)
        LinearLayout rightLl;
        @BindView(R.id.lv_answer_questions)
        MeasuredListView listView;
        @BindView(R.id.view_bottom_line)
        View bottomLineView;
        @BindView(R.id.tv_more)
        TextView moreTv;
        OpenCourseMentorQuestionListAdapter listAdapter;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            listAdapter = new OpenCourseMentorQuestionListAdapter(view.getContext());
            listView.setAdapter(listAdapter);
        }
    }

    /**
     * Like add and addAll, this changes the data without notifying, so the caller must call
     * notifyDataSetChanged.
     */
    public void clear() {
        if (messages != null) {
            messages.clear();
        }
    }

    public void add(OpenCourseQuestionMessage message) {
        if (messages != null) {
            messages.add(message);
        }
    }
    /**
     * index must lie in 0..size(), as List.add(int, E) requires; 0 puts the message at the top.
     */
    public void add(OpenCourseQuestionMessage message,int index) {
        if (messages != null) {
            messages.add(index, message);
        }
    }

    /**
     * A null list makes ArrayList.addAll throw NullPointerException.
     */
    public void addAll(List<OpenCourseQuestionMessage> list) {
        if (messages != null) {
            messages.addAll(list);
        }
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    /**
     * Checks login, then whether WeChat is installed, then a minimum WeChat API level, stopping
     * with a dialog or toast at the first check that fails.
     */
    private void buy() {
        if (!LocalSession.getInstance().hasLogin()) {
            App.showLoginDialog(mContext);
        } else if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(mContext, "请安装微信客户端", Toast.LENGTH_SHORT).show();
        } else if (wxApi.getWXAppSupportAPI() < 0x22000001) {
            Toast.makeText(mContext, "微信暂不支持支付", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog is kept in a field so that either request callback can dismiss it.
            mProgressDialog = new MyProgressDialog(mContext);
            mProgressDialog.show();
            OpenCourseRecordPayRequest request = new OpenCourseRecordPayRequest(lessonId);
            App.getInstance().getSpiceManager().execute(request, new RequestListener<OpenCourseRecordPayRequest.Response>() {
                @Override
                public void onRequestFailure(SpiceException spiceException) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRequestSuccess(OpenCourseRecordPayRequest.Response response) {
                    // The dialog is dismissed before the outcome is handled. Non-null payment data
                    // opens WXPayEntryActivity with type 0 and request code 1, which requires
                    // mContext to be an Activity.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response != null && response.getData() != null) {
                        Intent intent = new Intent(mContext, WXPayEntryActivity.class);
                        intent.putExtra("type", 0);
                        intent.putExtra("openCoursePay", response.getData());
                        ((Activity) mContext).startActivityForResult(intent, 1);
                    } else {
                        Toast.makeText(mContext, "获取支付凭证错误", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Existing rows are redrawn only after a later notifyDataSetChanged.
     */
    public void setShowVotes(boolean showVotes) {
        isShowVotes = showVotes;
    }
}
