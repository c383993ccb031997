/*
 * Shows topic groups, each row holding a header label and a flow layout of clickable topic chips
 * followed by a "more" chip. Positions 0 and 1 are sticky rows: their header and "more" chip open
 * the current user's topic page on a fixed tab, and the header asks for login first. Every other
 * row opens that group's topic page from the header and its topic category from the "more" chip.
 * Chips are cached per row through the flow layout's tag, and every click handler is wrapped in
 * NBSEventTraceEngine enter and exit calls.
 */
package com.daltatec.muochi.ui.square.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.Square;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.square.TopicMainActivity;
import com.daltatec.muochi.ui.topicPerson.PersonTopicActivty;
import com.daltatec.muochi.ui.view.TopicsFlowLayout;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class SquareTopicListAdapter extends ArrayAdapter<Square.TopicSquareGroup> {
    /**
     * Caches the findViewById results for a row; it is stored in the row's tag and reused when the
     * row is recycled.
     */
    class ViewHolder {
        LinearLayout header;
        TextView headerLabel;
        ImageView headerMore;
        TopicsFlowLayout flowLayout;
    }

    private int resource;

    public SquareTopicListAdapter(Context context) {
        this(context, R.layout.square_topic_list_item);
    }

    public SquareTopicListAdapter(Context context, int resource) {
        super(context, resource);
        this.resource = resource;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A new row is inflated with no parent and its four child views are looked up once.
            convertView = LayoutInflater.from(getContext()).inflate(resource, null);
            holder = new ViewHolder();
            holder.flowLayout = (TopicsFlowLayout) convertView.findViewById(R.id.topicFlow);
            holder.header = (LinearLayout) convertView.findViewById(R.id.header);
            holder.headerLabel = (TextView) convertView.findViewById(R.id.headerLabel);
            holder.headerMore = (ImageView) convertView.findViewById(R.id.header_more);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Square.TopicSquareGroup curGroup = getItem(position);
        // The header listener is replaced on every bind so that a recycled row gets the handler
        // for its current position.
        if (getItemViewType(position) == STICKY) {
            holder.header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each branch below falls through to the exit call, so enter and exit stay
                    // paired.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    /**
                     * 我收藏的--我参与的
                     */
                    if (position == 0){
                        if (LocalSession.getInstance().hasLogin()) {
                            AnalyticsEvents.logHomeNavClick(getContext(), "woshoucang", false);
                            Intent intent = new Intent(getContext(), PersonTopicActivty.class);
                            intent.putExtra("userID", LocalSession.getInstance().getUserId());
                            intent.putExtra("userName", LocalSession.getInstance().getCurrentUser().getName());
                            intent.putExtra("selectTab", 2);
                            getContext().startActivity(intent);
                        } else {
                            App.showLoginPrompt(getContext());
                        }
                    } else if (position == 1){
                        if (LocalSession.getInstance().hasLogin()) {
                            AnalyticsEvents.logHomeNavClick(getContext(), "wocanyu", false);
                            Intent intent = new Intent(getContext(), PersonTopicActivty.class);
                            intent.putExtra("userID", LocalSession.getInstance().getUserId());
                            intent.putExtra("userName", LocalSession.getInstance().getCurrentUser().getName());
                            intent.putExtra("selectTab", 1);
                            getContext().startActivity(intent);
                        } else {
                            App.showLoginPrompt(getContext());
                        }
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else if (getItemViewType(position) == NORMAL) {
            holder.header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Opens the topic main screen for this row's group by its id and name.
                    getContext().startActivity(TopicMainActivity.gotoTopicMainActivity(getContext(), curGroup.getId(), curGroup.getName()));
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        holder.headerLabel.setText(curGroup.getName());
        // The flow layout's tag marks the group it was filled for, so chips are rebuilt only when
        // the view is bound to a different group. A group with a null or empty topic list gets no chips, not even the "more"
        // chip, and the tag stays unset.
        if (holder.flowLayout.getTag() != curGroup) {
            holder.flowLayout.removeAllViews();
            holder.flowLayout.setTag(null);
        }
        // Groups are compared by reference. A row rebound to the same group object keeps its
        // chips, while a recycled row that showed group A and is now bound to group B is cleared
        // above and rebuilt here.
        if (holder.flowLayout.getTag() == null && curGroup.getTopics() != null && curGroup.getTopics().size() > 0) {
            for (int i = 0; i < curGroup.getTopics().size(); i++) {
                // Final copy of the topic so each chip's listener logs and opens its own topic.
                final String topic = curGroup.getTopics().get(i);
                // Topic chips are black, and they pass 0 (View.VISIBLE) as the line value, so
                // their divider is shown.
                holder.flowLayout.addView(getTopicItem(curGroup.getTopics().get(i), Color.BLACK, 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        AnalyticsEvents.logTopicNameClick(getContext(), topic);
                        getContext().startActivity(IntentFactory.createTopicIntent(getContext(), topic));
                        NBSEventTraceEngine.onClickEventExit();
                    }
                }), new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The tag is set only after a real build, which is what lets the next bind of the same
            // group skip the rebuild.
            holder.flowLayout.setTag(curGroup);
            // The "more" chip is green and passes 8 (View.GONE), which hides its divider. It is
            // added without explicit params, so the flow layout's default params apply.
            holder.flowLayout.addView(getTopicItem(getItemViewType(position) == STICKY ? "更多" : "更多话题", Color.parseColor("#1E9D72"), 8, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // On sticky rows this opens the user's topic page with tab 2 for position 0
                    // and tab 1 for position 1, and unlike the header it makes no login check. On
                    // other rows it opens the group's topic category.
                    if(getItemViewType(position) == STICKY){
                        Intent intent = new Intent(getContext(), PersonTopicActivty.class);
                        intent.putExtra("userID", LocalSession.getInstance().getUserId());
                        intent.putExtra("userName", LocalSession.getInstance().getCurrentUser().getName());
                        intent.putExtra("selectTab", position != 0? 1:2);
                        getContext().startActivity(intent);
                        /**
                         *   分圈
                         */
                    } else {
                        getContext().startActivity(IntentFactory.createTopicCategory(getContext(), curGroup.getId()));
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            }));
        }
        return convertView;
    }

    /**
     * These values serve both as list view types and as the tags that getTopicItem puts on chip
     * views.
     */
    public static final int STICKY = 0;
    public static final int NORMAL = 1;

    @Override
    public int getItemViewType(int position) {
        // Only the first two positions are sticky.
        return position==0 || position==1 ? STICKY : NORMAL;
    }

    @Override
    public int getViewTypeCount() {
        // It must be 2 because the list requires every view type to fall in the range 0 up to this
        // count, and STICKY and NORMAL are 0 and 1.
        return 2;
    }

    /**
     * The line value goes straight to setVisibility, so it must be View.VISIBLE, INVISIBLE or
     * GONE. A visible divider tags the chip STICKY and anything else tags it NORMAL, so topic
     * chips end up tagged STICKY and the "more" chip NORMAL. Each chip is inflated with no parent.
     */
    public View getTopicItem(String text, int color, int line, View.OnClickListener listener) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.square_topic_list_item_flow_item, null);
        TextView textView = (TextView) contentView.findViewById(R.id.flow_text);
        View lineView = contentView.findViewById(R.id.line);
        lineView.setVisibility(line);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setOnClickListener(listener);
        if (line == View.VISIBLE) {
            contentView.setTag(STICKY);
        } else {
            contentView.setTag(NORMAL);
        }
        return contentView;
    }
}
