/*
 * Loads a grid of interest categories, lets the user toggle them and submits the chosen category
 * ids, finishing the host activity when the save succeeds. onCreateView binds the views, shows a
 * progress dialog and starts loadNetWork. The load callback either fills the adapter or shows the
 * NoneView with a message. The selection lives in the adapter's getArr set: the item click handler
 * toggles it, the focus button submits it, and the skip link submits nothing.
 */
package com.daltatec.muochi.ui.recomment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.network.recommend.RecommendContentRequest;
import com.daltatec.muochi.network.recommend.RecommendSaveContentRequest;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.recomment.adapter.RecommentContentAdapter;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.HashSet;
import java.util.List;

public class RecommentContentFragment extends BaseFragment {
    private Button focusBtn;
    /**
     * Sent as the id of the category request and only read in loadNetWork, so setId has to run
     * before onCreateView to take effect.
     */
    private int id;
    private RecommentContentAdapter mAdapter;
    private GridView mGridView;
    private MyProgressDialog myProgressDialog;
    private NoneView noneView;
    private TextView skipTv;
    private View view;

    public static RecommentContentFragment newInstance() {
        return new RecommentContentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The inflated root is cached in view, so a later onCreateView returns the same view
        // instead of inflating again; with no parent given, the layout root's own layout params
        // are ignored.
        if (this.view == null) {
            this.view = layoutInflater.inflate(R.layout.fragment_recomment_content, null);
        }
        // initView runs on every call, even when the view was cached, so it rebinds the views and
        // creates a fresh adapter and listeners each time.
        initView();
        // The dialog is shown before the request starts and is dismissed in both load callbacks.
        this.myProgressDialog = new MyProgressDialog(getActivityContext());
        this.myProgressDialog.show();
        loadNetWork();
        return this.view;
    }

    private void initView() {
        this.mGridView = (GridView) this.view.findViewById(R.id.gv_recomment_content);
        this.noneView = (NoneView) this.view.findViewById(R.id.none_view);
        this.mAdapter = new RecommentContentAdapter(getContext());
        this.mGridView.setAdapter(this.mAdapter);
        this.focusBtn = (Button) this.view.findViewById(R.id.btn_focus);
        this.skipTv = (TextView) this.view.findViewById(R.id.tv_skip);
        this.focusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // The button stays clickable below two selections, so this check is what enforces
                // the minimum: with fewer than two it shows a toast asking for at least two
                // interests instead of sending anything.
                if (RecommentContentFragment.this.mAdapter.getArr().size() < 2) {
                    App.getInstance().showToast("请至少关注2个兴趣");
                    // The trace exit is also called on the early return, so each enter is paired
                    // with an exit.
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                RecommentContentFragment.this.request(RecommentContentFragment.this.mAdapter.getArr());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        this.skipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Skipping sends the same save request with no ids, so a successful reply closes
                // the activity here too.
                RecommentContentFragment.this.request(null);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        this.mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                NBSEventTraceEngine.onItemClickEnter(view, i, this);
                // Clicking a cell toggles its category id in the adapter's set: the id is removed
                // if present and added otherwise, so a second click undoes the first.
                RecommendContentRequest.Category category = RecommentContentFragment.this.mAdapter.getItem(i);
                if (RecommentContentFragment.this.mAdapter.getArr().contains(Integer.valueOf(category.getId()))) {
                    RecommentContentFragment.this.mAdapter.getArr().remove(Integer.valueOf(category.getId()));
                } else {
                    RecommentContentFragment.this.mAdapter.getArr().add(Integer.valueOf(category.getId()));
                }
                // The counter is the current count over the minimum of two and is not capped: one
                // pick shows "(1/2)" and three picks show "(3/2)".
                RecommentContentFragment.this.focusBtn.setText("至少关注2个兴趣(" + RecommentContentFragment.this.mAdapter.getArr().size() + "/2)");
                RecommentContentFragment.this.mAdapter.notifyDataSetChanged();
                // The chosen background applies once two or more ids are selected, and it reverts
                // when a deselect drops the count below two.
                if (RecommentContentFragment.this.mAdapter.getArr().size() >= 2) {
                    RecommentContentFragment.this.focusBtn.setBackgroundResource(R.drawable.btn_recomment_choosed);
                } else {
                    RecommentContentFragment.this.focusBtn.setBackgroundResource(R.drawable.btn_recomment_choose);
                }
                NBSEventTraceEngine.onItemClickExit(view, i);
            }
        });
    }

    private void loadNetWork() {
        RecommendContentRequest recommendContentRequest = new RecommendContentRequest();
        recommendContentRequest.setId(this.id);
        getSpiceManager().execute(recommendContentRequest, new RequestListener<RecommendContentRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                if (RecommentContentFragment.this.myProgressDialog != null) {
                    RecommentContentFragment.this.myProgressDialog.dismiss();
                }
                RecommentContentFragment.this.mGridView.setVisibility(View.GONE);
                RecommentContentFragment.this.noneView.setVisibility(View.VISIBLE);
                RecommentContentFragment.this.noneView.setText("抱歉,加载数据失败");
                Toast.makeText(RecommentContentFragment.this.getActivityContext(), "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(RecommendContentRequest.Response response) {
                // A null response or null data leaves the views unchanged and only dismisses the
                // dialog.
                if (response != null && response.data != null) {
                    List<RecommendContentRequest.Category> list = response.data.categorys;
                    // A missing or empty category list shows the NoneView with a no-content
                    // message in place of the grid.
                    if (list == null || list.size() <= 0) {
                        RecommentContentFragment.this.mGridView.setVisibility(View.GONE);
                        RecommentContentFragment.this.noneView.setVisibility(View.VISIBLE);
                        RecommentContentFragment.this.noneView.setText("暂无感兴趣的内容");
                    } else {
                        RecommentContentFragment.this.mGridView.setVisibility(View.VISIBLE);
                        RecommentContentFragment.this.noneView.setVisibility(View.GONE);
                        // The adapter is cleared first, so a repeat load replaces the categories
                        // instead of appending to them.
                        RecommentContentFragment.this.mAdapter.clear();
                        for (RecommendContentRequest.Category category : list) {
                            RecommentContentFragment.this.mAdapter.add(category);
                        }
                        RecommentContentFragment.this.focusBtn.setText("至少关注2个兴趣(" + RecommentContentFragment.this.mAdapter.getArr().size() + "/2)");
                    }
                }
                if (RecommentContentFragment.this.myProgressDialog != null) {
                    RecommentContentFragment.this.myProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Builds the save request from the given ids; null or an empty set sends a Param with nothing
     * added. A successful reply finishes the host activity, and anything else shows a toast and
     * keeps the screen open.
     */
    private void request(HashSet<Integer> hashSet) {
        RecommendSaveContentRequest.Param param = new RecommendSaveContentRequest.Param();
        if (hashSet != null && hashSet.size() > 0) {
            param.ids.addAll(hashSet);
        }
        RecommendSaveContentRequest recommendSaveContentRequest = new RecommendSaveContentRequest();
        recommendSaveContentRequest.setParam(param);
        getSpiceManager().execute(recommendSaveContentRequest, new RequestListener<BaseResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                App.getInstance().showToast("网络不给力");
            }

            @Override
            public void onRequestSuccess(BaseResponse baseResponse) {
                // A null reply, or one whose isSuccess is false, counts as a failed submit.
                if (baseResponse == null || !baseResponse.isSuccess()) {
                    App.getInstance().showToast("提交失败");
                } else {
                    RecommentContentFragment.this.getActivity().finish();
                }
            }
        });
    }

    public void setId(int i) {
        this.id = i;
    }
}
