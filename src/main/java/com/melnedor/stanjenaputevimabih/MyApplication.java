/*
 * Keeps a static reference to the running application, set in onCreate, and creates the Volley
 * queue lazily on first use, so every request goes through one shared queue. getInstance returns
 * null until onCreate has run.
 */
package com.melnedor.stanjenaputevimabih;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Application class named in the manifest. It holds the one Volley request queue that both
 * handlers use.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // The application context is used, so the queue never holds on to an activity.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        request.setTag(tag);
        getRequestQueue().add(request);
    }
}
