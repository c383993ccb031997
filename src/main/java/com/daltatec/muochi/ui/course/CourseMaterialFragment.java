/*
 * Lists the study materials of one course and opens a material's URL when it is tapped.
 * onCreateView reads the course id, shows a progress dialog, binds the list in initView and calls
 * load(false), which sends a CourseMaterialRequest. The listener either fills mList, the same list
 * the adapter was built on, or replaces the list with an empty-state view and a message. Tapping
 * an item checks its URL and lock flags before starting the news-content screen.
 */
package com.daltatec.muochi.ui.course;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.school.CourseMaterial;
import com.daltatec.muochi.network.school.CourseMaterialRequest;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.adapter.CourseMateriallistAdapter;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.List;

public class CourseMaterialFragment extends BaseFragment {
    private Context mContext;
    private View rootview;
    private ListView mListView = null;
    private CourseMateriallistAdapter mAdapter;
    private List<CourseMaterial> mList;
    private MyProgressDialog myProgressDialog;
    private String courseId;
    private CourseMaterialRequest courseMaterialRequest;
    private NoneView mEmptyView ;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Uses the same "courseId" argument key as CourseIntroductionFragment.COURSE_ID.
        courseId = getArguments().getString("courseId");
        rootview = inflater.inflate(R.layout.fragment_couresematerial,null);
        mContext = getActivity();
        myProgressDialog = new MyProgressDialog(mContext);
        myProgressDialog.show();


        initView();
        load(false);


        return rootview;
    }

    private void initView() {
        // mList is handed to the adapter and later cleared and refilled in place, so
        // notifyDataSetChanged is enough to show new data.
        mList = new ArrayList<CourseMaterial>();
        mListView = (ListView) rootview.findViewById(R.id.pullable_listView);
        mEmptyView = (NoneView) rootview.findViewById(R.id.none_view);
        mAdapter = new CourseMateriallistAdapter(mContext, mList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                NBSEventTraceEngine.onItemClickEnter(view, i, this);
                if (l < 0){
                    NBSEventTraceEngine.onItemClickExit(view, i);
                }else {
                    // The position indexes mList directly, which matches the adapter because both
                    // share that list.
                    CourseMaterial course = mList.get(i);
                    // A null or empty URL ends the click with no action.
                    if (course.getUrl() == null || course.getUrl().equals("")){
                        NBSEventTraceEngine.onItemClickExit(view, i);
                    }else{
                        // 判断课程是否有权限查看
                        if (course.isHas_lock()){
                            // For a material with has_lock set, the URL opens only when is_locked
                            // is also true; otherwise a toast says the locked resource can't be
                            // viewed. A material without has_lock opens directly.
                            if (course.isHas_lock() && course.isIs_locked()){

                                getActivityContext().startActivity(IntentFactory.createNewsContentIntentByUrl(getActivityContext(), course.getUrl()));

                            }else {
                                Toast.makeText(mContext, "无法查看锁定资源。", Toast.LENGTH_SHORT).show();
                            }
                        }else{

                            getActivityContext().startActivity(IntentFactory.createNewsContentIntentByUrl(getActivityContext(), course.getUrl()));

                        }

                        NBSEventTraceEngine.onItemClickExit(view, i);
                    }

                }
            }
        });
    }

    /**
     * When isRefresh is true the progress dialog is not dismissed. This fragment calls load only
     * with false, so whichever listener runs dismisses the dialog shown in onCreateView.
     */
    private void load(final boolean isRefresh){
        courseMaterialRequest = new CourseMaterialRequest();
        courseMaterialRequest.setCourseID(courseId);

        getSpiceManager().execute(courseMaterialRequest, new RequestListener<CourseMaterialRequest.Response>(){

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                if (!isRefresh){
                    myProgressDialog.dismiss();
                }
                // On failure the list is hidden and the empty view shows a load-error message.
                mListView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyView.setText("抱歉, 加载数据失败");
            }

            @Override
            public void onRequestSuccess(CourseMaterialRequest.Response response) {
                if (!isRefresh){
                    myProgressDialog.dismiss();
                }
                if (response != null){
                    // An empty result shows the empty view with a no-resources message; otherwise
                    // the list's contents are replaced with the response's items and the adapter
                    // is notified.
                    if (response.getData().isEmpty()){
                        mListView.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                        mEmptyView.setText("暂无课程资源！");
                    }else {
                        mList.clear();
                        for(CourseMaterial course : response.getData()){
                            mList.add(course);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

}
