// Stand-in for HUAWEI game service's entry point: the service is not rebuilt here.
package com.huawei.hms.jos;

import android.app.Activity;
import android.content.Context;

public class JosApps {
    /**
     * The activity is ignored here, though the HMS client works through it.
     */
    public static JosAppsClient getJosAppsClient(Activity activity) {
        return new JosAppsClient();
    }

    public static AppUpdateClient getAppUpdateClient(Context context) {
        return new AppUpdateClient();
    }
}
