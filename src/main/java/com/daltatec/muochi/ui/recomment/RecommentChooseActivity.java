/*
 * Runs a guide of several steps inside one activity. load() fills the list with the tags of the
 * guide's first group, a tap marks one tag, and the choose or skip button sends the save request.
 * When the save succeeds, next() raises step and swaps in the fragment for that step. The fields
 * step, chosenId and current carry the guide's state: chosenId from the save goes to every later
 * fragment, and current lets the topic step take arr from the copybook step. finish() is
 * overridden, so once step is above 0 a fragment that finishes the activity moves the guide
 * forward instead, and after step 3 next() calls super.finish() to really close.
 */
package com.daltatec.muochi.ui.recomment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.network.recommend.RecommendGuideRequest;
import com.daltatec.muochi.network.recommend.RecommendSaveGuideRequest;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.recomment.adapter.RecommentChooseAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.HashSet;

/**
 * The recommendation guide for a new user: pick one identity from the guide's first group, then
 * the interests for it (RecommentContentFragment), copybooks (RecommentPostFragment) and topics
 * (RecommentTopicFragment). Each step closes itself by finishing the activity once it is saved or
 * skipped; here that moves on to the next step, and the last one closes the guide.
 */
public class RecommentChooseActivity extends BaseFragmentActivity {
    /**
     * Package-private so the nested listeners can read and set the selected position.
     */
    RecommentChooseAdapter mAdapter;
    Button chooseBtn;
    private RecommendGuideRequest.Group group;
    private ListView mListView;
    private TextView titleTv;
    private TextView descTv;
    /**
     * 0 while the identity list shows, then 1, 2 and 3 for the content, copybook and topic
     * fragments. next() raises it before it picks a fragment.
     */
    private int step = 0;
    /**
     * Reset on every save request. It stays 0 when the user skips or the position is out of range,
     * and that 0 is then handed to every later fragment.
     */
    private int chosenId = 0;
    /**
     * The fragment last placed in the container. It is read only when the topic step is built.
     */
    private Fragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recomment_choose);
        titleTv = (TextView) findViewById(R.id.recomment_choose_tv_title);
        descTv = (TextView) findViewById(R.id.recomment_choose_tv_desc);
        mListView = (ListView) findViewById(R.id.recomment_choose_lv);
        chooseBtn = (Button) findViewById(R.id.recomment_choose_btn);
        mAdapter = new RecommentChooseAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new IdentityItemClickListener(this));
        chooseBtn.setOnClickListener(new ChooseClickListener(this));
        findViewById(R.id.recomment_choose_tv_skip).setOnClickListener(new SkipClickListener(this));
        load();
    }

    private void load() {
        getSpiceManager().execute(new RecommendGuideRequest(), new RequestListener<RecommendGuideRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                App.getInstance().showToast("网络不给力");
            }

            @Override
            public void onRequestSuccess(RecommendGuideRequest.Response response) {
                // A missing response or missing data leaves the title, description and list as
                // they were.
                if (response == null || response.data == null) {
                    return;
                }
                titleTv.setText(response.data.title);
                descTv.setText(response.data.desc);
                if (response.data.groups == null || response.data.groups.isEmpty()) {
                    return;
                }
                // Only the first group is used. Its field name becomes the key for the saved ids,
                // and its title becomes the description of every row.
                group = response.data.groups.get(0);
                mAdapter.clear();
                if (group.getArray() != null) {
                    for (RecommendGuideRequest.Tag tag : group.getArray()) {
                        RecommentChooseAdapter.ChooseContent content = new RecommentChooseAdapter.ChooseContent();
                        content.icon = R.drawable.icon_recomment_identity;
                        content.title = tag.name;
                        content.desc = group.getTitle();
                        mAdapter.add(content);
                    }
                }
            }
        });
    }

    /**
     * Saves the identity at the given position, or none for a negative one, and goes on to the
     * interests for it.
     */
    void request(int selected) {
        RecommendSaveGuideRequest.Param param = new RecommendSaveGuideRequest.Param();
        // Cleared before the range check so that a skip never carries over an id from an earlier
        // call.
        chosenId = 0;
        // For -1 (skip) or a position past the array, the param goes out with no entry, yet the
        // save still runs and the guide still advances. For example, selected 2 with three tags
        // stores the third tag's id.
        if (selected >= 0 && group != null && group.getArray() != null && selected < group.getArray().size()) {
            chosenId = group.getArray().get(selected).id;
            HashSet<Integer> ids = new HashSet<>();
            ids.add(chosenId);
            // Sends a set of exactly one id under the group's field name.
            param.put(group.field, ids);
        }
        RecommendSaveGuideRequest request = new RecommendSaveGuideRequest();
        request.setParam(param);
        getSpiceManager().execute(request, new RequestListener<BaseResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                App.getInstance().showToast("网络不给力");
            }

            @Override
            public void onRequestSuccess(BaseResponse response) {
                // After a failed save, step is unchanged and the identity screen stays, so the
                // user can try again.
                if (response == null || !response.isSuccess()) {
                    App.getInstance().showToast("提交失败");
                    return;
                }
                // Advances only after a successful save, so the first fragment gets the chosenId
                // that was just stored.
                next();
            }
        });
    }

    /**
     * Shows the step after the current one; after the topics the guide is done.
     */
    private void next() {
        // The save takes step from 0 to 1. Each later finish() from a fragment takes it to 2 and
        // then 3, and a fourth call reaches the else branch.
        step++;
        Fragment fragment;
        if (step == 1) {
            RecommentContentFragment content = RecommentContentFragment.newInstance();
            content.setId(chosenId);
            fragment = content;
        } else if (step == 2) {
            RecommentPostFragment post = RecommentPostFragment.newInstance();
            post.setId(chosenId);
            fragment = post;
        } else if (step == 3) {
            RecommentTopicFragment topic = RecommentTopicFragment.newInstance();
            topic.setId(chosenId);
            // Only a copybook fragment hands its arr on. If current is anything else, the topic
            // fragment gets no params.
            if (current instanceof RecommentPostFragment) {
                topic.setParams(((RecommentPostFragment) current).arr);
            }
            fragment = topic;
        } else {
            // super.finish() skips the override. Calling finish() here would, with step above 0
            // and the activity not yet finishing, call next() again without end.
            super.finish();
            return;
        }
        current = fragment;
        // Hides the identity section so only the fragment container is visible from step 1 on.
        findViewById(R.id.recomment_choose_ll).setVisibility(View.GONE);
        // commitAllowingStateLoss lets the swap go through even after the activity's state is
        // saved, for example when a save callback arrives in the background. A plain commit would
        // throw IllegalStateException there.
        getSupportFragmentManager().beginTransaction().replace(R.id.recomment_choose_container, fragment).commitAllowingStateLoss();
    }

    /**
     * A step that is saved finishes the activity; that leads on to the next step instead.
     */
    @Override
    public void finish() {
        // At step 0 (the identity screen) or once the activity is really finishing, the call
        // closes the activity instead of advancing.
        if (step > 0 && !isFinishing()) {
            next();
        } else {
            super.finish();
        }
    }

    private static class SkipClickListener implements View.OnClickListener {
        final RecommentChooseActivity activity;

        SkipClickListener(RecommentChooseActivity activity) {
            this.activity =  activity;
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // -1 is below every position, so request() saves no identity and still advances the
            // guide.
            this.activity.request(-1);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    private static class ChooseClickListener implements View.OnClickListener {
        final RecommentChooseActivity activity;

        ChooseClickListener(RecommentChooseActivity activity) {
            this.activity =  activity;
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // getSelected() below 0 means no row was tapped yet. The early return calls the exit
            // hook itself, which keeps the trace pair balanced.
            if (this.activity.mAdapter.getSelected() < 0) {
                App.getInstance().showToast("请选择身份");
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            this.activity.request(this.activity.mAdapter.getSelected());
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    private static class IdentityItemClickListener implements AdapterView.OnItemClickListener {
        final RecommentChooseActivity activity;

        IdentityItemClickListener(RecommentChooseActivity activity) {
            this.activity =  activity;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            NBSEventTraceEngine.onItemClickEnter(view, i, this);
            this.activity.mAdapter.setSelected(i);
            // The button text and background switch to show that one identity is picked. Choosing
            // another row only moves the selection.
            this.activity.chooseBtn.setText("请选择1个身份(1/1)");
            this.activity.chooseBtn.setBackgroundResource(R.drawable.btn_recomment_choosed);
            NBSEventTraceEngine.onItemClickExit(view, i);
        }
    }
}
