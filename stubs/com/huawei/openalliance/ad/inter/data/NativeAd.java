// Stand-in for a native ad as HUAWEI Ads' server sends it; tests and the start example make them.
package com.huawei.openalliance.ad.inter.data;

import java.util.List;

public class NativeAd extends ServedAd implements INativeAd {
    private final String title;
    private final String label;
    private final String cta;
    private final AppInfo appInfo;
    private final List<ImageInfo> imageInfos;

    /** appInfo is null for an ad with no app to download. */
    public NativeAd(String title, String label, String cta, AppInfo appInfo, List<ImageInfo> imageInfos) {
        this.title = title;
        this.label = label;
        this.cta = cta;
        this.appInfo = appInfo;
        this.imageInfos = imageInfos;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getCta() {
        return cta;
    }

    @Override
    public List<ImageInfo> getImageInfos() {
        return imageInfos;
    }

    @Override
    public AppInfo getAppInfo() {
        return appInfo;
    }
}
