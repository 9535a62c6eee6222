/*
 * One process-wide instance holds the game activity's context and GL view, which are set through
 * init or setGLSurfaceView. Every lifecycle method has an empty body, so the order in which the
 * activity calls them has no effect.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

/**
 * Holds the context and GL view of the game activity and receives its lifecycle calls.
 * This game has no SDK plug-in to pass the lifecycle calls on to (the activities make the HUAWEI
 * calls themselves), so those methods are empty.
 */
public class SDKWrapper {
    private static final SDKWrapper mInstance = new SDKWrapper();
    /**
     * Holds whichever context was passed last, because init and setGLSurfaceView both overwrite
     * it.
     */
    private Context mainActivity;
    private GLSurfaceView mGLSurfaceView;

    public static SDKWrapper getInstance() {
        return mInstance;
    }

    public void init(Context context) {
        this.mainActivity = context;
    }

    /**
     * Also replaces the stored context, so a context passed here overrides the one given to init.
     */
    public void setGLSurfaceView(GLSurfaceView view, Context context) {
        this.mGLSurfaceView = view;
        this.mainActivity = context;
    }

    public void onResume() {}

    public void onPause() {}

    public void onDestroy() {}

    public void onNewIntent(Intent intent) {}

    public void onRestart() {}

    public void onStop() {}

    public void onStart() {}

    public void onConfigurationChanged(Configuration newConfig) {}

    public void onRestoreInstanceState(Bundle savedInstanceState) {}

    public void onSaveInstanceState(Bundle outState) {}
}
