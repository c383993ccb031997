/*
 * Shows one user's topics in a pull-to-refresh grid, picked by the "flag" and "userID" fragment
 * arguments: flag 2 fetches favorite topics and flag 1 fetches participated topics. A pull down
 * reloads page 0 and replaces the adapter contents, and a pull up asks for the page after curPage
 * and appends it. Results come back through RequestListener callbacks that dismiss the progress
 * dialog and switch between the grid and a NoneView for empty or failed loads. The NoneView's
 * retry button posts to a Handler, which starts a fresh page-0 load.
 */
package com.daltatec.muochi.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Topic;
import com.daltatec.muochi.network.topic.FavoriteTopicListRequest;
import com.daltatec.muochi.network.topic.ParticipateTopicListRequest;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.utils.ImageLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class TopicFragment extends BaseFragment {

    /**
     * Chooses which list loadNetworkData fetches: 2 for favorites, 1 for participated topics.
     */
    private int flag = 0;
    private int userID;

    private PullToRefreshGridView topicsGrid;
    private GridDataAdapter adapter;
    private ProgressDialog mProgressDialog;
    private NoneView noneView;

    /**
     * Message 0 restarts a page-0 refresh and is posted by the NoneView retry buttons. Returning
     * false also lets the Handler's own handleMessage run.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                loadNetworkData(true, 0);
            }
            return false;
        }
    });

    /**
     * The last page loaded with items. A refresh that returns items resets it to 0, and each
     * non-empty append adds one. After a refresh and two non-empty pull ups it is 2, so the next
     * pull up asks for page 3.
     */
    private int curPage = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, since the fragment framework attaches the returned view.
        View contentView = inflater.inflate(R.layout.topic_grid, container, false);
        initView(contentView);
        return contentView;
    }

    private void initView(View contentView) {
        topicsGrid = (PullToRefreshGridView) contentView.findViewById(R.id.topicsGrid);
        noneView = (NoneView) contentView.findViewById(R.id.none_view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both keys are expected in the arguments, and an absent key reads as 0.
        Bundle bundle = getArguments();
        flag = bundle.getInt("flag");
        userID = bundle.getInt("userID");

        // BOTH enables the two pull directions handled by the listener below.
        setPullUpDown(topicsGrid);

        topicsGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                loadNetworkData(true, 0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // curPage only advances in a success callback that has items, so a failed or empty
                // pull up retries the same page next time.
                loadNetworkData(false, curPage + 1);
            }
        });

        // The adapter is not attached to the grid until a refresh returns items and calls
        // setAdapter.
        adapter = new GridDataAdapter(getActivityContext(), R.layout.fragment_discover_topic_item);
        mProgressDialog = new MyProgressDialog(getActivityContext());
        // Shown before the first load; the first callback to arrive dismisses it.
        mProgressDialog.show();

        loadNetworkData(true, 0);
    }

    private void setPullUpDown(PullToRefreshGridView view) {
        view.setMode(PullToRefreshBase.Mode.BOTH);
    }

    /**
     * Starts an asynchronous list request for the given page through the spice manager. isRefresh
     * decides whether results replace the grid or are appended, and whether failed or empty
     * results swap in the NoneView. A flag other than 1 or 2 starts no request.
     */
    private void loadNetworkData(final boolean isRefresh, int page) {

        //收藏话题
        if (flag == 2) {
            FavoriteTopicListRequest request = new FavoriteTopicListRequest(userID);
            request.setPage(page);
            getSpiceManager().execute(request, new RequestListener<Topic.List>() {

                @Override
                public void onRequestFailure(SpiceException spiceException) {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }

                    // Only a failed refresh replaces the grid with the NoneView and a retry
                    // button; a failed pull up keeps the items already shown.
                    if (isRefresh) {
                        noneView.setVisibility(View.VISIBLE);
                        topicsGrid.setVisibility(View.GONE);
                        noneView.setText("抱歉, 加载数据失败");

                        noneView.setOnButtonClickedListener("刷新", new NoneView.OnButtonClickedListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                // Retry goes through the handler, which calls
                                // loadNetworkData(true, 0).
                                handler.sendEmptyMessage(0);
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                    }

                    // Ends the grid's refreshing state after a failure, as the success path does
                    // too.
                    topicsGrid.onRefreshComplete();
                }

                @Override
                public void onRequestSuccess(Topic.List topics) {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }

                    // Every success shows the grid again first, hiding any NoneView left from an
                    // earlier failure.
                    noneView.setVisibility(View.GONE);
                    topicsGrid.setVisibility(View.VISIBLE);

                    // On a null or empty list, a refresh shows an empty-state message with its
                    // button hidden. A pull up changes nothing, so curPage stays where it was.
                    if (topics != null && topics.size() > 0) {
                        if (isRefresh) {
                            // A refresh clears the old items and resets curPage before adding page
                            // 0. setAdapter runs on every non-empty refresh and attaches the
                            // adapter the first time.
                            adapter.clear();
                            curPage = 0;

                            for (Topic topic : topics) {
                                adapter.add(topic);
                            }
                            topicsGrid.setAdapter(adapter);
                        } else {
                            // The append path counts this page as loaded.
                            curPage = curPage + 1;
                            for (Topic topic : topics) {
                                adapter.add(topic);
                            }
                        }
                    } else {
                        if (isRefresh) {
                            noneView.setVisibility(View.VISIBLE);
                            topicsGrid.setVisibility(View.GONE);
                            noneView.setText("还没收藏过话题");
                            noneView.setButtonVisible(View.GONE);
                        }
                    }

                    topicsGrid.onRefreshComplete();
                }
            });
        }

        //参与话题
        else if (flag == 1) {
            // Follows the same flow as the favorites branch but uses the participated-topics
            // request. A failure here swaps in the NoneView and retry button for pull ups as well
            // as refreshes.
            ParticipateTopicListRequest request = new ParticipateTopicListRequest(userID);
            request.setPage(page);
            getSpiceManager().execute(request, new RequestListener<Topic.List>() {
                @Override
                public void onRequestFailure(SpiceException spiceException) {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    noneView.setVisibility(View.VISIBLE);
                    topicsGrid.setVisibility(View.GONE);
                    noneView.setText("连接服务器失败");

                    noneView.setOnButtonClickedListener("刷新", new NoneView.OnButtonClickedListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            handler.sendEmptyMessage(0);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                }

                @Override
                public void onRequestSuccess(Topic.List topics) {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    noneView.setVisibility(View.GONE);
                    topicsGrid.setVisibility(View.VISIBLE);

                    if (topics != null && topics.size() > 0) {
                        if (isRefresh) {
                            adapter.clear();
                            curPage = 0;

                            for (Topic topic : topics) {
                                adapter.add(topic);
                            }
                            topicsGrid.setAdapter(adapter);
                        } else {
                            curPage = curPage + 1;
                            for (Topic topic : topics) {
                                adapter.add(topic);
                            }
                        }
                    } else {
                        if (isRefresh) {
                            noneView.setVisibility(View.VISIBLE);
                            topicsGrid.setVisibility(View.GONE);
                            noneView.setText("还没参与过话题");
                            noneView.setButtonVisible(View.GONE);
                        }
                    }

                    topicsGrid.onRefreshComplete();
                }
            });
        }
    }

    /**
     * Caches the three child views of one grid cell. It is stored as the cell's tag so recycled
     * cells skip findViewById.
     */
    static class ViewHolder {
        public TextView topicName;
        public ImageView topicCover;
        public TextView topicNum;
    }

    /**
     * An ArrayAdapter of topics that builds each cell from the stored layout resource. The
     * fragment fills it through add and clear, which notify the grid by ArrayAdapter's default.
     */
    public class GridDataAdapter extends ArrayAdapter<Topic> {

        private Context context;
        private int resource;

        public GridDataAdapter(Context context, int resource) {
            super(context, resource);
            this.context = context;
            this.resource = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            if (convertView == null) {
                // A new cell is inflated without a parent and gets its holder as its tag; the else
                // branch reuses a recycled cell's holder.
                convertView = LayoutInflater.from(context).inflate(resource, null);
                holder = new ViewHolder();
                holder.topicName = (TextView) convertView.findViewById(R.id.fragment_discover_topic_item_name);
                holder.topicCover = (ImageView) convertView.findViewById(R.id.fragment_discover_topic_item_image);
                holder.topicNum = (TextView) convertView.findViewById(R.id.fragment_discover_topic_item_num);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final Topic topic = getItem(position);
            // Wraps the name in # marks, so a topic named food shows #food#; the count is shown as
            // plain number text.
            holder.topicName.setText("#" + topic.getName() + "#");
            holder.topicNum.setText(String.valueOf(topic.getNumber()));

            // Tags the cover view with the topic it now shows, then loads that topic's cover into
            // it.
            holder.topicCover.setTag(R.id.image_tag, topic);
            if (topic.equals(holder.topicCover.getTag(R.id.image_tag))) {
                ImageLoader.loadImage(getActivityContext(), topic.getCover(), holder.topicCover);
            }

            // The listener is replaced on every bind, so a recycled cell opens the topic it
            // currently shows, passing that topic's name to the topic intent.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    startActivity(IntentFactory.createTopicIntent(getActivityContext(),
                            topic.getName()));
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            return convertView;
        }
    }
}
