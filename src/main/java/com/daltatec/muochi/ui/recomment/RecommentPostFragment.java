/*
 * Shows recommended topic categories as swipeable cards in a ViewPager, lets the user toggle them,
 * and submits the chosen ids, finishing the host activity when the save succeeds. loadNetWork
 * sends the ids given through setParams, stores the returned list in categorys and notifies
 * MyFragmentAdapter. The adapter builds one RecommentPostItemFragment per category, taking its
 * selected state from arr. A card's click callback toggles the id in arr, updates the focus
 * button, and makes the pager rebuild and redraw the cards. The focus button submits arr once it
 * holds at least two ids, and the skip link submits nothing.
 */
package com.daltatec.muochi.ui.recomment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.network.recommend.RecommendSaveContentRequest;
import com.daltatec.muochi.network.recommend.RecommendTopicsRequest;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.utils.PageTransformer;
import com.daltatec.muochi.utils.DensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class RecommentPostFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    /**
     * Its label and background track the size of arr; it is assigned in initView and is null
     * before then.
     */
    public Button focusBtn;
    private int id;
    private ViewPager mViewPager;
    public MyFragmentAdapter myFragmentAdapter;
    private MyProgressDialog myProgressDialog;
    private NoneView noneView;
    private RelativeLayout page_container;
    private TextView skipTv;
    private View view;
    /**
     * Ids of the selected categories: each card reads its checkmark state from this set when the
     * adapter builds it, and the focus button submits it.
     */
    public HashSet<Integer> arr = new HashSet();
    /**
     * Categories shown as pages; the list starts empty, so getCount is 0 until a successful load
     * replaces it.
     */
    private List<RecommendTopicsRequest.Category> categorys = new ArrayList();
    /**
     * Ids sent with the topic request; setParams replaces this set and must run before
     * onCreateView to affect the load.
     */
    private HashSet<Integer> params = new HashSet();

    public class MyFragmentAdapter extends FragmentStatePagerAdapter {
        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return RecommentPostFragment.this.categorys != null ? RecommentPostFragment.this.categorys.size() : 0;
        }

        // Item fragments always report POSITION_NONE so they are recreated on notifyDataSetChanged
        @Override
        public int getItemPosition(Object object) {
            if (object.getClass().getName().equals(RecommentPostItemFragment.class.getName())) {
                return -2;
            }
            // Any other object falls back to the default, which reports it as unchanged.
            return object.getClass().getName().equals(RecommentPostItemFragment.class.getName())?-2:super.getItemPosition(object);
        }

        @Override
        public Fragment getItem(int position) {
            RecommentPostItemFragment fragment;
            // Pages are built when the pager asks for them. The selected flag is read from arr at
            // construction, so a card only shows a new selection after notifyDataSetChanged
            // recreates it.
            RecommendTopicsRequest.Category category = RecommentPostFragment.this.categorys.get(position);
            if (category != null) {
                fragment = RecommentPostItemFragment.newInstance(position, category, RecommentPostFragment.this.arr.contains(Integer.valueOf(category.getId())));
                // The listener captures this card's category, so a toggle always acts on the
                // category the card was built for.
                fragment.setOnClickListener(new com.daltatec.muochi.ui.recomment.RecommentPostItemFragment.OnClickListener() {
                    @Override
                    public void onClick(int position) {
                        if (RecommentPostFragment.this.arr.contains(Integer.valueOf(category.getId()))) {
                            RecommentPostFragment.this.arr.remove(Integer.valueOf(category.getId()));
                        } else {
                            RecommentPostFragment.this.arr.add(Integer.valueOf(category.getId()));
                        }
                        RecommentPostFragment.this.focusBtn.setText("选择您的兴趣碑帖(" + RecommentPostFragment.this.arr.size() + "/2)");
                        // Because getItemPosition reports cards as POSITION_NONE, this notify
                        // destroys and recreates them, so the clicked card is rebuilt with its new
                        // checkmark state.
                        RecommentPostFragment.this.myFragmentAdapter.notifyDataSetChanged();
                        // j is a neighbouring page: the next one, or the previous one when this is
                        // the last page. With 5 pages, position 0 gives j = 1 and position 4 gives
                        // j = 3; with a single page j stays 0, the same page.
                        int j = 0;
                        if (position < MyFragmentAdapter.this.getCount()-1) {
                            j = position + 1;
                        } else if (position > 0) {
                            j = position - 1;
                        }
                        // Move to a neighbouring page and back so the current page is redrawn
                        RecommentPostFragment.this.mViewPager.setCurrentItem(j);
                        // The return to the clicked page is posted with a 1 ms delay on a Handler
                        // of the current thread, so it runs after the jump to j instead of inside
                        // the same click call.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                RecommentPostFragment.this.mViewPager.setCurrentItem(position);
                            }
                        }, 1);
                        // This uses the same threshold as the submit check: two or more selected
                        // ids switch the button to the chosen background.
                        if (RecommentPostFragment.this.arr.size() >= 2) {
                            RecommentPostFragment.this.focusBtn.setBackgroundResource(R.drawable.btn_recomment_choosed);
                        } else {
                            RecommentPostFragment.this.focusBtn.setBackgroundResource(R.drawable.btn_recomment_choose);
                        }
                    }
                });
            } else {
                // A null category gets a bare card with no data and no listener, so tapping it
                // does nothing.
                fragment = new RecommentPostItemFragment();
            }
            return fragment;
        }
    }

    public static RecommentPostFragment newInstance() {
        return new RecommentPostFragment();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        if (this.view == null) {
            this.view = layoutInflater.inflate(R.layout.fragment_recomment_post, null);
        }
        initView();
        this.myProgressDialog = new MyProgressDialog(getActivityContext());
        this.myProgressDialog.show();
        loadNetWork();
        return this.view;
    }

    private void initView() {
        this.mViewPager = (ViewPager) this.view.findViewById(R.id.viewpager);
        // The gap between pages is 10 dp, converted to pixels for the screen density.
        this.mViewPager.setPageMargin(DensityUtils.dpToPx(getContext(), 10.0f));
        // This is only the starting limit; a successful load raises it to the number of
        // categories.
        this.mViewPager.setOffscreenPageLimit(3);
        this.mViewPager.setPageTransformer(true, new PageTransformer());
        this.mViewPager.addOnPageChangeListener(this);
        this.page_container = (RelativeLayout) this.view.findViewById(R.id.page_container);
        // Forward touches on the container to the pager so the side pages can be swiped too
        this.page_container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning the pager's result means the container consumes a touch only when the
                // pager handled it.
                return RecommentPostFragment.this.mViewPager.dispatchTouchEvent(motionEvent);
            }
        });
        // The child fragment manager is used because the cards are fragments nested inside this
        // one.
        this.myFragmentAdapter = new MyFragmentAdapter(getChildFragmentManager());
        this.mViewPager.setAdapter(this.myFragmentAdapter);
        this.noneView = (NoneView) this.view.findViewById(R.id.none_view);
        this.focusBtn = (Button) this.view.findViewById(R.id.btn_focus);
        this.skipTv = (TextView) this.view.findViewById(R.id.tv_skip);
        this.focusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // The minimum of two selections is enforced here; below it a toast asks for more
                // and nothing is sent.
                if (RecommentPostFragment.this.arr.size() < 2) {
                    App.getInstance().showToast("请至少关注2个兴趣");
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // arr itself is passed, but request copies its ids into the Param with addAll, so
                // later toggles don't change what was sent.
                RecommentPostFragment.this.request(RecommentPostFragment.this.arr);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        this.skipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                RecommentPostFragment.this.request(null);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void loadNetWork() {
        RecommendTopicsRequest.Param param = new RecommendTopicsRequest.Param();
        // The Param holds the same set object as params, not a copy.
        param.ids = this.params;
        RecommendTopicsRequest recommendTopicsRequest = new RecommendTopicsRequest();
        recommendTopicsRequest.setParam(param);
        getSpiceManager().execute(recommendTopicsRequest, new RequestListener<RecommendTopicsRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                if (RecommentPostFragment.this.myProgressDialog != null) {
                    RecommentPostFragment.this.myProgressDialog.dismiss();
                }
                RecommentPostFragment.this.mViewPager.setVisibility(View.GONE);
                RecommentPostFragment.this.noneView.setVisibility(View.VISIBLE);
                RecommentPostFragment.this.noneView.setText("抱歉,加载数据失败");
                Toast.makeText(RecommentPostFragment.this.getActivityContext(), "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(RecommendTopicsRequest.Response response) {
                // The dialog is dismissed before any branch, so the empty-list early return can't
                // leave it showing.
                if (RecommentPostFragment.this.myProgressDialog != null) {
                    RecommentPostFragment.this.myProgressDialog.dismiss();
                }
                if (response != null && response.data != null) {
                    List<RecommendTopicsRequest.Category> list = response.data.categorys;
                    // For a missing or empty list, the pager is hidden and a no-content message is
                    // shown; categorys and the adapter keep whatever they already held.
                    if (list == null || list.size() <= 0) {
                        RecommentPostFragment.this.mViewPager.setVisibility(View.GONE);
                        RecommentPostFragment.this.noneView.setVisibility(View.VISIBLE);
                        RecommentPostFragment.this.noneView.setText("暂无感兴趣的碑帖");
                        return;
                    }
                    RecommentPostFragment.this.mViewPager.setVisibility(View.VISIBLE);
                    RecommentPostFragment.this.noneView.setVisibility(View.GONE);
                    // The response list itself becomes the backing data, and getItem indexes into
                    // it by page position.
                    RecommentPostFragment.this.categorys = list;
                    RecommentPostFragment.this.myFragmentAdapter.notifyDataSetChanged();
                    // Keeps every card alive so none is torn down while swiping. Set after the
                    // notify, since the pager checks the adapter's count when it repopulates.
                    RecommentPostFragment.this.mViewPager.setOffscreenPageLimit(list.size());
                    // The counter is the selected count over the minimum of two, for example
                    // "(0/2)" when nothing has been picked yet.
                    RecommentPostFragment.this.focusBtn.setText("选择您的兴趣碑帖(" + RecommentPostFragment.this.arr.size() + "/2)");
                }
            }
        });
    }

    /**
     * This is the same save flow as the content screen. Ids come from the set, or none are sent
     * when it is null or empty. Success finishes the host activity, and a failure or unsuccessful
     * reply shows a toast.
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
                if (baseResponse == null || !baseResponse.isSuccess()) {
                    App.getInstance().showToast("提交失败");
                } else {
                    RecommentPostFragment.this.getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        // The container is invalidated on each scroll callback so it redraws while pages move; the
        // null check covers calls before initView has set it.
        if (this.page_container != null) {
            this.page_container.invalidate();
        }
    }

    @Override
    public void onPageSelected(int i) {
        // Only the trace hooks run here; selecting a page has no other effect.
        NBSEventTraceEngine.onPageSelectedEnter(i, this);
        NBSEventTraceEngine.onPageSelectedExit(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    public void setId(int i) {
        this.id = i;
    }

    /**
     * The set is stored as given, not copied, and loadNetWork reads it when the view is created.
     */
    public void setParams(HashSet<Integer> hashSet) {
        this.params = hashSet;
    }
}
