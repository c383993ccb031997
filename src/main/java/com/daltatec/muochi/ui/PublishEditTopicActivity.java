/*
 * Lets the user pick or type a topic name and returns it to the calling screen. While the text box
 * is empty the list shows topics the user recently took part in; once it holds text, every change
 * fires a TopicSearchRequest for the trimmed text and the list shows its results. Replies arrive
 * asynchronously, so each listener first checks the current box content and drops any reply that
 * no longer fits it. Tapping a row copies its name into the box, which triggers a search, and the
 * confirm menu item ends the screen with the trimmed text as the "topicName" result extra.
 */
package com.daltatec.muochi.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import android.view.Menu;
import android.view.MenuItem;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Topic;
import com.daltatec.muochi.network.topic.ParticipateTopicListRequest;
import com.daltatec.muochi.network.topic.TopicSearchRequest;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class PublishEditTopicActivity extends BaseActivity {
    TextView aboutTopic;
    EditText topicContent;
    private TopicAdapter adapter;
    private ListView aboutTopicListView;
    private TextView noTopicTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_edit_topic);
        aboutTopic = (TextView) findViewById(R.id.activity_publish_topic_aboutTopic);
        topicContent = (EditText) findViewById(R.id.activity_publish_editTopicText);
        aboutTopicListView = (ListView) findViewById(R.id.activity_publish_topic_aboutTopicList);
        noTopicTv = (TextView) findViewById(R.id.activity_publish_topic_no);
        adapter = new TopicAdapter(this);
        aboutTopicListView.setAdapter(adapter);
        // Fills the list with recent topics before any typing; the watcher below switches between
        // this and search.
        getRecentTopicData();
        topicContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                // The text is read from the box and trimmed, so typing only spaces counts as empty
                // and brings back the recent-topics list.
                String keyword = topicContent.getText().toString().trim();
                int length = keyword.length();
                if (length == 0) {
                    aboutTopic.setText("最近参与的话题");
                    getRecentTopicData();
                } else if (length > 0) {
                    aboutTopic.setText("与『" + keyword + "』相关的话题");
                    // A search request is sent on every text change. Only a response whose keyword
                    // still matches the box rewrites the adapter.
                    getDataRelativedWithTopic(keyword);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    void getRecentTopicData() {
        ParticipateTopicListRequest request = new ParticipateTopicListRequest();
        getSpiceManager().execute(request,
                new RequestListener<Topic.List>() {
                    @Override
                    public void onRequestFailure(SpiceException arg0) {
                        // Drops the reply if the user has typed since the request was sent, so a
                        // late recent-topics reply never covers search results.
                        if (topicContent.getText().toString().trim().length() > 0) {
                            return;
                        }
                        aboutTopicListView.setVisibility(View.GONE);
                        noTopicTv.setVisibility(View.VISIBLE);
                        noTopicTv.setText("数据异常");

                    }

                    @Override
                    public void onRequestSuccess(Topic.List result) {
                        // Same guard as on failure: e.g. if the box holds "food" when this
                        // arrives, the list keeps the search results for "food".
                        if (topicContent.getText().toString().trim().length() > 0) {
                            return;
                        }
                        // A null or empty result shows the "not joined any topic" text instead of
                        // an empty list.
                        if(result != null && result.size() >0){
                            aboutTopicListView.setVisibility(View.VISIBLE);
                            noTopicTv.setVisibility(View.GONE);
                            // Clearing first makes the list hold only this reply;
                            // notifyDataSetChanged then redraws it once after all the adds.
                            adapter.clear();
                            for (Topic topic : result) {
                                adapter.add(topic);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            aboutTopicListView.setVisibility(View.GONE);
                            noTopicTv.setVisibility(View.VISIBLE);
                            noTopicTv.setText("您还未参与任何话题");
                        }
                        
                    }
                });
    }

    /**
     * keyWord is final so both listeners can compare it with the box when the reply arrives.
     */
    void getDataRelativedWithTopic(final String keyWord) {
        TopicSearchRequest request = new TopicSearchRequest(keyWord);
        getSpiceManager().execute(request,
                new RequestListener<Topic.List>() {

            @Override
            public void onRequestFailure(SpiceException arg0) {
                // A stale reply is ignored: e.g. a search for "ca" answered after the user typed
                // "cat" no longer equals the box text and leaves the screen as it is.
                if (!keyWord.equals(topicContent.getText().toString().trim())) {
                    return;
                }
                // A failure shows the same not-found message as an empty result.
                aboutTopicListView.setVisibility(View.GONE);
                noTopicTv.setVisibility(View.VISIBLE);
                noTopicTv.setText("未找到与『"+ keyWord +"』相关的话题");

            }

            @Override
            public void onRequestSuccess(Topic.List result) {
                if (!keyWord.equals(topicContent.getText().toString().trim())) {
                    return;
                }
                if(result != null && result.size() >0){
                    aboutTopicListView.setVisibility(View.VISIBLE);
                    noTopicTv.setVisibility(View.GONE);
                    adapter.clear();
                    for (Topic topic : result) {
                        adapter.add(topic);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    aboutTopicListView.setVisibility(View.GONE);
                    noTopicTv.setVisibility(View.VISIBLE);
                    noTopicTv.setText("未找到与『"+ keyWord +"』相关的话题");
                }

            }
        });
    }

    /**
     * Rows are plain TextViews built in code; getView is overridden, so the resource id 0 passed
     * to ArrayAdapter is never used for inflation.
     */
    private class TopicAdapter extends ArrayAdapter<Topic> {

        private TopicAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = null;
            // Styling is applied only to new views; a recycled convertView already carries it and
            // only gets new text and a new listener.
            if (convertView == null) {
                textView = new TextView(PublishEditTopicActivity.this);
                textView.setTextSize(14);
                textView.setPadding(5, 8, 5, 8);
                textView.setTextColor(Color.parseColor("#4a000000"));
                textView.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                textView = (TextView) convertView;
            }
            final Topic topic = getItem(position);
            textView.setText(topic.getName());
            // The listener is set on every bind because a recycled view may now show a different
            // topic.
            textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // setText fires the text watcher, which starts a search for this name; the
                    // cursor is then moved to the end of the text.
                    topicContent.setText(topic.getName());
                    topicContent.setSelection(topicContent.length());
                }
            });
            return textView;
        }
    }

    public void onConfirmAction() {
        String result = topicContent.getText().toString().trim();
        // An empty box closes the screen without calling setResult, so the caller receives
        // RESULT_CANCELED and no topic extra.
        if(result == null || result.equals("")) {
            finish();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("topicName", topicContent.getText().toString()
                .trim());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.publishedit_topic_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_confirm:
                this.onConfirmAction();
                // Returning true marks the item handled, so the superclass is not asked.
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
