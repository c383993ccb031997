package com.daltatec.muochi.ui.southPoint;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.event.ArticleNumberClearEvent;
import com.daltatec.muochi.event.HdUpdateTimeEvent;
import com.daltatec.muochi.event.MessageCountEvent;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.dictionary.DictionaryAddToLibAcitivity;
import com.daltatec.muochi.ui.exhibition.MEBRankActivity;
import com.daltatec.muochi.ui.hdDataLib.HdMainActivity;
import com.daltatec.muochi.ui.searchPage.SearchPageMainActivity;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import de.greenrobot.event.EventBus;

/**
 * Entry screen linking to search, articles, dictionary, exhibitions, best comments and the data
 * library. It also shows an unread-article badge and the data update time, both delivered over
 * EventBus.
 */
public class SouthPointFragment extends BaseFragment implements View.OnClickListener {


    private int article_number;
    private TextView tv_article_number;
    private TextView tv_southPoint_updataHD;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.activity_southpoint,null);
        // Registration lasts until onDestroy, so the onEvent handlers can run against the stored
        // TextViews until then.
        EventBus.getDefault().register(this);
        initView(view);
        return view;
    }
    private void initView(View view) {
        RelativeLayout rl_point_search = (RelativeLayout) view.findViewById(R.id.rl_point_search);
        RelativeLayout rl_point_article = (RelativeLayout) view.findViewById(R.id.rl_point_article);
        RelativeLayout rl_point_dictionary = (RelativeLayout) view.findViewById(R.id.rl_point_dictionary);
        RelativeLayout rl_point_exhibition = (RelativeLayout) view.findViewById(R.id.rl_point_exhibition);
        RelativeLayout rl_point_best_comment = (RelativeLayout) view.findViewById(R.id.rl_point_best_comment);
        RelativeLayout rl_point_dataLib = (RelativeLayout) view.findViewById(R.id.rl_point_dataLib);
        tv_article_number = (TextView) view.findViewById(R.id.tv_article_number);
        tv_southPoint_updataHD = (TextView) view.findViewById(R.id.tv_southPoint_updataHD);


        rl_point_search.setOnClickListener(this);
        rl_point_article.setOnClickListener(this);
        rl_point_dictionary.setOnClickListener(this);
        rl_point_exhibition.setOnClickListener(this);
        rl_point_best_comment.setOnClickListener(this);
        rl_point_dataLib.setOnClickListener(this);

    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.rl_point_search:
                startActivity(new Intent(getActivityContext(), SearchPageMainActivity.class));
                break;
            case R.id.rl_point_article:
                // Opening the articles hides the badge here and posts ArticleNumberClearEvent so
                // other subscribers can reset their count as well.
                if (tv_article_number.getVisibility() == View.VISIBLE){
                    tv_article_number.setVisibility(View.GONE);
                    EventBus.getDefault().post(new ArticleNumberClearEvent(true));
                }
                startActivity(new Intent(getActivityContext(), NewCenterActivity.class));
                break;
            case R.id.rl_point_dictionary:
                startActivity(new Intent(getActivityContext(), DictionaryAddToLibAcitivity.class));
                break;
            case R.id.rl_point_exhibition:
                AnalyticsEvents.logExhibitionClick(getActivityContext(), "click_southPoint_exhibition", 1);
                startActivity(new Intent(getActivityContext(), MEBRankActivity.class));
                break;
            case R.id.rl_point_dataLib:
                startActivity(new Intent(getActivityContext(), HdMainActivity.class));
                break;
            case R.id.rl_point_best_comment:
                // This is the last case, so falling out of the switch needs no break.
                startActivity(new Intent(getActivityContext(), BestCommentActivity.class));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
    /**
     * EventBus delivers events to public methods named onEvent, matched by parameter type.
     * Renaming this method stops delivery.
     */
    public void onEvent(MessageCountEvent index) {
        // Only type 0 counts are article counts. Other types are ignored here.
        if (index.getType()==0){
            article_number = index.getCount();
            initMsgNum();
        }
    }
    public void onEvent(HdUpdateTimeEvent index) {
        String date=index.getUpdateTime();
        tv_southPoint_updataHD.setText("最近更新: "+ date);
    }
    /**
     * 显示未读的文章数量
     */
    private void initMsgNum() {
        // A count of zero or less leaves the badge unchanged. It is hidden only by tapping the
        // article entry.
        if (article_number>0){
            tv_article_number.setVisibility(View.VISIBLE);
            tv_article_number.setText(article_number+"");
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
