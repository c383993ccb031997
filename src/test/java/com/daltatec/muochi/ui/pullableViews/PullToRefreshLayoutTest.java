/*
 * Drives PullToRefreshLayout with synthetic touch drags over a two-row PullableListView and checks
 * which listener callback fires and what state and pull offset follow. setUp builds the layout,
 * counts onRefresh and onLoadMore calls in two fields, and gives it a fixed 480 by 800 size before
 * any touch arrives. Each test drags, asserts, then calls refreshFinish or loadmoreFinish and runs
 * the main looper forward so the layout can settle back to INIT.
 */
package com.daltatec.muochi.ui.pullableViews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshLayoutTest {
    private PullToRefreshLayout layout;
    private PullableListView list;
    /**
     * Incremented only by the listener registered in setUp; JUnit builds a new instance per test,
     * so each test starts at zero.
     */
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new PullToRefreshLayout(activity);
        list = new PullableListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        layout.addView(list);
        layout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout l) {
                refreshes++;
            }

            @Override
            public void onLoadMore(PullToRefreshLayout l) {
                loads++;
            }
        });
        // An unmeasured view has zero size, so the layout is measured and placed at 480 by 800
        // before touches are sent.
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
    }

    /**
     * Sends DOWN, ten evenly spaced MOVEs and UP at x 100; drag(100, 500) moves through y 140, 180
     * and so on up to 500.
     */
    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100,
                    fromY + (toY - fromY) * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    private void waitForFinish() {
        // Runs main looper tasks posted within the next two seconds, including delayed ones, so
        // work scheduled after a finish call completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void pullDownPastTheHeaderRefreshesUntilRefreshFinish() {
        // A 400 pixel pull down, far past the header, which the test expects to start a refresh.
        drag(100, 500);
        assertEquals(1, refreshes);
        assertEquals(PullToRefreshLayout.REFRESHING, layout.getState());
        assertTrue(layout.getPullDownY() > 0);

        layout.refreshFinish(PullToRefreshLayout.SUCCEED);
        waitForFinish();
        assertEquals(PullToRefreshLayout.INIT, layout.getState());
        assertEquals(0f, layout.getPullDownY(), 0f);
    }

    @Test
    public void shortPullSpringsBackWithoutRefreshing() {
        // Only 40 pixels, which the test expects to be too short to trigger a refresh.
        drag(100, 140);
        assertEquals(0, refreshes);
        assertEquals(PullToRefreshLayout.INIT, layout.getState());
        assertEquals(0f, layout.getPullDownY(), 0f);
    }

    @Test
    public void pullUpAtTheEndLoadsTheNextPageOnce() {
        // Dragging upward from 600 to 200 pulls the list's end up, which the test expects to start
        // a load.
        drag(600, 200);
        assertEquals(1, loads);
        assertEquals(PullToRefreshLayout.LOADING, layout.getState());

        // a load already running is not started again
        layout.autoLoad();
        assertEquals(1, loads);

        layout.loadmoreFinish(PullToRefreshLayout.FAIL);
        waitForFinish();
        assertEquals(PullToRefreshLayout.INIT, layout.getState());
        // Once the state is back to INIT, autoLoad starts a second load.
        layout.autoLoad();
        assertEquals(2, loads);
    }

    @Test
    public void noMorePagesStopsPullUp() {
        // With pull-up turned off on the list, the same upward drag must leave the layout
        // untouched.
        list.setCanPullUp(false);
        drag(600, 200);
        assertEquals(0, loads);
        assertEquals(PullToRefreshLayout.INIT, layout.getState());
    }
}
