/*
 * Shows one paged list of exhibitions, chosen by a type code given at creation: a weekly ranking,
 * a monthly ranking or a latest list. The type is stored in the arguments and in saved state, read
 * back in onCreate and onViewStateRestored, and decides both which request getData builds and how
 * each row is drawn. onResume, pull-to-refresh and load-more all go through getData, which appends
 * each page to the shared adapter and advances pageNum only when a page brings items back. Tapping
 * a row opens WebViewActivity with that exhibition's url, name and model.
 */
package com.daltatec.muochi.ui.exhibition;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Exhibition;
import com.daltatec.muochi.network.exhibition.ExhibitionLatestRequest;
import com.daltatec.muochi.network.exhibition.ExhibitionMonthlyRankRequest;
import com.daltatec.muochi.network.exhibition.ExhibitionRankBaseRequest;
import com.daltatec.muochi.network.exhibition.ExhibitionWeeklyRankRequest;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.QuickAdapter.BaseAdapterHelper;
import com.daltatec.muochi.ui.QuickAdapter.QuickAdapter;
import com.daltatec.muochi.ui.SquareImageView;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.LoadMoreListContainer;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshFrameLayout;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.ui.view.WebViewActivity;
import com.daltatec.muochi.utils.CrashReporter;
import com.daltatec.muochi.utils.ImageLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class MEBRankFragment extends BaseFragment {
    /**
     * Type codes passed to newInstance. For any other value, rows get no content bound and getData
     * falls back to the monthly request with no failure text of its own.
     */
    private static final int WEEK = 1;
    private static final int MONTH = 2;
    private static final int LATEST = 3;

    private int type;
    /**
     * Next page index to request. It is reset to 0 on resume and on refresh and incremented only
     * after a non-empty page arrives, so after pages 0 and 1 succeed it is 2.
     */
    private int pageNum = 0;
    /**
     * Created and shown in onResume, and dismissed by whichever request callback runs first.
     */
    private MyProgressDialog mProgressDialog;
    private PullToRefreshFrameLayout ptrFrameLayout;
    private LoadMoreListContainer loadMoreListContainer;
    private ListView mListView;
    private QuickAdapter<Exhibition> adapter;
    private NoneView mEmptyView;

    /**
     * The type must be supplied this way, because onCreate reads it from the arguments and a
     * fragment built without arguments would fail there on a null Bundle.
     */
    public static MEBRankFragment newInstance(int type) {
        MEBRankFragment fragment = new MEBRankFragment();
        Bundle bundle = new Bundle(1);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The type is also kept in saved state so that onViewStateRestored can read it again after
        // the fragment is recreated.
        outState.putInt("type", type);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type");
        }
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, which the lint suppression above covers. The
        // view fields must be set here because onViewCreated uses them straight away.
        View view = inflater.inflate(R.layout.ptr_listview, null);
        ptrFrameLayout = (PullToRefreshFrameLayout) view.findViewById(R.id.ptrFrame);
        loadMoreListContainer = (LoadMoreListContainer) view.findViewById(R.id.loadMoreContainer);
        mListView = (ListView) view.findViewById(R.id.listView);
        mEmptyView = (NoneView) view.findViewById(R.id.none_view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // How a row is drawn depends on the current type and on the row's position. The position
        // is also its rank, because rows stay in the order the pages arrive.
        mListView.setAdapter(adapter = new QuickAdapter<Exhibition>(getActivity(), R.layout.meb_rank_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, Exhibition item) {
                int position = helper.getPosition();
                TextView publishTime = helper.getView(R.id.rankItem_publishTime);
                RelativeLayout rankView = helper.getView(R.id.rankItem_rankView);
                RelativeLayout rankNumView = helper.getView(R.id.rankItem_rankNumView);
                SquareImageView imageView = helper.getView(R.id.rankItem_img);
                ImageView cupImg = helper.getView(R.id.rankItem_cup);
                TextView name = helper.getView(R.id.rankItem_name);
                TextView subTitle = helper.getView(R.id.rankItem_subTitle);
                TextView rankNum = helper.getView(R.id.rankItem_rankNum);
                TextView PVNum = helper.getView(R.id.rankItem_PVNum);
                // A null item leaves the recycled row as it was.
                if (item != null) {
                    switch (type) {
                        case WEEK:
                        case MONTH:
                            publishTime.setVisibility(View.GONE);
                            rankView.setVisibility(View.VISIBLE);
                            PVNum.setVisibility(View.VISIBLE);
                            //网络加载图片
                            try {
                                ImageLoader.loadImage(getActivityContext(), item.getThumb(), imageView);
                            } catch (Exception e) {
                                CrashReporter.logException(e);
                            }
                            name.setText(item.getName());
                            subTitle.setText(item.getSubtitle());
                            // 排行榜
                            if (position == 0 || position == 1 || position == 2) {
                                rankNumView.setVisibility(View.GONE);
                                cupImg.setVisibility(View.VISIBLE);
                                if (position == 0) {
                                    cupImg.setImageResource(R.drawable.icon_kingcup);
                                } else if (position == 1) {
                                    cupImg.setImageResource(R.drawable.icon_silverycup);
                                } else if (position == 2) {
                                    cupImg.setImageResource(R.drawable.icon_copperycup);
                                }
                            } else {
                                rankNumView.setVisibility(View.VISIBLE);
                                cupImg.setVisibility(View.GONE);
                                rankNum.setText(String.valueOf(position + 1));
                            }
                            // The visitor count is followed by the suffix meaning "views", so 120
                            // is shown as "120浏览".
                            PVNum.setText(String.valueOf(item.getVisitors_number()) + "浏览");
                            break;
                        case LATEST:
                            rankView.setVisibility(View.GONE);
                            publishTime.setVisibility(View.VISIBLE);
                            PVNum.setVisibility(View.GONE);
                            //网络加载图片
                            try {
                                ImageLoader.loadImage(getActivityContext(), item.getThumb(), imageView);
                            } catch (Exception e) {
                                CrashReporter.logException(e);
                            }
                            name.setText(item.getName());
                            subTitle.setText(item.getSubtitle());
                            // create_time is treated as seconds and multiplied by 1000L, so the
                            // product is worked out as a long in milliseconds. DateUtils then
                            // shows it relative to now, so a time one hour ago reads as "1 hour
                            // ago" in the device locale.
                            publishTime.setText(DateUtils.getRelativeTimeSpanString(item.getCreate_time()*1000L).toString());
                            break;
                    }
                }
            }
        });

        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh is allowed only when the list is scrolled to its top, so a
                // downward drag in the middle of the list just scrolls it.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh starts again at page 0. For page 0 the success callback clears the
                // adapter before adding, so old rows are replaced rather than repeated.
                pageNum = 0;
                getData(type, pageNum);
            }
        });
        loadMoreListContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Asks for the page after the last one that returned items. pageNum is not changed
                // here, so a failed load-more asks for the same page again next time.
                getData(type, pageNum);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // A negative id belongs to a row that is not an adapter item, such as a ListView
                // header or footer view, so the click is ignored. The trace exit call must still
                // run so that it pairs with the enter call.
                if (id < 0) {
                    NBSEventTraceEngine.onItemClickExit(view, position);
                    return;
                }

                Exhibition model = adapter.getItem(position);
                String url = model.getUrl();
                String title = model.getName();

                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                intent.putExtra("isWeizhan", true);
                // The cast needs Exhibition to implement Parcelable. The activity receives the
                // whole model as well as the url and title.
                intent.putExtra("exhibition", (Parcelable) adapter.getItem(position));
                getActivity().startActivity(intent);
                NBSEventTraceEngine.onItemClickExit(view, position);
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * page is final so that the callbacks know whether this was a first-page load, even if pageNum
     * has changed by the time they run.
     */
    private void getData(int type, final int page) {
        ExhibitionRankBaseRequest request;
        switch (type) {
            case WEEK:
                request = new ExhibitionWeeklyRankRequest();
                // The failure text is set before the request so it is ready if onRequestFailure
                // shows the empty view. A successful call replaces it only when page 0 comes back
                // empty.
                mEmptyView.setText("周榜请求失败，请刷新重试");
                break;
            case MONTH:
                request = new ExhibitionMonthlyRankRequest();
                mEmptyView.setText("月榜请求失败，请刷新重试");
                break;
            case LATEST:
                request = new ExhibitionLatestRequest();
                mEmptyView.setText("最新微展列表请求失败，请刷新重试");
                break;
            default:
                request = new ExhibitionMonthlyRankRequest();
                break;
        }
        request.setPage(page);
        getSpiceManager().execute(request, new RequestListener<Exhibition.Array>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // Both callbacks dismiss the progress dialog from onResume if it is still showing,
                // because either one may be the first to end the initial load.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // Only a failed first page hides the list and shows the empty view with the
                // failure text. A failed later page keeps the rows on screen and reports that more
                // may still be loaded, so the user can try again.
                if (page == 0) {
                    ptrFrameLayout.refreshComplete();
                    loadMoreListContainer.loadMoreFinish(false, true);
                    mListView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    loadMoreListContainer.loadMoreFinish(false, true);
                }
            }

            @Override
            public void onRequestSuccess(Exhibition.Array result) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                mEmptyView.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);

                // True when the page holds at least one item. It decides both the load-more state
                // and whether pageNum advances.
                boolean robot = (result != null && result.size() > 0);
                // loadMoreFinish takes whether the result was empty and whether more pages may
                // follow. A non-empty page gives (false, true); an empty or null one gives (true,
                // false), which stops further loading.
                loadMoreListContainer.loadMoreFinish(robot ? false : true, robot);

                if (robot) {
                    if (page == 0) {
                        ptrFrameLayout.refreshComplete();
                        adapter.clear();
                    }
                    for (Exhibition model : result) {
                        adapter.add(model);
                    }
                    // pageNum moves on only when items arrive. If pages 0 and 1 have items and
                    // page 2 is empty, pageNum stays at 2.
                    pageNum++;
                } else {
                    // An empty first page shows the empty view with a message that there is no
                    // ranking data. An empty later page leaves the list as it is.
                    if (page == 0) {
                        ptrFrameLayout.refreshComplete();
                        mListView.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                        mEmptyView.setText("暂无榜单数据");
                    }

                }
            }
        });
    }

    @Override
    public void onResume() {
        // Any dialog still showing from an earlier resume is dismissed before the field is
        // replaced, so the old dialog is not left on screen.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = new MyProgressDialog(getActivity());
        mProgressDialog.show();
        pageNum = 0;
        // Every resume reloads from page 0, so coming back from the web page refreshes the list
        // and resets paging.
        getData(type, 0);

        super.onResume();
    }

    /**
     * Array-based row adapter that follows the same display rules as the QuickAdapter rows in
     * onViewCreated. It reads type from the enclosing fragment.
     */
    public class ListAdapter extends ArrayAdapter<Exhibition> {
        private int resource;


        public ListAdapter(Context context, int resource) {
            super(context, resource);
            this.resource = resource;
        }

        class ViewHolder {
            public TextView publishTime;
            public RelativeLayout rankView;
            public RelativeLayout rankNumView;
            public TextView rankNum;
            public SquareImageView imageView;
            public ImageView cupImg;
            public TextView name;
            public TextView subTitle;
            public TextView PVNum;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A ViewHolder is built and attached as the tag only for a new view. A recycled view
            // reuses its tagged holder, which skips the findViewById lookups.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(resource, null);
                viewHolder.publishTime = (TextView) convertView.findViewById(R.id.rankItem_publishTime);
                viewHolder.rankView = (RelativeLayout) convertView.findViewById(R.id.rankItem_rankView);
                viewHolder.rankNumView = (RelativeLayout) convertView.findViewById(R.id.rankItem_rankNumView);
                viewHolder.imageView = (SquareImageView) convertView.findViewById(R.id.rankItem_img);
                viewHolder.cupImg = (ImageView) convertView.findViewById(R.id.rankItem_cup);
                viewHolder.name = (TextView) convertView.findViewById(R.id.rankItem_name);
                viewHolder.subTitle = (TextView) convertView.findViewById(R.id.rankItem_subTitle);
                viewHolder.rankNum = (TextView) convertView.findViewById(R.id.rankItem_rankNum);
                viewHolder.PVNum = (TextView) convertView.findViewById(R.id.rankItem_PVNum);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            Exhibition model = getItem(position);
            if (model == null) {
                return null;
            }

            if (type == MEBRankFragment.MONTH || type == MEBRankFragment.WEEK) {
                viewHolder.publishTime.setVisibility(View.GONE);
                viewHolder.rankView.setVisibility(View.VISIBLE);
                viewHolder.PVNum.setVisibility(View.VISIBLE);
                //网络加载图片
                try {
                    ImageLoader.loadImage(getActivityContext(), model.getThumb(), viewHolder.imageView);
                } catch (Exception e) {
                    CrashReporter.logException(e);
                }
                viewHolder.name.setText(model.getName());
                viewHolder.subTitle.setText(model.getSubtitle());
                // 排行榜
                if (position == 0) {
                    viewHolder.rankNumView.setVisibility(View.GONE);
                    viewHolder.cupImg.setVisibility(View.VISIBLE);
                    viewHolder.cupImg.setImageResource(R.drawable.icon_kingcup);
                } else if (position == 1) {
                    viewHolder.rankNumView.setVisibility(View.GONE);
                    viewHolder.cupImg.setVisibility(View.VISIBLE);
                    viewHolder.cupImg.setImageResource(R.drawable.icon_silverycup);
                } else if (position == 2) {
                    viewHolder.rankNumView.setVisibility(View.GONE);
                    viewHolder.cupImg.setVisibility(View.VISIBLE);
                    viewHolder.cupImg.setImageResource(R.drawable.icon_copperycup);
                } else {
                    viewHolder.rankNumView.setVisibility(View.VISIBLE);
                    viewHolder.cupImg.setVisibility(View.GONE);
                    viewHolder.rankNum.setText(String.valueOf(position + 1));
                }
                viewHolder.PVNum.setText(String.valueOf(model.getVisitors_number()) + "浏览");

            } else if (type == MEBRankFragment.LATEST) {
                viewHolder.rankView.setVisibility(View.GONE);
                viewHolder.publishTime.setVisibility(View.VISIBLE);
                viewHolder.PVNum.setVisibility(View.GONE);
                //网络加载图片
                try {
                    ImageLoader.loadImage(getActivityContext(), model.getThumb(), viewHolder.imageView);
                } catch (Exception e) {
                    CrashReporter.logException(e);
                }
                viewHolder.name.setText(model.getName());
                viewHolder.subTitle.setText(model.getSubtitle());
                // Shows the raw update_time number, not a relative time.
                viewHolder.publishTime.setText(String.valueOf(model.getUpdate_time()));
            } else {
                return null;
            }
            return convertView;
        }

    }
}
