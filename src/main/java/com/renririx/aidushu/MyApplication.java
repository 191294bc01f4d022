package com.renririx.aidushu;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * onCreate runs once per process, before any activity, which is when Fresco has to be set up.
 */
public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // SimpleDraweeView needs Fresco before any layout with one is inflated.
        Fresco.initialize(this);
    }
}
