/* Stand-in for the DaniuLive SmartPlayer SDK: the renderer is a plain SurfaceView that nothing draws on. */
package com.videoengine;

import android.content.Context;
import android.view.SurfaceView;

public class NTRenderer {

    public static SurfaceView CreateRenderer(Context context, boolean useOpenGLES2) {
        return new SurfaceView(context);
    }
}
