/*
 * Reloads the paged post list of one exercise tab, starting at page 0, until the entry at the
 * requested position has arrived, then shows that entry in a fragment. If a request fails, or the
 * pages run out before the position is reached, the activity closes. Each page request is sent
 * only from the success callback of the one before it. So entries grows in page order, and
 * position indexes the pages joined end to end.
 */
package com.daltatec.muochi.ui.events;

import android.os.Bundle;

import com.daltatec.muochi.R;
import com.daltatec.muochi.network.active.ActivityPostListRequest;
import com.daltatec.muochi.realm.objects.DraftItem;
import com.daltatec.muochi.ui.BaseActivity;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The entry at "position" of the exercise "event_id" in the tab "sortType", among the
 * "currentPage" pages its list had loaded: the pages are read again and the entry (a DraftItem:
 * key = exercise id, value = post id) is shown by ExerciseDetailsFragment.
 */
public class ExerciseDetailsListActivity extends BaseActivity {
    /**
     * Entries from every page loaded so far, in page order; position counts from the start of this
     * combined list.
     */
    private final List<DraftItem> entries = new ArrayList<>();
    private String eventId;
    private int position;
    private int sortType;
    private int pages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_fragment);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        eventId = getIntent().getStringExtra("event_id");
        position = getIntent().getIntExtra("position", 0);
        sortType = getIntent().getIntExtra("sortType", 0);
        // Clamped to at least 1 so the page loop has a valid limit. If the extra is missing or 0,
        // only page 0 may be read.
        pages = Math.max(1, getIntent().getIntExtra("currentPage", 1));
        // After recreation the restored fragment is already in the container, so loading again
        // would add a second one. Loading happens on a fresh start, or when nothing was restored.
        if (savedInstanceState == null || getSupportFragmentManager().findFragmentById(R.id.course_fragment_container) == null) {
            load(0);
        }
    }

    private void load(final int page) {
        getSpiceManager().execute(new ActivityPostListRequest(eventId, sortType, page), new RequestListener<ActivityPostListRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                finish();
            }

            @Override
            public void onRequestSuccess(ActivityPostListRequest.Response response) {
                // A missing or empty page means the list has ended. Then no further page is
                // requested.
                boolean more = response != null && response.getData() != null && !response.getData().isEmpty();
                if (more) {
                    entries.addAll(EventDetailActivity.toEntries(eventId, response.getData()));
                }
                // Example with 20 entries per page and position 25: page 0 gives 20 entries, and
                // 25 is not below 20. Page 1 is then fetched if pages is at least 2, giving 40
                // entries, and entry 25 is shown.
                if (position < entries.size()) {
                    if (!isFinishing()) {
                        getSupportFragmentManager().beginTransaction()
                                .add(R.id.course_fragment_container, ExerciseDetailsFragment.newInstance(entries.get(position))).commitAllowingStateLoss();
                    }
                } else if (more && page + 1 < pages) {
                    // Continues only when this page had data and the next page index is still
                    // below the number of pages the list had loaded.
                    load(page + 1);
                } else {
                    finish();
                }
            }
        });
    }
}
