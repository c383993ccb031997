/*
 * Shows one tutor's profile and lets the user open related pages from it. onCreate binds two
 * header text views and two list views backed by the association and course adapters, and sets
 * their tap handlers. It then requests the profile for the "tutorId" extra; the success listener
 * fills the text views and replaces both adapters' contents. Taps read the adapter item at the
 * tapped position, so they act on whatever the last successful response put there.
 */
package com.daltatec.muochi.ui.course;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.school.Course;
import com.daltatec.muochi.network.school.TutorIntroRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.course.adapter.TutorInfoAssociationAdapter;
import com.daltatec.muochi.ui.course.adapter.TutorInfoCourseAdapter;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * A tutor (extra "tutorId"): name, description, associations and courses; a course opens its
 * introduction, an association its home page.
 */
public class TutorInfoActivity extends BaseActivity {

    private TextView mName, mDesc;
    private TutorInfoAssociationAdapter mAssociations;
    private TutorInfoCourseAdapter mCourses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutor_info);
        if (getSupportActionBar() != null) {
            // Adds the up arrow only when the theme provides an action bar; without the check the
            // call would throw on a null bar.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mName = (TextView) findViewById(R.id.tutor_info_name);
        mDesc = (TextView) findViewById(R.id.tutor_info_desc);
        ListView associations = (ListView) findViewById(R.id.tutor_info_associations);
        ListView courses = (ListView) findViewById(R.id.tutor_info_courses);
        mAssociations = new TutorInfoAssociationAdapter(this);
        mCourses = new TutorInfoCourseAdapter(this);
        associations.setAdapter(mAssociations);
        courses.setAdapter(mCourses);
        associations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mAssociations directly; the association's id is passed with
                // false as the last argument.
                startActivity(IntentFactory.createAssociationHomePage(TutorInfoActivity.this, mAssociations.getItem(position).getId(), false));
            }
        });
        courses.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Course course = mCourses.getItem(position);
                // The course id is turned into a String because the introduction intent takes it
                // in that form.
                startActivity(IntentFactory.createCourseIntroductionIntent(TutorInfoActivity.this, String.valueOf(course.getId())));
            }
        });
        getSpiceManager().execute(new TutorIntroRequest(getIntent().getStringExtra("tutorId")), new RequestListener<TutorIntroRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // On failure the header and both lists keep what they showed before, which may be
                // nothing.
                App.getInstance().showToast("加载失败");
            }

            @Override
            public void onRequestSuccess(TutorIntroRequest.Response response) {
                // A null response or missing data is ignored without a toast, leaving the screen
                // unchanged.
                if (response == null || response.getData() == null) {
                    return;
                }
                TutorIntroRequest.Data data = response.getData();
                mName.setText(data.getName());
                mDesc.setText(data.getDesc());
                // Clearing before adding keeps a repeated response from doubling the rows; a null
                // list leaves that adapter empty.
                mAssociations.clear();
                if (data.getAssociation() != null) {
                    mAssociations.addAll(data.getAssociation());
                }
                mCourses.clear();
                if (data.getCourse() != null) {
                    mCourses.addAll(data.getCourse());
                }
            }
        });
    }
}
