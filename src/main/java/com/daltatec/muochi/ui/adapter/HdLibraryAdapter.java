/*
 * Binds HdDataInfo items into list rows and handles the row actions. getView fills a cached
 * ViewHolder with the thumbnail, quality mark, title (plus a lock icon), author, topic link,
 * comment count and favourite button. The favourite button changes its label at once and sends a
 * request through the app's spice manager. It puts the label back if the request fails, and
 * updates the item and the OnRefreshListener when the server replies with code 0. The download
 * path is a sequence: download(HdDataInfo) fills the public fields info, large_image and
 * fullFilePath and checks the network; download() queues a DownloadJob from those fields; addItem
 * reads the same fields later to record the file and ask the media scanner to index it.
 */
package com.daltatec.muochi.ui.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.birbit.android.jobqueue.JobManager;
import com.bumptech.glide.Glide;
import com.daltatec.muochi.App;
import com.daltatec.muochi.AppConstants;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.hd.HdDataInfo;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.network.hdmaterial.HdLibraryFavouriteRequest;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.hdDataLib.utils.HdDownloadDao;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.daltatec.muochi.utils.CrashReporter;
import com.daltatec.muochi.utils.DownloadJob;
import com.daltatec.muochi.utils.HashUtils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Rows are inflated from R.layout.activity_hd_data_list_item; the private two-argument constructor
 * exists so that the layout id is stored in resource for getView.
 */
public class HdLibraryAdapter extends ArrayAdapter<HdDataInfo> {
    private JobManager jobManager;
    private int resource;
    private Context mContext;
    /**
     * Set by download(HdDataInfo) and read by download() and addItem, so those two act on
     * whichever item was last prepared for download.
     */
    public HdDataInfo info;
    public String fullFilePath;
    public String saveFileName;
    public String large_image;
    /**
     * Chooses the DownloadJob type in download(): 7 when true, 6 otherwise.
     */
    public boolean isSearchList;
    /**
     * May stay null; every call site checks it before notifying.
     */
    private OnRefreshListener onRefreshListener;

    public HdLibraryAdapter(Context context) {
        this(context, R.layout.activity_hd_data_list_item);
    }

