/*
 * Binds a Realm query of download tasks to a list, one row per task, with the lesson banner and
 * name, local and total media counts, and a progress ring. Tapping a thumbnail flips the task's
 * status in a Realm write and tells LessonDownloader to pause the lesson or to restart it through
 * startCache. Delete asks for confirmation, pauses the download and removes the record. Writes use
 * the realm passed to setRealm, or a default instance that isCloseRealm opens and releaseRealm
 * closes around each click.
 */
package com.daltatec.muochi.ui.openCourse.apapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltatec.muochi.R;
import com.daltatec.muochi.realm.objects.OpenCourseMessageCache;
import com.daltatec.muochi.realm.objects.DownloadTask;
import com.daltatec.muochi.ui.view.CircleProgressBar;
import com.daltatec.muochi.utils.ImageLoader;
import com.daltatec.muochi.utils.LessonDownloader;

import io.realm.Realm;
import io.realm.RealmBaseAdapter;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * List of cached lessons. Each row shows download progress for one DownloadTask and lets
 * the user pause, resume or delete its cache. Going by the click handling below, status 2 means
 * caching, 1 means paused and 0 means not running.
 */
public class OpenCourseMyCacheAdapter extends RealmBaseAdapter<DownloadTask> implements ListAdapter {
    /**
     * Layout inflated for every new row; the two-argument constructor sets it to the default cache
     * row layout.
     */
    private int mResource;
    private Context mContext;
    /**
     * getCount and getItem read from this field, not from the results handed to the superclass, so
     * setData changes what the list shows.
     */
    private RealmResults<DownloadTask> realmResults;
    private Realm realm;
    /**
     * True only between isCloseRealm opening a default instance and releaseRealm closing it, so an
     * instance from setRealm is never closed here.
     */
    private boolean realmOwned;

    public OpenCourseMyCacheAdapter(Context context, RealmResults<DownloadTask> updateData) {
        this(context,R.layout.adapter_open_course_my_cache, updateData);
        this.mContext=context;
    }

    public OpenCourseMyCacheAdapter(Context context, int resource, RealmResults<DownloadTask> updateData) {
        super(updateData);
        mResource = resource;
        this.mContext=context;
        this.realmResults=updateData;
    }


