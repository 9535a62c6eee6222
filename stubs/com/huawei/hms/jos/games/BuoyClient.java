// Stand-in for HUAWEI game service's float window (buoy): it logs what it does.
package com.huawei.hms.jos.games;

import android.app.Activity;
import android.util.Log;

public class BuoyClient {
    public static final String TAG = "BuoyClient";
    private final Activity activity;

    BuoyClient(Activity activity) {
        this.activity = activity;
    }

    public void showFloatWindow() {
        Log.i(TAG, "showFloatWindow " + activity.getClass().getSimpleName());
    }

    public void hideFloatWindow() {
        Log.i(TAG, "hideFloatWindow " + activity.getClass().getSimpleName());
    }
}
