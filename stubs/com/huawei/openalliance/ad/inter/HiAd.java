// Stand-in for HUAWEI Ads' SDK entry point: ad services are not rebuilt here.
package com.huawei.openalliance.ad.inter;

import android.content.Context;
import android.util.Log;

public class HiAd {
    private static final String TAG = "HiAd";
    private static final HiAd INSTANCE = new HiAd();

    public static HiAd getInstance(Context context) {
        return INSTANCE;
    }

    public void enableUserInfo(boolean enable) {
        Log.i(TAG, "enableUserInfo " + enable);
    }

    public void initLog(boolean enable, int level) {
        Log.i(TAG, "initLog " + enable + " " + level);
    }
}
