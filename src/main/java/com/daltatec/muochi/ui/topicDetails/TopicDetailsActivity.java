/*
 * Shows one topic, named by the topicStr intent extra, as two swipeable fragment pages with a tab
 * row, a collect toggle, a share button and a menu that starts a post from a photo or the album.
 * onCreate builds the pages, then sets up the custom action bar, the views and a topic info
 * request, in that order, and only when the topic string is non-empty. The info reply fills topic,
 * isCollected and hdmaterial_id, which share, the collect toggle and the action bar button then
 * read. Images from the camera or the picker gather in mDataList, which is copied into the intent
 * for PublishMultiActivity and then cleared.
 */
package com.daltatec.muochi.ui.topicDetails;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v7.app.ActionBar;
import com.daltatec.muochi.R;
import com.daltatec.muochi.AppConstants;
import com.daltatec.muochi.core.Topic;
import com.daltatec.muochi.event.PickedImagesEvent;
import com.daltatec.muochi.event.PostPublishedEvent;
import com.daltatec.muochi.network.topic.AddFavRequest;
import com.daltatec.muochi.network.topic.CancelFavRequest;
import com.daltatec.muochi.network.topic.TopicInfoRequest;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.publish.ImageChooseActivity;
import com.daltatec.muochi.ui.publish.LocalImageItem;
import com.daltatec.muochi.ui.publish.PublishMultiActivity;
import com.daltatec.muochi.ui.share.ShareUtils;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.daltatec.muochi.utils.TabPairStyle;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopicDetailsActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener,
        View.OnClickListener {
    private TextView tv_details_collect;
    private ViewPager fm_topic_viewPager;
    private ImageView favorite;
    private TextView tv_topic_all;
    private TextView tv_topic_ranking;
    private Resources resources;
    private String topicStr;
    private TextView tv_conback_topic_title;
    private String hdmaterial_id;

    private AllDetailsFragment allDetailsFragment;
    private RankingDetailsFragment rankingDetailsFragment;

    private RelativeLayout ll_topic_table;
    private View ll_topic_collect;
    private View ll_topic_share;
    private boolean isShow = true;
    private RelativeLayout tv_actionbar_topic_hd;

    /**
     * Times of the last two clicks handled by onClick, oldest first. onClick shifts the array and
     * stores the newest time on every click, so mHits[0] is the time of the previous click on any
     * view it handles.
     */
    long[] mHits = new long[2];
    boolean isCollected;  //判断当前用户是否已经收藏该话题
    boolean isFristClick = true;
    private Topic topic;
    List<Fragment> fragmentArr;
    /**
     * Images gathered for the next post. The album option offers 9 minus its size, the camera path
     * adds an image only while it holds fewer than 9, and it is cleared once PublishMultiActivity
     * is started.
     */
    private List<LocalImageItem> mDataList = new ArrayList<>();
    /**
     * Path of the file handed to the camera by takePhoto and read back in onActivityResult.
     */
    private String takePicturePath = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_topic_main);
        topicStr = getIntent().getStringExtra("topicStr");
        // Page 0 is the all-posts fragment and page 1 the ranking fragment; selected, onClick and
        // onPageSelected use the same indexes.
        fragmentArr = new ArrayList<Fragment>();

        allDetailsFragment = new AllDetailsFragment();
        allDetailsFragment.setTopicStr(topicStr);
        rankingDetailsFragment = new RankingDetailsFragment();
        rankingDetailsFragment.setTopicStr(topicStr);
        fragmentArr.add(allDetailsFragment);
        fragmentArr.add(rankingDetailsFragment);


        resources = getResources();
        if (savedInstanceState != null) {
            topicStr = savedInstanceState.getString("topicStr", topicStr);
        }

        // Without a topic string no view gets a listener or any data; only a toast is shown.
        if (topicStr != null && !topicStr.equals("")) {
            setCustomActinBar();
            initViews();
            loadTopicInfo();
        } else {
            Toast.makeText(this, "未获取到有效数据！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 设置自定义ActionBar
     */
    @SuppressLint("InflateParams")
    private void setCustomActinBar() {
        // 定制ActionBar
        ActionBar actionBar = getSupportActionBar();
        // The custom bar's back area finishes the activity and its hd area opens the material
        // named by hdmaterial_id. initViews fills the title view found here, so this method must
        // run before it.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);

            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View mActionBarView = inflater.inflate(R.layout.actionbar_topic_detail, null);
            actionBar.setCustomView(mActionBarView,
                    new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                            ActionBar.LayoutParams.MATCH_PARENT));

            RelativeLayout tv_actionbar_topic_conBack = (RelativeLayout) mActionBarView.findViewById(R.id.tv_actionbar_topic_dataLibConback);
            tv_actionbar_topic_conBack.setOnClickListener(this);
            tv_conback_topic_title = (TextView) mActionBarView.findViewById(R.id.tv_conback_topic_title);
            tv_actionbar_topic_hd = (RelativeLayout) mActionBarView.findViewById(R.id.tv_actionbar_topic_hd);
            tv_actionbar_topic_hd.setOnClickListener(this);
        }
    }


    private void initViews() {
        tv_conback_topic_title.setText("#" + topicStr + "#");
        ll_topic_table = (RelativeLayout) findViewById(R.id.ll_topic_table);
        fm_topic_viewPager = (ViewPager) findViewById(R.id.fm_topic_details);
        fm_topic_viewPager.setOnPageChangeListener(this);

        ll_topic_collect = findViewById(R.id.ll_topic_collect);
        ll_topic_share = findViewById(R.id.ll_topic_share);
        favorite = (ImageView) findViewById(R.id.action_favorite);
        LinearLayout Topic_participate = (LinearLayout) findViewById(R.id.topic_tab_participate);
        tv_topic_all = (TextView) findViewById(R.id.tv_topic_all);
        tv_topic_ranking = (TextView) findViewById(R.id.tv_topic_ranking);
        tv_details_collect = (TextView) findViewById(R.id.tv_details_collect);

        ll_topic_collect.setOnClickListener(this);
        ll_topic_share.setOnClickListener(this);
        tv_topic_all.setOnClickListener(this);
        tv_topic_ranking.setOnClickListener(this);
        Topic_participate.setOnClickListener(this);

        // The pager adapter reads fragmentArr, so both fragments have to be added before this
        // point.
        fm_topic_viewPager.setAdapter(new MyViewPager(getSupportFragmentManager()));
    }

    @Override
    public void onClick(View v) {
        // Shifting before the switch makes mHits[0] the previous click time; for example, a
        // previous click at 10,000 ms and a tab tap at 10,300 ms give 10,000 >= 9,800, which
        // counts as a double tap.
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        switch (v.getId()) {
            case R.id.tv_actionbar_topic_dataLibConback:
                finish();
                break;
            case R.id.tv_actionbar_topic_hd:
                AnalyticsEvents.logTopicToHdClick(this, "话题到HD", "话题到HD");
                // hdmaterial_id is set by renderTopicInfo, which also hides this button when the
                // id is null or empty.
                startActivity(IntentFactory.createGoToHdMaterial(this, hdmaterial_id));
                break;
            case R.id.tv_topic_all:
                // A quick second tap on the tab already shown calls doubleClick on its fragment
                // instead of switching tabs.
                if (mHits[0] >= (SystemClock.uptimeMillis() - 500) && allDetailsFragment != null
                        && fm_topic_viewPager.getCurrentItem() == 0) {
                    allDetailsFragment.doubleClick();
                } else {
                    selected(0);
                    fm_topic_viewPager.setCurrentItem(0);
                }
                break;
            case R.id.tv_topic_ranking:
                if (mHits[0] >= (SystemClock.uptimeMillis() - 500) && rankingDetailsFragment != null
                        && fm_topic_viewPager.getCurrentItem() == 1) {
                    rankingDetailsFragment.doubleClick();
                } else {
                    selected(1);
                    fm_topic_viewPager.setCurrentItem(1);
                }
                break;
            case R.id.ll_topic_collect:
                // The display flips first, and favorite() then sends the request that matches the
                // new isCollected value.
                if (isCollected) {
                    favorite.setBackgroundResource(R.drawable.details_collect);
                    tv_details_collect.setText("收藏");
                    tv_details_collect.setTextColor(getResources().getColor(R.color.white));
                    isCollected = false;
                } else {
                    favorite.setBackgroundResource(R.drawable.details_collected);
                    tv_details_collect.setText("已收藏");
                    tv_details_collect.setTextColor(getResources().getColor(R.color.black4));
                    isCollected = true;
                }
                favorite();
                break;
            case R.id.topic_tab_participate:
                showPublishMenu();
                break;
            case R.id.ll_topic_share:
                share();
                break;
        }
    }

    /**
     * Styles the tab pair so the given page's tab looks selected: 1 picks ranking, and any other
     * value picks all.
     */
    private void selected(int item) {
        if (item == 1) {
            //点击了排行榜
            TabPairStyle.select(tv_topic_ranking, tv_topic_all, false, resources);
        } else {
            //点击了全部
            TabPairStyle.select(tv_topic_all, tv_topic_ranking, true, resources);
        }
    }

    /**
     * Sets isCollected and the icon, label and colour together; the request failure paths in
     * favorite use it to undo the toggle.
     */
    private void showCollected(boolean collected) {
        isCollected = collected;
        favorite.setBackgroundResource(collected ? R.drawable.details_collected : R.drawable.details_collect);
        tv_details_collect.setText(collected ? "已收藏" : "收藏");
        tv_details_collect.setTextColor(getResources().getColor(collected ? R.color.black4 : R.color.white));
    }


    /**
     * 收藏话题
     */
    public void favorite() {
        // When a request fails, the displayed state is reverted and a toast is shown.
        if (isCollected) {
            //收藏话题
            AddFavRequest addFavRequest = new AddFavRequest(topicStr);
            // isCollected already holds the new state set by onClick, so true sends an add and
            // false sends a cancel; on success the display is left as it is.
            getSpiceManager().execute(addFavRequest, new RequestListener<AddFavRequest.Response>() {
                @Override
                public void onRequestFailure(SpiceException spiceException) {
                    showCollected(false);
                    Toast.makeText(TopicDetailsActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRequestSuccess(AddFavRequest.Response response) {
                }
            });
        } else {
            //取消收藏话题
            CancelFavRequest cancelFavRequest = new CancelFavRequest(topicStr);
            getSpiceManager().execute(cancelFavRequest, new RequestListener<CancelFavRequest.Response>() {

                @Override
                public void onRequestFailure(SpiceException spiceException) {
                    showCollected(true);
                    Toast.makeText(TopicDetailsActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRequestSuccess(CancelFavRequest.Response response) {
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful capture started by takePhoto (request 257), with a known path and room
        // under the 9-image limit, is turned into a post; every result still reaches the
        // superclass afterwards.
        if (resultCode == RESULT_OK) {
            if (requestCode == 257 && mDataList.size() < 9 && !TextUtils.isEmpty(takePicturePath)) {
                LocalImageItem mLocalImageItem = new LocalImageItem();
                mLocalImageItem.sourcePath = takePicturePath;
                mDataList.add(mLocalImageItem);

                Intent intent = new Intent(this, PublishMultiActivity.class);
                // A copy of the list goes into the intent, so clearing mDataList afterwards leaves
                // the extra intact.
                intent.putExtra("image_list", (Serializable) new ArrayList<>(mDataList));
                intent.putExtra("topic", topicStr);
                // Same entrance value as in onEventMainThread and the event type posted by
                // refresh.
                intent.putExtra("entrance", 1000002);
                startActivity(intent);
                mDataList.clear();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 加载话题详细信息
     * 加载该话题是否被收藏
     */
    private void loadTopicInfo() {
        TopicInfoRequest topicInfoRequest = new TopicInfoRequest(topicStr);
        getSpiceManager().execute(topicInfoRequest, new RequestListener<TopicInfoRequest.Response>() {
            // Failures are ignored: topic stays null, so share shows its no-info toast and the hd
            // button keeps whatever visibility it had.
            @Override
            public void onRequestFailure(SpiceException spiceException) {
            }

            @Override
            public void onRequestSuccess(TopicInfoRequest.Response response) {
                // A null response, or a null topic inside it, leaves the screen unchanged.
                if (response != null) {
                    renderTopicInfo(response.getTopic());
                }
            }
        });

    }

    /**
     * 初始化数据
     *
     * @param topic Topic
     */
    @Deprecated
    public void renderTopicInfo(Topic topic) {
        // The collect display set here matches what showCollected(isFaved) produces, so the toggle
        // in onClick starts from the server's state.
        if (topic != null) {
            this.topic = topic;
            boolean isFaved = topic.isFaved();
            isCollected = isFaved;
            hdmaterial_id = topic.getHdmaterial_id();
            if (hdmaterial_id == null ||
                    TextUtils.isEmpty(hdmaterial_id)) {
                tv_actionbar_topic_hd.setVisibility(View.GONE);
            } else {
                tv_actionbar_topic_hd.setVisibility(View.VISIBLE);
            }
            if (isFaved) {
                favorite.setBackgroundResource(R.drawable.details_collected);
                tv_details_collect.setText("已收藏");
                tv_details_collect.setTextColor(getResources().getColor(R.color.black4));
            } else {
                favorite.setBackgroundResource(R.drawable.details_collect);
                tv_details_collect.setText("收藏");
                tv_details_collect.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * 分享话题
     */
    public void share() {
        // topic is only set by a successful info load, so sharing before that reply shows a toast
        // and returns.
        if (topic == null) {
            Toast.makeText(this, "无法分享，无话题信息。", Toast.LENGTH_SHORT).show();
            return;
        }

        // The cover is optional; without one the share is sent with a null image.
        UMImage image = topic.getCover() != null ? new UMImage(this, topic.getCover()) : null;

        // Offers five share targets; the text embeds the topic name and the link comes from the
        // topic itself.
        ShareUtils shareUtils = ShareUtils.newInstance(this, new SHARE_MEDIA[]{SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE});
        shareUtils.setShareContent("我在墨池发现很多人在讨论#" + topicStr + "#，一起来看看吧！",
                "墨池——让写字不再是孤单的修行。",
                topic.getShareUrl(),
                image);
        shareUtils.postShare();
    }


    /**
     * Pager adapter backed by fragmentArr; the fragments are created once in onCreate and returned
     * by index.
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

    /**
     * Animates the tab row closed once. isShow is set false here and never back to true in this
     * class, so later calls do nothing.
     */
    public void hideTable() {
        if (isShow && ll_topic_table != null) {
            AnimotionUtils.closeAnimotion(ll_topic_table, getApplicationContext());
            isShow = false;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * Keeps the tab styling in step when the user swipes between the two pages; other indexes are
     * ignored.
     */
    @Override
    public void onPageSelected(int arg0) {
        if (arg0 == 0) {
            //选中了全部
            selected(0);
        } else if (arg0 == 1) {
            //选中了排行
            selected(1);
        }
    }

    //弹出拍照、选择照片
    public void showPublishMenu() {
        // The popup fills the screen; a tap on its content outside the two options dismisses it.
        View contentView = View.inflate(this, R.layout.publish_dialog, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        final LinearLayout takePhoto = (LinearLayout) contentView.findViewById(R.id.pickPhotoContainer_takePhoto);
        final LinearLayout album = (LinearLayout) contentView.findViewById(R.id.pickPhotoContainer_getPhotoFromAlbum);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
                popupWindow.dismiss();
            }
        });
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remaining room under the 9-image cap, clamped at 0; for example, with 2 images
                // already held the chooser may add 7.
                int canAddSize = 9 - mDataList.size();
                if (canAddSize < 0) {
                    canAddSize = 0;
                }

                Intent intent = new Intent(TopicDetailsActivity.this, ImageChooseActivity.class);
                intent.putExtra("can_add_image_size", canAddSize);
                // 3 is the value onEventMainThread compares event.entrance against when the selection
                // comes back.
                intent.putExtra("entrance", 3);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });

        // The transparent background drawable, together with outside touch, lets taps outside the
        // popup dismiss it.
        ShapeDrawable bgdrawable = new ShapeDrawable(new OvalShape());
        bgdrawable.getPaint().setColor(this.getResources().getColor(android.R.color.transparent));
        popupWindow.setBackgroundDrawable(bgdrawable);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //设置弹出窗体动画效果
        popupWindow.setAnimationStyle(R.style.ActionBarStyle_Transparent_TitleTextStyle);
        popupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The new file goes in the LargeImg folder and is named by the current time in
        // milliseconds. When it does not exist yet, its parent folders are created; an existing
        // file with that name is deleted instead.
        File file = new File(AppConstants.STORAGE_DIR + "/LargeImg/", String.valueOf(System.currentTimeMillis()) + ".jpg");
        if (!file.exists()) {
            File file2 = file.getParentFile();
            file2.mkdirs();
        } else {
            if (file.exists()) {
                file.delete();
            }
        }

        // The path is kept because the camera writes to this file, and onActivityResult reads the
        // image from this path rather than from the returned intent.
        takePicturePath = file.getPath();
        Uri uri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 257);
    }

    /**
     * Only events whose entrance is 3, the value showPublishMenu passes, are used. Each path
     * becomes a LocalImageItem appended to mDataList, and a null path list still opens the post
     * screen with whatever mDataList already holds.
     */
    public void onEventMainThread(PickedImagesEvent event) {
        Log.v("xxxxx", "main entrance = " + event.entrance);
        if (event.entrance == 3) {
            List<String> stringList = event.imagePaths;
            if (stringList != null) {
                for (String string : stringList) {
                    LocalImageItem mLocalImageItem = new LocalImageItem();
                    mLocalImageItem.sourcePath = string;
                    mDataList.add(mLocalImageItem);
                }
            }

            Intent intent = new Intent(this, PublishMultiActivity.class);
            intent.putExtra("image_list", (Serializable) new ArrayList<>(mDataList));
            intent.putExtra("topic", topicStr);
            intent.putExtra("entrance", 1000002);
            startActivity(intent);
            mDataList.clear();
        }
    }


    /**
     * Posts a PostPublishedEvent with type 1000002 on the default EventBus, so any registered
     * subscriber for that event receives it.
     */
    void refresh() {
        PostPublishedEvent event = new PostPublishedEvent();
        event.setType(1000002);
        de.greenrobot.event.EventBus.getDefault().post(event);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
