/*
 * Walks the recommendation guide in one Robolectric test against the NewsApi server: identity,
 * interests, copybook cards, then topics. Each step waits until the next fragment replaces the
 * previous one in recomment_choose_container, because data arrives asynchronously from the server.
 * The server starts once for the class and a login runs before each test. A server call confirms
 * the identity step was saved.
 */
package com.daltatec.muochi.ui.recomment;

import static com.daltatec.muochi.ui.news.NewsApi.call;
import static com.daltatec.muochi.ui.news.NewsApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.GridView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.news.NewsApi;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The recommendation guide: an identity, then the interests for it, saved on the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommentChooseActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        NewsApi.start();
    }

    @Before
    public void logIn() throws Exception {
        NewsApi.logIn();
    }

    @Test
    public void chosenIdentityAndInterestsAreSaved() throws Exception {
        final RecommentChooseActivity activity = Robolectric.buildActivity(RecommentChooseActivity.class).setup().get();
        // The identities come from the server, so the test waits for them before tapping anything.
        waitFor(() -> activity.mAdapter.getCount() > 0);
        // Nothing chosen yet: the guide stays on the identities.
        activity.chooseBtn.performClick();
        NewsApi.waitFor(() -> true);
        assertTrue(activity.findViewById(R.id.recomment_choose_ll).isShown());

        ((android.widget.ListView) activity.findViewById(R.id.recomment_choose_lv)).performItemClick(null, 0, 0);
        activity.chooseBtn.performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.recomment_choose_container) instanceof RecommentContentFragment);
        // Checks on the server, not in the UI, that /recommend/isShow now answers with code 1.
        assertEquals(1, call("GET", "/recommend/isShow", null).getAsJsonObject().get("code").getAsInt());

        final RecommentContentFragment content = (RecommentContentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.recomment_choose_container);
        final GridView grid = content.getView().findViewById(R.id.gv_recomment_content);
        // At least two interests must be loaded, because positions 0 and 1 are both tapped.
        waitFor(() -> grid.getAdapter().getCount() >= 2);
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 1);
        content.getView().findViewById(R.id.btn_focus).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.recomment_choose_container) instanceof RecommentPostFragment);

        // Copybooks: a tap on a card picks it; two are saved and lead on to the topics.
        final RecommentPostFragment post = (RecommentPostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.recomment_choose_container);
        waitFor(() -> post.myFragmentAdapter.getCount() >= 2);
        for (int i = 0; i < 2; i++) {
            // instantiateItem creates or returns the card fragment for position i, so its view can
            // be tapped without swiping the pager.
            RecommentPostItemFragment card = (RecommentPostItemFragment) post.myFragmentAdapter.instantiateItem((ViewGroup) post.getView().findViewById(R.id.viewpager), i);
            NewsApi.waitFor(() -> card.getView() != null);
            card.getView().findViewById(R.id.rl_post).performClick();
        }
        // Each tap on a different card adds one entry, so two taps give a size of two.
        assertEquals(2, post.arr.size());
        post.focusBtn.performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.recomment_choose_container) instanceof RecommentTopicFragment);

        // Topics: skipping the last step closes the guide.
        RecommentTopicFragment topics = (RecommentTopicFragment) activity.getSupportFragmentManager().findFragmentById(R.id.recomment_choose_container);
        NewsApi.waitFor(() -> true);
        topics.getView().findViewById(R.id.tv_skip).performClick();
        // Skipping the topics must end the activity itself, not just swap the fragment.
        waitFor(activity::isFinishing);
    }
}
