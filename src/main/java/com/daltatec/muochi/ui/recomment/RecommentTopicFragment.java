/*
 * Shows recommended topic groups in a list, lets the user toggle topics, and submits the chosen
 * topic ids or none. onCreateView builds the views, clears the selection and starts loadData,
 * whose success fills TopicListAdapter. Each adapter row lays its group's topics out as items
 * built by getTopicItem. The selection lives in arr, which is shared by the item click handlers,
 * the focus button label and getTopicItem's highlight. The focus button submits through request
 * only once two or more topics are chosen, skip submits with no ids, and a successful submit
 * finishes the host activity.
 */
package com.daltatec.muochi.ui.recomment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Topic;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.network.recommend.RecommendSaveContentRequest;
import com.daltatec.muochi.network.recommend.RecommendTopicsRequest;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.custom.TopicFlowLayout;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.utils.LogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class RecommentTopicFragment extends BaseFragment {

    private ListView topicsLv;
    private NoneView noneView;
    private Button focusBtn;
    private TextView skipTv;

    /**
     * Ids sent with the topics request in loadData; this set stays empty unless setParams replaced
     * it before the view was created.
     */
    private HashSet<Integer> params = new HashSet<>();
    private TopicListAdapter mAdapter;
    private HashSet<Integer> arr = new HashSet<>();  //所选主题的集合
    private List<Topic> dataTopic = new ArrayList<>(); //存放条目对应数据
    private MyProgressDialog myProgressDialog;
    private int id;
    private View view;

    public static RecommentTopicFragment newInstance() {
        return new RecommentTopicFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept in a field and reused when the view is created again, but
        // initView still runs each time, so views, adapter and listeners are looked up and set
        // anew.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_recomment_topics, null);
        }
        initView();
        myProgressDialog = new MyProgressDialog(getActivityContext());
        // The dialog stays up until loadData's request ends; both the success and failure
        // callbacks dismiss it.
        myProgressDialog.show();
        // Clearing before the load means each new view starts with no selected topics, so the
        // label shows 0/2.
        arr.clear();
        loadData();
        return this.view;
    }

    private void initView() {
        topicsLv = (ListView) view.findViewById(R.id.lv_topics);
        noneView = (NoneView) view.findViewById(R.id.none_view);
        mAdapter = new TopicListAdapter();
        topicsLv.setAdapter(mAdapter);

        focusBtn = (Button) view.findViewById(R.id.btn_focus);
        skipTv = (TextView) view.findViewById(R.id.tv_skip);

        focusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Fewer than two ids only shows a toast; with one topic picked, for example,
                // nothing is sent.
                if (arr.size() < 2) {
                    App.getInstance().showToast("请至少关注2个兴趣");
                } else {
                    request(arr);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        skipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Passing null makes request send the save call with no ids added.
                request(null);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Builds one topic item. The gone value both sets the divider's visibility and tags the root,
     * 0 when visible and 1 otherwise. The click listener goes on the text, not the root. When
     * topic is non-null the passed color is applied and then replaced, because both selection
     * branches set their own text color. If the topic's id is in arr the item gets the pressed
     * background and a visible icon, otherwise the normal background and a hidden icon.
     */
    public View getTopicItem(final Topic topic, final int color, final int gone, final View.OnClickListener onClickListener) {
        View tempCorner = LayoutInflater.from(getActivityContext()).inflate(R.layout.view_recomment_topic_flow_item, null);
        TextView flowText = (TextView) tempCorner.findViewById(R.id.flow_text);
        ImageView imageView = (ImageView) tempCorner.findViewById(R.id.iv_top);
        View line = tempCorner.findViewById(R.id.line);

        line.setVisibility(gone);
        flowText.setOnClickListener(onClickListener);
        if (gone == View.VISIBLE) {
            tempCorner.setTag(0);
        } else {
            tempCorner.setTag(1);
        }

        if (topic != null) {
            flowText.setText(topic.getName());
            flowText.setTextColor(color);
            if (arr.contains(topic.getId())) {
                flowText.setTextColor(0xFF1E9D72);
                flowText.setBackgroundResource(R.drawable.bg_recomment_topic_pressed);
                imageView.setVisibility(View.VISIBLE);
            } else {
                flowText.setTextColor(0xFF666666);
                flowText.setBackgroundResource(R.drawable.bg_recomment_topic_normal);
                imageView.setVisibility(View.GONE);
            }
        }
        return tempCorner;
    }

    /**
     * Clears the adapter and refills it from data.groups in order; null data leaves the adapter
     * untouched, and an empty or missing group list leaves it empty and logs.
     */
    private void setTopicList(RecommendTopicsRequest.Data data) {
        if (data != null) {
            mAdapter.clear();
            List<RecommendTopicsRequest.Group> groups = data.groups;
            if (groups != null && groups.size() > 0) {
                for (RecommendTopicsRequest.Group group : groups) {
                    mAdapter.add(group);
                }
            } else {
                LogUtils.e("NewSquareFragment", "groups == null");
            }
        }
    }

    private void loadData() {
        RecommendTopicsRequest.Param param = new RecommendTopicsRequest.Param();
        param.ids = params;
        RecommendTopicsRequest request = new RecommendTopicsRequest();
        request.setParam(param);
        getSpiceManager().execute(request, new RequestListener<RecommendTopicsRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // On failure the list is left as it is, and the empty view shows a network message
                // both in place and as a toast.
                myProgressDialog.dismiss();
                noneView.setVisibility(View.VISIBLE);
                noneView.setText("网络不给力");
                Toast.makeText(getActivityContext(), "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(RecommendTopicsRequest.Response response) {
                myProgressDialog.dismiss();
                if (response != null && response.data != null) {
                    List<RecommendTopicsRequest.Group> groups = response.data.groups;
                    if (groups != null && groups.size() > 0) {
                        noneView.setVisibility(View.GONE);
                        // Every group is added here and its topics copied into dataTopic;
                        // setTopicList then clears the adapter and re-adds the same groups, so the
                        // adapter ends with one entry per group.
                        for (RecommendTopicsRequest.Group group : groups) {
                            mAdapter.add(group);
                            if (group.getTopics() != null) {
                                for (Topic topic : group.getTopics()) {
                                    dataTopic.add(topic);
                                }
                            }

                        }
                        setTopicList(response.data);
                        mAdapter.notifyDataSetChanged();
                        // The label shows the current count against the required two, e.g. 0/2
                        // right after loading.
                        focusBtn.setText("至少关注2个兴趣(" + arr.size() + "/2)");
                    } else {
                        // A response with no groups shows the empty view instead; a null response
                        // or null data changes nothing beyond dismissing the dialog.
                        noneView.setVisibility(View.VISIBLE);
                        noneView.setText("暂无感兴趣的话题");
                    }
                }
            }
        });
    }

    private void request(HashSet<Integer> set) {
        RecommendSaveContentRequest.Param param = new RecommendSaveContentRequest.Param();
        // A null or empty set adds no ids, so skip and an empty selection produce the same
        // request.
        if (set != null && set.size() > 0) {
            param.ids.addAll(set);
        }
        RecommendSaveContentRequest request = new RecommendSaveContentRequest();
        request.setParam(param);
        getSpiceManager().execute(request, new RequestListener<BaseResponse>() {

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                App.getInstance().showToast("网络不给力");
            }

            @Override
            public void onRequestSuccess(BaseResponse response) {
                // A null response or one reporting failure shows a toast and keeps the screen
                // open; only success closes the activity.
                if (response == null || !response.isSuccess()) {
                    App.getInstance().showToast("提交失败");
                } else {
                    getActivity().finish();
                }
            }

        });
    }


    private class TopicListAdapter extends ArrayAdapter<RecommendTopicsRequest.Group> {
        private int mResource;

        public TopicListAdapter() {
            // Uses the fragment's context and the group row layout, so the adapter is built while
            // the fragment is attached.
            this(RecommentTopicFragment.this.getContext(), R.layout.fragment_topic_list_item);
        }

        public TopicListAdapter(Context context, int resource) {
            super(context, resource);
            mResource = resource;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // New rows are inflated once and keep their looked-up views in a ViewHolder tag;
            // recycled rows reuse it.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivityContext()).inflate(mResource, null);
                holder = new ViewHolder();
                holder.flowLayout = (TopicFlowLayout) convertView.findViewById(R.id.topicFlow);
                holder.header = (LinearLayout) convertView.findViewById(R.id.header);
                holder.headerLabel = (TextView) convertView.findViewById(R.id.headerLabel);
                holder.headerMore = (ImageView) convertView.findViewById(R.id.header_more);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            RecommendTopicsRequest.Group item = getItem(position);
            holder.headerLabel.setText(item.name);
            // the flow layout is refilled when it shows another group; its tag marks the group it holds
            if (holder.flowLayout.getTag() != item) {
                holder.flowLayout.removeAllViews();
                // The tag is cleared before refilling so that a group with no topics never counts
                // as already shown.
                holder.flowLayout.setTag(null);
                if (item.getTopics() != null && item.getTopics().size() > 0) {
                    for (int i = 0; i < item.getTopics().size(); i++) {
                        Topic topic = item.getTopics().get(i);
                        // Null topics are skipped; each item is drawn black with its divider
                        // hidden.
                        if (topic != null) {
                            holder.flowLayout.addView(getTopicItem(item.getTopics().get(i), Color.BLACK, View.GONE, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSEventTraceEngine.onClickEventEnter(v, this);
                                    // Toggles the topic's id: a first click adds it, a second
                                    // click removes it.
                                    if (!arr.contains(topic.getId())) {
                                        arr.add(topic.getId());
                                    } else {
                                        arr.remove(topic.getId());
                                    }

                                    focusBtn.setText("至少关注2个兴趣(" + arr.size() + "/2)");
                                    // Setting the adapter again makes the ListView rebuild its
                                    // rows, so getTopicItem redraws every item's highlight from
                                    // arr.
                                    topicsLv.setAdapter(mAdapter);
                                    // The button takes the chosen style at two or more; picking
                                    // three topics and then dropping one leaves 2/2 and keeps that
                                    // style.
                                    if (arr.size() >= 2) {
                                        focusBtn.setBackgroundResource(R.drawable.btn_recomment_choosed);
                                    } else {
                                        focusBtn.setBackgroundResource(R.drawable.btn_recomment_choose);
                                    }
                                    NBSEventTraceEngine.onClickEventExit();
                                }
                            }), (new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
                        }
                    }
                    holder.flowLayout.setTag(item);
                }
            }
            return convertView;
        }

        class ViewHolder {
            TopicFlowLayout flowLayout;
            LinearLayout header;
            TextView headerLabel;
            ImageView headerMore;
        }

    }

    /**
     * Replaces the id set used by loadData; it only affects the request if called before
     * onCreateView starts the load.
     */
    public void setParams(HashSet<Integer> params) {
        this.params = params;
    }

    public void setId(int id) {
        this.id = id;
    }
}
