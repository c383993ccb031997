/*
 * Lists the DownloadTask records held in the default Realm database. onCreateView opens a Realm
 * instance, hands it to the adapter, shows a progress dialog and runs load(). load() starts an
 * asynchronous query, and its change listener fills the adapter or shows the empty view each time
 * the results change. Pull-to-refresh runs the query again. Tapping a row opens the record screen
 * for that task's lesson id. onDestroy detaches the listener before closing the Realm.
 */
package com.daltatec.muochi.ui.openCourse;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.realm.objects.DownloadTask;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.openCourse.apapter.OpenCourseMyCacheAdapter;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

@SuppressLint("ValidFragment")
public class OpenCourseMyCacheFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	private PullToRefreshLayout mPullToRefreshLayout;
	private PullableListView mListView;
	private NoneView mEmptyView;

	private OpenCourseMyCacheAdapter mAdapter;
	
	private RealmResults<DownloadTask> results;
	/**
	 * Runs when the async query completes and again whenever the matching records change. It reads
	 * the results field, which load() keeps pointing at the query this listener is registered on.
	 */
	private RealmChangeListener callback = new RealmChangeListener<RealmResults<DownloadTask>>() {
		@Override
		public void onChange(RealmResults<DownloadTask> results) {
			if (mProgressDialog != null) {
				// The dialog is dismissed on every change, so later calls only repeat a dismiss.
				mProgressDialog.dismiss();
			}
			
			boolean isValid = results != null && results.isValid() && results.size() > 0;

			if (isValid) {
				mEmptyView.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
				mAdapter.setData(OpenCourseMyCacheFragment.this.results);
			} else {
				mEmptyView.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.GONE);
			}
		}
	};
	private Realm realm;
	private MyProgressDialog mProgressDialog;

	public static OpenCourseMyCacheFragment getInstance() {
		OpenCourseMyCacheFragment fragment = new OpenCourseMyCacheFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_open_course_my_cache, null);
		mPullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.pullable_refresh_view);
		mEmptyView = (NoneView) view.findViewById(R.id.none_view);
		mEmptyView.setText("无缓存");
		mListView = (PullableListView) view.findViewById(R.id.open_course_main_lv);
		mListView.setOnItemClickListener(this);

		mPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				load();
				// The pull is finished right after the query is started; the data itself arrives
				// later through the change listener.
				pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			}

			// All cached records come from one local query, so load-more only ends the pull.
			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		});
		
		// If the view is re-created, the previous instance is closed before a new one is taken, so
		// the fragment holds only one open Realm.
		if (realm != null && !realm.isClosed()) {
			realm.close();
		}
		realm = Realm.getDefaultInstance();

		// results can still be null here; the adapter gets its data later through setData in the
		// listener.
		mAdapter = new OpenCourseMyCacheAdapter(getContext(),results);
		mListView.setAdapter(mAdapter);
		mAdapter.setRealm(realm);
		
		mProgressDialog = new MyProgressDialog(getContext());
		mProgressDialog.show();

		load();
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reopens the default Realm if it is missing or has been closed.
		if(realm == null || realm.isClosed()){
			realm = Realm.getDefaultInstance();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		DownloadTask info = mAdapter.getItem(position);
		if (info != null) {
			startActivity(IntentFactory.createOpenCourseRecord(getContext(), info.getLessonId()));
		}
		NBSEventTraceEngine.onItemClickExit(view, position);
	}

	private void load() {
		// The listener is taken off the old query first, so only the newest query drives the list.
		if (results != null && results.isValid()) {
			results.removeChangeListener(callback);
		}
		// findAllAsync returns at once with results that are not yet loaded, and the listener is
		// called when they arrive.
		results = realm.where(DownloadTask.class).findAllAsync();
		results.addChangeListener(callback);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();

		// The listener is removed while the Realm is still open, and the Realm is closed
		// afterwards.
		if (results != null && results.isValid()) {
			results.removeChangeListener(callback);
		}
		realm.close();
	}

}
