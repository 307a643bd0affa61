// Stand-in for the AppLovin MAX full-screen ads, an ad service: a load always fills, and a show of a
// ready ad is one paid impression, or fails to display over an activity that is finishing. Callbacks
// are posted to the main looper, as the service sends them later.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

abstract class MaxFullscreenAd {
    /** Revenue in USD of one impression. */
    static final double IMPRESSION_REVENUE = 0.004;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MaxAdFormat format;
    private final String adUnitId;
    Context context;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready = false;

    MaxFullscreenAd(MaxAdFormat format, String adUnitId, Context context) {
        this.format = format;
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void setLocalExtraParameter(String key, Object value) {
        // No mediated network here reads the Amazon bid.
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        handler.post(() -> {
            ready = true;
            listener.onAdLoaded(new MaxAd(format, adUnitId, IMPRESSION_REVENUE));
        });
    }

    public void showAd() {
        if (!ready) return;
        ready = false;
        MaxAd ad = new MaxAd(format, adUnitId, IMPRESSION_REVENUE);
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            handler.post(() -> listener.onAdDisplayFailed(ad, () -> "The activity is finishing"));
            return;
        }
        handler.post(() -> {
            listener.onAdDisplayed(ad);
            revenueListener.onAdRevenuePaid(ad);
            if (listener instanceof MaxRewardedAdListener) {
                ((MaxRewardedAdListener) listener).onUserRewarded(ad, new MaxReward());
            }
            listener.onAdHidden(ad);
        });
    }
}
