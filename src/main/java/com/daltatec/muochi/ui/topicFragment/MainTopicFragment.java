/*
 * Lists topic categories in a pull-to-refresh list, each row holding a nested list of that
 * category's topics. onCreateView shows a cancelable progress dialog, wires the empty-state retry
 * and the refresh callbacks, creates the category adapter and fetches every category in one
 * request. There is no paging, so pulling up does nothing and pulling down refetches the whole
 * set. A successful response replaces the adapter contents, while a failure hides the list behind
 * the empty-state view. Tapping a category's more area opens MoreTopicActivity, and tapping a
 * topic opens it through IntentFactory.
 */
package com.daltatec.muochi.ui.topicFragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Topic;
import com.daltatec.muochi.core.TopicCategory;
import com.daltatec.muochi.network.topic.TopicCategoryRequest;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.utils.ImageLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.List;

@SuppressLint("InflateParams")
public class MainTopicFragment extends BaseFragment {

    private PullableListView tv_main_topic_listView;
    private TopicMainAdapter mTopicMainAdapter;
    private View view;
    private PullToRefreshLayout pullToRefreshLayout;
    private NoneView none_view;
    private MyProgressDialog mProgressDialog;

    private boolean hasMoreTopics;

    /**
     * The view is inflated once and kept. init runs before the adapter exists, which works because
     * the adapter is attached to the list only in the success callback.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.pullable_listview_2, null);
        }
        mProgressDialog = new MyProgressDialog(getActivityContext());
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();

        init();
        mTopicMainAdapter = new TopicMainAdapter(getActivityContext(), R.layout.fragment_main_topicitem);
        loadNetWork();
        return view;
    }

    private void init() {
        tv_main_topic_listView = (PullableListView) view.findViewById(R.id.pullable_listView);
        pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.pullable_refresh_view);
        none_view = (NoneView) view.findViewById(R.id.none_view);

        // The error text and retry button are set once here; the view stays hidden until a request
        // fails.
        none_view.setText("抱歉, 加载数据失败");
        none_view.setOnButtonClickedListener("刷新", new NoneView.OnButtonClickedListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                loadNetWork();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                loadNetWork();
            }

            // Left empty because categories arrive as one unpaged list.
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
    }

    /**
     * Fetches all topic categories. On failure a toast is shown, the list is swapped for the
     * empty-state view with its button visible, and the refresh gesture ends with 1. On success
     * the empty-state view is hidden and the gesture ends with 0.
     */
    private void loadNetWork() {
        TopicCategoryRequest request = new TopicCategoryRequest();
        getSpiceManager().execute(request, new RequestListener<TopicCategory.Array>() {

            @Override
            public void onRequestFailure(SpiceException e) {
                Toast.makeText(getActivityContext(), "请求网络失败,请稍后重试",
                        Toast.LENGTH_SHORT).show();
                // dismiss is called unconditionally, including when an earlier response already
                // closed the dialog.
                mProgressDialog.dismiss();

                none_view.setVisibility(View.VISIBLE);
                tv_main_topic_listView.setVisibility(View.GONE);
                none_view.setButtonVisible(View.VISIBLE);

                pullToRefreshLayout.refreshFinish(1);
            }

            @Override
            public void onRequestSuccess(TopicCategory.Array topicCategories) {
                mProgressDialog.dismiss();
                none_view.setVisibility(View.GONE);
                tv_main_topic_listView.setVisibility(View.VISIBLE);

                // The adapter is cleared even when the response is empty, so an empty result
                // empties the visible list once the adapter is attached.
                mTopicMainAdapter.clear();

                if (topicCategories != null && topicCategories.size() > 0) {
                    for (TopicCategory topicCategory : topicCategories) {
                        mTopicMainAdapter.add(topicCategory);
                    }

                    // Setting the adapter after filling it attaches it on the first non-empty
                    // load; later loads reattach the same instance.
                    tv_main_topic_listView.setAdapter(mTopicMainAdapter);
                }
                pullToRefreshLayout.refreshFinish(0);
            }

        });
    }

    /**
     * Scrolls back to the first category; the list is null until onCreateView has run.
     */
    public void doubleClick() {
        if (tv_main_topic_listView != null) {
            tv_main_topic_listView.setSelection(0);
        }
    }


    /**
     * Adapter for category rows, each showing the category name, an optional more area and a
     * nested list of its topics.
     */
    public class TopicMainAdapter extends ArrayAdapter<TopicCategory> {
        private Context context;
        private int resource;

