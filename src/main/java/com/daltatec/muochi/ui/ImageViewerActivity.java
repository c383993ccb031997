/*
 * Shows the images of the first post in the passed list as full-screen pages in a swipeable pager
 * with a zoom-in transition, starting at the index given in the intent. The inner adapter adds one
 * fragment per image to the fragment manager without a container, then attaches each fragment's
 * view to the pager itself and registers it so the pager can find and remove it later. Its page
 * listener keeps the "current/total" counter up to date, pauses the page being left and resumes
 * the one reached, and shows a toast on the last page. The back key hands the current post to an
 * optional finish listener and closes the activity.
 */
package com.daltatec.muochi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.ImageItem;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.ui.custom.JazzyViewPager;
import com.daltatec.muochi.ui.custom.OutlineContainer;

import java.util.ArrayList;
import java.util.List;

public class ImageViewerActivity extends BaseFragmentActivity implements ImageViewerFragmentNew.onExtraListener {
    private static final String TAG = "ImageViewerActivity";
    private JazzyViewPager viewPager;
    private TextView mPagerCurNum;
    /**
     * Start page taken from the intent; onPageSelected sets it to 0 after the first selection, so
     * it only affects the first last-page check.
     */
    private int selectedPageIndex;
    private ArrayList<Post> posts;
    private Post curPostData;
    private TextView mViewerfrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.large_image_viewer);
        // The intent extras read below replace these restored values on every creation.
        if (null != savedInstanceState) {
            posts = savedInstanceState.getParcelableArrayList("postListData");
            selectedPageIndex = savedInstanceState.getInt("selectedPageIndex");
        }
        viewPager = (JazzyViewPager) findViewById(R.id.image_viewer_imagePager);
        mPagerCurNum = (TextView) findViewById(R.id.tv_viewer_pagerCurNum);
        mViewerfrom = (TextView) findViewById(R.id.tv_viewer_from);

        Intent intent = getIntent();
        posts = intent.getParcelableArrayListExtra("postListData");
        selectedPageIndex = intent.getIntExtra("selectedMultiIndex", 0);
        String fromUserName = intent.getStringExtra("fromUserName");
        if (fromUserName != null &&! TextUtils.isEmpty(fromUserName)) {
            mViewerfrom.setText("来自:  " + fromUserName);
        }
        // A missing or empty post list, or a negative index, closes the viewer before any pager
        // setup.
        if (posts == null || posts.size() <= 0) {
            finish();
        } else {
            if (selectedPageIndex < 0) {
                finish();
            } else {
                // Pages come only from the images of the first post, one fragment per image, in
                // list order.
                curPostData = posts.get(0);
                ArrayList<Fragment> fragments = new ArrayList<Fragment>();
                final List<ImageItem> imageItems = curPostData.getImages();
                for (int i = 0; i < imageItems.size(); i++) {
                    ImageViewerFragmentNew fragment = new ImageViewerFragmentNew();
                    fragment.setImageItem(imageItems.get(i));
                    fragments.add(fragment);
                }
                viewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), viewPager, fragments));
                // ViewPager clamps the index to the page range, so an index past the last image
                // opens the last page.
                viewPager.setCurrentItem(selectedPageIndex, true);
                viewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.ZoomIn);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("postListData", posts);
        outState.putInt("selectedPageIndex", selectedPageIndex);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        posts = savedInstanceState.getParcelableArrayList("postListData");
        selectedPageIndex = savedInstanceState.getInt("selectedPageIndex");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key returns true and so is consumed here; only back has an effect.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            whenViewerFinished();
        }
        return true;
    }

    @Override
    public void onHideExtraView() {
    }

    @Override
    public void onShowExtraView() {
    }

    /**
     * Hosts the image fragments in the JazzyViewPager and listens to its page changes; it holds
     * the fragments for the activity's lifetime and never removes them from the fragment manager.
     */
    public class FragmentViewPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

        private List<Fragment> fragments; // 每个Fragment对应一个Page
        private FragmentManager fragmentManager;
        private JazzyViewPager pager;
        private int currentPageIndex = 0; // 当前page索引（切换之前）

        public int getCurrentPageIndex() {
            return currentPageIndex;
        }

        public FragmentViewPagerAdapter(FragmentManager fm, JazzyViewPager vp, List<Fragment> fragments) {
            this.fragments = fragments;
            this.fragmentManager = fm;
            this.pager = vp;
            // The adapter installs itself on the pager here, so the setAdapter call in onCreate
            // sets the same instance a second time.
            pager.setAdapter(this);
            pager.setOnPageChangeListener(this);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // JazzyViewPager can wrap a page in an OutlineContainer, so the fragment view returned
            // by instantiateItem is compared with that container's first child.
            if (arg0 instanceof OutlineContainer) {
                return ((OutlineContainer) arg0).getChildAt(0) == arg1;
            } else {
                return arg0 == arg1;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the view is detached; the fragment stays added, so a later instantiateItem
            // skips the transaction and just reattaches the view.
            container.removeView(pager.findViewFromObject(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = fragments.get(position);
            if (!fragment.isAdded()) { // 如果fragment还没有added
                FragmentTransaction ft = fragmentManager.beginTransaction();
                // The fragment is added without a container id, so its view is created but not
                // placed anywhere; executing pending transactions at once makes getView non-null
                // below. Every page uses the same tag, the class's simple name.
                ft.add(fragment, fragment.getClass().getSimpleName());
                ft.commit();
                fragmentManager.executePendingTransactions();
            }
            // A view that still has a parent was not destroyed yet; adding it again would throw,
            // since a view can have only one parent.
            if (fragment.getView().getParent() == null) {
                container.addView(fragment.getView()); // 为viewpager增加布局
            }
            // Records the view for this position so destroyItem can look it up again by position.
            pager.setObjectForPosition(fragment.getView(), position);
            return fragment.getView();
        }

        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            curPostData = posts.get(0);
            if (position < posts.size() - 1) {
                Post nextPost = posts.get(0);
            }
            // The counter is 1-based: position 2 of 5 pages shows 3/5. During a swipe the position
            // is the page at the left edge, so the number follows the drag.
            mPagerCurNum.setText((position + 1) + "/" + fragments.size());
        }

        @Override
        public void onPageSelected(int position) {
            // The fragment lifecycle callbacks are called directly to mark which page is on
            // screen; the new page is resumed only if it is already added.
            fragments.get(currentPageIndex).onPause(); // 调用切换前Fragment的onPause()
            if (fragments.get(position).isAdded()) {
                fragments.get(position).onResume(); // 调用切换后Fragment的onResume()
            }
            curPostData = posts.get(0);

            final int GUARD_PAGES = 1;
            // With 3 images opened at index 2, the selection of page 2 made on opening finds
            // selectedPageIndex equal to 2 and shows no toast; after the reset to 0, swiping back
            // to page 2 shows it. With a single image no toast appears, since both sides are 0.
            if (position == getCount() - GUARD_PAGES) {
                if (selectedPageIndex != getCount() - GUARD_PAGES) {
                    Toast.makeText(ImageViewerActivity.this, "已经到最后一页了", Toast.LENGTH_LONG).show();
                }
            }
            selectedPageIndex = 0;
            currentPageIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case JazzyViewPager.SCROLL_STATE_DRAGGING:
                    break;
                case JazzyViewPager.SCROLL_STATE_SETTLING:
                    break;
                case JazzyViewPager.SCROLL_STATE_IDLE:
                    break;
            }
        }
    }

    /**
     * curPostData is the first post of the list, set in onCreate and again on each page event, so
     * that post is what the listener receives.
     */
    private void whenViewerFinished() {
        if (null != finishListener) {
            finishListener.onFinish(curPostData);
        }
        finish();
    }

    /**
     * Callback for code that needs the shown post when the viewer is closed with back.
     */
    public interface onImageViewerFinishListener {
        void onFinish(Post postItem);
    }

    private onImageViewerFinishListener finishListener;
}
