/*
 * Serves scripted HTTP statuses from a JDK HttpServer on loopback and counts the requests it gets.
 * DownloadJob runs through the app's JobManager and is then checked for how often it called the
 * server and what it left on disk. UploadImageJob's retry decision is called directly with chosen
 * errors.
 */
package com.daltatec.muochi.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.birbit.android.jobqueue.JobManager;
import com.daltatec.muochi.App;
import com.daltatec.muochi.job.HttpStatusException;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The retry rules that the upload and download jobs rest on: a server error is tried again, a
 * client error is not.
 */
@RunWith(RobolectricTestRunner.class)
public class JobRetryTest {
    /**
     * The body is sent only for a 200; other statuses answer with no body.
     */
    private static final byte[] BODY = "splash image bytes".getBytes();

    private HttpServer server;
    private final AtomicInteger hits = new AtomicInteger();
    /**
     * The test thread sets this and the server's thread reads it, which is why it is volatile,
     * just as hits is atomic.
     */
    private volatile int[] statuses;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            int n = hits.getAndIncrement();
            // Request n gets statuses[n], and the last status repeats after the end; with {503,
            // 200}, hit 0 is 503 and hits 1, 2 and later are 200.
            int status = statuses[Math.min(n, statuses.length - 1)];
            byte[] body = status == 200 ? BODY : new byte[0];
            // A length of -1 tells HttpExchange that there is no body, while 0 would mean a
            // chunked body.
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private URL url() throws IOException {
        return new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/splash.png");
    }

    /**
     * Polls until the queue is empty or 15 seconds pass; a timeout is not reported here, so the
     * assertions that follow fail instead.
     */
    private static void waitUntilIdle(JobManager manager) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (manager.count() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
    }

    @Test
    public void downloadIsTriedAgainAfterAServerErrorAndLandsWhole() throws Exception {
        statuses = new int[]{503, 200};
        File target = new File(App.getInstance().getFilesDir(), "splash.9.png");
        JobManager manager = App.getInstance().getJobManager();

        manager.addJob(new DownloadJob(url(), target.getPath(), 4));
        waitUntilIdle(manager);

        // Two hits means one 503 and then one 200, after which the job stops.
        assertEquals(2, hits.get());
        assertArrayEquals(BODY, Files.readAllBytes(target.toPath()));
        // No .part file may remain next to the finished target.
        assertFalse(new File(target.getPath() + ".part").exists());
    }

    @Test
    public void downloadOfAMissingFileIsNotTriedAgain() throws Exception {
        statuses = new int[]{404, 200};
        File target = new File(App.getInstance().getFilesDir(), "gone.png");
        JobManager manager = App.getInstance().getJobManager();

        manager.addJob(new DownloadJob(url(), target.getPath(), 4));
        waitUntilIdle(manager);

        // One hit means the 404 was not retried, even though a second request would have got a
        // 200.
        assertEquals(1, hits.get());
        assertFalse(target.exists());
    }

    @Test
    public void imageUploadRetriesServerErrorsButNotClientErrors() {
        UploadImageJob job = new UploadImageJob(2, "draft-1", "/sdcard/a.jpg");

        // Run count 1 is below RETRY_LIMIT, so only the kind of error decides: 404 is not retried,
        // while 503 and an IOException are.
        assertFalse(job.shouldReRunOnThrowable(new HttpStatusException(404), 1, UploadImageJob.RETRY_LIMIT).shouldRetry());
        assertTrue(job.shouldReRunOnThrowable(new HttpStatusException(503), 1, UploadImageJob.RETRY_LIMIT).shouldRetry());
        assertTrue(job.shouldReRunOnThrowable(new IOException("reset"), 1, UploadImageJob.RETRY_LIMIT).shouldRetry());
    }
}
