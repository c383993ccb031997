/*
 * Lets the user tag a picked image with a script style and a source, prepares two copies of the
 * image off the UI thread, and posts them as a PublishEvent on the default EventBus. Outside edit
 * mode, initIntentData shows a preview and starts a thread that copies the original under
 * MoChi/LargeImg and writes a rotated, downscaled JPEG under MoChi/ScaledImg, then reports through
 * handler. The publish button needs both choices; while compression is still running it shows a
 * progress dialog, which the IMAGE_COMPRESSED message dismisses before publishing. Choices come
 * back from DictionaryFontActivity under request 0 and DictionarySourceActivity under request 1.
 */
package com.daltatec.muochi.ui.dictionary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.event.PublishEvent;
import com.daltatec.muochi.orm.PublishModel;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.utils.PhotoUtils;
import com.daltatec.muochi.utils.CrashReporter;
import com.daltatec.muochi.utils.FileUtils;
import com.umeng.socialize.utils.a_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DictionaryPublishToLibActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = "DictionaryPublishToLib";
	/**
	 * Message codes the worker thread sends to handler.
	 */
	private static final int FILE_NOT_FOUND = 2;
	private static final int IMAGE_COMPRESSED = 1;
	private static final int COPY_FAILED = 3;
	
	private ImageView iv_dictionary_production;
	private TextView iv_dictionary_fontContent;
	private TextView tv_dictionary_source;
	private String sourceTypeNme = null;
	private String fontNme = null;
	private String libName;
	private SharedPreferences sp;
	/**
	 * Becomes 1 once the scaled image is written; only then does the publish button publish at
	 * once.
	 */
	private int publishFlag = 0;
	private String largeImgPath;
	private String scaledImgPath; 
	private String imageFilePath;
	private TextView tv_publish_isChanged;
	private int publishType;
	private boolean isEditMode;
	/**
	 * Rotation of the picked image, set on the main thread before the worker starts and reused by
	 * scaleBitMap.
	 */
	private int degree = 0;
	private MyProgressDialog mProgressDialog;
	private Thread mThread;
	private TextView tv_conback_content;
	/**
	 * Built while the activity is constructed, so it uses that thread's looper and each message
	 * runs on the UI thread, where dialogs and toasts may be touched.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == IMAGE_COMPRESSED) {
				publishFlag = 1;
				// The dialog exists and is showing only if publish was pressed before compression
				// ended, so in that case publishing happens here; otherwise the next press of the
				// button publishes directly.
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
					doPublish();
				}
			} else if (msg.what == FILE_NOT_FOUND) {
				// This toast appears only while the dialog is up, whereas COPY_FAILED below toasts
				// in every case.
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
					Toast.makeText(DictionaryPublishToLibActivity.this, "文件未找到", Toast.LENGTH_LONG)
					.show();
				}
				
			} else if (msg.what == COPY_FAILED) {
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
				Toast.makeText(DictionaryPublishToLibActivity.this, "拷贝临时文件失败!请清除缓存后重试!", Toast.LENGTH_LONG)
				.show();
			}
			return false;
		}
	});

	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			// Runs on mThread so the file copy and bitmap decoding stay off the UI thread.
			beginHandleImage();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dictionary_publishtolib);
		// Must run before the check below, since it assigns tv_conback_content from the custom
		// action bar view.
		setActionBar();
		libName = getSharedPreferences("LIBTITLENAME", Activity.MODE_PRIVATE).getString("LibName", null);
		if (tv_conback_content != null && libName != null && !TextUtils.isEmpty(libName)) {
			tv_conback_content.setText("添加: " + libName);
		}
		
		
		init();
		initIntentData(savedInstanceState);
		sp = getSharedPreferences("DICTIONARY_SCREEN",
				Activity.MODE_PRIVATE);
		// Only the label is prefilled from the stored value; fontNme stays null, so publishing
		// still requires a pick from the font list.
		String screen = sp.getString("screen", null);
		if (!TextUtils.isEmpty(screen) && screen != null) {
			iv_dictionary_fontContent.setText(screen);
		}
		
	}
	

	@SuppressLint("InflateParams")
	private void setActionBar() {
		android.support.v7.app.ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setDisplayShowCustomEnabled(true);
			LayoutInflater inflater = (LayoutInflater) this
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(R.layout.actionbar_publish, null);
			actionBar.setCustomView(v, new android.support.v7.app.ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			TextView sendContent = (TextView) v.findViewById(R.id.activity_publish_pBtn);
			sendContent.setOnClickListener(publishBtnListener);
			RelativeLayout tv_conback = (RelativeLayout) v.findViewById(R.id.tv_actionbar_conback);
			
			tv_conback.setVisibility(View.VISIBLE);
			tv_conback.setOnClickListener(conback);
			tv_conback_content = (TextView) v.findViewById(R.id.tv_conback_content);
		}

	}
	
	private void initIntentData(Bundle savedInstanceState) {
		// get data from intent
		Intent intent = this.getIntent();
		isEditMode = intent.getBooleanExtra("isEditMode", false);
		if (!isEditMode) {
			imageFilePath = intent.getStringExtra("imagePath");
			publishType = intent.getIntExtra("entrance", 0);
			// Read before the preview and before the worker starts, because both use degree.
			degree = PhotoUtils.readRotation(imageFilePath);
			Bitmap bm = PhotoUtils.rotate(degree, a_2.b(imageFilePath, 500, 500));
			Log.v("TAG", "degree = " + degree);
			iv_dictionary_production.setImageBitmap(bm);
		}
		
		// The worker is started at most once per instance and never in edit mode.
		if (!isEditMode && mThread == null) {
			mThread = new Thread(runnable);
			mThread.start();
		}
	}

	private void init() {
		tv_publish_isChanged = (TextView) findViewById(R.id.tv_publish_isChanged);
		iv_dictionary_production = (ImageView) findViewById(R.id.iv_dictionary_production);
		RelativeLayout rl_dictionary_type = (RelativeLayout) findViewById(R.id.rl_dictionary_type);
		iv_dictionary_fontContent = (TextView) findViewById(R.id.iv_dictionary_fontContent);
		RelativeLayout rl_dictionary_source = (RelativeLayout) findViewById(R.id.rl_dictionary_source);
		tv_dictionary_source = (TextView) findViewById(R.id.tv_dictionary_source);

		rl_dictionary_type.setOnClickListener(this);
		rl_dictionary_source.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Tapping either row hides the hint shown after a publish attempt with missing choices.
		if (tv_publish_isChanged.getVisibility() == View.VISIBLE) {
			tv_publish_isChanged.setVisibility(View.GONE);
		}

		Intent intent;
		switch (v.getId()) {

		case R.id.rl_dictionary_type:
			intent = new Intent(DictionaryPublishToLibActivity.this,
					DictionaryFontActivity.class);
			intent.putExtra("font", fontNme);
			// The request code selects the branch in onActivityResult; the current choice is
			// passed so the list can mark it.
			startActivityForResult(intent, 0);
			break;
		case R.id.rl_dictionary_source:
			intent = new Intent(DictionaryPublishToLibActivity.this,
					DictionarySourceActivity.class);
			intent.putExtra("source", sourceTypeNme);
			startActivityForResult(intent, 1);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0:
			if (data != null) {
				// fontNme is replaced even by an empty string, while the label keeps its old text
				// in that case.
				fontNme = data.getExtras().getString("font");
				if (!TextUtils.isEmpty(fontNme) && fontNme != null) {
					iv_dictionary_fontContent.setText(fontNme);
				}
			}
			break;

		case 1:
			if (data != null) {
				sourceTypeNme = data.getExtras().getString("source");
				if (!TextUtils.isEmpty(sourceTypeNme) && sourceTypeNme != null) {
					tv_dictionary_source.setText(sourceTypeNme);
				}
			}
			break;

		default:
			break;
		}
	}
	
	private View.OnClickListener publishBtnListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// TextUtils.isEmpty treats null and "" alike, so both choices must be non-empty to go
			// on.
			if (TextUtils.isEmpty(fontNme) || TextUtils.isEmpty(sourceTypeNme)) {
				Toast.makeText(DictionaryPublishToLibActivity.this, "请选择书体和来源", Toast.LENGTH_SHORT).show();
				tv_publish_isChanged.setVisibility(View.VISIBLE);
			} else {
				if (!isEditMode) {
					
					// While publishFlag is 0 the dialog is shown and the handler publishes when
					// IMAGE_COMPRESSED arrives.
					if (publishFlag != 1) {
						Toast.makeText(DictionaryPublishToLibActivity.this, "图片压缩中，请稍等..", Toast.LENGTH_SHORT).show();
						mProgressDialog = new MyProgressDialog(DictionaryPublishToLibActivity.this);
						mProgressDialog.show();
					} else {
						doPublish();
					}
				}
			}
		}
	};
	
	private void beginHandleImage() {
		Log.v(TAG, "begin handle image");
		// Names have second resolution: IMG_, eight date digits, an underscore, six time digits
		// and .jpg; the scaled copy gets its own name from a later call, in another folder.
		String largeFileName = createFileName();
		largeImgPath = Environment.getExternalStorageDirectory()
				.getPath()
				+ "/MoChi/LargeImg/"
				+ largeFileName;
		// The original is copied first, and only on success is the downscaled copy made, so
		// largeImgPath is set before scaledImgPath.
		boolean copyResult = FileUtils.copyFile(new File(imageFilePath), new File(largeImgPath), true);
		if (!copyResult) {
			handler.sendEmptyMessage(COPY_FAILED);
		} else {
			try {
				scaleBitMap(imageFilePath);
			} catch (FileNotFoundException e) {
				handler.sendEmptyMessage(FILE_NOT_FOUND);
				return;
			}
			Log.v(TAG, "scale small image success");
			// This is not sent after FILE_NOT_FOUND, so publishFlag then stays 0.
			handler.sendEmptyMessage(IMAGE_COMPRESSED);
		}
	}

	private String createFileName() {
		Date date = new Date(System.currentTimeMillis());
		// Fixing the locale keeps the name format independent of the device locale.
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss",
				Locale.CHINA);
		String fileName = dateFormat.format(date) + ".jpg";
		return fileName;
	}
	private void doPublish() {
		PublishModel model = new PublishModel();
		model.setLargeImgPath(largeImgPath);
		model.setScaledImgPath(scaledImgPath);
		model.setContent("#我为书法字典做贡献# " + "我贡献了一个#" + libName + "#字");

		model.setFont(fontNme);
		model.setSource(sourceTypeNme);

		PublishEvent event = new PublishEvent();
		// publishType is the "entrance" extra, 0 when absent; PublishEvent subscribers receive it
		// together with the model.
		event.setPublishType(publishType);
		event.setPublishModel(model);
		de.greenrobot.event.EventBus.getDefault().post(event);
		closeKeyboard();
		finish();
	}

	private View.OnClickListener conback = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	private void closeKeyboard() {
		// Hides the soft keyboard through the decor view's window token; nothing happens if no
		// decor view exists yet.
		View view = getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputManager =
					(InputMethodManager) getSystemService(
							Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(
					view.getWindowToken(),
					0
					);
		}

	}
	@SuppressWarnings("resource")
	private void scaleBitMap(String imagePath) throws FileNotFoundException {
		Bitmap rotatedBm = null;
		Bitmap temBm = null;
		try {
			// Decoding is sampled for a 1080 by 640 target; on OutOfMemoryError it retries at half
			// of each, 540 by 320.
			temBm = PhotoUtils.decodeSampled(imageFilePath, 1080, 640);
		} catch (OutOfMemoryError e) {
			temBm = PhotoUtils.decodeSampled(imageFilePath, 1080 / 2, 640 / 2);
		}
		
		rotatedBm = PhotoUtils.rotate(degree, temBm);
		
		ByteArrayOutputStream ba = new ByteArrayOutputStream();
		// The JPEG bytes at quality 80 are taken into memory before the bitmap is recycled below.
		rotatedBm.compress(Bitmap.CompressFormat.JPEG, 80, ba);
		String smallFileName = createFileName();
		
		scaledImgPath = Environment.getExternalStorageDirectory()
				.getPath()
				+ "/MoChi/ScaledImg/"
				+ smallFileName;
		
		boolean written = writeImageToDisk(ba.toByteArray(),Environment.getExternalStorageDirectory()
				.getPath()
				+ "/MoChi/ScaledImg/",smallFileName);
		if (!rotatedBm.isRecycled()) {
			rotatedBm.recycle();
		}
		// A failed write surfaces as FileNotFoundException, which beginHandleImage turns into the
		// FILE_NOT_FOUND message.
		if (!written) {
			throw new FileNotFoundException(scaledImgPath);
		}
	}
	
	private boolean writeImageToDisk(byte[] img, String path,
			String fileName) {
		boolean write_state = false;
		String sdcardState = Environment.getExternalStorageState();
		// Nothing is written unless external storage is mounted; otherwise false is returned.
		if (sdcardState.equals(Environment.MEDIA_MOUNTED)) {
			File dir = new File(path);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			FileOutputStream fos;
			try {
				File imageFile = new File(path, fileName);

				fos = new FileOutputStream(imageFile);
				try {
					fos.write(img);
					fos.flush();
				} finally {
					fos.close();
				}
				// Set only after write, flush and close all complete; any exception is logged
				// through CrashReporter and leaves false.
				write_state = true;
			} catch (Exception e) {
				CrashReporter.logException(e);
			}
		}
		return write_state;
	}

}