    private HdLibraryAdapter(Context context, int resource) {
        super(context, resource);
        mContext = context;
        this.resource = resource;
        // The JobManager comes from the App singleton and is kept for the whole life of the
        // adapter, so every queued download goes to the app-wide queue.
        this.jobManager = App.getInstance().getJobManager();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;

        // A row is inflated and its child views are looked up only when no recycled view is passed
        // in; recycled rows get their ViewHolder back from the view tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, resource, null);

            viewHolder.thumb = (ImageView) convertView.findViewById(R.id.hddata_listitem_iv_thumb);
            viewHolder.title = (TextView) convertView.findViewById(R.id.hddata_listitem_tv_title);
            viewHolder.author = (TextView) convertView.findViewById(R.id.hddata_listitem_tv_author);
            viewHolder.comment = (TextView) convertView.findViewById(R.id.hddata_listitem_tv_comment);
            viewHolder.topic = (TextView) convertView.findViewById(R.id.hddata_listitem_tv_topic);
            viewHolder.mark = (TextView) convertView.findViewById(R.id.hddata_listitem_tv_mark);
            viewHolder.collect = (TextView) convertView.findViewById(R.id.hddata_listitem_tv_collect);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final HdDataInfo item = this.getItem(position);
        String id = item.getId();

        final String picUrl = item.getThumb();
        final String title = item.getTitle();
        String autorName = item.getAuthor_name();
        final String topic = item.getTopic();

        String comment_number = item.getComments_number();
        item.getImage_size();

        final String min_image_url = item.getMin_image_url();

        // Glide loads the thumbnail as a centre-cropped bitmap and shows the placeholder drawable
        // both while loading and on error, including when the URL is null or empty.
        Glide.with(mContext)
                .load(picUrl)
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .into(viewHolder.thumb);

        // Type 1 is labelled high definition ("高清"); every other type value is labelled standard
        // ("普清").
        if (item.getType() == 1) {
            viewHolder.mark.setText("高清");

        } else {
            viewHolder.mark.setText("普清");
        }

        if (!TextUtils.isEmpty(title)) {
            // The trailing space keeps the lock icon, which may be appended just below, apart from
            // the title text.
            viewHolder.title.setText(title + " ");
        } else {
            viewHolder.title.setText("");
        }
        // The icon is appended after setText has reset the title, so a recycled row never builds
        // up more than one icon.
        if (item.is_locked()) {
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(mContext.getResources(), R.drawable.icon_hddata_listitem_lock);
            ImageSpan imageSpan = new ImageSpan(mContext, bitmap, ImageSpan.ALIGN_BASELINE);
            SpannableString spannableString = new SpannableString("icon");
            // The span covers all four characters of "icon" (indices 0 to 4), so only the lock
            // bitmap is drawn in place of that placeholder text.
            spannableString.setSpan(imageSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.title.append(spannableString);
        }

        if (!TextUtils.isEmpty(autorName)) {
            viewHolder.author.setText(autorName);
        } else {
            viewHolder.author.setText("");
        }

        // An empty topic hides the link entirely; otherwise the link shows fixed text and the
        // topic value is used only when it is tapped.
        if (!TextUtils.isEmpty(topic)) {
            viewHolder.topic.setVisibility(View.VISIBLE);
            viewHolder.topic.setText("相关话题 >");
        } else {
            viewHolder.topic.setVisibility(View.GONE);
            viewHolder.topic.setText("");
        }

        // A present count is shown in brackets, for example "3" becomes " 评论 (3)"; an empty or
        // null count shows the bare label.
        if (!TextUtils.isEmpty(comment_number)) {
            viewHolder.comment.setText(" 评论 (" + comment_number + ")");
        } else {
            viewHolder.comment.setText(" 评论 ");
        }

        if (item.is_favourite()) {
            viewHolder.collect.setText("取消收藏");
            viewHolder.collect.setBackgroundResource(R.drawable.btn_hd_collect_pressed);
        } else {
            viewHolder.collect.setText("收藏");
            viewHolder.collect.setBackgroundResource(R.drawable.btn_hd_collect_normal);
        }

        // The listener is set again on every bind, so it always captures the item and position
        // currently shown in this row.
        viewHolder.collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (!LocalSession.getInstance().hasLogin()) {
                    App.showLoginDialog(mContext);
                } else {
                    // Removing a favourite updates the button before the request is sent. Any
                    // failure, or a response that is null or has a code other than 0, sets it back
                    // to "取消收藏". The item's is_favourite flag changes only on success.
                    if (item.is_favourite()) { // 取消收藏
                        viewHolder.collect.setText("收藏");
                        viewHolder.collect.setBackgroundResource(R.drawable.btn_hd_collect_normal);
                        App.getInstance().getSpiceManager().execute(new HdLibraryFavouriteRequest(item.getId(), false), new RequestListener<BaseResponse>() {
                            @Override
                            public void onRequestFailure(SpiceException spiceException) {
                                Toast.makeText(mContext, "请求失败,请稍后重试", Toast.LENGTH_SHORT).show();
                                viewHolder.collect.setText("取消收藏");
                                viewHolder.collect.setBackgroundResource(R.drawable.btn_hd_collect_pressed);
                            }

                            @Override
                            public void onRequestSuccess(BaseResponse arg0) {
                                if (arg0 != null && arg0.code == 0) {

                                    item.setIs_favourite(false);
                                    if (onRefreshListener != null) {
                                        // Passes the row position and the new favourite state
                                        // (false) so the owner can refresh its own data.
                                        onRefreshListener.onRefresh(position, false);
                                    }

                                } else {// 取消收藏失败
                                    Toast.makeText(mContext, "取消收藏失败", Toast.LENGTH_SHORT).show();
                                    viewHolder.collect.setText("取消收藏");
                                    viewHolder.collect.setBackgroundResource(R.drawable.btn_hd_collect_pressed);
                                }
                            }
                        });
                    } else {
                        // Adding a favourite mirrors the removal branch: the button shows "取消收藏"
                        // at once and goes back to "收藏" unless the server replies with code 0.
                        viewHolder.collect.setText("取消收藏");
                        viewHolder.collect.setBackgroundResource(R.drawable.btn_hd_collect_pressed);
                        App.getInstance().getSpiceManager().execute(new HdLibraryFavouriteRequest(item.getId(), true), new RequestListener<BaseResponse>() {
                            @Override
                            public void onRequestFailure(SpiceException spiceException) {
                                Toast.makeText(mContext, "请求失败,请稍后重试", Toast.LENGTH_SHORT).show();
                                viewHolder.collect.setText("收藏");
                                viewHolder.collect.setBackgroundResource(R.drawable.btn_hd_collect_normal);
                            }

                            @Override
                            public void onRequestSuccess(BaseResponse arg0) {
                                if (arg0 != null && arg0.code == 0) {

                                    item.setIs_favourite(true);
                                    if (onRefreshListener != null) {
                                        onRefreshListener.onRefresh(position, true);
                                    }

                                } else {
                                    Toast.makeText(mContext, "收藏失败", Toast.LENGTH_SHORT).show();
                                    viewHolder.collect.setText("收藏");
                                    viewHolder.collect.setBackgroundResource(R.drawable.btn_hd_collect_normal);
                                }
                            }
                        });
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        viewHolder.topic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);

                // The analytics event is logged even when the topic is empty; the topic screen
                // opens only when a topic exists.
                if (item != null) {
                    AnalyticsEvents.logHdLibraryFileTopicClick(mContext, item.getId());
                }

                if (!TextUtils.isEmpty(topic)) {
                    Intent topicIntent = IntentFactory.createTopicIntent(mContext, topic);
                    mContext.startActivity(topicIntent);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });


        viewHolder.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (item != null) {
                    AnalyticsEvents.logHdLibraryFileCommentsClick(mContext, item.getId());

                    try {
                        // The comments screen receives a new HdDataInfo holding copies of the
                        // listed fields rather than the adapter's own item, so changes made there
                        // do not reach this list entry.
                        HdDataInfo tempInfo = new HdDataInfo();
                        tempInfo.setId(item.getId());
                        tempInfo.setTitle(item.getTitle());
                        tempInfo.setThumb(item.getThumb());
                        tempInfo.setIs_locked(item.is_locked());
                        tempInfo.setTopic(item.getTopic());
                        tempInfo.setAuthor_name(item.getAuthor_name());
                        tempInfo.setDynasty(item.getDynasty());
                        tempInfo.setImage_size(item.getImage_size());
                        tempInfo.setComments_number(item.getComments_number());
                        tempInfo.setMin_image_url(item.getMin_image_url());
                        tempInfo.setType(item.getType());
                        tempInfo.setDesc(item.getDesc());
                        tempInfo.setUrl(item.getUrl());
                        tempInfo.setSave_time(item.getSave_time());

                        Intent intent = IntentFactory.createHdCommentsIntent(mContext, tempInfo);
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        return convertView;
    }

    /**
     * Rebinds only the row at clickPosition, and only if it is on screen. The adapter position is
     * turned into a child index by subtracting the first visible position: for example, first
     * visible 10 and click 12 gives child 2.
     */
    private void updateSingleRow(ListView listView, int clickPosition) {
        if (listView != null) {
            int start = listView.getFirstVisiblePosition();
            for (int i = start, j = listView.getLastVisiblePosition(); i <= j; i++)
                if (clickPosition == i) {
                    View view = listView.getChildAt(i - start);
                    getView(i, view, listView);
                    break;
                }
        }
    }

    /**
     * Holds the row's child views and is stored as the row's tag, so findViewById runs once per
     * inflated row.
     */
    private class ViewHolder {
        ImageView thumb;
        TextView title;
        TextView author;
        TextView topic;
        TextView comment;
        TextView mark;
        TextView collect;
    }

    /**
     * Needs a non-empty min image URL; otherwise it shows a "image does not exist" toast and
     * returns. The target path is the album dir, then "hd_image_" plus the item id, then the URL
     * hash plus ".jpg": for id 42 that is <album dir>/hd_image_42/<hash>.jpg.
     */
    private void download(final HdDataInfo info) {

        if (info != null && !TextUtils.isEmpty(info.getMin_image_url())) {
            this.info = info;
            saveFileName = "hd_image_";
            large_image = info.getMin_image_url();
            String hash = HashUtils.hexCombinedHash(this.large_image);
            fullFilePath = AppConstants.getExternalAlbumDir() + "/" + this.saveFileName + info.getId() + "/" + hash + ".jpg";
            Toast.makeText(mContext, "开始下载", Toast.LENGTH_SHORT).show();

            // On mobile data (1) the user must confirm before download() runs, and on Wi-Fi (2) it
            // runs at once. With no network (0) there is no matching case, so nothing is queued
            // even though the "start download" toast was already shown.
            switch (getNetworkType()) {
                case 1: {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("提示");
                    builder.setMessage("您当前正在使用2G/3G/4G网络，是否继续下载？");
                    builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            download();
                        }
                    });
                    builder.setNegativeButton("否", null);
                    builder.create().show();

                    break;
                }
                case 2: {
                    download();
                    break;
                }
            }
        } else {
            Toast.makeText(mContext, "图片不存在，无法下载", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the fields filled by download(HdDataInfo), so it must run after that method; a null
     * URL or path shows a toast and queues nothing.
     */
    private void download() {

        if (this.large_image == null)

        {
            App.getInstance().showToast("下载图片有误！");
            return;
        }

        if (this.fullFilePath == null)

        {
            App.getInstance().showToast("下载地址有误！");
            return;
        }

        try

        {
            int jobType;
            if (this.isSearchList) {
                jobType = 7;
            } else {
                jobType = 6;
            }

            // new URL throws MalformedURLException for an unparsable string; that case shows a
            // toast and reports the exception instead of adding the job.
            DownloadJob job = new DownloadJob(new URL(this.large_image), this.fullFilePath, jobType);
            jobManager.addJob(job);
        } catch (
                MalformedURLException e
                )

        {
            App.getInstance().showToast("下载地址格式有误！");
            CrashReporter.logException(e);
        }

    }

    /**
     * 获取当前网络类型:<br/>
     * 0:无网络<br/>
     * 1:2G/3G/4G网络<br/>
     * 2:WIFI网络<br/>
     *
     * @return 网络类型
     */
    public int getNetworkType() {
        // getActiveNetworkInfo returns null when there is no active network, which maps to 0.
        // Types other than mobile and Wi-Fi also stay 0, so the download switch treats them like
        // no network.
        int netType = 0;
        ConnectivityManager connMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connMgr.getActiveNetworkInfo();
        if (netInfo == null) {
            return netType;
        }
        int nType = netInfo.getType();
        if (nType == ConnectivityManager.TYPE_MOBILE)

        {
            netType = 1;
        } else if (nType == ConnectivityManager.TYPE_WIFI)

        {
            netType = 2;
        }

        return netType;
    }

    public void addItem() {
        if (info != null) {
            HdDownloadDao.add(info, null);
            showCenterToast();

            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + fullFilePath)));
        }
    }

    @SuppressLint("InflateParams")
    private void showCenterToast() {
        // Inflating with a null root is what the InflateParams lint check flags; the custom view
        // is then centred and shown for the long duration.
        View view = LayoutInflater.from(mContext).inflate(R.layout.custom_center_toast, null);
        Toast toast = new Toast(mContext);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /**
     * onRefresh receives the row position and the item's new favourite state after a successful
     * favourite change; true means it was just added.
     */
    public interface OnRefreshListener {
        void onRefresh(int position, boolean isFull);
    }

}
