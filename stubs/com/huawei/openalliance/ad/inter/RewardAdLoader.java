// Stand-in for HUAWEI Ads' reward ad loader: a load answers at once with the reward ads served
// for its ad IDs, or with onAdFailed when none is.
package com.huawei.openalliance.ad.inter;

import android.content.Context;

import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;

import java.util.List;
import java.util.Map;

public class RewardAdLoader implements IRewardAdLoader {
    private final String[] adIds;
    private RewardAdListener listener;

    public RewardAdLoader(Context context, String[] adIds) {
        this.adIds = adIds;
    }

    @Override
    public void setListener(RewardAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAds(int deviceType, boolean isTest) {
        Map<String, List<IRewardAd>> ads = ServedAds.pick(ServedAds.rewardAds, adIds);
        if (ads.isEmpty()) listener.onAdFailed(ServedAds.NO_AD);
        else listener.onAdsLoaded(ads);
    }
}
