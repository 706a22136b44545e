/*
 * Keeps the running Application in a static field set in onCreate, so getInstance returns null
 * before then, and builds a fresh PrefManager on each call.
 */
package com.purpleplayer.iptv.android;

import android.app.Application;

import com.purpleplayer.iptv.android.utils.PrefManager;

public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public PrefManager getPrefManager() {
        return new PrefManager(this);
    }
}
