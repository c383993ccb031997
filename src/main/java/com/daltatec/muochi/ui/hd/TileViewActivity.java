package com.daltatec.muochi.ui.hd;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.hd.ImageDetail;
import com.daltatec.muochi.network.hdmaterial.ImageDetailRequest;
import com.daltatec.muochi.realm.objects.StudyRecord;
import com.daltatec.muochi.ui.BaseActivity;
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

    String id;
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
        findViewById(R.id.iv_tile_back).setOnClickListener(new TileViewActivity$1(this));
        findViewById(R.id.iv_tile_share).setOnClickListener(new TileViewActivity$2(this));
        tileView.setHd_id(id);
        tileView.setOnSingleClickListener(new CustomTileView.OnSingleClickListener() {
            @Override
            public void onClick() {
                topBar.setVisibility(topBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        load();
    }

    private void load() {
        getSpiceManager().execute(new ImageDetailRequest(id), new RequestListener<ImageDetailRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                App.getInstance().showToast("请求失败,请稍后重试");
            }

            @Override
            public void onRequestSuccess(ImageDetailRequest.Response response) {
                imageDetail = response.getData();
                if (imageDetail == null) {
                    return;
                }
                boolean unlocked = realm.where(StudyRecord.class).equalTo("id", id).findFirst() != null;
                lockedView.setVisibility(imageDetail.isLocked() && !unlocked ? View.VISIBLE : View.GONE);
                String url = TextUtils.isEmpty(imageDetail.getLarge_image()) ? imageDetail.getImage() : imageDetail.getLarge_image();
                tileView.setSize(IMAGE_SIZE, IMAGE_SIZE);
                tileView.setBitmapProvider(new BitmapProviderGlide(id));
                tileView.setMaxLevel(1);
                tileView.addDetailLevel(1f, url, IMAGE_SIZE, IMAGE_SIZE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        realm.close();
        super.onDestroy();
    }
}
