/*
 * Shows two PersonTopicFragment pages for one user, the joined and the collected topics, in a
 * ViewPager driven by two tab labels. Tab clicks, page swipes and a "selectTab" extra of 2 all go
 * through selected, which restyles the tab pair with TabPairStyle and moves the pager, so the
 * labels and the page stay in step. A second click on the same tab within 500 ms calls doubleClick
 * on that tab's fragment instead.
 */
package com.daltatec.muochi.ui.topicPerson;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v7.app.ActionBar;
import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.utils.TabPairStyle;

import java.util.ArrayList;

public class PersonTopicActivty extends BaseFragmentActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	private TextView tv_person_topic_join, tv_person_topic_collect;
	private PersonTopicFragment joinTopicFragment, collectTopicFragment;
	private ArrayList<Fragment> personFragmentArr;
	private ViewPager vp_person_topic_details;
	/**
	 * Defaults to 0 when the launching Intent has no "userID" extra.
	 */
	private int userID;
	private String userName;
	private ActionBar actionBar;

	// 记录最近两次点击的时间, 用于判断双击
	long[] mHits = new long[2];
	// 最近一次点击的控件 id
	private int lastClickId;
	boolean isFristClick = true;

	/**
	 * 初始化数据
	 */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_person_topic);

		actionBar = getSupportActionBar();

		Intent intent = getIntent();
		userID = intent.getIntExtra("userID", 0);
		userName = intent.getStringExtra("userName");
		if(actionBar != null) {
			actionBar.setTitle(userName + "的话题");
		}

		personFragmentArr = new ArrayList<Fragment>();
		// List order fixes pager positions: index 0 is the joined page and index 1 the collected
		// page, matching the indexes selected passes to setCurrentItem.
		joinTopicFragment = new PersonTopicFragment(userID, 0);
		collectTopicFragment = new PersonTopicFragment(userID, 1);
		personFragmentArr.add(joinTopicFragment);
		personFragmentArr.add(collectTopicFragment);
		init();
		// Callers ask for the collected topics with "selectTab" 2 and the joined ones with 1.
		if (intent.getIntExtra("selectTab", 1) == 2) {
			selected(1);
		}
	}

	/**
	 * 初始化控件
	 */
	private void init() {
		tv_person_topic_join = (TextView) this
				.findViewById(R.id.tv_person_topic_join);
		tv_person_topic_collect = (TextView) this
				.findViewById(R.id.tv_person_topic_collect);

		vp_person_topic_details = (ViewPager) this
				.findViewById(R.id.fm_person_topic_details);

		vp_person_topic_details.setOnPageChangeListener(this);
		tv_person_topic_join.setOnClickListener(this);
		tv_person_topic_collect.setOnClickListener(this);

		vp_person_topic_details
				.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
	}

	/**
	 * fragment的适配器
	 */
	public class MyViewPagerAdapter extends FragmentPagerAdapter {
		public MyViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the prebuilt instances; instantiateItem records the pages actually shown so
			// onClick calls doubleClick on them.
			return personFragmentArr.get(position);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Fragment f = (Fragment) super.instantiateItem(container, position);
			if (position == 0) {
				// Any position other than 0 is taken as the collected page, which holds because
				// getCount is 2.
				joinTopicFragment = (PersonTopicFragment) f;
			} else {
				collectTopicFragment = (PersonTopicFragment) f;
			}
			return f;
		}

		@Override
		public int getCount() {
			return personFragmentArr.size();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int page) {
		// Swipes reuse selected, so the tab styling follows the page; positions outside 0 and 1
		// are ignored.
		if (page == 0) {
			selected(page);
		} else if (page == 1) {
			selected(page);
		}
	}

	@Override
	public void onClick(View v) {
		System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
		mHits[mHits.length - 1] = SystemClock.uptimeMillis();
		// Compared before lastClickId is updated. It starts at 0, so the first click on either tab
		// is never a double click.
		boolean sameTab = v.getId() == lastClickId;
		lastClickId = v.getId();
		switch (v.getId()) {
		case R.id.tv_person_topic_join:
			// Example: join clicks at 1000 and 1300 ms leave mHits as [1000, 1300]. 1000 is at
			// least the time now minus 500, so doubleClick runs. A click at 1600 after one at 1000
			// would select the tab instead.
			if (sameTab && mHits[0] >= (SystemClock.uptimeMillis() - 500)
					&& tv_person_topic_join != null) {
				joinTopicFragment.doubleClick();
			} else {
				selected(0);
			}
			break;
		case R.id.tv_person_topic_collect:
			if (sameTab && mHits[0] >= (SystemClock.uptimeMillis() - 500)
					&& tv_person_topic_collect != null) {
				collectTopicFragment.doubleClick();
			} else {
				selected(1);
			}
			break;
		}
	}

	/**
	 * 点击后相应进行切换
	 * 
	 * @param page
	 */
	private void selected(int page) {
		// Page 1 selects the collected tab; any other value selects the joined tab.
		if (page == 1) {
			TabPairStyle.select(tv_person_topic_collect, tv_person_topic_join, false,
					getResources());
			vp_person_topic_details.setCurrentItem(1);
		} else {
			TabPairStyle.select(tv_person_topic_join, tv_person_topic_collect, true,
					getResources());
			vp_person_topic_details.setCurrentItem(0);
		}
	}

}
