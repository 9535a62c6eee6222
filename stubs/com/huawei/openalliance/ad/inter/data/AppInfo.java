// Stand-in for HUAWEI Ads' description of an ad's app.
package com.huawei.openalliance.ad.inter.data;

public class AppInfo {
    private final String appName;

    public AppInfo(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }
}
