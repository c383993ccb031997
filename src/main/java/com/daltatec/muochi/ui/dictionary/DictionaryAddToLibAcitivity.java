/*
 * Hosts DictionaryAddToLibFragment in the main content area and keeps a right-side drawer listing
 * the filters that the fragment reports. A DictionaryEvent fills the drawer list with labels and
 * the parallel arrUrl with their URLs. Tapping a different row highlights it, posts a DrawerEvent
 * with that URL and code 0, and toggles the drawer. Home, the custom bar's left area and Back all
 * post a DrawerEvent with code 1 and close the drawer. A StatusEvent sets the bar's title and
 * search button, and image results for request codes 300 and 400 go on to
 * DictionaryPublishToLibActivity.
 */
package com.daltatec.muochi.ui.dictionary;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import com.daltatec.muochi.R;
import com.daltatec.muochi.event.DictionaryEvent;
import com.daltatec.muochi.event.DrawerEvent;
import com.daltatec.muochi.event.StatusEvent;
import com.daltatec.muochi.ui.BaseFragmentActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/** 添加到字库 */
public class DictionaryAddToLibAcitivity extends BaseFragmentActivity implements
		View.OnClickListener {
	/**
	 * Holds the URL for each drawer row at the same index as the adapter's label, so a tapped
	 * position picks its URL.
	 */
	List<String> arrUrl;
	private FragmentManager supportFragmentManager;
	private DictionaryAddToLibFragment addToLibFragment;
	private MyListAdapter listAdapter;
	private DrawerLayout dl_dictionary_drawerlayout;
	private LinearLayout ll_dicitionary_rightMenu;
	private ListView lv_dictionary_list;
	/**
	 * Index of the highlighted row, compared in getView; it starts at 0 and is replaced by the
	 * bean's selected value on each filter update.
	 */
	private int selectItem;
	private ActionBar actionBar;
	private RelativeLayout rl_dictionary_actionbar;
	private TextView tv_actionbar_title;
	private RelativeLayout rl_dictionary_search;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dictionary_addlib);
		// Builds the custom bar first; if getSupportActionBar returns null, the title and search
		// views stay null and onEvent(StatusEvent) skips its update.
		setActionbar();
		addToLibFragment = new DictionaryAddToLibFragment();
		arrUrl = new ArrayList<String>();
		init();
	}

	private void init() {
		listAdapter = new MyListAdapter(this,
				R.layout.dictionary_addlib_list_item);
		lv_dictionary_list = (ListView) findViewById(R.id.lv_dictionary_list);
		lv_dictionary_list.setDividerHeight(0);
		LinearLayout ll_screen_parent = (LinearLayout) findViewById(R.id.ll_screen_parent);
		ll_screen_parent.setOnClickListener(this);
		lv_dictionary_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Tapping the row that is already selected does nothing: there is no redraw, no
				// event and no drawer toggle.
				if (selectItem != position) {
					selectItem = position;
					listAdapter.notifyDataSetChanged();
					EventBus.getDefault().post(
							new DrawerEvent(arrUrl.get(position), 0));
                    setDrawerOpen();
                }
			}
		});
		dl_dictionary_drawerlayout = (DrawerLayout) findViewById(R.id.dl_dictionary_drawerlayout);
		// 锁定侧边栏为关闭状态，只能通过代码打开
		dl_dictionary_drawerlayout
				.setDrawerLockMode(1);
		ll_dicitionary_rightMenu = (LinearLayout) findViewById(R.id.ll_dicitionary_rightMenu);
		supportFragmentManager = getSupportFragmentManager();
		// replace swaps out any fragment already in fl_dictionary_content, and the commit takes
		// effect asynchronously after this call returns.
		supportFragmentManager.beginTransaction()
				.replace(R.id.fl_dictionary_content, addToLibFragment)
				.commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	public void getJsonData(DictionaryJsonBean bean) {
		// Both lists are cleared before refilling so labels and URLs stay index-aligned; for
		// example, filters A→u1 and B→u2 give rows 0 and 1 with arrUrl [u1, u2].
		selectItem = bean.selected;
		listAdapter.clear();
		arrUrl.clear();
		List<DictionaryJsonBean.Filter> filter = bean.filter;
		for (DictionaryJsonBean.Filter filter2 : filter) {
			String label = filter2.label;
			String url = filter2.url;
			listAdapter.add(label);
			arrUrl.add(url);
		}
		// Setting the adapter again redraws every row against the new selectItem.
		lv_dictionary_list.setAdapter(listAdapter);
	}

	/** The page's filters, sent up by DictionaryAddToLibFragment, become the drawer's menu. */
	public void onEvent(DictionaryEvent event) {
		// A null dictionary or a null filter list leaves the drawer's previous rows in place.
		if (event.getDictionary() != null && event.getDictionary().filter != null) {
			getJsonData(event.getDictionary());
		}
	}

	/** The page's state from DictionaryAddToLibFragment: the title, and true hides the search button. */
	public void onEvent(StatusEvent event) {
		// tv_actionbar_title is null when the custom bar could not be built, and setActionShow
		// would then throw.
		if (tv_actionbar_title != null) {
			setActionShow(event.getSuccess(), event.getMessage());
		}
	}

	public void showActionBar(boolean show) {
		ActionBar ab = getSupportActionBar();
		// The home icon is turned off on every call, whether the bar is being shown or hidden.
		ab.setDisplayShowHomeEnabled(false);
		if (show) {
			ab.show();
		} else {
			ab.hide();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			conback();
			break;
		}
		// Every item is consumed, including ones not handled above.
		return true;
	}

	private void conback() {
        // The code-1 DrawerEvent is posted whether or not the drawer is open; the activity itself
        // is not finished here.
        EventBus.getDefault().post(new DrawerEvent("", 1));
        if (dl_dictionary_drawerlayout.isDrawerOpen(ll_dicitionary_rightMenu)) {
            dl_dictionary_drawerlayout
                    .closeDrawer(ll_dicitionary_rightMenu);
        }
    }

	public void setActionbar() {
		// The null check means the custom view is built at most once per instance.
		if (actionBar == null) {
			actionBar = getSupportActionBar();
			if (actionBar != null) {
				this.getSupportActionBar().setDisplayHomeAsUpEnabled(
						false);
				getSupportActionBar().setDisplayShowHomeEnabled(false);
				actionBar.setDisplayShowHomeEnabled(false);
				actionBar.setDisplayShowTitleEnabled(false);
				actionBar.setDisplayShowCustomEnabled(true);
				LayoutInflater mInflater = (LayoutInflater) this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View customView = mInflater.inflate(
						R.layout.actionbar_dictionary_searchtable, null);
				ActionBar.LayoutParams layout = new ActionBar.LayoutParams(
						ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
				actionBar.setCustomView(customView, layout);
				initCustomActionBar(customView);
			}
		}
	}

	private void initCustomActionBar(View customView) {
		rl_dictionary_actionbar = (RelativeLayout) customView
				.findViewById(R.id.rl_dictionary_actionbar);
		tv_actionbar_title = (TextView) customView
				.findViewById(R.id.tv_actionbar_title);
		rl_dictionary_actionbar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				conback();
			}
		});
		rl_dictionary_search = (RelativeLayout) customView
				.findViewById(R.id.rl_dictionary_search);
		rl_dictionary_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                setDrawerOpen();
            }
		});
	}

	/**
	 * Needs initCustomActionBar to have run first, since it writes to the title and search views
	 * without checking them.
	 */
	public void setActionShow(boolean b, String name) {
		tv_actionbar_title.setText(name);
		if (b) {
			rl_dictionary_search.setVisibility(View.GONE);
		} else {
			rl_dictionary_search.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 300 needs no returned Intent because its image is read from a fixed file, while
		// 400 needs data for the picked image's URI; any other code or a non-OK result does
		// nothing here.
		if (resultCode == RESULT_OK && (data != null || requestCode == 300)) {
			if (requestCode == 300) {
				String uri = Environment.getExternalStorageDirectory()
						.getPath()
						+ "/MoChi/LargeImg/temp.jpg";
				intentToPublish(uri);
			} else if (requestCode == 400) {
				Uri imageUri = data.getData();
				String path = "";
				if (imageUri != null
						&& imageUri.getScheme().compareTo("file") == 0) {
					path = imageUri.toString().replace("file://", "");
				} else {
					// Other URIs are resolved through the MediaStore DATA column; an empty cursor
					// or a missing column leaves path empty, and that empty path is still
					// forwarded.
					String[] pojo = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(imageUri, pojo,
							null, null, null);
					try {
						int columnIndex = cursor.getColumnIndex(pojo[0]);
						if (cursor.moveToFirst() && columnIndex >= 0) {
							path = cursor.getString(columnIndex);
						}
					} finally {
						// Closing the cursor in finally releases it even if reading the row
						// throws.
						cursor.close();
					}
				}
				intentToPublish(path);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void intentToPublish(String path) {
		Intent intent = new Intent(this, DictionaryPublishToLibActivity.class);
		intent.putExtra("imagePath", path);
		intent.putExtra("entrance", 4);
		startActivity(intent);
	}

	/**
	 * Called from row taps and the search button. Which drawer call runs depends on what isDrawerOpen()
	 * returns for the right menu.
	 */
	public void setDrawerOpen() {
		if (dl_dictionary_drawerlayout.isDrawerOpen(ll_dicitionary_rightMenu)) {
			dl_dictionary_drawerlayout.closeDrawer(ll_dicitionary_rightMenu);
		} else {
			dl_dictionary_drawerlayout.openDrawer(ll_dicitionary_rightMenu);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed on key down, so the base handling never sees it and only conback runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			conback();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Renders the drawer labels and marks the row at the outer selectItem with an icon and the
	 * selected colour.
	 */
	public class MyListAdapter extends ArrayAdapter<String> {
		private int resource;
		private Context context;

		/**
		 * 构造一个普通String集合展示
		 */
		public MyListAdapter(Context context, int resource) {
			super(context, resource);
			this.resource = resource;
			this.context = context;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MyHolder holder = null;
			// Each row's views are inflated once and their children cached in a MyHolder tag, then
			// reused when the list recycles the row.
			if (convertView == null) {
				holder = new MyHolder();
				convertView = View.inflate(context, resource, null);
				holder.tv_dictionary_item_content = (TextView) convertView
						.findViewById(R.id.tv_dictionary_item_content);
				holder.tv_dictionary_item_icon = (ImageView) convertView
						.findViewById(R.id.tv_dictionary_item_icon);
				convertView.setTag(holder);
			} else {
				holder = (MyHolder) convertView.getTag();
			}
			String item = getItem(position);
			holder.tv_dictionary_item_content.setText(item);
			// Both branches set the icon visibility and the colour, because a recycled row may
			// still show the previous selection.
			if (selectItem == position) {
				holder.tv_dictionary_item_icon.setVisibility(View.VISIBLE);
				holder.tv_dictionary_item_content.setTextColor(getResources().getColor(R.color.dictionarySelected));
			} else {
				holder.tv_dictionary_item_icon.setVisibility(View.GONE);
				holder.tv_dictionary_item_content.setTextColor(getResources().getColor(R.color.dictionaryUnselect));
			}
			return convertView;
		};
	}

	/**
	 * Child views cached on each drawer row by MyListAdapter.getView.
	 */
	public class MyHolder {
		TextView tv_dictionary_item_content;
		ImageView tv_dictionary_item_icon;
	}
}
