/*
 * Ranking panel that rebuilds itself from a list of Rank entries each time setRank is called.
 * setRank clears the view, then initView inflates the rank_view layout into it and adds one row
 * per entry through addRankItemView. The signed-in user's row is shown in orange bold, its name is
 * not clickable, and its score is copied into the title; other names open that user's personal
 * page. setTitle and setTitleUnit use views found in initView, so setRank must run before them.
 */
package com.daltatec.muochi.ui.personal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.network.user.UserAchievementRequest.Rank;
import com.daltatec.muochi.ui.IntentFactory;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class RankView extends LinearLayout {

    private Context context;
    private TextView titleName;
    private TextView titleNumber;
    private TextView titleUnit;
    private LinearLayout titleView;
    private LinearLayout rankContent;
    
    /**
     * Created in initView and reused by addRankItemView for every row.
     */
    private LayoutInflater inflater;

    private List<Rank> rankList;

    // 登录用户的id
    private int curUserId;

    public RankView(Context context) {
        super(context);
        this.context = context;
    }

    public RankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setRank(List<Rank> list, int curUserId) {
        // Clearing matters because initView inflates straight into this view; without it each call
        // would stack another copy of the layout.
        removeAllViews();
        rankList = list;
        this.curUserId = curUserId;
        initView();
    }

    private void initView() {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View container = inflater.inflate(R.layout.rank_view, this);
        titleView = (LinearLayout) container.findViewById(R.id.rankView_title);
        titleName = (TextView) container.findViewById(R.id.rankView_title_name);
        titleNumber = (TextView) container.findViewById(R.id.rankView_title_num);
        titleUnit = (TextView) container.findViewById(R.id.rankView_title_unit);
        rankContent = (LinearLayout) container.findViewById(R.id.rankView_content);

        // With a null or empty list only the bare layout stays, and the title number keeps its
        // layout value.
        if (rankList == null || rankList.size() == 0) {
           return;
        }

        Rank firstRank = rankList.get(0);
        addRankItemView(firstRank);

        // When the second entry's rank is above 2, a 1 px grey line and an ellipsis image go
        // between the first row and the rest; e.g. ranks 1, 5, 6 show row 1, line, ellipsis, rows
        // 5 and 6, while ranks 1, 2, 3 show three rows only.
        if (rankList.size() >= 2) {
            Rank lastRank = rankList.get(1);
            int number = lastRank.getRank();
            if (number > 2) {
                View line = new View(context);
                line.setBackgroundColor(Color.parseColor("#efefef"));
                // Height and margins here are raw pixels, not dp.
                LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
                params.bottomMargin = 8;
                params.topMargin = 8;
                line.setLayoutParams(params);
                rankContent.addView(line);

                ImageView ellipsis = new ImageView(context);
                ellipsis.setImageResource(R.drawable.personal_ellipsis);
                LinearLayout.LayoutParams ellipsisParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                ellipsisParams.bottomMargin = 10;
                ellipsisParams.topMargin = 10;
                ellipsisParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                ellipsis.setLayoutParams(ellipsisParams);
                rankContent.addView(ellipsis);
            }
            // Starts at 1 because the first entry was added before the separator.
            for (int i = 1; i < rankList.size(); i++) {
                addRankItemView(rankList.get(i));
            }
        }

    }

    @SuppressLint("InflateParams")
    private void addRankItemView(final Rank rank) {

        // Inflated without a parent and later added with plain addView, so layout attributes on
        // the item's root are dropped and rankContent's defaults apply.
        View view = inflater.inflate(R.layout.rank_view_item, null);
        TextView name = (TextView) view.findViewById(R.id.rankView_name);
        ImageView cup = (ImageView) view.findViewById(R.id.rankView_cup);
        TextView number = (TextView) view.findViewById(R.id.rankView_rank);
        TextView num = (TextView) view.findViewById(R.id.rankView_num);

        name.setText(rank.getUser_name());
        name.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                context.startActivity(IntentFactory.createPersonalPageIntent(context, rank.getUser_id()));
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        App.expandTouchArea(name.getRootView(), name, 60);

        num.setText(String.valueOf(rank.getScore()));

        // The signed-in user's row is highlighted and its name listener removed; the title number
        // shows this user's score, and if several entries match, the last one added wins.
        if (rank.getUser_id() == curUserId) {
            name.setTextColor(Color.parseColor("#f15628"));
            name.getPaint().setFakeBoldText(true);
            number.setTextColor(Color.parseColor("#f15628"));
            number.getPaint().setFakeBoldText(true);
            num.setTextColor(Color.parseColor("#f15628"));
            num.getPaint().setFakeBoldText(true);
            titleNumber.setText(String.valueOf(rank.getScore()));
            name.setOnClickListener(null);
        }

        int rankNumber = rank.getRank();

        // Ranks 1 to 3 show a cup image; any other rank hides the cup and shows the number
        // instead.
        if (rankNumber == 1) {
            cup.setImageResource(R.drawable.icon_kingcup);
        } else if (rankNumber == 2) {
            cup.setImageResource(R.drawable.icon_silverycup);
        } else if (rankNumber == 3) {
            cup.setImageResource(R.drawable.icon_copperycup);
        } else {
            cup.setVisibility(GONE);
            number.setVisibility(VISIBLE);
            number.setText(String.valueOf(rankNumber));
        }

        rankContent.addView(view);
    }

    public void setTitle(String name) {
        titleName.setText(name);
    }

    public void setTitleUnit(String text) {
        titleUnit.setText(text);
    }

    private onExpandListener listener;

    public interface onExpandListener{
        void onExpand();
        void onClose();
    }

    public void setOnExpandListener(onExpandListener listener) {
        this.listener = listener;
    }
}
