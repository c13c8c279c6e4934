/*
 * Tests share state through system properties and the finished counter. serve must run before
 * start, and awaitRequests only makes sense after start has set the counter, because counts run
 * from zero for each new activity. The marker lookups read the map view's children, where each
 * marker icon carries its title as its content description.
 */
package com.melnedor.stanjenaputevimabih;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import feedserver.FeedServer;

import org.robolectric.Robolectric;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The host's part for the start and the tests: serves copies of stubs/feeds from target/feeds
 * through the feed stand-in, points BaseHandler's two URLs at it, starts ActivityMain and runs the
 * main looper as the device would until the app's requests are answered.
 */
class Host {

    /**
     * Relative to the working directory. Tests rewrite these files, so serve copies them back
     * before each test.
     */
    static final File FEEDS = new File("target/feeds");

    /**
     * Counts finished requests since the last start, which replaces it with a new counter.
     */
    private static AtomicInteger finished;

    /** Puts fresh copies of the sample feed and page in place; starts the server once a run. */
    static void serve() throws Exception {
        FEEDS.mkdirs();
        for (String name : new String[]{"ams.xml", "bihamk.html"}) {
            Files.copy(new File("stubs/feeds", name).toPath(), new File(FEEDS, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The properties are set only once per JVM, so the server started the first time keeps
        // serving every later test. The port is taken from the server's own address.
        if (System.getProperty("BASE_URL") == null) {
            String base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + FeedServer.start(FEEDS).getAddress().getPort();
            System.setProperty("BASE_URL", base + "/ams.xml");
            System.setProperty("BASE_BIHAMK_URL", base + "/bihamk.html");
        }
    }

    /** Starts the activity and waits for the first answer of its request queue. */
    static <T extends Activity> T start(Class<T> activityClass) throws InterruptedException {
        finished = new AtomicInteger();
        // The listener is added before the activity is built, so the first request cannot finish
        // unseen.
        MyApplication.getInstance().getRequestQueue().addRequestEventListener(new RequestQueue.RequestEventListener() {
            @Override
            public void onRequestEvent(Request<?> request, int event) {
                if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) finished.incrementAndGet();
            }
        });
        T activity = Robolectric.buildActivity(activityClass).setup().get();
        // Waits for one answer. A test that expects more calls awaitRequests again with the total.
        awaitRequests(1);
        return activity;
    }

    /** Runs the main looper until that many requests have been answered since start. */
    static void awaitRequests(int count) throws InterruptedException {
        // Gives up after 10 s without failing, and the test's own assertions then catch a missing
        // answer.
        long deadline = System.currentTimeMillis() + 10000;
        while (finished.get() < count && System.currentTimeMillis() < deadline) {
            // Volley answers on its own threads but delivers responses on the main looper, so the
            // looper must be idled for them to reach the activity.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A final idle runs any work posted while the last response was handled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The titles of the markers that the map in the activity shows, in the order they were added. */
    static List<String> markerTitles(Activity activity) {
        List<String> titles = new ArrayList<>();
        ViewGroup map = (ViewGroup) activity.findViewById(R.id.map);
        for (int i = 0; i < map.getChildCount(); i++) {
            View child = map.getChildAt(i);
            // Only ImageViews count, which leaves out an open info window.
            if (child instanceof ImageView) titles.add(child.getContentDescription().toString());
        }
        return titles;
    }

    /** The marker icon with that title. */
    static View marker(Activity activity, String title) {
        ViewGroup map = (ViewGroup) activity.findViewById(R.id.map);
        for (int i = 0; i < map.getChildCount(); i++) {
            // title.equals gives false for a child with no description, so such children are
            // passed over. The result is null when no title matches.
            if (title.equals(map.getChildAt(i).getContentDescription())) return map.getChildAt(i);
        }
        return null;
    }
}
