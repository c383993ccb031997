/*
 * Edits an exhibition's name, subtitle, author name and two description texts, then autosaves them
 * and hands them on. The infoType argument decides which exhibition, draft flag and database id
 * the fragment starts with. init fills the fields from that exhibition, and it takes the first
 * description from a per-user stored value or the profile. While the fragment is resumed, a Timer
 * fires every five seconds and, through a Handler, posts an ExhibitionEvent of type 1 with the
 * current text. Incoming ExhibitionActionEvent messages push the values to the host activity or
 * replace the database id, and the preview view opens MEBPreViewActivity once the required fields
 * are filled.
 */
package com.daltatec.muochi.ui.exhibition.editOtherInfoActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Exhibition;
import com.daltatec.muochi.core.Item;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.event.ExhibitionActionEvent;
import com.daltatec.muochi.event.ExhibitionEvent;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.exhibition.exhibitionEditAndInfo.ExhibitionEditInfoActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Listens only to the preview view. The text fields below hold the last snapshot taken by
 * getContentData, so they are stale until it runs.
 */
@SuppressLint("ValidFragment")
public class MEBOtherInfoFragment extends BaseFragment implements View.OnClickListener {

    private EditText ed_exhibition_name;
    private EditText ed_exhibition_subhead;
    private EditText ed_exhibition_authorName;
    private EditText ed_first;
    private EditText ed_last;
    /**
     * Database id sent with every autosave event. It comes from the arguments for infoType 1 and 2
     * and is replaced by an ExhibitionActionEvent of type 4.
     */
    private long addExhibition_Dbid;
    private TimerTask mTask;
    private SharedPreferences sp;
    private String myDescription;
    /**
     * Items passed for infoType 1; only onClick uses them, when it builds a new preview
     * Exhibition.
     */
    private ArrayList<Item> parcelableArrayListExtra;
    private String exhibition_name_content;
    private String exhibition_subhead_content;
    private String desc_frist;
    private String desc_last;
    private String exhibition_author_name;
    /**
     * Stays null for infoType 1 or when there are no arguments. init then shows the preview view,
     * and each autosave tick builds a new Exhibition.
     */
    private Exhibition exhibition = null;
    /**
     * Created at construction, but stopTimer sets it to null. startTimer must then build a new
     * one, because a cancelled java.util.Timer cannot schedule again.
     */
    private Timer mTimer = new Timer();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_exhibition_edit_other_info, null);
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing or unlisted infoType leaves exhibition null and the id at 0.
            switch (arguments.getInt("infoType")) {
                case 1:
                    addExhibition_Dbid = arguments.getLong("addExhibition_Dbid");
                    parcelableArrayListExtra = arguments.getParcelableArrayList("parcelableArrayListExtraInfo");
                    break;
                case 2:
                    exhibition = arguments.getParcelable("exhibitionDraft");
                    //判断是否来自草稿
                    isDraft = arguments.getBoolean("isDraft");
                    // The exhibitionDraft argument must be present for infoType 2, or get_id is
                    // called on null.
                    addExhibition_Dbid = exhibition.get_id();
                    break;
                case 3:
                    exhibition = arguments.getParcelable("exhibition");
                    break;
            }
        }
        getActivityContext();
        init(view);
        return view;
    }

    /**
     * Initialized when the fragment is constructed, so it is false unless infoType 2 sets it.
     */
    private boolean isDraft = false;

    private void init(View view) {
        //初始化布局
        ed_exhibition_name = (EditText) view.findViewById(R.id.ed_exhibition_name);
        ed_exhibition_subhead = (EditText) view.findViewById(R.id.ed_exhibition_subhead);
        ed_exhibition_authorName = (EditText) view.findViewById(R.id.ed_exhibition_createPeople);
        ed_first = (EditText) view.findViewById(R.id.ed_first);
        ed_last = (EditText) view.findViewById(R.id.ed_last);
        TextView tv_preView = (TextView) view.findViewById(R.id.tv_preview);
        // Preview is shown for a draft or a new exhibition and hidden for a loaded non-draft one.
        // The first description is not read from the exhibition; the lines below set it.
        if (exhibition != null) {
            if (isDraft) {
                tv_preView.setVisibility(View.VISIBLE);
            } else {
                tv_preView.setVisibility(View.GONE);
            }
            ed_exhibition_name.setText(exhibition.getName());
            ed_exhibition_subhead.setText(exhibition.getSubtitle());
            ed_exhibition_authorName.setText(exhibition.getAuthor_name());
            ed_last.setText(exhibition.getDesc_end());
        } else {
            tv_preView.setVisibility(View.VISIBLE);
        }
        sp = getActivityContext().getSharedPreferences("MyInfo", Context.MODE_PRIVATE);
        // Stored under the user id turned into a string key; null when nothing was saved.
        myDescription = sp.getString(LocalSession.getInstance().getUserId() + "", null);
        // Falls back to the profile description only when no value is stored. A stored empty
        // string is still used as is.
        if (myDescription == null && TextUtils.isEmpty(myDescription)) {
            ed_first.setText(LocalSession.getInstance().getCurrentUser().getDescription());
        } else {
            ed_first.setText(myDescription);
        }
        tv_preView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Snapshot the current input so the checks below see it.
        getContentData();
        // Name, subtitle and first description are required; the last description may be empty.
        if (!TextUtils.isEmpty(exhibition_name_content) && !TextUtils.isEmpty(exhibition_subhead_content) && !TextUtils.isEmpty(desc_frist)) {
            Intent intent = new Intent(getActivityContext(), MEBPreViewActivity.class);
            // For anything but a draft, a fresh Exhibition is built from the items and the text,
            // replacing any exhibition from the arguments. A draft is passed as loaded, and only
            // the autosave handler copies edits into it.
            if (!isDraft) {
                exhibition = new Exhibition();
                exhibition.setItems(parcelableArrayListExtra);
                exhibition.setName(exhibition_name_content);
                exhibition.setSubtitle(exhibition_subhead_content);
                exhibition.setDesc_before(desc_frist);
                exhibition.setDesc_end(desc_last);
            }
            intent.putExtra("exhibition", exhibition);
            startActivity(intent);
            NBSEventTraceEngine.onClickEventExit();
        } else {
            // Short toast asking the user to complete the information before previewing. The trace
            // exit call is made in both branches.
            Toast.makeText(getActivityContext(), "请您填写完整信息后,方可预览", Toast.LENGTH_SHORT).show();
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * EventBus delivers this by method name. Types 1 and 3 cast the host activity, so the fragment
     * must sit in MEBOtherInfoActivity or ExhibitionEditInfoActivity respectively, or the cast
     * throws ClassCastException.
     */
    public void onEvent(ExhibitionActionEvent event) {
        getContentData();
        if (event.getType() == 1) {
            // False only when the first description equals both the stored and the profile
            // description. For example, stored "a", profile "b" and text "a" give true.
            boolean needExplain = !desc_frist.equals(myDescription) || !desc_frist.equals(LocalSession.getInstance().getCurrentUser().getDescription());
            ((MEBOtherInfoActivity) getActivityContext()).getDataPublish(exhibition_name_content, exhibition_subhead_content, desc_frist, desc_last, exhibition_author_name, needExplain);
        } else if (event.getType() == 3) {
            ((ExhibitionEditInfoActivity) getActivityContext()).getDataToEditAndOtherActivity(exhibition_name_content, exhibition_subhead_content, desc_frist, desc_last, exhibition_author_name);
        } else if (event.getType() == 4) {
            // Later autosave ticks send this id.
            addExhibition_Dbid = event.getDbid();
        }
    }

    /**
     * Copies all five EditTexts into fields; appending "" turns each Editable into a String. It
     * touches views, which is why the timer reaches it through mHandler and not directly.
     */
    private void getContentData() {
        exhibition_name_content = ed_exhibition_name.getText().toString();
        exhibition_subhead_content = ed_exhibition_subhead.getText().toString();
        desc_frist = ed_first.getText() + "";
        desc_last = ed_last.getText() + "";
        exhibition_author_name = ed_exhibition_authorName.getText() + "";
    }

    /**
     * Built when the fragment is constructed, so it is bound to the Looper of that thread. It
     * receives the timer's messages on that thread.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg != null) {
                getContentData();
                switch (msg.what) {
                    // Autosave tick. Every branch sets name, subtitle, author and last
                    // description, then posts an ExhibitionEvent of type 1 with the current
                    // database id; the first description is not included.
                    case 101:
                        ExhibitionEvent event = new ExhibitionEvent();
                        if (exhibition == null) {
                            // With no loaded exhibition, a new object is built on every tick, so
                            // receivers get a different instance each time.
                            Exhibition newExhibition = new Exhibition();
                            newExhibition.setName(exhibition_name_content);
                            newExhibition.setSubtitle(exhibition_subhead_content);
                            newExhibition.setAuthor_name(exhibition_author_name);
                            newExhibition.setDesc_end(desc_last);
                            event.setExhibition(newExhibition);
                            event.setDbid(addExhibition_Dbid);
                            event.setType(1);
                            EventBus.getDefault().post(event);
                        } else if (!isDraft) {
                            exhibition.setName(exhibition_name_content);
                            exhibition.setSubtitle(exhibition_subhead_content);
                            exhibition.setAuthor_name(exhibition_author_name);
                            exhibition.setDesc_end(desc_last);
                            event.setExhibition(exhibition);
                            event.setDbid(addExhibition_Dbid);
                            event.setType(1);
                            EventBus.getDefault().post(event);
                        } else if (isDraft) {
                            exhibition.setName(exhibition_name_content);
                            exhibition.setSubtitle(exhibition_subhead_content);
                            exhibition.setAuthor_name(exhibition_author_name);
                            exhibition.setDesc_end(desc_last);
                            event.setExhibition(exhibition);
                            event.setDbid(addExhibition_Dbid);
                            event.setType(1);
                            EventBus.getDefault().post(event);
                        }
                        break;
                }
            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // by default.
            return false;
        }
    });

    /**
     * Schedules with no delay and a 5000 ms period, so one autosave fires right on resume. The
     * null checks rebuild the Timer and task after stopTimer cleared them, since a TimerTask can
     * be scheduled only once.
     */
    public void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTask == null) {
            mTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 101;
                    mHandler.sendMessage(message);
                }
            };
        }
        if (mTimer != null && mTask != null) {
            mTimer.schedule(mTask, 0, 5000);
        }
    }

    /**
     * Cancels both and drops the references so the next startTimer starts fresh.
     */
    public void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autosave runs only between onResume and onPause, where stopTimer ends it.
        startTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTimer();
    }
}
