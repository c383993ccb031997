/*
 * Binds a list of local images to grid cells, each showing its image through the shared displayer.
 * A selected item also gets a tick overlay and a highlighted background. Cell views are found once
 * and kept in a holder stored as the view tag for recycled cells.
 */
package com.daltatec.muochi.ui.publish;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.SquareImageView;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {
	
	private Context mContext;
	private List<LocalImageItem> mDataList;

	public ImageGridAdapter(Context context, List<LocalImageItem> dataList) {
		this.mContext = context;
		this.mDataList = dataList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid can be created before any images are given.
		return this.mDataList == null ? 0 : this.mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return this.mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView==null) {
			convertView=View.inflate(mContext, R.layout.album_folder_detail_grid_item, null);
			holder=new ViewHolder();
			
			holder.imageIv=(SquareImageView) convertView.findViewById(R.id.image);
			holder.selectedIv=(ImageView) convertView.findViewById(R.id.selected_tag);
			holder.selectedBgRL=(RelativeLayout) convertView.findViewById(R.id.image_selected_bg);
			
			convertView.setTag(holder);
		}else {
			holder=(ViewHolder)convertView.getTag();
		}
		
		LocalImageItem localImageItem=mDataList.get(position);
		// Both paths are passed, and the displayer decides which one is shown.
		ImageDisplayer.getInstance(mContext).displayBmp(holder.imageIv, localImageItem.thumbnailPath, localImageItem.sourcePath);
		if (localImageItem.isSelected) {
			holder.selectedIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.multi_pic_pick));
			holder.selectedIv.setVisibility(View.VISIBLE);
			holder.selectedBgRL.setBackgroundResource(R.drawable.image_selected);
		} else {
			// Both branches set every part of the cell, so a recycled cell that was selected loses
			// its tick and its background when it shows an unselected item.
			holder.selectedIv.setImageDrawable(null);
			holder.selectedIv.setVisibility(View.GONE);
			holder.selectedBgRL.setBackgroundColor(Color.parseColor("#99a4b7"));
		}
		return convertView;
	}
	
	
	
	// 优化显示
	static class ViewHolder {
		private SquareImageView imageIv;
		private ImageView selectedIv;
		private RelativeLayout selectedBgRL;
	}

}
