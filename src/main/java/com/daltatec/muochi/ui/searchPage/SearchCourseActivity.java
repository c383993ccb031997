/*
 * Hosts one SearchCourseFragment and passes it the trimmed text of the search box each time the go
 * button is tapped.
 */
package com.daltatec.muochi.ui.searchPage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.searchPage.fragment.SearchCourseFragment;

/**
 * Course search: the typed name goes to SearchCourseFragment, which lists the matching courses.
 */
public class SearchCourseActivity extends BaseActivity {

    private SearchCourseFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_course);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Final so the click listener below can read it at tap time.
        final EditText searchText = (EditText) findViewById(R.id.search_course_text);
        mFragment = new SearchCourseFragment();
        // The fragment is created here, before any tap, so mFragment is set by the time the
        // listener calls it.
        getSupportFragmentManager().beginTransaction().replace(R.id.search_course_container, mFragment).commit();
        findViewById(R.id.search_course_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String query = searchText.getText().toString().trim();
                // Trimming first means whitespace-only input, such as "   ", counts as empty: only
                // a toast is shown and the fragment is not called.
                if (TextUtils.isEmpty(query)) {
                    App.getInstance().showToast("请输入课程名称");
                } else {
                    mFragment.changeQuery(query);
                }
            }
        });
    }
}
