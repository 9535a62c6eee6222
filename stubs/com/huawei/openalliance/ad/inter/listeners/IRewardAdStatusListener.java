// Stand-in for HUAWEI Ads' reward ad status listener.
package com.huawei.openalliance.ad.inter.listeners;

public interface IRewardAdStatusListener {
    void onAdClicked();

    void onAdCompleted();

    void onAdClosed();

    void onAdError(int errorCode, int type);

    void onAdShown();

    void onRewarded();
}
