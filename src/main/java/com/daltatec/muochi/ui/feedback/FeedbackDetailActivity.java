/*
 * Shows one feedback item by searching the paged feedback list for its id. Each successful page is
 * scanned for the id. If the id is absent, the same request object is moved on a page and sent
 * again. The search ends when a match fills the three views or an empty page reports that the item
 * does not exist.
 */
package com.daltatec.muochi.ui.feedback;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Feedback;
import com.daltatec.muochi.network.feedback.FeedbackListRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * One piece of feedback, given by its "id": its text, when it was sent and whether it was
 * answered. The list request is the only one that brings feedback, so its pages are read until
 * the id turns up.
 */
public class FeedbackDetailActivity extends BaseActivity implements RequestListener<FeedbackListRequest.Response> {

    private String mId;
    /**
     * One request object serves every page; nextPage changes which page its next execution
     * fetches.
     */
    private FeedbackListRequest mRequest = new FeedbackListRequest();
    private TextView contentTv;
    private TextView timeTv;
    private TextView statusTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_detail);
        setTitle("反馈详情");
        contentTv = (TextView) findViewById(R.id.tv_content);
        timeTv = (TextView) findViewById(R.id.tv_time);
        statusTv = (TextView) findViewById(R.id.tv_status);
        mId = getIntent().getStringExtra("id");
        getSpiceManager().execute(mRequest, this);
    }

    @Override
    public void onRequestFailure(SpiceException spiceException) {
        contentTv.setText("抱歉, 加载数据失败");
    }

    @Override
    public void onRequestSuccess(FeedbackListRequest.Response response) {
        // An empty or missing page ends the search, including when the very first page is empty.
        if (response == null || response.getData() == null || response.getData().getFeedbacks() == null
                || response.getData().getFeedbacks().isEmpty()) {
            contentTv.setText("该反馈不存在");
            return;
        }
        for (Feedback feedback : response.getData().getFeedbacks()) {
            if (feedback != null && feedback.getId() != null && feedback.getId().equals(mId)) {
                contentTv.setText(feedback.getContent());
                // The time is taken in seconds and scaled to milliseconds. The long literal makes
                // the product long, so large values do not overflow int.
                timeTv.setText(DateUtils.getRelativeTimeSpanString(feedback.getCtime() * 1000L).toString());
                // Green text for answered feedback, red otherwise.
                statusTv.setTextColor(feedback.isReply() ? 0xFF4AB18C : 0xFFE02E24);
                statusTv.setText(feedback.isReply() ? "已处理" : "暂未处理");
                return;
            }
        }
        // No match on this page, so the next page is requested with this activity as the listener
        // again.
        mRequest.nextPage();
        getSpiceManager().execute(mRequest, this);
    }
}
