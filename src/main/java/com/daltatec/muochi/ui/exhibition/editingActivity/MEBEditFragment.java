/*
 * Shows an exhibition's items in a draggable list, lets the user edit or add items, and regularly
 * publishes the list's current state on the EventBus. onCreateView reads the arguments into the
 * shared item list and exhibition fields, and initView binds that list to the adapter. Clicking an
 * item opens a detail editor and remembers the clicked position, and a later PairEvent writes the
 * edit back at that position. The add button opens a picker, and ItemListEvent appends the picked
 * items. Between onResume and onPause a Timer sends message 100 every 5 seconds; the handler turns
 * each message into an ExhibitionEvent.
 */
package com.daltatec.muochi.ui.exhibition.editingActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Exhibition;
import com.daltatec.muochi.core.Item;
import com.daltatec.muochi.event.ExhibitionActionEvent;
import com.daltatec.muochi.event.ExhibitionEvent;
import com.daltatec.muochi.event.ItemListEvent;
import com.daltatec.muochi.event.PairEvent;
import com.daltatec.muochi.orm.ExhibitionDAO;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.exhibition.MEBSelectPostActivity;
import com.daltatec.muochi.ui.exhibition.exhibitionEditAndInfo.ExhibitionEditInfoActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MEBEditFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    public static final int MEBEDITFORRESULT = 42;
    private DragListView dlv_drag_list;
    private DragListAdapter mAdapter;
    /**
     * Index of the last clicked row. onEvent(PairEvent) updates the item at this index, so it
     * stays 0 if no row has been clicked.
     */
    private int position;
    /**
     * Set only by argument type 3. It chooses picker entrance 3 over 2, and it chooses the handler
     * branch that also posts action 4.
     */
    private boolean isPublish = false;
    private TimerTask mTask;
    /**
     * The item list shared by the adapter, both list events, the handler and the host activities.
     * It stays null when there are no arguments or the type is not 1 to 3.
     */
    private ArrayList<Item> parcelableArrayListExtra = null;
    private Timer mTimer = new Timer();
    private Exhibition exhibition = null;
    /**
     * A value of 0 means no database id is known yet. It is filled from argument type 2, from the
     * DAO insert, or by parsing the exhibition's string id.
     */
    private long addExhibition_Dbid = 0;
    /**
     * Receives message 100 from the timer thread, so the DAO call and EventBus posts run on the
     * thread whose looper this Handler was created with.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg != null) {

                switch (msg.what){
                    case 100:
                        ExhibitionDAO dao = new ExhibitionDAO(getActivityContext());
                        ExhibitionEvent exhibitionEvent = new ExhibitionEvent();
                        // With no exhibition field, each tick builds a fresh empty Exhibition in a
                        // local that shadows the field, so the field stays null. Only the first
                        // tick inserts it and stores the returned id; later ticks reuse that id.
                        if (exhibition == null) {
                            Exhibition exhibition = new Exhibition();
                            if (addExhibition_Dbid == 0) {
                                addExhibition_Dbid = dao.addExhibition( exhibition);
                            }
                            exhibitionEvent.setExhibition( exhibition );
                            exhibitionEvent.setTimestamp( addExhibition_Dbid );
                            exhibitionEvent.setItems( parcelableArrayListExtra );
                            exhibitionEvent.setState( 0 );
                            EventBus.getDefault().post( exhibitionEvent );
                        }else {
                                if (isPublish) {
                                    // Publish path: if no id is known yet, the string id is
                                    // parsed. A non-numeric id makes Long.parseLong throw
                                    // NumberFormatException. The resolved id is then written into
                                    // the exhibition.
                                    if (addExhibition_Dbid == 0 && exhibition.getId() != null && !TextUtils.isEmpty( exhibition.getId() )) {
                                        addExhibition_Dbid = Long.parseLong( exhibition.getId() );
                                    }
                                    exhibition.set_id( addExhibition_Dbid );
                                    exhibitionEvent.setExhibition( exhibition );
                                    exhibitionEvent.setTimestamp( addExhibition_Dbid );
                                    exhibitionEvent.setItems( parcelableArrayListExtra );
                                    exhibitionEvent.setState( 0 );
                                    EventBus.getDefault().post( exhibitionEvent );
                                    // Action 4 goes out after the state event and carries the same
                                    // id. onEvent(ExhibitionActionEvent) here has no branch for 4,
                                    // so this fragment itself ignores it.
                                    ExhibitionActionEvent actionEvent = new ExhibitionActionEvent();
                                    actionEvent.setAction( 4 );
                                    actionEvent.setDbId( addExhibition_Dbid );
                                    EventBus.getDefault().post( actionEvent );
                                } else if (!isPublish){
                                    exhibitionEvent.setExhibition( exhibition );
                                    exhibitionEvent.setTimestamp( addExhibition_Dbid );
                                    exhibitionEvent.setItems( parcelableArrayListExtra );
                                    exhibitionEvent.setState( 0 );
                                    EventBus.getDefault().post( exhibitionEvent );
                                }
                        }

                        break;

                }

            }
            // Returning false lets the Handler's own handleMessage also run after this callback.
            return false;
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //注册事件总线
        EventBus.getDefault().register( this );
        View view = inflater.inflate( R.layout.activity_exhibition_edit, null );

        Bundle bundle = getArguments();
        if (bundle != null) {

            // Type 1 supplies only a list. Type 2 supplies an existing exhibition with its db id.
            // Type 3 supplies the publish flag and an exhibition without an id, so
            // addExhibition_Dbid stays 0 until the handler parses one.
            int type = bundle.getInt( "type", 0 );
            switch (type) {
                case 1:
                    parcelableArrayListExtra = bundle.getParcelableArrayList( "parcelableArrayListExtra" );

                    break;
                case 2:
                    Exhibition selectedExhibition = bundle.getParcelable( "exhibition" );
                    if (selectedExhibition != null) {
                        exhibition = selectedExhibition;
                        // The cast needs getItems() to return an ArrayList; any other List type
                        // throws ClassCastException here.
                        parcelableArrayListExtra = (ArrayList<Item>) selectedExhibition.getItems();
                        addExhibition_Dbid = selectedExhibition.get_id();
                    }
                    break;
                case 3:
                    boolean published = bundle.getBoolean( "isPublish" );
                    Exhibition publishExhibition = bundle.getParcelable( "exhibition" );
                    isPublish = published;
                    exhibition = publishExhibition;
                    if (publishExhibition != null)
                        parcelableArrayListExtra = (ArrayList<Item>) publishExhibition.getItems();
                    break;
            }
        }
        initView( view );
        return view;
    }


    private void initView(View view) {
        dlv_drag_list = (DragListView) view.findViewById( R.id.dlv_drag_list );
        LinearLayout ll_edit_participate = (LinearLayout) view.findViewById( R.id.ll_edit_participate );
        // The edit and append events change parcelableArrayListExtra and then call
        // notifyDataSetChanged on this adapter.
        mAdapter = new DragListAdapter( getActivityContext(), parcelableArrayListExtra );
        dlv_drag_list.setAdapter( mAdapter );
        dlv_drag_list.setOnItemClickListener( this );
        //点击View添加作品
        ll_edit_participate.setOnClickListener( this );
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter( view, position, this );
        // Rows with a negative id are ignored. Both branches call onItemClickExit, so the trace
        // enter and exit stay paired.
        if (id >= 0) {
            this.position = position;
            Item item = (Item) parent.getAdapter().getItem( position );
            Intent intent = new Intent( getActivityContext(), MEBDetailEditActivity.class );
            // Only the thumb, name and description are passed on; the edited name and description
            // come back through PairEvent.
            intent.putExtra( "IntroductionUrl", item.getThumb() );
            intent.putExtra( "Name", item.getName() );
            intent.putExtra( "Describi", item.getDescription() );
            intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
            getActivityContext().startActivity( intent );
            NBSEventTraceEngine.onItemClickExit( view, position );
        } else {
            NBSEventTraceEngine.onItemClickExit( view, position );
            return;
        }
    }

    /**
     * 响应修改Item的eventbus
     * @param pairEvent 信息类
     */
    public void onEvent(PairEvent pairEvent) {
        // Uses the position saved by the last click: getFirst() becomes the name and getSecond()
        // the description.
        Item item = parcelableArrayListExtra.get( position );
        item.setName( pairEvent.getFirst() );
        item.setDescription( pairEvent.getSecond() );
        mAdapter.notifyDataSetChanged();
    }


    /**
     * 跳转到MEBSelectPostActivity选择作品
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter( v, this );
        switch (v.getId()) {
            //用来添加画作
            case R.id.ll_edit_participate:
                // With 20 items already in the list, the picker is not opened. The trace exit runs
                // before the early return so it is not skipped.
                if (parcelableArrayListExtra.size()>=20){
                    Toast.makeText(getActivityContext(), "您最多选择20幅作品", Toast.LENGTH_SHORT).show();
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                Intent intent = new Intent( getActivityContext(), MEBSelectPostActivity.class );
                // Entrance 2 is used for normal editing and 3 when publishing. The current list is
                // passed so the picker knows what is already chosen.
                if (!isPublish) {
                    intent.putExtra( "entrance", 2 );
                } else {
                    intent.putExtra( "entrance", 3 );
                }
                intent.putParcelableArrayListExtra( "selectedItems", parcelableArrayListExtra );
                startActivity( intent );
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void onEvent(ItemListEvent event) {
        List<Item> items = event.getItems();
        // Appends every received item with no duplicate or size check; the 20-item limit is
        // checked only before the picker opens.
        for (Item item :items) {
            parcelableArrayListExtra.add( item);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Hands the data to the host activity: action 0 and action 3 pass the list and db id, and
     * action 5 passes the exhibition. The casts need a host of the matching activity type.
     */
    public void onEvent(ExhibitionActionEvent event) {
        if (event.getAction() == 0) {
            ((MEBEditActivity) getActivityContext()).getDataToOtherInfoActivity( parcelableArrayListExtra, addExhibition_Dbid );
        } else if (event.getAction() == 3 ) {
            ((ExhibitionEditInfoActivity)getActivityContext()).getDataToEditAndOtherActivity(parcelableArrayListExtra,addExhibition_Dbid);
        } else if (event.getAction() == 5) {
            // Action 5 needs a non-null exhibition, which only argument types 2 and 3 can provide.
            exhibition.setItems( parcelableArrayListExtra );
            ((MEBEditActivity) getActivityContext()).getDataToOtherInfoActivity( exhibition);
        }
    }

    /**
     * 每隔5秒发送一次作品列表信息
     */
    public void startTimer() {
        // stopTimer cancels and nulls the Timer, and a cancelled Timer cannot schedule again, so a
        // new one is made on each resume.
        if (mTimer == null) {
            mTimer = new Timer();
        }

        // A cancelled TimerTask cannot be rescheduled either, which is why stopTimer also nulls
        // mTask so a new one is built here.
        if (mTask == null) {
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // This runs on the Timer's background thread and only forwards message 100.
                    // The first run happens at once (delay 0), and later runs follow every 5000
                    // ms.
                    Message message = new Message();
                    message.what = 100;
                    mHandler.sendMessage( message );
                }
            };
        }

        if (mTimer != null && mTask != null)
            mTimer.schedule( mTask, 0, 5000 );
    }

    /**
     * 停止定时循环事件销毁定时处理对象
     */
    public void stopTimer() {
        // Cancelling the Timer stops all of its future runs, and nulling it makes startTimer
        // create a new one.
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
    public void onResume() {
        super.onResume();
        // Ticks run only while the fragment is resumed.
        startTimer();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the periodic posts. EventBus events still arrive while the fragment is paused,
        // because unregistering waits for onDestroy.
        stopTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister( this );
    }
}
