/*
 * Adapter for a list of voice comments held as strings. getView inflates the layout given to the
 * constructor and caches the date text, the voice item layout, the voice icon and tv_voiceTime in
 * a MyVoiceHolder stored as the row's tag. Recycled rows get the holder back from the tag and are
 * returned as they are.
 */
package com.daltatec.muochi.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltatec.muochi.R;

public class VoiceCommentAdapter extends ArrayAdapter<String> {
    private Context context;
    private int resource;
    public VoiceCommentAdapter(Context context, int resource) {
        super(context, resource);
        this.context=context;
        this.resource=resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyVoiceHolder holder=null;
        // A null convertView means no recycled row exists, so the row is inflated and its views
        // are looked up once.
        if (convertView==null){
            holder=new MyVoiceHolder();
            convertView=View.inflate(this.context,this.resource,null);
            holder.tv_commentDate=(TextView)convertView.findViewById(R.id.tv_commentDate);
            holder.rl_voiceItem=(RelativeLayout)convertView.findViewById(R.id.rl_voiceItem);
            holder.iv_voice=(ImageView)convertView.findViewById(R.id.iv_voice);
            holder.tv_voiceTime=(TextView)convertView.findViewById(R.id.tv_voiceTime);
            convertView.setTag(holder);
        }else {
            holder=(MyVoiceHolder)convertView.getTag();
        }

        return convertView;
    }

    /**
     * The fields are private, but getView can still set them because the holder is an inner class
     * of the adapter.
     */
    private class MyVoiceHolder{
        private TextView tv_commentDate;//评论的日期
        private RelativeLayout rl_voiceItem;//一条声音在listview的item布局
        private ImageView iv_voice;//声音图标
        private TextView tv_voiceTime;
    }
}
