/*
 * Fragment that loads recommended topics for a new user into a grid where each tap toggles a
 * topic's selection. onCreateView rebuilds the lists, shows a progress dialog and calls
 * loadNetWork. On success each returned topic goes into dataUsers, which backs the adapter, and
 * its name into arr, so every topic starts selected. The arr list is posted on the EventBus as a
 * ListEvent with 1 as its second argument, and is posted again after each tap adds or removes a
 * name. The grid shows an overlay image on each cell whose name is in arr.
 */
package com.daltatec.muochi.ui.checkoutLogin.nextRecommend;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Topic;
import com.daltatec.muochi.event.ListEvent;
import com.daltatec.muochi.network.recommend.RecommendToNewUserRequest;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.utils.ImageLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:推荐话题
 */

public class RecommentTopic extends BaseFragment {

    /**
     * Kept across onCreateView calls so the layout is inflated once per fragment instance, while
     * the lists and adapter are rebuilt each time.
     */
    View view =null;
    /**
     * Selected topic names; since names are the key, two topics with the same name are selected
     * and deselected together.
     */
    ArrayList<String> arr =null;
    /**
     * Topics in grid order; the adapter indexes this list by position.
     */
    private List<Topic> dataUsers=null;
    private GridView gv_recomment_content;
    private MyGridRecommentUser gridRecommentUser;
    private MyProgressDialog myProgressDialog;
    private NoneView noneView;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view==null){
            view= inflater.inflate(R.layout.fragment_recomment_user, null);
        }
        myProgressDialog=new MyProgressDialog(getActivityContext());
        myProgressDialog.show();
        // Fresh lists on each view creation, so earlier selections are dropped.
        arr=new ArrayList<>();
        arr.clear();
        dataUsers=new ArrayList<>();
        gv_recomment_content=(GridView)view.findViewById(R.id.gv_recomment_content);
        noneView = (NoneView) view.findViewById(R.id.none_view);
        gridRecommentUser=new MyGridRecommentUser();
        // The request runs asynchronously, so the views, lists and adapter assigned above must
        // exist before its callbacks use them.
        loadNetWork();
        return view;
    }

    private void loadNetWork() {
        RecommendToNewUserRequest request=new RecommendToNewUserRequest();
        getSpiceManager().execute(request,new RequestListener<RecommendToNewUserRequest.Response>() {

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                myProgressDialog.dismiss();
                noneView.setVisibility(View.VISIBLE);
                noneView.setText("抱歉,加载数据失败");

                gv_recomment_content.setVisibility(View.GONE);
                Toast.makeText(getActivityContext(), "网络连接无响应,请稍后重试",
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(RecommendToNewUserRequest.Response response) {
                myProgressDialog.dismiss();
                // A null response only dismisses the dialog and leaves both the grid and the empty
                // view as they were.
                if (response!=null){
                    List<Topic> topics = response.getTopics();
                    if (topics!=null&&topics.size()>0){
                        gv_recomment_content.setVisibility(View.VISIBLE);
                        noneView.setVisibility(View.GONE);
                        // Every loaded topic is added to arr, so all start selected.
                        for (Topic i:topics){
                            dataUsers.add(i);
                            arr.add(i.getName());
                        }
                        // The event goes out before the adapter is attached, giving listeners the
                        // full selection before any tap.
                        de.greenrobot.event.EventBus.getDefault().post(new ListEvent(arr,1));
                        // The adapter is attached only once data exists, so getCount is never read
                        // on an empty list here.
                        gv_recomment_content.setAdapter(gridRecommentUser);
                    }else {
                        gv_recomment_content.setVisibility(View.GONE);
                        noneView.setVisibility(View.VISIBLE);
                        noneView.setText("暂无推荐话题");
                    }
                }
            }
        });
    }
    /**
     * Caches the cell's child views in the view tag so recycled cells skip findViewById.
     */
    public class MyUserViewHolder{
        ImageView iv_recomment_topic,iv_recomment_topic_top;
        TextView tv_topic_name;
        FrameLayout fl_topic_item;
    }
    private class MyGridRecommentUser extends BaseAdapter{

        @Override
        public int getCount() {
            return dataUsers.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the Topic.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyUserViewHolder holder=null;
            if (convertView==null){
                holder=new MyUserViewHolder();
                convertView=View.inflate(getActivityContext(), R.layout.recomment_topic_item, null);
                holder.iv_recomment_topic=(ImageView)convertView.findViewById(R.id.iv_recomment_topic);
                holder.iv_recomment_topic_top=(ImageView)convertView.findViewById(R.id.iv_recomment_topic_top);
                holder.tv_topic_name=(TextView)convertView.findViewById(R.id.tv_topic_name);
                holder.fl_topic_item=(FrameLayout)convertView.findViewById(R.id.fl_topic_item);
                convertView.setTag(holder);
            }else {
                holder=(MyUserViewHolder)convertView.getTag();
            }
            final Topic user1 = dataUsers.get(position);
            ImageLoader.loadImage(getActivityContext(), user1.getCover() , holder.iv_recomment_topic);
            holder.tv_topic_name.setText("#"+user1.getName()+"#");
            // The click listener is set on every bind, so a recycled cell always acts on the topic
            // it currently shows.
            holder.fl_topic_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Toggles membership: absent names are added, present ones removed, and the
                    // updated list is posted in both cases.
                    if (!arr.contains(user1.getName())){
                        arr.add(user1.getName());
                        de.greenrobot.event.EventBus.getDefault().post(new ListEvent(arr,1));
                    }else {
                        arr.remove(user1.getName());
                        de.greenrobot.event.EventBus.getDefault().post(new ListEvent(arr,1));
                    }
                    // Rebinds all cells so the overlay matches arr after the toggle.
                    gridRecommentUser.notifyDataSetChanged();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // The overlay image marks selected topics; it must be set both ways because cells are
            // reused.
            if (arr.contains(user1.getName())){
                holder.iv_recomment_topic_top.setVisibility(View.VISIBLE);
            }else {
                holder.iv_recomment_topic_top.setVisibility(View.GONE);
            }

            return convertView;
        }
    }

}
