package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * Stand-in for the Cocos2d-x engine's activity. The engine (GL view, renderer, script runtime) is
 * not rebuilt: its GL thread is a plain thread that runs what runOnGLThread is given, in order.
 */
public abstract class Cocos2dxActivity extends Activity {

    public final HandlerThread glThread = new HandlerThread("GLThread");
    private Handler glHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        glThread.start();
        glHandler = new Handler(glThread.getLooper());
    }

    public void runOnGLThread(Runnable runnable) {
        glHandler.post(runnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        glThread.quitSafely();
    }
}
