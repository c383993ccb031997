/*
 * Shows the device's videos in a four-column grid and passes one picked video on to a
 * preprocessing screen. loadVideoList gathers the video list and posts it through a handler into
 * the adapter. If the fragment has no activity yet, it only sets a flag, and onActivityCreated
 * runs the load once the views exist. A click other than the take button runs doSelect. doSelect
 * checks the single selection, the file, a probe by the editor and the duration, then starts
 * VideoPreprocessActivity and finishes the host activity.
 */
package com.daltatec.muochi.ui.video;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.video.adapter.VideoChooseListAdapter;
import com.daltatec.muochi.ui.view.RTextView;
import com.daltatec.muochi.ui.view.dialog.ConfirmDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.demo.ugccommon.TCVideoEditUtil;
import com.tencent.liteav.demo.ugccommon.TCVideoEditerMgr;
import com.tencent.liteav.demo.ugccommon.TCVideoFileInfo;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;

import java.io.File;
import java.util.ArrayList;

public class VideoChooseFragment extends BaseFragment implements View.OnClickListener {
    private final static String TAG = "VideoChooseFragment";
    private VideoChooseListAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private Button takeBtn, mBtnImport;
    private RTextView mImportBtn;
    private boolean mLoad;
    /**
     * Set when loadVideoList is called before an activity is attached; onActivityCreated reads it
     * to run the deferred load.
     */
    private boolean reload;
    /**
     * Bound to the looper of the thread that creates the fragment. It expects msg.obj to be the
     * list built by loadVideoList and appends it, so mAdapter must already exist from initView.
     */
    private Handler mMainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ArrayList<TCVideoFileInfo> videoFileInfoArrayList = (ArrayList<TCVideoFileInfo>) msg.obj;
            mAdapter.addAll(videoFileInfoArrayList);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_choose, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // initView must run first, because the handler message feeds mAdapter.
        if (reload) {
            loadVideoList();
        }
    }

    private void initView() {
        mImportBtn = getView().findViewById(R.id.btn_import);
        mImportBtn.setOnClickListener(this);
        mRecyclerView = getView().findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mAdapter = new VideoChooseListAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);

        // Single pick limits the adapter to one selection, which doSelect reads through
        // getSingleSelected.
        mAdapter.setMultiplePick(false);
    }

    public void loadVideoList() {
        if (getActivity() == null) {
            reload = true;
        } else {
            // The scan runs on the caller's thread; only the adapter update is routed through the
            // handler.
            ArrayList<TCVideoFileInfo> videoFileInfoArrayList = TCVideoEditerMgr.getAllVideo(getActivity());
            Message message = new Message();
            message.obj = videoFileInfoArrayList;
            mMainHandler.sendMessage(message);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The take branch returns early after opening the recorder. Any other id, including
        // btn_import, falls through to doSelect with importVideo false.
        if (v.getId() == R.id.btn_take) {
            startActivity(new Intent(getContext(), VideoRecordActivity.class));
            getActivity().finish();
            // The exit trace is called on both return paths, so each enter call is matched by an
            // exit call.
            NBSEventTraceEngine.onClickEventExit();
            return;
        } else if (v.getId() == R.id.btn_import) {

        }
        doSelect(false);
        NBSEventTraceEngine.onClickEventExit();
    }

    private void doSelect(boolean importVideo) {
        Intent intent = new Intent(getActivity(), VideoPreprocessActivity.class);

        // With nothing selected, the method only logs and returns, with no message to the user.
        final TCVideoFileInfo fileInfo = mAdapter.getSingleSelected();
        if (fileInfo == null) {
            TXCLog.d(TAG, "select file null");
            return;
        }

        if (TCVideoEditUtil.isVideoDamaged(fileInfo)) {
            TCVideoEditUtil.showErrorDialog(getActivity(), "该视频文件已经损坏");
            return;
        }

        File file = new File(fileInfo.getFilePath());
        if (!file.exists()) {
            TCVideoEditUtil.showErrorDialog(getActivity(), "选择的文件不存在");
            return;
        }

        // The editor is created only to test whether the path loads, and it is released before ret
        // is examined. Any nonzero ret ends the selection, but a dialog is shown only for the two
        // codes below.
        TXVideoEditer txVideoEditer = new TXVideoEditer(getActivity());
        int ret = txVideoEditer.setVideoPath(fileInfo.getFilePath());
        txVideoEditer.release();
        if(ret != 0)
        {
            // unsupported video format
            if(ret == -100003)
            {
                ConfirmDialog dialog = new ConfirmDialog(getActivity(), "视频处理失败", "不支持的视频格式", false);
                dialog.setOnClickListener(new ConfirmDialog.OnClickListener() {
                    @Override
                    public void onOkClick() {

                    }

                    @Override
                    public void onCancelClick() {

                    }
                });

                dialog.show();
            }
            // audio that is neither mono nor stereo
            else if(ret == -1004)
            {
                ConfirmDialog dialog = new ConfirmDialog(getActivity(), "视频处理失败", "暂不支持非单双声道的视频格式", false);
                dialog.setOnClickListener(new ConfirmDialog.OnClickListener() {
                    @Override
                    public void onOkClick() {

                    }

                    @Override
                    public void onCancelClick() {

                    }
                });

                dialog.show();
            }

            return;
        }

        TXVideoEditConstants.TXVideoInfo videoInfo = TXVideoInfoReader.getInstance().getVideoFileInfo(fileInfo.getFilePath());
        // Duration is in milliseconds, and 5000 to 300000 inclusive passes. For example, 4999
        // fails this check and 300001 fails the next one.
        if (videoInfo.duration < 5 * 1000) {
            App.getInstance().showToast("视频不能小于5秒");
            return;
        }
        if (videoInfo.duration > 5 * 60 * 1000) {
            App.getInstance().showToast("视频不能大于5分钟");
            return;
        }

        // The preprocessing screen reads the import flag and the path under these keys. Finishing
        // the host removes this chooser from the back stack.
        intent.putExtra("key_video_editer_import", importVideo);
        intent.putExtra("key_video_editer_path", fileInfo.getFilePath());
        startActivity(intent);
        getActivity().finish();
    }
}
