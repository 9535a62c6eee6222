// Stand-in for HUAWEI Ads' banner view: loadAd answers at once, as a solid placeholder strip when
// a banner is served for its ad ID. A click on it closes it, as the player would.
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.openalliance.ad.inter.ServedAds;
import com.huawei.openalliance.ad.inter.data.BannerSize;
import com.huawei.openalliance.ad.inter.listeners.BannerAdListener;

public class PPSBannerView extends FrameLayout {
    private String adId;
    private BannerAdListener listener;

    public PPSBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            setVisibility(View.GONE);
            if (listener != null) listener.onAdClosed();
        });
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    /**
     * Ignored here, so the strip takes whatever size its layout gives it.
     */
    public void setBannerSize(BannerSize size) {
    }

    /**
     * Ignored here, so a loaded banner is never reloaded, while the SDK refreshes it at this
     * interval.
     */
    public void setBannerRefresh(long seconds) {
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener == null) return;
        if (ServedAds.bannerAdIds.contains(adId)) {
            setBackgroundColor(0xFF3F51B5);
            listener.onAdLoaded();
        } else {
            listener.onAdFailedToLoad(ServedAds.NO_AD);
        }
    }

    public void destroy() {
        setBackground(null);
    }
}
