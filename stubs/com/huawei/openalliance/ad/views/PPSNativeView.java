// Stand-in for HUAWEI Ads' native ad view: it keeps the ad registered with it, and binds a
// download button only for an ad that has an app to download.
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.huawei.openalliance.ad.inter.data.INativeAd;

import java.util.List;

public class PPSNativeView extends LinearLayout {
    private INativeAd nativeAd;

    public PPSNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void register(INativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void register(INativeAd nativeAd, List<View> clickViews, NativeVideoView videoView) {
        // clickViews and videoView are ignored here, so clicks on them do nothing, while the SDK
        // makes those views open the ad.
        this.nativeAd = nativeAd;
    }

    public boolean register(AppDownloadButton button) {
        return nativeAd != null && nativeAd.getAppInfo() != null;
    }
}
