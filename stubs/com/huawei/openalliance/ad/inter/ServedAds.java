// Stand-in for HUAWEI Ads' ad server: which ads and banners are served for which ad ID is input
// that only tests and the start example give; by default none is.
package com.huawei.openalliance.ad.inter;

import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.data.IRewardAd;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ServedAds {
    /** The error code of a load for which no ad is served. */
    public static final int NO_AD = 204;
    public static final Map<String, List<INativeAd>> nativeAds = new HashMap<>();
    public static final Map<String, List<IRewardAd>> rewardAds = new HashMap<>();
    public static final Set<String> bannerAdIds = new HashSet<>();

    /** The served ads for those of the ad IDs that have any, keyed by ad ID. */
    static <T> Map<String, List<T>> pick(Map<String, List<T>> served, String[] adIds) {
        Map<String, List<T>> ads = new HashMap<>();
        for (String adId : adIds) {
            List<T> list = served.get(adId);
            if (list != null && !list.isEmpty()) ads.put(adId, list);
        }
        return ads;
    }
}
