// Stand-in for HUAWEI Ads' native ad type.
package com.huawei.openalliance.ad.inter.data;

import java.util.List;

public interface INativeAd {
    String getTitle();

    String getLabel();

    String getCta();

    List<ImageInfo> getImageInfos();

    AppInfo getAppInfo();

    boolean isExpired();

    boolean isValid();
}
