// Stand-in for HUAWEI Ads' native ad loader: a load answers at once with the ads served for its
// ad IDs, or with onAdFailed when none is.
package com.huawei.openalliance.ad.inter;

import android.content.Context;

import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;

import java.util.List;
import java.util.Map;

public class NativeAdLoader {
    private final String[] adIds;
    private NativeAdListener listener;

    public NativeAdLoader(Context context, String[] adIds) {
        this.adIds = adIds;
    }

    public void enableDirectReturnVideoAd(boolean enable) {
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * deviceType and isTest are ignored here, and the listener is called before loadAds returns,
     * while the SDK asks its server and answers later.
     */
    public void loadAds(int deviceType, boolean isTest) {
        Map<String, List<INativeAd>> ads = ServedAds.pick(ServedAds.nativeAds, adIds);
        if (ads.isEmpty()) listener.onAdFailed(ServedAds.NO_AD);
        else listener.onAdsLoaded(ads);
    }
}
