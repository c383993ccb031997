/*
 * Scans the device's external image store and groups the images by folder, keeping one shared
 * instance so the scan result is reused across screens. Thumbnail paths are read first into a map
 * keyed by image id. Each image row is then added to its folder and to a combined all-images
 * folder, with its thumbnail path looked up by id. A flag records that a scan has run, so later
 * calls rescan only when asked to refresh, and the combined folder is the same object each time,
 * rebuilt in place.
 */
package com.daltatec.muochi.ui.publish;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.Images.Thumbnails;

import com.daltatec.muochi.utils.CrashReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 图片获取类
 * 
 */
public class ImageFetcherUtil {

	// 图片文件夹列表
	private HashMap<String, ImageFolder> mBucketList = new HashMap<String, ImageFolder>();
	// 图片缩略图列表  key：图片id  value：缩略图存放路径
	private HashMap<String, String> mThumbnailList = new HashMap<String, String>();
	// 保存全部图片地址
	private ImageFolder allImageFolder = new ImageFolder();
	boolean hasBuildImagesBucketList = false;
	private Context mContext;

	private static ImageFetcherUtil instance = null;

	private ImageFetcherUtil() {

	}

	private ImageFetcherUtil(Context c){
		this.mContext = c;
	}

	/**
	 * The first context passed creates the instance and is kept for all later queries; contexts
	 * given on later calls are ignored.
	 */
	public static ImageFetcherUtil getInstance(Context c) {
		if (instance == null) {
			synchronized (ImageFetcherUtil.class) {
				if (instance == null) {
					instance = new ImageFetcherUtil(c);
				}
			}
		}
		return instance;
	}
	
	public List<ImageFolder> getImagesFolderList(boolean refresh) {
		// Scans when refresh is true or when no scan has run yet. The returned list is new on each
		// call but holds the same folder objects. Its order follows the hash map's iteration, not
		// the date order of the query.
		if (refresh || (!refresh && !hasBuildImagesBucketList)) {
			buildImagesBucketList();
		}
		List<ImageFolder> folderList = new ArrayList<ImageFolder>();
		Iterator<Entry<String, ImageFolder>> itr = mBucketList.entrySet().iterator();
		while (itr.hasNext()) {
			Map.Entry<String,ImageFolder> entry = itr.next();
			folderList.add(entry.getValue());
		}
		return folderList;
	}

	// 得到图片集
	private void buildImagesBucketList() {
		Cursor cur = null;
		int totalCount = 0;
		try {
			long startTime = System.currentTimeMillis();
			// Thumbnails must be loaded before the image rows so that each item can find its
			// thumbnail path by id. An image with no thumbnail gets a null path.
			getThumbnail();
			String columns[] = new String[] {
					Media._ID, 
					Media.BUCKET_ID,
					Media.DATA, 
					Media.BUCKET_DISPLAY_NAME, 
					Media.DATE_ADDED
			};

			// content:// style URL for the "primary" external storage volume
			Uri uri = Media.EXTERNAL_CONTENT_URI;
			ContentResolver cr = mContext.getContentResolver();
			String Orderby = Media.DATE_ADDED + " DESC";
			// Sorting by date added, newest first, makes each folder's list and the combined list
			// start with the newest image, which the folder views use as the cover.
			cur = cr.query(uri, columns, null, null, Orderby);
			String id;//图片id
			String bucketId;//图片文件夹id
			String data;//图片存放路径
			String bucketName;//图片文件夹name
			LocalImageItem item;
			ImageFolder folder;
			mBucketList.clear();
			// Resetting to null means a scan that finds no images leaves the combined list null
			// rather than empty.
			allImageFolder.imageList = null;
			allImageFolder.count = 0;
			if (cur.moveToFirst()) {
				int photoIDIndex = cur.getColumnIndexOrThrow(Media._ID);
				int photoPathIndex = cur.getColumnIndexOrThrow(Media.DATA);
				int bucketDisplayNameIndex = cur.getColumnIndexOrThrow(Media.BUCKET_DISPLAY_NAME);
				int bucketIdIndex = cur.getColumnIndexOrThrow(Media.BUCKET_ID);
				do {
					//图片id
					id = cur.getString(photoIDIndex);
					//图片存放路径
					data = cur.getString(photoPathIndex);
					//图片文件夹name
					bucketName = cur.getString(bucketDisplayNameIndex);
					//图片文件夹id
					bucketId = cur.getString(bucketIdIndex);
					
					// 通过bucketId从指定文件夹中提取图片
					folder = mBucketList.get(bucketId);
					if (folder == null) {
						folder = new ImageFolder();
						mBucketList.put(bucketId, folder);
						//保存指定文件夹所有图片
						folder.imageList = new ArrayList<LocalImageItem>();
						//保存指定文件夹name
						folder.folderName = bucketName;
					}
					folder.count++;//当前文件夹图片总数
					totalCount++;//扫描图片总数
					
					item = new LocalImageItem();
					item.imageId = id;
					item.sourcePath = data;
					item.thumbnailPath = mThumbnailList.get(id);
					folder.imageList.add(item);
					
					//保存全部图片
					if (allImageFolder.imageList == null) {
						allImageFolder.imageList = new ArrayList<LocalImageItem>();
					}
					allImageFolder.imageList.add(item);
					allImageFolder.count++;
				} while (cur.moveToNext());
			}
			hasBuildImagesBucketList = true;
			long endTime = System.currentTimeMillis();
			if (endTime - startTime > 2000) {
				CrashReporter.logMessage("scan album " + totalCount + " image costs " + (endTime - startTime) + " ms");
			}
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
	}
	
	// 获取图片缩略图
	private void getThumbnail() {
		Cursor cur = null;
		try {
			String[] projection = { 
					Thumbnails.IMAGE_ID, 
					Thumbnails.DATA
			};
			ContentResolver cr = mContext.getContentResolver();
			cur = cr.query(Thumbnails.EXTERNAL_CONTENT_URI, projection, null,
					null, null);
			getThumbnailColumnData(cur);
		} finally {
			if (cur != null) {
				cur.close();
			}
		}

	}

	private void getThumbnailColumnData(Cursor cur) {
		if (cur.moveToFirst()) {
			//图片id
			int image_id;
			//图片缩略图路径
			String image_path;
			int image_idColumn = cur
					.getColumnIndex(Thumbnails.IMAGE_ID);

			int dataColumn = cur.getColumnIndex(Thumbnails.DATA);

			do {
				//图片id
				image_id = cur.getInt(image_idColumn);	
				//图片缩略图路径
				image_path = cur.getString(dataColumn);				
				// The numeric image id is turned into a string so it matches the string ids read
				// from the image rows; for example, 42 becomes "42".
				mThumbnailList.put("" + image_id, image_path);//保存缩略图
			} while (cur.moveToNext());
		}
	}
	
	public ImageFolder getAllImagesFolder() {
		allImageFolder.folderName = "全部图片";
		return allImageFolder;
	}

}
