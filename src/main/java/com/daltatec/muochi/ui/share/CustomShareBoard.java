/*
 * Shows a full-screen popup with a grid of share targets and hands the chosen target to
 * ShareUtils. Construction inflates the layout and fills two parallel lists of icons and labels
 * from the platforms array. It then attaches an adapter that reads those lists by position. A
 * caller sets the content with setSharable, optionally a result listener, then calls show. Tapping
 * a grid cell dismisses the popup and starts the share, while tapping elsewhere on the root view
 * only dismisses it. Each share uses a fresh ShareUtils, which reports success or fail back
 * through the listener.
 */
package com.daltatec.muochi.ui.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.share.Sharable;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class CustomShareBoard extends PopupWindow implements AdapterView.OnItemClickListener {

    /**
     * Used to inflate item views, show toasts, anchor the popup and start the share.
     */
    private Activity mActivity;
    /**
     * Icon resource ids, kept index-aligned with textList and with platforms; only initData fills
     * them.
     */
    private List<Integer> imgList = new ArrayList<Integer>();
    private List<String> textList = new ArrayList<String>();
    /**
     * Default targets and their grid order for the one-argument constructor; the position of a
     * tapped cell indexes straight into this array.
     */
    private SHARE_MEDIA[] platforms = new SHARE_MEDIA[]{
            SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA};
    /**
     * Content to share; while it is null, a tap only shows a failure toast.
     */
    private Sharable mSharable;
    private OnShareResultListener listener;

    public CustomShareBoard(Activity activity) {
        super(activity);
        mActivity = activity;
        initView(activity);
    }

    /**
     * platforms must be non-null, because the adapter's getCount reads its length even though
     * initData skips a null array.
     */
    public CustomShareBoard(Activity activity, SHARE_MEDIA[] platforms) {
        super(activity);
        mActivity = activity;
        this.platforms = platforms;
        initView(activity);
    }

    /**
     * Returns this so the call can be chained before show.
     */
    public CustomShareBoard setSharable(Sharable sharable) {
        mSharable = sharable;
        return this;
    }

    private void initView(Context context) {
        api = WXAPIFactory.createWXAPI(context, WXAPI_ID, true);
        View view = LayoutInflater.from(context).inflate(R.layout.share_custom_board, null);
        // The root view fills the window, so a click that lands outside the grid cells reaches
        // this listener and closes the popup.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        GridView gridView = (GridView) view.findViewById(R.id.sbare_custom_board_gv);
        gridView.setOnItemClickListener(this);
        // Must run before setAdapter so the lists are filled when the grid first asks for views.
        initData();
        gridView.setAdapter(new MyAdapter());

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // A non-null background is set because PopupWindow relies on one to react to the back key
        // on older platform versions; focusable lets it receive that key.
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
    }

    /**
     * Appends one icon and one label per entry, so calling it again duplicates them. Only the five
     * constants in the switch add entries. Any other constant adds nothing and leaves the lists
     * shorter than platforms, so positions would no longer line up.
     */
    public void initData() {
        if (null != platforms) {
            for (int i = 0; i < platforms.length; i++) {
                switch (platforms[i]) {
                    case SINA:
                        imgList.add(R.drawable.ic_share_board_sina);
                        textList.add("新浪微博");
                        break;
                    case QZONE:
                        imgList.add(R.drawable.ic_share_board_qzone);
                        textList.add("QQ空间");
                        break;
                    case WEIXIN:
                        imgList.add(R.drawable.ic_share_board_weixin);
                        textList.add("微信好友");
                        break;
                    case WEIXIN_CIRCLE:
                        imgList.add(R.drawable.ic_share_board_wxcircle);
                        textList.add("微信朋友圈");
                        break;
                    case QQ:
                        imgList.add(R.drawable.ic_share_board_qq);
                        textList.add("QQ好友");
                        break;
                }
            }
        }
    }



    /**
     * Builds a new ShareUtils for each share and forwards the listener so the result reaches the
     * caller. ShareUtils.share then reads title, content, link and thumb from mSharable for the
     * chosen platform.
     */
    private void performShare(SHARE_MEDIA share_media) {
        if(mSharable != null){
            ShareUtils shareUtils = ShareUtils.newInstance(mActivity, platforms);
            if (listener != null)
                shareUtils.setListener(listener);
            shareUtils.share(mActivity, share_media, mSharable);
        }else {
            Toast.makeText(mActivity,"分享失败",Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both return paths call the matching exit method so enter and exit stay paired.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Adapter ids equal positions, so this guard only drops clicks carrying a negative id.
        if (id < 0) {
            NBSEventTraceEngine.onItemClickExit(view, position);
            return;
        }
        // Dismissed first so the popup is gone before the share flow and its progress dialog
        // appear.
        dismiss();
        performShare(platforms[position]);
        NBSEventTraceEngine.onItemClickExit(view, position);
    }

    /**
     * Anchored at the bottom of the decor view; with match-parent size the popup covers the whole
     * window.
     */
    public void show() {
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /* -----------------------------分享到微信收藏---------------------------------------*/

    private void goToWXFavorite() {
        if (!api.isWXAppInstalled()) {
            Toast.makeText(mActivity, "请安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            api.registerApp(WXAPI_ID);
            if (mSharable != null) {
                final String url = mSharable.getSharedThumb(SHARE_MEDIA.FOURSQUARE);
                final Thread thread = new Thread() {
                    public void run() {
                        try {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            NBSBitmapFactoryInstrumentation.decodeStream(new URL(url).openStream(), null, options);
                            int options_width = options.outWidth;
                            int options_height = options.outHeight;
                            int bit_width = options_width;
                            bit_width = options_height > bit_width ? options_height : bit_width;

                            int index = 1;
                            while (bit_width / 2 >= 120) {
                                bit_width = bit_width / 2;
                                index = index * 2;
                            }

                            BitmapFactory.Options options1 = new BitmapFactory.Options();
                            options1.inSampleSize = index;
                            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeStream(new URL(url).openStream(), null, options1);

                            Message msg = mhanHandler.obtainMessage();
                            msg.obj = bitmap;
                            mhanHandler.sendMessage(msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                thread.start();
            }
        }
    }

    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private IWXAPI api;
    private static final String WXAPI_ID = "YOUR_WECHAT_APP_ID";
    private Handler mhanHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
        }
    };
    /*-----------------------------分享到微信收藏end-------------------------------------*/

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        // PNG is lossless, so the quality value of 100 has no effect. Recycling happens only after
        // compress has written the bytes, so the returned array stays valid.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect, so the catch branch only logs.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Each cell maps to platforms[position] and reads its icon and label from the parallel lists
     * at that same index.
     */
    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The count comes from platforms, not from the lists, so the two must match in length.
            return platforms.length;
        }

        @Override
        public Object getItem(int position) {
            return platforms[position];
        }

        @Override
        public long getItemId(int position) {
            // Using the position as id keeps ids non-negative, which lets onItemClick accept them.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh item view is inflated on every call; convertView is not reused.
            convertView = mActivity.getLayoutInflater().inflate(R.layout.share_custom_board_item, null);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.share_custom_board_item_icon);
            TextView textView = (TextView) convertView.findViewById(R.id.share_custom_board_item_text);
            imageView.setImageResource(imgList.get(position));
            textView.setText(textList.get(position));
            return convertView;
        }
    }

    public void setOnShareResultListener(OnShareResultListener listener) {
        this.listener = listener;
    }

    /**
     * ShareUtils.share calls success when the platform reports a result, and calls fail on both
     * error and cancel.
     */
    public interface OnShareResultListener {
        void success();
        void fail();
    }
}
