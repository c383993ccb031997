/*
 * Publishes a drafted post through the app's job queue against a local HttpServer that records the
 * body of the last request to each path. An upload answers with an image URL, a publish answers
 * with post id 77, and any other path answers code 0; a system property points the app's API at
 * this server. The test stores a draft with one image, queues the upload task and runs the main
 * looper until /post/setLargeImage/ arrives. It then checks the publish body, the post id sent
 * afterwards, and that the draft row is gone.
 */
package com.daltatec.muochi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.birbit.android.jobqueue.JobManager;
import com.daltatec.muochi.App;
import com.daltatec.muochi.network.RoboSpiceService;
import com.daltatec.muochi.orm.DatabaseHelper;
import com.daltatec.muochi.orm.ImageDetail;
import com.daltatec.muochi.orm.PublishPost;
import com.daltatec.muochi.orm.PublishPostDAO;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Publishing a drafted post: its image is uploaded in the background, then the post goes out with
 * the image's URL and the draft is cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishJobTest {
    private HttpServer server;
    /**
     * Keyed by path, so a later request to the same path overwrites the earlier body; it is
     * concurrent because the server thread writes it while the test thread reads it.
     */
    private final Map<String, String> received = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
            }
            String reply;
            if (path.startsWith("/upload")) {
                reply = "{\"code\":0,\"url\":\"http://img.test/" + received.size() + ".jpg\"}";
            } else if (path.startsWith("/post/publish")) {
                reply = "{\"id\":\"77\",\"content\":\"hello\"}";
            } else {
                reply = "{\"code\":0}";
            }
            // The body is stored only after the reply is built, so the upload's count above leaves
            // out its own path.
            received.put(path, body.toString("UTF-8"));
            byte[] bytes = reply.getBytes("UTF-8");
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The property is set before any job runs and is cleared in stopServer, so no other test
        // sees this port.
        System.setProperty(RoboSpiceService.API_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        System.clearProperty(RoboSpiceService.API_PROPERTY);
        server.stop(0);
    }

    @Test
    public void draftIsPublishedWithItsUploadedImage() throws Exception {
        App app = App.getInstance();
        File image = new File(app.getCacheDir(), "draft.jpg");
        Files.write(image.toPath(), new byte[]{1, 2, 3, 4});
        PublishPost draft = new PublishPost();
        draft.content = "hello";
        // The id returned for the draft links the image row to it through draftId.
        long draftId = new PublishPostDAO(app).createOrUpdate(draft);
        DatabaseHelper helper = DatabaseHelper.getHelper(app);
        ImageDetail detail = new ImageDetail();
        detail.imagePath = image.getPath();
        detail.draftId = draftId;
        helper.getDao(ImageDetail.class).create(detail);

        JobManager manager = app.getJobManager();
        manager.addJob(new ImageUploadTask(draftId, image.getPath(), 1000001));
        long end = System.currentTimeMillis() + 20000;
        // Each pass idles the paused main looper and then sleeps, so work posted to the main
        // thread runs while the job and the server go on in their threads; the loop stops on
        // /post/setLargeImage/ or after 20 seconds.
        while (!received.containsKey("/post/setLargeImage/") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        String published = received.get("/post/publish");
        assertTrue(published, published.contains("hello") && published.contains("http://img.test/0.jpg"));
        // 77 is the id that the stub's publish reply gives, so this shows that the setLargeImage
        // call uses the id of the post that was just published.
        assertTrue(received.get("/post/setLargeImage/").contains("\"post_id\":\"77\""));
        List<PublishPost> drafts = helper.getDao(PublishPost.class).queryForEq("draft_id", draftId);
        // No row with this draft_id may remain once the post has gone out.
        assertEquals(0, drafts.size());
    }
}
