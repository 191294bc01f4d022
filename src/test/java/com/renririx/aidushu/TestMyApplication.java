package com.renririx.aidushu;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.soloader.SoLoader;

/**
 * Robolectric uses this in place of MyApplication. Fresco's native libraries do not load on the
 * JVM, so Fresco runs here without them.
 */
public class TestMyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before Fresco.initialize, so that no native library load is tried.
        SoLoader.setInTestMode();
        // Buffer memory chunks and disabled native code keep the image pipeline on plain Java
        // memory.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build());
    }
}
