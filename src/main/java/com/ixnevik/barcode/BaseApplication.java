/*
 * Sets up the app process by installing MultiDex, enabling vector drawable compatibility and
 * initializing the shared DatabaseManager, and lazily holds one Volley request queue. onCreate
 * stores this object as the instance that getInstance returns, and it initializes the database
 * only when DatabaseManager has no context yet.
 */
package com.ixnevik.barcode;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.ixnevik.barcode.data.DatabaseManager;

public class BaseApplication extends Application {
    private static final String TAG = BaseApplication.class.getSimpleName();
    private static BaseApplication instance;

    public static synchronized BaseApplication getInstance(){
        if (instance == null){
            instance = new BaseApplication();
        }
        return instance;
    }

    private RequestQueue requestQueue;

    /**
     * The queue is built on first use from the application context, so every later call shares
     * that one queue.
     */
    public RequestQueue getRequestQueue(){
        if (requestQueue == null){
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req,String tag){
        // A null or empty tag falls back to the class's simple name, so every queued request
        // carries some tag.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run right after super.attachBaseContext so that secondary dex
        // files are loaded before onCreate.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // The check skips re-initialization when a context is already set, so an open Realm is not
        // closed and reopened.
        if (DatabaseManager.getInstance().getContext() == null) {
            DatabaseManager.getInstance().initialize(getApplicationContext());
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
}
