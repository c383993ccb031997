/*
 * Shows a pull-to-refresh list of the topics in one category, whose id comes from the launching
 * Intent, and opens a topic screen when a row is tapped. onCreate shows a progress dialog, wires
 * the views in init and fires the first request. Pull-to-refresh and the NoneView "刷新" button
 * repeat that full reload, which replaces the adapter contents and resets page. Load-more asks for
 * page and appends the result. A NoneView takes the list's place whenever a reload fails or
 * returns no topics.
 */
package com.daltatec.muochi.ui.topicFragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Topic;
import com.daltatec.muochi.network.topic.GetTopicByCategoryRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.utils.ImageLoader;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * 查看更多话题页面 Activity
 *
 * @function 查看更多话题
 */
public class MoreTopicActivity extends BaseActivity {
	private MoreTopicAdapter moreTopicAdapter;
	private PullableListView lv_moreTopic_pullToRefresh;
	private PullToRefreshLayout pullToRefreshLayout;
	/**
	 * Count used for paging: set to 1 by each non-empty full reload, passed to the load-more
	 * request, and raised by one after each non-empty load-more.
	 */
	private int page;
	private MyProgressDialog mProgressDialog;
	private NoneView none_view;
	/**
	 * Category id from the "CategoryId" extra, sent with every request; getStringExtra gives null
	 * when the extra is absent.
	 */
	private String intExtraId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pullable_listview);
		// The title is replaced only when the extra is non-empty; otherwise the activity keeps its
		// default title.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("selectTitle"))) {
			this.setTitle(getIntent().getStringExtra("selectTitle"));
		}
		this.intExtraId = getIntent().getStringExtra("CategoryId");
		mProgressDialog = new MyProgressDialog(this);
		// Only the first load shows this dialog, but both loadNetWork callbacks dismiss it, so
		// later reloads go through the isShowing check.
		mProgressDialog.show();
		init();
		// Created before loadNetWork so the success callback has an adapter to fill and attach.
		moreTopicAdapter = new MoreTopicAdapter(getApplicationContext(),
				R.layout.activity_more_topic_list_item);
		loadNetWork();
	}

	/**
	 * 界面控件的初始化
	 */
	private void init() {
		if (lv_moreTopic_pullToRefresh == null)
			lv_moreTopic_pullToRefresh = (PullableListView) findViewById(R.id.pullable_listView);
		pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pullable_refresh_view);
		pullToRefreshLayout
				.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

					@Override
					public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
						loadNetWork();
					}

					@Override
					public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
						loadNextWork();
					}
				});

		lv_moreTopic_pullToRefresh
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// The list's adapter is moreTopicAdapter, attached on the first non-empty
						// reload, so each item is a Topic.
						Topic topic = (Topic) parent.getAdapter().getItem(
								position);
						startActivity(IntentFactory.createTopicIntent(
								MoreTopicActivity.this, topic.getName()));
					}
				});
		none_view = (NoneView) findViewById(R.id.none_view);
		none_view.setText("抱歉, 加载数据失败");
		none_view.setOnButtonClickedListener("刷新", new NoneView.OnButtonClickedListener() {
			@Override
			public void onClick(View button) {
				loadNetWork();
			}
		});
	}

	/**
	 * 加载话题的网络请求
	 */
	private void loadNetWork() {
		// No page is set here, so pull-to-refresh, the retry button and the first load all send
		// the same request.
		GetTopicByCategoryRequest getTopicByCategoryRequest = new GetTopicByCategoryRequest(this.intExtraId);
		getSpiceManager().execute(getTopicByCategoryRequest, new RequestListener<Topic.List>() {
			@Override
			public void onRequestFailure(SpiceException spiceException) {
				Toast.makeText(MoreTopicActivity.this, "请求失败,请稍后重试", Toast.LENGTH_SHORT).show();
				if (mProgressDialog != null && mProgressDialog.isShowing())
					mProgressDialog.dismiss();
				// 1: 刷新失败
				pullToRefreshLayout.refreshFinish(1);
				// The text is reset because an earlier empty result may have changed it to "暂无数据".
				none_view.setText("抱歉, 加载数据失败");
				none_view.setVisibility(View.VISIBLE);
				lv_moreTopic_pullToRefresh.setVisibility(View.GONE);
			}

			@Override
			public void onRequestSuccess(Topic.List list) {
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
				// 0: 刷新成功
				pullToRefreshLayout.refreshFinish(0);
				none_view.setVisibility(View.GONE);
				lv_moreTopic_pullToRefresh.setVisibility(View.VISIBLE);
				// A non-empty reload replaces the rows instead of appending. With page reset to 1,
				// the next load-more sends page 1 and then moves page to 2.
				if (list != null && list.size() > 0) {
					moreTopicAdapter.clear();
					for (Topic topic : list) {
						moreTopicAdapter.add(topic);
					}
					page = 1;
					lv_moreTopic_pullToRefresh.setAdapter(moreTopicAdapter);
				} else {
					none_view.setVisibility(View.VISIBLE);
					lv_moreTopic_pullToRefresh.setVisibility(View.GONE);
					none_view.setText("暂无数据");
				}
			}
		});
	}

	/**
	 * 加载下一页数据的网络请求
	 */
	private void loadNextWork() {
		GetTopicByCategoryRequest getTopicByCategoryRequest = new GetTopicByCategoryRequest(intExtraId + "");
		getTopicByCategoryRequest.setRetryPolicy(null);
		getTopicByCategoryRequest.setPage(page);
		getSpiceManager().execute(getTopicByCategoryRequest,new RequestListener<Topic.List>() {
			@Override
			public void onRequestFailure(SpiceException spiceException) {
				Toast.makeText(MoreTopicActivity.this, "加载失败",
						Toast.LENGTH_LONG).show();
				pullToRefreshLayout.loadmoreFinish(1);
			}

			@Override
			public void onRequestSuccess(Topic.List list) {
				pullToRefreshLayout
						.loadmoreFinish(0);
				// A null or empty page leaves page unchanged, so the next pull asks for the same
				// page again.
				if (list != null && list.size() != 0) {
					for (Topic topic : list) {
						moreTopicAdapter.add(topic);
					}
					page++;
				} else {
					Toast.makeText(MoreTopicActivity.this, "没有更多了",
							Toast.LENGTH_LONG).show();
				}
			}
		});

	}

	/***
	 * ★内部类: 话题适配器
	 */
	public class MoreTopicAdapter extends ArrayAdapter<Topic> {
		private Context context;
		private int resource;

		public MoreTopicAdapter(Context context, int resource) {
			super(context, resource);
			this.context = context;
			this.resource = resource;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MyListItem myListItem;
			// View-holder pattern: a new row is inflated once and its four views are cached in a
			// MyListItem tag, so recycled rows skip the findViewById calls.
			if (convertView == null) {
				myListItem = new MyListItem();
				convertView = View.inflate(getApplicationContext(), resource,
						null);
				myListItem.iv_item_product = (ImageView) convertView
						.findViewById(R.id.iv_item_product);
				myListItem.tv_item_productName = (TextView) convertView
						.findViewById(R.id.tv_item_productName);
				myListItem.tv_item_friendNumber = (TextView) convertView
						.findViewById(R.id.tv_item_friendNumber);
				myListItem.tv_item_productNumber = (TextView) convertView
						.findViewById(R.id.tv_item_productNumber);
				convertView.setTag(myListItem);
			} else {
				myListItem = (MyListItem) convertView.getTag();
			}
			Topic topic = getItem(position);
			ImageLoader.loadImage(
					MoreTopicActivity.this, topic.getCover(), myListItem.iv_item_product);
			// The name is wrapped in '#' marks: a topic named food shows as "#food#". Appending ""
			// makes setText receive text, never a number that could be read as a resource id.
			myListItem.tv_item_productName.setText("#" + topic.getName() + "#");
			myListItem.tv_item_friendNumber.setText(topic
					.getContributorNumbers() + "");
			myListItem.tv_item_productNumber
					.setText(topic.getNumber() + "");
			return convertView;
		}

	}

	/**
	 * Holds one row's views; getView stores it as the row's tag and reads it back when the row is
	 * recycled.
	 */
	public class MyListItem {
		ImageView iv_item_product;
		TextView tv_item_productName;
		TextView tv_item_friendNumber;
		TextView tv_item_productNumber;
	}

}
