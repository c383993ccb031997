/*
 * Fetches the image's detail with a Spice request, then sets up the tile view and decides whether
 * to show the lock overlay. The share button opens a share board, but only after the detail has
 * arrived. A successful share hides the overlay and stores an unlock record through the activity's
 * Realm. That Realm is opened in onCreate and closed in onDestroy; both the lookup in load's
 * callback and the unlock transaction use it.
 */
package com.daltatec.muochi.ui.hd;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.hd.ImageDetail;
import com.daltatec.muochi.network.hdmaterial.ImageDetailRequest;
import com.daltatec.muochi.realm.objects.ReadRecord;
import com.daltatec.muochi.realm.objects.StudyRecord;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.share.CustomShareBoard;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import io.realm.Realm;

/**
 * One HD image (the "id" extra) in a view that zooms and pans. A locked image stays under the
 * lock until it is shared; the unlock is kept in Realm as a StudyRecord for that id.
 */
public class TileViewActivity extends BaseActivity {
    /** The side of the image's base size, in pixels. */
    private static final int IMAGE_SIZE = 1024;

    /**
     * Image id from the "id" extra; it is the key of the unlock record and the key looked up in
     * Realm.
     */
    String id;
    /**
     * Null until a request succeeds; the share click checks it before opening the board.
     */
    ImageDetail imageDetail;
    View lockedView;
    Realm realm;
    private CustomTileView tileView;
    private View topBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tile_view);
        id = getIntent().getStringExtra("id");
        realm = Realm.getDefaultInstance();
        tileView = (CustomTileView) findViewById(R.id.tile_view);
        topBar = findViewById(R.id.rl_tile_top);
        lockedView = findViewById(R.id.ll_tile_locked);
        findViewById(R.id.iv_tile_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.iv_tile_share).setOnClickListener(new ShareClickListener(this));
        tileView.setHd_id(id);
        tileView.setOnSingleClickListener(new CustomTileView.OnSingleClickListener() {
            @Override
            public void onClick() {
                // A single tap on the image toggles the top bar between visible and gone.
                topBar.setVisibility(topBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        load();
    }

    private void load() {
        getSpiceManager().execute(new ImageDetailRequest(id), new RequestListener<ImageDetailRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                // On failure only a toast is shown; nothing retries, and the tile view stays
                // without an image.
                App.getInstance().showToast("请求失败,请稍后重试");
            }

            @Override
            public void onRequestSuccess(ImageDetailRequest.Response response) {
                imageDetail = response.getData();
                // A response without data leaves the view unconfigured and shows no message.
                if (imageDetail == null) {
                    return;
                }
                // The image counts as unlocked when any StudyRecord has this id in its "id" field.
                boolean unlocked = realm.where(StudyRecord.class).equalTo("id", id).findFirst() != null;
                // The overlay shows only for an image that is locked and has no unlock record. An
                // unlocked or free image hides it.
                lockedView.setVisibility(imageDetail.isLocked() && !unlocked ? View.VISIBLE : View.GONE);
                // TextUtils.isEmpty is true for null and for "", so either case falls back to the
                // normal image URL.
                String url = TextUtils.isEmpty(imageDetail.getLarge_image()) ? imageDetail.getImage() : imageDetail.getLarge_image();
                // The tile view is given a fixed 1024 by 1024 base, whatever the image's real
                // size. It has a single detail level at scale 1 for the chosen URL.
                tileView.setSize(IMAGE_SIZE, IMAGE_SIZE);
                tileView.setBitmapProvider(new BitmapProviderGlide(id));
                tileView.setMaxLevel(1);
                tileView.addDetailLevel(1f, url, IMAGE_SIZE, IMAGE_SIZE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy; Realm use after this point would fail.
        realm.close();
        super.onDestroy();
    }

    /**
     * A static nested class holding the activity explicitly, instead of an anonymous inner class.
     */
    private static class BackClickListener implements View.OnClickListener {
        BackClickListener(TileViewActivity activity) {
            this.activity = activity;
        }

        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            this.activity.finish();
            NBSEventTraceEngine.onClickEventExit();
        }

        private final TileViewActivity activity;
    }

    private static class ShareClickListener implements View.OnClickListener {
        ShareClickListener(TileViewActivity activity) {
            this.activity = activity;
        }

        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // The board shares imageDetail, so a tap before the detail has loaded only shows a
            // toast.
            if (activity.imageDetail != null) {
                CustomShareBoard shareBoard = new CustomShareBoard(activity);
                // The result listener keeps the board so it can dismiss it on either outcome.
                shareBoard.setOnShareResultListener(new UnlockShareResultListener(this, shareBoard));
                shareBoard.setSharable(activity.imageDetail);
                shareBoard.show();

            } else {
                App.getInstance().showToast("数据未正确读取！");
            }
            NBSEventTraceEngine.onClickEventExit();
        }

        final TileViewActivity activity;
    }

    private static class UnlockShareResultListener implements CustomShareBoard.OnShareResultListener {

        /**
         * Sharing unlocks the image. This hides the lock overlay, logs success and
         * stores an unlock record (the StudyRecord table) for this id with count 1.
         */
        @Override
        public void success() {
            // On success the overlay is hidden at once, before the record is written.
            shareBoard.dismiss();

            outer.activity.lockedView.setVisibility(View.GONE);

            AnalyticsEvents.logHdLibraryViewUnlockClick(outer.activity, outer.activity.id, true);

            // The record is keyed by the image id with count 1; the next load finds it and keeps
            // the overlay hidden.
            ReadRecord hdUnlock = new StudyRecord();
            hdUnlock.setKey(outer.activity.id);
            hdUnlock.setCount(1);

            // executeTransaction runs the body on this thread. copyToRealmOrUpdate inserts the
            // record or overwrites one with the same primary key, so sharing twice leaves a single
            // record.
            outer.activity.realm.executeTransaction(new SaveUnlockTransaction(this, hdUnlock));
        }

        @Override
        public void fail() {
            // A failed share only dismisses the board and logs false; the overlay stays.
            shareBoard.dismiss();
            AnalyticsEvents.logHdLibraryViewUnlockClick(outer.activity, outer.activity.id, false);
        }

        UnlockShareResultListener(ShareClickListener outer, CustomShareBoard shareBoard) {
            this.outer = outer;
            this.shareBoard = shareBoard;
        }

        private final ShareClickListener outer;
        private final CustomShareBoard shareBoard;
    }

    /**
     * Transaction body run by UnlockShareResultListener with the unlock record it built.
     */
    private static class SaveUnlockTransaction implements Realm.Transaction {

        SaveUnlockTransaction(UnlockShareResultListener outer, ReadRecord readRecord) {
            this.outer = outer;
            hdUnlock = readRecord;
        }

        public void execute(Realm realm) {
            realm.copyToRealmOrUpdate(hdUnlock);
        }

        private final UnlockShareResultListener outer;
        private final ReadRecord hdUnlock;
    }
}
