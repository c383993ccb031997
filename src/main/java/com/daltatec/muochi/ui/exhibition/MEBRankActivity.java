/*
 * Shows three ranking lists in a swipeable pager and keeps the pager in step with a segmented tab
 * group above it. The two stay in sync through the shared field curPage: a tab tap moves the
 * pager, a swipe checks the matching tab, and each listener first compares against curPage so that
 * the callback one widget fires in the other does no further work. The week, month and latest
 * fragments are built once in onCreate and served by position from fragmentArr. The action bar
 * closes the screen or opens the publish list.
 */
package com.daltatec.muochi.ui.exhibition;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import android.view.Menu;
import android.view.MenuItem;
import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.custom.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>墨池微展排行榜
 * <p/>排行榜页面
 */
public class MEBRankActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener {

    private SegmentedGroup segmentedGroup;
    private ViewPager viewPager;
    /**
     * List order is page order: index 0 week, 1 month, 2 latest. The adapter and both listeners
     * rely on this mapping.
     */
    List<Fragment> fragmentArr = new ArrayList<>();
    /**
     * With a limit of 2 on each side of the current page and only three pages, every page stays
     * attached once created, so switching tabs does not rebuild a list.
     */
    private static final int DEFAULT_OFFSCREEN_PAGES = 2;
    /**
     * Index of the page both widgets should show. A listener acts only when the new index differs
     * from it, which stops a tab change and a page change from re-triggering each other.
     */
    private int curPage = 0;

    private MEBRankFragment weekFragment;
    private MEBRankFragment monthFragment;
    private MEBRankFragment latestFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meb_rank_activity);
        setTitle("墨池微展");

        segmentedGroup = (SegmentedGroup) findViewById(R.id.segmented);
        segmentedGroup.setOnCheckedChangeListener(this);
        viewPager = (ViewPager) findViewById(R.id.meb_rank_pager);
        viewPager.setOffscreenPageLimit(DEFAULT_OFFSCREEN_PAGES);

        // Each fragment gets its own argument 1, 2 or 3. The order they are added below, not these
        // values, decides where each one sits in the pager.
        weekFragment = MEBRankFragment.newInstance(1);
        monthFragment = MEBRankFragment.newInstance(2);
        latestFragment = MEBRankFragment.newInstance(3);

        fragmentArr.add(weekFragment);
        fragmentArr.add(monthFragment);
        fragmentArr.add(latestFragment);

        // Set only after fragmentArr is filled, because getCount reads the list's size.
        viewPager.setAdapter(new MyViewPager(getSupportFragmentManager()));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 to 2 exist, one for each fragment, so any other value changes
                // nothing.
                if (position == 0)
                {
                    if(curPage != 0)
                    {
                        segmentedGroup.check(R.id.week_tab);
                        curPage = 0;
                    }
                }
                else if(position == 1)
                {
                    if(curPage != 1)
                    {
                        segmentedGroup.check(R.id.month_tab);
                        curPage = 1;
                    }
                }
                else if(position == 2)
                {
                    if(curPage != 2)
                    {
                        // curPage is updated before check(), so the onCheckedChanged call it
                        // causes finds the index already equal and leaves the pager alone.
                        curPage = 2;
                        segmentedGroup.check(R.id.latest_tab);
                    }
                }

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_exhibition_rank, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.exhibition_rank_publish:
                startActivity(new Intent(this, MEBPublishListActivity.class));
                break;
            default:
                break;
        }
        // Returns true for every item, including unmatched ones, so the menu event always counts
        // as handled here.
        return true;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A tab tap sets curPage first and then scrolls the pager with animation. When
        // onPageSelected then fires, it sees the same index and does not re-check the tab.
        switch (checkedId) {
            case R.id.week_tab:
                if(curPage != 0) {
                    curPage = 0;
                    viewPager.setCurrentItem(curPage,true);
                }
                break;
            case R.id.month_tab:
                if(curPage != 1) {
                    curPage = 1;
                    viewPager.setCurrentItem(curPage,true);
                }
                break;
            case R.id.latest_tab:
                if(curPage != 2) {
                    curPage = 2;
                    viewPager.setCurrentItem(curPage,true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * getItem returns the fragments already built in fragmentArr rather than creating new ones.
     * Position maps straight to list index.
     */
    public class MyViewPager extends FragmentPagerAdapter {
        public MyViewPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentArr.get(position);
        }

        @Override
        public int getCount() {
            return fragmentArr.size();
        }
    }
}
