package com.melnedor.stanjenaputevimabih;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import feedserver.FeedServer;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The host's part for the start and the tests: serves copies of stubs/feeds from target/feeds
 * through the feed stand-in and points BaseHandler's two URLs at it, and waits for the app's
 * requests as the device's main thread would.
 */
class FeedStandIn {

    static final File FOLDER = new File("target/feeds");

    /** Puts fresh copies of the sample feed and page in place; starts the server once a run. */
    static void serve() throws Exception {
        FOLDER.mkdirs();
        for (String name : new String[]{"ams.xml", "bihamk.html"}) {
            Files.copy(new File("stubs/feeds", name).toPath(), new File(FOLDER, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        if (System.getProperty("BASE_URL") == null) {
            String base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + FeedServer.start(FOLDER).getAddress().getPort();
            System.setProperty("BASE_URL", base + "/ams.xml");
            System.setProperty("BASE_BIHAMK_URL", base + "/bihamk.html");
        }
    }

    /** Counts the requests that the app's queue finishes; call it before the app sends one. */
    static AtomicInteger countFinished() {
        final AtomicInteger finished = new AtomicInteger();
        MyApplication.getInstance().getRequestQueue().addRequestEventListener(new RequestQueue.RequestEventListener() {
            @Override
            public void onRequestEvent(Request<?> request, int event) {
                if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) finished.incrementAndGet();
            }
        });
        return finished;
    }

    /** Runs the main looper until that many requests have finished (their answers delivered). */
    static void await(AtomicInteger finished, int count) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (finished.get() < count && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
