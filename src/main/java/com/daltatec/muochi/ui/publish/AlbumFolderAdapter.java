/*
 * Binds a list of image folders to rows that show a cover, the folder name and an image count, and
 * reuses row views through a holder stored as the view tag. The cover comes from the folder's
 * first image, which Picasso loads from disk, or a default drawable is shown when there is nothing
 * to load.
 */
package com.daltatec.muochi.ui.publish;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.daltatec.muochi.R;

import java.io.File;
import java.util.List;

public class AlbumFolderAdapter extends BaseAdapter {
	
	private Context mContext;
	private List<ImageFolder> mDataList;

	public AlbumFolderAdapter(Context context, List<ImageFolder> dataList) {
		this.mContext = context;
		this.mDataList = dataList;
	}

	@Override
	public int getCount() {
		return this.mDataList.size();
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
		// A new row is inflated and its three views are looked up once and stored as the tag. A
		// recycled row reuses that holder, so the lookups are skipped.
		if (convertView==null) {
			convertView=View.inflate(mContext, R.layout.album_image_folder_list, null);
			holder=new ViewHolder();
			
			holder.coverIv=(ImageView) convertView.findViewById(R.id.albumFolder_cover);
			holder.titleTv=(TextView) convertView.findViewById(R.id.albumFolder_title);
			holder.countTv=(TextView) convertView.findViewById(R.id.albumFolder_count);
			convertView.setTag(holder);
		}else {
			holder=(ViewHolder)convertView.getTag();
		}
		
		ImageFolder folder=mDataList.get(position);
		holder.titleTv.setText(folder.folderName);
		// Shows the folder's count followed by a unit suffix; the count is the number of images
		// added to this folder during the scan.
		holder.countTv.setText(folder.count+"张");
		
		if (folder.imageList!=null&&folder.imageList.size()>0) {
			String thumb = folder.imageList.get(0).thumbnailPath;
			String source = folder.imageList.get(0).sourcePath;
			// The default image is used only when both paths are empty; otherwise a non-empty
			// thumbnail path wins over the source path.
			if (TextUtils.isEmpty(thumb) && TextUtils.isEmpty(source)) {
                // Cancelling any pending load first stops an earlier request for this recycled
                // view from later replacing the default image.
                Picasso.with(mContext).cancelRequest(holder.coverIv);
                holder.coverIv.setImageResource(R.drawable.default_image);
            }else{
                if (!TextUtils.isEmpty(thumb)) {
                    Picasso.with(mContext).load(new File((thumb))).into(holder.coverIv);
                } else {
                    Picasso.with(mContext).load(new File((source))).into(holder.coverIv);
                }
            }
		}else {
			// A folder whose list is null or empty gets the default cover the same way.
			Picasso.with(mContext).cancelRequest(holder.coverIv);
			holder.coverIv.setImageResource(R.drawable.default_image);
		}
		return convertView;
	}
	
	
	// 优化显示
	static class ViewHolder {
		private ImageView coverIv;
		private TextView titleTv;
		private TextView countTv;
	}

}
