/*
 * Checks that feed JSON is parsed into the feed subclass its verb_id names, with unknown verbs
 * read as null. It also runs a mentions request through a real SpiceManager against a local server
 * with no one logged in, and expects the failure's cause to be an UnloginException. The API
 * property set for that request is cleared after each test.
 */
package com.daltatec.muochi.network.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.daltatec.muochi.core.feed.AtFeed;
import com.daltatec.muochi.core.feed.FollowFeed;
import com.daltatec.muochi.core.feed.LikeFeed;
import com.daltatec.muochi.network.RoboSpiceService;
import com.daltatec.muochi.network.feed.exception.UnloginException;
import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FeedsRequestTest {

    @After
    public void clearSetting() {
        // Clearing the property keeps the local server's address from leaking into later tests.
        System.clearProperty(RoboSpiceService.API_PROPERTY);
    }

    @Test
    public void feedsParseIntoTheKindTheirVerbNames() {
        // verb_id picks the class: 1 gives a FollowFeed, 9 an AtFeed, 3 a LikeFeed, and 99 matches
        // none, so that element is null.
        FeedsRequest.Response feeds = RoboSpiceService.createGson().fromJson("["
                + "{\"id\":\"4\",\"verb_id\":1,\"actorUserName\":\"ann\"},"
                + "{\"id\":\"3\",\"verb_id\":9,\"type\":1,\"comment\":\"@bob hi\"},"
                + "{\"id\":\"2\",\"verb_id\":3,\"commentedPostId\":\"7\"},"
                + "{\"id\":\"1\",\"verb_id\":99}]", FeedsRequest.Response.class);
        assertEquals("ann", ((FollowFeed) feeds.get(0)).getActorUserName());
        AtFeed at = (AtFeed) feeds.get(1);
        // type 1 in the JSON is read as AtFeed.IN_COMMENT.
        assertEquals(AtFeed.IN_COMMENT, at.getType());
        assertEquals("@bob hi", at.getComment());
        assertEquals("7", ((LikeFeed) feeds.get(2)).getCommentedPostId());
        assertNull(feeds.get(3));
    }

    @Test
    public void mentionsOfALoggedOutUserFailWithUnlogin() throws Exception {
        // Port 0 lets the system choose a free port, and the server is stopped in the finally
        // block even when an assertion fails.
        StubServer server = StubServer.start(0);
        try {
            // Setting the property before the manager starts sends the request to this server.
            System.setProperty(RoboSpiceService.API_PROPERTY, server.baseUrl());
            SpiceManager manager = new SpiceManager(RoboSpiceService.class);
            manager.start(RuntimeEnvironment.getApplication());
            final AtomicReference<Object> outcome = new AtomicReference<>();
            AtFeedsRequest request = new AtFeedsRequest();
            // With no retry policy, the failure is reported once and right away instead of after
            // repeated attempts.
            request.setRetryPolicy(null);
            manager.execute(request, new RequestListener<FeedsRequest.Response>() {
                @Override
                public void onRequestFailure(SpiceException spiceException) {
                    // The cause is stored rather than the SpiceException wrapper, so the check
                    // below can look for UnloginException itself.
                    outcome.set(spiceException.getCause());
                }

                @Override
                public void onRequestSuccess(FeedsRequest.Response response) {
                    outcome.set(response);
                }
            });
            // Listeners are called back through the main looper, so the loop drains it every 50 ms
            // for up to 100 rounds, about 5 seconds, stopping early once an outcome is set.
            for (int i = 0; i < 100 && outcome.get() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The message shows what actually arrived, a response or another exception, or null
            // when nothing came back in time.
            assertTrue(String.valueOf(outcome.get()), outcome.get() instanceof UnloginException);
        } finally {
            server.stop();
        }
    }
}