    /**
     * Swaps the results read by getCount and getItem and redraws the list; null data makes the
     * list empty.
     */
    public void setData(RealmResults<DownloadTask> data) {
        this.realmResults=data;
        this.notifyDataSetChanged();
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mResource, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Hides the divider under the last row only, so a recycled view that was once last shows
        // it again.
        if (position==getCount()-1){
            holder.lineView.setVisibility(View.INVISIBLE);
        }else{
            holder.lineView.setVisibility(View.VISIBLE);
        }
        final DownloadTask info=getItem(position);
        if (info!=null){
            // Without lesson info the banner and title keep whatever a recycled view showed
            // before.
            if (info.getLessonInfo()!=null){
                ImageLoader.loadImage(mContext, info.getLessonInfo().getBanner(), holder.imageView);
                holder.titleTv.setText(info.getLessonInfo().getName());
            }

            //需下载总数
            int l=info.countMediaMessages();
            //本地已下载数
            int m=info.countLocalMediaMessages();
            //进度描述
            StringBuffer text=new StringBuffer();
            // With status 0, every media message being local reads as finished. If some are
            // missing, it reads as unfinished and still shows the progress ring.
            if (info.getStatus()==0) {
                // When both counts are 0, m >= l holds and the row reads as finished.
                if(m>=l){
                    holder.descTv.setTextColor(0xff9B9B9B);
                    text.append("已完成"+"\t\t");
                    holder.pauseIv.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                }else{
                    holder.descTv.setTextColor(0xff22ab38);
                    text.append("未完成"+"\t\t");
                    holder.pauseIv.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                }
            } else if(info.getStatus()==1){
                holder.descTv.setTextColor(0xff22ab38);
                text.append("暂停中"+"\t\t");
                holder.pauseIv.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
            }else if(info.getStatus()==2){
                holder.descTv.setTextColor(0xff22ab38);
                text.append("缓存中"+"\t\t");
                holder.pauseIv.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
            }else{
                holder.descTv.setTextColor(0xff9B9B9B);
                holder.pauseIv.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
            }
            //设置进度
            holder.progressBar.setProgress((int)(m*(100f/l)));
            text.append("已完成："+m);
            text.append("\t\t总下载："+l);
            holder.descTv.setText(text);
            //缓存中则暂停，暂停中或未完成则开始缓存
            holder.thumbRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Makes sure realm is open before any beginTransaction below; it is released
                    // again at the end of this click.
                    isCloseRealm();
                    // Pause: status 1 is written between beginTransaction() and commitTransaction(), and then the
                    // downloader is told to stop this lesson.
                    if (realm != null && info.isValid() && info.getStatus() == 2) {
                        realm.beginTransaction();
                        //暂停缓存
                        info.setStatus(1);
                        realm.commitTransaction();
                        LessonDownloader.getInstance().pauseLessonDownload(info.getLessonId());
                    } else if (realm != null && info.isValid() && info.getStatus() == 1) {
                        realm.beginTransaction();
                        //重新开始缓存
                        info.setStatus(2);
                        realm.commitTransaction();
                        startCache(position);
                    } else if (realm != null && info.isValid() && info.getStatus() == 0
                            && info.countLocalMediaMessages()<info.countMediaMessages()) {
                        // A finished lesson is left alone. Only status 0 with fewer local files
                        // than the total restarts.
                        realm.beginTransaction();
                        //重新开始缓存
                        info.setStatus(2);
                        realm.commitTransaction();
                        startCache(position);
                    }
                    // Closes realm only if isCloseRealm opened it for this click.
                    releaseRealm();
                }
            });

            //删除
            holder.delTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage("确定要删除吗？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog runs later than the row click, so a realm is acquired
                            // again here rather than reused.
                            isCloseRealm();
                            if (realm != null && info.isValid()) {
                                //停止缓存
                                LessonDownloader.getInstance().pauseLessonDownload(info.getLessonId());
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        // After deletion info is no longer valid, so the isValid
                                        // checks in this row's listeners skip it until the list
                                        // redraws.
                                        info.deleteFromRealm();
                                    }
                                });
                            }
                            releaseRealm();
                        }
                    });

                    builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

                    // The dialog cannot be dismissed with back, so the user must choose one of the
                    // two buttons.
                    builder.setCancelable(false);
                    builder.create().show();
                }
            });
        }
        return convertView;
    }

    /**
     * Builds three index-aligned lists (URL, message id, type) for the task at position and passes
     * them to LessonDownloader. A message is skipped when its local file exists or when its type
     * is not image, voice or video. Example: an image already on disk, a voice and a text message
     * yield one entry, the voice. Nothing starts if every file is already local.
     */
    public void startCache(int position){
        //开始下载课程
        DownloadTask record=getItem(position);
        if (record!=null && record.getMessages()!=null && record.getMessages().size()>0){
            List<String> urllist = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            List<String> typelist = new ArrayList<>();
            for (OpenCourseMessageCache message:record.getMessages()){
                // An empty local path, or a path whose file has been removed, sends the message to
                // download again.
                if (!TextUtils.isEmpty(message.getLocalPath())){
                    File file=new File(message.getLocalPath());
                    if (file.exists()){
                        continue;
                    }
                }
                if (message.getType().equals("image")) {//图片
                    urllist.add(message.getImage());
                    ids.add(message.getId());//消息的Id
                    typelist.add("image");
                } else if (message.getType().equals("voice")) {
                    urllist.add(message.getVoiceUrl());
                    ids.add(message.getId());
                    typelist.add("voice");
                } else if (message.getType().equals("video")) {
                    urllist.add(message.getVideo());
                    ids.add(message.getId());
                    typelist.add("video");
                }
            }
            if (urllist.size()>0){
                LessonDownloader.getInstance().startLessonDownload(urllist, record.getLessonId(), ids, typelist);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions, so they change when rows before them are deleted.
        return position;
    }

    @Override
    public int getCount() {
        // Null or invalidated results, such as after their realm closes, count as an empty list.
        if (realmResults!=null && realmResults.isValid()) {
            return realmResults.size();
        }
        return 0;
    }

    @Override
    public DownloadTask getItem(int position) {
        // Returns null for the same cases, which getView and startCache check before use.
        if (realmResults!=null && realmResults.isValid()){
            return  realmResults.get(position);
        }
        return null;
    }

    /**
     * Holds one row's views, filled by the generated binding class when the holder is created.
     */
    public class ViewHolder {
        @BindView(R.id.rl_thumb)
        RelativeLayout thumbRl;
        @BindView(R.id.iv_thumb)
        ImageView imageView;
        @BindView(R.id.iv_pause)
        ImageView pauseIv;
        @BindView(R.id.progress_bar)
        CircleProgressBar progressBar;
        @BindView(R.id.tv_title)
        TextView titleTv;
        @BindView(R.id.tv_desc)
        TextView descTv;
        @BindView(R.id.tv_del)
        TextView delTv;
        @BindView(R.id.line_view)
        View lineView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * The caller keeps ownership of this instance. If it is found closed, isCloseRealm replaces it
     * and releaseRealm later sets the field to null, so later clicks open their own instance.
     */
    public void setRealm(Realm realm) {
        this.realm = realm;
    }

    /**
     * Replaces realm with the default instance when it is null or when it is closed. Called
     * before every write triggered from a row.
     */
    private void isCloseRealm() {
        // Either case opens the default instance and marks it as owned so releaseRealm closes it.
        if (realm == null || realm.isClosed()) {
            realm = Realm.getDefaultInstance();
            realmOwned = true;
        }
    }

    /**
     * Closes the instance opened by isCloseRealm, if any. A realm set through setRealm is left open.
     */
    private void releaseRealm() {
        if (realmOwned) {
            realmOwned = false;
            if (realm != null && !realm.isClosed()) {
                realm.close();
            }
            // Clearing the field makes the next click open a fresh instance instead of reusing a
            // closed one.
            realm = null;
        }
    }
}
