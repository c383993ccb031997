/*
 * Shows the image folders found on the device as a list headed by an extra all-images row, and
 * reports the chosen folder to other screens over an event bus. Data is loaded before the views
 * are built because the header needs the combined folder, which is filled only once the folder
 * scan has run. A tap posts the folder's name and images as an event and closes the screen. The
 * cancel action closes the screen with a result code instead.
 */
package com.daltatec.muochi.ui.publish;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import android.view.Menu;
import android.view.MenuItem;
import com.daltatec.muochi.R;
import com.daltatec.muochi.event.AlbumFolderEvent;
import com.daltatec.muochi.ui.BaseActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册文件夹列表
 */
public class AlbumFolderListActivity extends BaseActivity {
	private List<ImageFolder> mDataList = new ArrayList<ImageFolder>();
	private ImageFolder allFolder;
	private ImageFetcherUtil mHelper;
	private ListView mListView;
	private AlbumFolderAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_folder_list);
		mHelper = ImageFetcherUtil.getInstance(getApplicationContext());
		initData();
		initView();
	}
	

	private void initData() {
		// This must run before getAllImagesFolder: if no scan has run yet, this call runs the scan
		// that fills the shared all-images folder.
		mDataList = mHelper.getImagesFolderList(false);
		allFolder = ImageFetcherUtil.getInstance(this).getAllImagesFolder();
	}

	@SuppressLint("InflateParams")
	private void initView() {
		setTitle("相册");
		// 全部图片选项
		View allItem=getLayoutInflater().inflate(R.layout.album_image_folder_list, null);
		ImageView coverIv=(ImageView) allItem.findViewById(R.id.albumFolder_cover);
		TextView titleTv=(TextView) allItem.findViewById(R.id.albumFolder_title);
		TextView countTv=(TextView) allItem.findViewById(R.id.albumFolder_count);
		if (allFolder.imageList != null && allFolder.imageList.size() > 0) {
			ImageDisplayer.getInstance(this).displayBmp(coverIv, allFolder.imageList.get(0).thumbnailPath, allFolder.imageList.get(0).sourcePath);
		} else {
			coverIv.setImageResource(R.drawable.default_image);
		}
		titleTv.setText("全部图片");
		countTv.setText(allFolder.count+"张");

		mListView=(ListView) findViewById(R.id.albumFolderListview);
		mListView.addHeaderView(allItem);//ListView第一个item为全部图片
		mAdapter=new AlbumFolderAdapter(this, mDataList);
		mListView.setAdapter(mAdapter);
		// item点击事件
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AlbumFolderEvent event=new AlbumFolderEvent();
				// Position 0 is the header row. Any other position maps to mDataList index
				// position-1, so position 2 gives folder index 1.
				if (position==0) {
					event.setFolderName(allFolder.folderName);
					event.setImageList(allFolder.imageList);
				}else {
					selectOne(position-1);
					event.setFolderName(mDataList.get(position-1).folderName);
					event.setImageList(mDataList.get(position-1).imageList);
				}
				EventBus.getDefault().post(event);
				AlbumFolderListActivity.this.finish();
			}
		});
	}
	
	/**
	 * Marks only the folder at index as selected, clears every other flag and then redraws the
	 * list; an index outside 0..size-1 leaves no folder selected. For size 3 and index 1, items 0
	 * and 2 become false and item 1 becomes true.
	 */
	private void selectOne(int index){
		int mean = mDataList.size();
		for(int i = 0; i != mean; i++){
			if(i==index){
				mDataList.get(i).selected = true;
			}else{
				mDataList.get(i).selected = false;
			}
		}
		mAdapter.notifyDataSetChanged();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.folder_list_cancel:
			this.setResult(276);
			this.finish();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.actionbar_folder_list, menu);
		return super.onCreateOptionsMenu(menu);
	}
}
