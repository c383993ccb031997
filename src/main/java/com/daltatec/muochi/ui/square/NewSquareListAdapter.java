/*
 * ArrayAdapter that draws Square.TopicGroup rows from the layout resource given to its
 * constructor. getView inflates a row only when no recycled view is supplied and caches its six
 * views in a SquareHolder kept as the view's tag. Every field is written on each call, so a
 * recycled row shows nothing left over from an earlier group.
 */
package com.daltatec.muochi.ui.square;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Square;
import com.daltatec.muochi.utils.ImageLoader;

public class NewSquareListAdapter
  extends ArrayAdapter<Square.TopicGroup>
{
  private final Context context;
  /**
   * Layout used for every new row in getView.
   */
  private final int resource;
  
  public NewSquareListAdapter(Context context, int resource)
  {
    super(context, resource);
    this.context = context;
    this.resource = resource;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    NewSquareListAdapter.SquareHolder holder;
    // A null convertView means a fresh row: it is inflated and its views are looked up once; a
    // recycled row reuses the holder from its tag.
    if (convertView == null)
    {
      holder = new NewSquareListAdapter.SquareHolder();
      // Inflated without a parent, so no container layout params are applied to the row root.
      convertView = View.inflate(this.context, this.resource, null);
      holder.topic_item_cover = ((ImageView)convertView.findViewById(R.id.topic_item_cover));
      holder.tv_desc = ((TextView)convertView.findViewById(R.id.tv_desc));
      holder.tv_name = ((TextView)convertView.findViewById(R.id.tv_name));
      holder.tv_titleBar1 = ((TextView)convertView.findViewById(R.id.tv_titleBar1));
      holder.tv_titleBar2 = ((TextView)convertView.findViewById(R.id.tv_titleBar2));
      holder.tv_titleBar3 = ((TextView)convertView.findViewById(R.id.tv_titleBar3));
      convertView.setTag(holder);
    }
    else
    {
      holder = (NewSquareListAdapter.SquareHolder)convertView.getTag();
    }
    Square.TopicGroup topicGroup = getItem(position);
    // Cover, description and name are set when non-empty and cleared otherwise, so a recycled row
    // does not keep the previous group's values.
    if ((holder.topic_item_cover != null) && (!TextUtils.isEmpty(topicGroup.cover))) {
      ImageLoader.display(this.context, topicGroup.cover, holder.topic_item_cover);
    } else if (holder.topic_item_cover != null) {
      // Cancels any Glide load still pending for this recycled view so it cannot fill the image
      // later, then empties it.
      Glide.clear(holder.topic_item_cover);
      holder.topic_item_cover.setImageDrawable(null);
    }
    if (!TextUtils.isEmpty(topicGroup.desc)) {
      holder.tv_desc.setText(topicGroup.desc);
    } else {
      holder.tv_desc.setText("");
    }
    if (!TextUtils.isEmpty(topicGroup.group_name)) {
      holder.tv_name.setText(topicGroup.group_name);
    } else {
      holder.tv_name.setText("");
    }
    // 1 to 3 topics fill that many bars and clear the rest. More than 3 show the first three.
    // 0 clears all three. topics must not be null.
    switch(Math.min(topicGroup.topics.size(), 3))
    {
    case 1:
      // Each topic is wrapped in hash signs, so a topic "food" shows as "#food#".
      holder.tv_titleBar1.setText("#" + topicGroup.topics.get(0) + "#");
      holder.tv_titleBar2.setText("");
      holder.tv_titleBar3.setText("");
      break;
    case 2:
      holder.tv_titleBar1.setText("#" + topicGroup.topics.get(0) + "#");
      holder.tv_titleBar2.setText("#" + topicGroup.topics.get(1) + "#");
      holder.tv_titleBar3.setText("");
      break;
    case 3:
      holder.tv_titleBar1.setText("#" + topicGroup.topics.get(0) + "#");
      holder.tv_titleBar2.setText("#" + topicGroup.topics.get(1) + "#");
      holder.tv_titleBar3.setText("#" + topicGroup.topics.get(2) + "#");
      break;
    default: 
      holder.tv_titleBar1.setText("");
      holder.tv_titleBar2.setText("");
      holder.tv_titleBar3.setText("");
      break;
    }
    return convertView;
  }
  
  /**
   * Caches a row's views so recycled rows skip findViewById; getView fills it only on first
   * inflation.
   */
  public class SquareHolder
  {
    ImageView topic_item_cover;
    TextView tv_desc;
    TextView tv_name;
    TextView tv_titleBar1;
    TextView tv_titleBar2;
    TextView tv_titleBar3;
    
    public SquareHolder() {}
  }
}
