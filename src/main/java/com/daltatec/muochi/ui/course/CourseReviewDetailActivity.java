/*
 * Shows one assignment of a course with its list of tutor reviews and student follow-up questions,
 * refreshable by pulling down. onCreate reads the extras, wires the views and calls requestData,
 * which fills the title, content and answer list. Protected hooks decide the answer button, the
 * empty-answer text and row behaviour, so a subclass can override them. The answer button is set
 * once in onCreate and set again after every response.
 */
package com.daltatec.muochi.ui.course;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.school.CourseAssignment;
import com.daltatec.muochi.core.school.CourseReview;
import com.daltatec.muochi.network.school.GetAssignmentInfoRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshFrameLayout;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * A question (assignment) of a course with its answers: the tutor's reviews and the student's
 * follow-up questions (extras "course_id", "assignment_id", "showOption"). The student may ask again
 * when the server allows it.
 */
public class CourseReviewDetailActivity extends BaseActivity {

    protected String course_id;
    protected String assignment_id;
    protected boolean showOption;
    protected PullToRefreshFrameLayout ptrFrameLayout;
    protected ListView mListView;
    protected AnswerListAdapter mAdapter;
    protected TextView noAnswerTv;
    protected TextView titleTv;
    protected TextView contentTv;
    protected Button answerBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_review_detail);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        course_id = getIntent().getStringExtra("course_id");
        assignment_id = getIntent().getStringExtra("assignment_id");
        showOption = getIntent().getBooleanExtra("showOption", false);
        ptrFrameLayout = (PullToRefreshFrameLayout) findViewById(R.id.review_detail_ptr);
        mListView = (ListView) findViewById(R.id.review_detail_list);
        noAnswerTv = (TextView) findViewById(R.id.review_detail_no_answer);
        titleTv = (TextView) findViewById(R.id.review_detail_title);
        contentTv = (TextView) findViewById(R.id.review_detail_content);
        answerBtn = (Button) findViewById(R.id.review_detail_answer);
        // isAnswerBtnVisible also sets the no-answer text as a side effect, so the text is in
        // place before the first response arrives.
        answerBtn.setVisibility(isAnswerBtnVisible() ? View.VISIBLE : View.GONE);
        answerBtn.setOnClickListener(getAnswerReviewBtnListener());
        setListViewAdapter();
        ptrFrameLayout.setPtrHandler(new in.srain.cube.views.ptr.PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull-to-refresh starts only when the list is scrolled to its top, so a pull
                // inside a scrolled list scrolls it instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull re-runs the same request; both callbacks call refreshComplete to end the
                // refresh.
                requestData();
            }
        });
        requestData();
    }

    protected String getAssignmentId() {
        return assignment_id;
    }

    /**
     * Subclasses can replace this to use another adapter or row layout; mAdapter must be set here
     * because requestData fills it.
     */
    protected void setListViewAdapter() {
        mAdapter = new AnswerListAdapter(this, R.layout.review_list_item_image);
        mListView.setAdapter(mAdapter);
    }

    /**
     * The base version never forces the button visible; returning false leaves it to the check
     * after each response.
     */
    protected boolean isAnswerBtnVisible() {
        noAnswerTv.setText("导师还没有点评");
        return false;
    }

    /** Whether the student may ask a follow-up question below the answers. */
    protected boolean getChaseFooterEnabled(boolean hasAnswer) {
        // Base rule: a follow-up is allowed only once there is at least one answer.
        return hasAnswer;
    }

    protected View.OnClickListener getAnswerReviewBtnListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the review comments screen for this course, with the flag true.
                startActivity(IntentFactory.createReviewCommentsIntent(CourseReviewDetailActivity.this, course_id, true));
            }
        };
    }

    protected void hasAnswer(boolean hasAnswer) {
        // The no-answer text shows only when the list is empty.
        noAnswerTv.setVisibility(hasAnswer ? View.GONE : View.VISIBLE);
    }

    /**
     * Fetches the assignment with its comments by assignment id; on success the list is replaced,
     * not appended, so a refresh never duplicates rows.
     */
    protected void requestData() {
        getSpiceManager().execute(new GetAssignmentInfoRequest(assignment_id), new RequestListener<GetAssignmentInfoRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                ptrFrameLayout.refreshComplete();
                App.getInstance().showToast("加载失败");
            }

            @Override
            public void onRequestSuccess(GetAssignmentInfoRequest.Response response) {
                ptrFrameLayout.refreshComplete();
                // A null response ends the refresh but leaves the previous contents in place.
                if (response == null) {
                    return;
                }
                CourseAssignment assignment = response.getAssignment();
                if (assignment != null) {
                    titleTv.setText(assignment.getTitle());
                    contentTv.setText(assignment.getContent());
                }
                mAdapter.clear();
                if (response.getComments() != null) {
                    mAdapter.addAll(response.getComments());
                }
                // Answered means the list holds at least one comment of either kind after the
                // refill.
                boolean answered = mAdapter.getCount() > 0;
                hasAnswer(answered);
                // When the hook does not force the button visible, it shows only if follow-ups are
                // allowed for the answered state and the server sets enable_ask_again: one answer
                // with enable_ask_again true shows it, and no answers hides it.
                if (!isAnswerBtnVisible()) {
                    answerBtn.setVisibility(getChaseFooterEnabled(answered) && response.isEnable_ask_again() ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * The answers: a tutor review (type 0) or a student's follow-up question (type 1).
     */
    protected class AnswerListAdapter extends ArrayAdapter<GetAssignmentInfoRequest.Response.Comment> {

        /**
         * Row layout inflated in getView for new rows.
         */
        private final int resource;

        public AnswerListAdapter(Context context, int resource) {
            super(context, resource);
            this.resource = resource;
        }

        protected boolean isAnswerBtnVisible() {
            return false;
        }

        protected View.OnClickListener getAnswerBtnListener() {
            return null;
        }

        /**
         * Hook that receives the review id and row position; no long-click action is given here.
         */
        protected View.OnLongClickListener getOnItemLongClickListener(String id, int position) {
            return null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so every view below is set again for each position, including the
            // long-click listener.
            if (convertView == null) {
                convertView = View.inflate(getContext(), resource, null);
            }
            TextView typeTv = (TextView) convertView.findViewById(R.id.review_item_type);
            TextView contentTv = (TextView) convertView.findViewById(R.id.review_item_content);
            Button answerBtn = (Button) convertView.findViewById(R.id.review_item_answer);
            GetAssignmentInfoRequest.Response.Comment comment = getItem(position);
            CourseReview review = comment.getReview();
            // Comment type 0 with a review is a tutor review; a review of type 1 is labelled as a
            // voice review, and any other type as a tutor review.
            if (comment.getType() == 0 && review != null) {
                typeTv.setText(review.getType() == 1 ? "语音点评" : "导师点评");
                contentTv.setText(review.getContent());
                // Only tutor reviews get a long-click listener, keyed by the review id.
                convertView.setOnLongClickListener(getOnItemLongClickListener(review.getId(), position));
            } else if (comment.getComment() != null) {
                typeTv.setText("追问");
                contentTv.setText(comment.getComment().getContent());
                // Cleared so a recycled row that showed a review doesn't keep its long-click
                // action.
                convertView.setOnLongClickListener(null);
            }
            answerBtn.setVisibility(isAnswerBtnVisible() ? View.VISIBLE : View.GONE);
            answerBtn.setOnClickListener(getAnswerBtnListener());
            return convertView;
        }
    }
}