        public TopicMainAdapter(Context context, int resource) {
            super(context, resource);
            this.context = context;
            this.resource = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            TopicView mTopicView;
            // A new row is inflated and its views are cached in a TopicView tag; recycled rows
            // reuse that tag.
            if (convertView == null) {
                mTopicView = new TopicView();
                convertView = View.inflate(context, resource, null);
                mTopicView.tv_table_name = (TextView) convertView.findViewById(R.id.tv_table_name);
                mTopicView.lv_topic_authority_list = (ListViewForScrollView) convertView
                        .findViewById(R.id.lv_topic_authority);
                mTopicView.rl_authority_table = (LinearLayout) convertView
                        .findViewById(R.id.rl_authority_table);
                convertView.setTag(mTopicView);
            } else {
                mTopicView = (TopicView) convertView.getTag();
            }

            final TopicCategory topicCategory = getItem(position);
            mTopicView.tv_table_name.setText(topicCategory.getName() + "");

            // The more area is visible only when hasMoreTopics() is true, and is set both ways
            // because rows are recycled.
            if (!topicCategory.hasMoreTopics()) {
                mTopicView.rl_authority_table.setVisibility(View.GONE);
            } else {
                mTopicView.rl_authority_table.setVisibility(View.VISIBLE);
            }

            // The listeners and the nested adapter are rebuilt on every bind so they capture this
            // position's category; otherwise a recycled row would act on the category it showed
            // before.
            mTopicView.rl_authority_table.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Intent intent = new Intent(context, MoreTopicActivity.class);
                    intent.putExtra("selectTitle", topicCategory.getName());
                    intent.putExtra("CategoryId", topicCategory.getId());
                    startActivity(intent);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            // A new item adapter is created on each bind, wrapping this category's topic list.
            mTopicView.lv_topic_authority_list.setAdapter(new TopicMainItemAdapter2(context,
                    R.layout.fragment_main_topic_item, topicCategory.getTopics()));

            mTopicView.lv_topic_authority_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    NBSEventTraceEngine.onItemClickEnter(view, position, this);
                    // Negative ids come from header or footer rows, which have no topic behind
                    // them.
                    if (id < 0) {
                        NBSEventTraceEngine.onItemClickExit(view, position);
                        return;
                    }
                    // The topic is looked up by position in the same list the nested adapter
                    // shows, so both must keep the same order.
                    String topicStr = topicCategory.getTopics().get(position).getName();
                    startActivity(IntentFactory.createTopicIntent(context, topicStr));
                    NBSEventTraceEngine.onItemClickExit(view, position);
                }
            });
            return convertView;

        }

    }

    /**
     * Adapter for the topics inside one category row, backed by the list passed to its
     * constructor.
     */
    public class TopicMainItemAdapter2 extends BaseAdapter {

        private Context context;
        private int resource;
        private List<Topic> topics;

        public TopicMainItemAdapter2(Context context, int resource, List<Topic> topics) {
            this.context = context;
            this.resource = resource;
            this.topics = topics;
        }

        @Override
        public int getCount() {
            return topics.size();
        }

        /**
         * Returns the position as an Integer rather than the Topic; click handling reads the topic
         * from the category's list instead.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TopicView mTopicView;
            if (convertView == null) {
                mTopicView = new TopicView();
                convertView = View.inflate(context, resource, null);
                mTopicView.tv_authority_fristFlower = (ImageView) convertView
                        .findViewById(R.id.tv_authority_fristFlower);
                mTopicView.tv_authority_fristFlowerName = (TextView) convertView.findViewById(R.id.tv_authority_fristFlowerName);
                mTopicView.tv_authority_frist_authorName = (TextView) convertView.findViewById(R.id.tv_authority_frist_authorName);
                mTopicView.tv_authority_frist_authorTime = (TextView) convertView.findViewById(R.id.tv_authority_frist_authorTime);
                mTopicView.tv_authority_frist_authorWorks = (TextView) convertView.findViewById(R.id.tv_authority_frist_authorWorks);
                convertView.setTag(mTopicView);
            } else {
                mTopicView = (TopicView) convertView.getTag();
            }

            final Topic topic = topics.get(position);

            ImageLoader.loadImage(getActivityContext(),
                    topic.getCover(),
                    mTopicView.tv_authority_fristFlower);
            mTopicView.tv_authority_fristFlowerName.setText("#" + topic.getName() + "#");
            mTopicView.tv_authority_frist_authorName.setText("话题图片: " + topic.getCoverAuthorName());
            // The update time is treated as seconds and multiplied by 1000 into the milliseconds
            // getRelativeTimeSpanString expects, so 1500000000 becomes 1500000000000; the long
            // literal keeps the product from overflowing an int. The span is measured from the
            // current time.
            mTopicView.tv_authority_frist_authorTime.setText(DateUtils.getRelativeTimeSpanString(topic.getUpdateTime() * 1000L) + "更新");
            mTopicView.tv_authority_frist_authorWorks.setText(topic.getNumber() + "个作品");
            return convertView;
        }
    }

    /**
     * View holder shared by both adapters: the category adapter fills the first two fields and the
     * last one, and the topic adapter fills the five topic fields.
     */
    public class TopicView {
        TextView tv_table_name;
        ListViewForScrollView lv_topic_authority_list;
        ImageView tv_authority_fristFlower;
        TextView tv_authority_fristFlowerName;
        TextView tv_authority_frist_authorName;
        TextView tv_authority_frist_authorTime;
        TextView tv_authority_frist_authorWorks;
        LinearLayout rl_authority_table;
    }


}
