package com.CalbeRio.English.Gifs.GoodMorningWishes;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

public class App extends Application
{
    @Override
    public void onCreate()
    {
        super.onCreate();

        // Byte buffers in Java memory, so that images load where Fresco's native memory library is missing
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .build());
    }
}
