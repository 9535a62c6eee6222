// Stand-in for a reward ad as HUAWEI Ads' server sends it; tests and the start example make them.
// Showing it plays it at once: the player watches it to the end or closes it early.
package com.huawei.openalliance.ad.inter.data;

import android.content.Context;

import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;

public class RewardAd extends ServedAd implements IRewardAd {
    private final boolean watchedToEnd;
    public boolean muted;
    public int shows;

    public RewardAd(boolean watchedToEnd) {
        this.watchedToEnd = watchedToEnd;
    }

    @Override
    public void setMute(boolean mute) {
        muted = mute;
    }

    @Override
    public void show(Context context, IRewardAdStatusListener listener) {
        shows++;
        // Every callback fires before show returns, while the SDK plays the video on its own
        // screen and calls them as it plays.
        listener.onAdShown();
        if (watchedToEnd) {
            listener.onAdCompleted();
            listener.onRewarded();
        }
        listener.onAdClosed();
    }
}
