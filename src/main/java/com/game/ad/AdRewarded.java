/*
 * Wraps one AppLovin MAX rewarded ad and reports to AdSDK whether the reward was earned. On
 * display, isFinish is cleared and onOpen records the start. onUserRewarded sets isFinish, and on
 * hide, AdSDK.rewardedClosed gets 1 if it was set and 0 if not, followed by a reload. A display
 * failure reports 0 and reloads. As with the interstitial, only the first load() asks Amazon for a
 * bid, and failed loads retry with an exponential backoff.
 */
package com.game.ad;

import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.game.fallingpuzzle.AppActivity;
import com.game.fallingpuzzle.R;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class AdRewarded extends AdBase {
    private static final String TAG = "===AdRewarded: ";
    /**
     * This flag is separate from the one in AdInterstitial, so each ad type sends its own single
     * Amazon request.
     */
    private static boolean isFirstLoad = true;

    private long startLoadTimeMillis = 0;

    public AdRewarded(AppActivity activity) {
        adType = AdType.REWARDED;
        appActivity = activity;
        name = "AdRewarded";

        // The rewarded ad is taken from MaxRewardedAd.getInstance for the unit id in a string
        // resource, and the listener is attached to it.
        rewardedAd = MaxRewardedAd.getInstance(appActivity.getString(R.string.applovin_rewarded_mediation),appActivity);
        rewardedAd.setListener(new MaxRewardedAdListener() {

            @Override
            public void onRewardedVideoStarted(MaxAd ad) {
            }

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {

            }
            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                // The rewarded ad displayed and the user should receive the reward.
                isFinish = true;
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                retryAttempt = 0;

                onLoadReturned(true);
                onLoadSuccess();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // Rewarded ad failed to load
                onLoadFailed(error.getMessage());

                onLoadReturned(false);

                retryAttempt++;
                // The same backoff as the interstitial: 2 s after the first failure, doubling up
                // to a 64 s cap from the sixth attempt on.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        load();
                    }
                }, delayMillis);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                // Cleared when the ad displays, so a reward from an earlier ad cannot carry over
                // into this one.
                isFinish = false;
                isShowing = true;

                onOpen();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                onClick();
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                onClose();
                isShowing = false;

                AdSDK.lastShowTime = java.util.Calendar.getInstance().getTimeInMillis();
                // Gives 1 only when onUserRewarded ran between display and hide. An ad skipped
                // before the reward reports 0.
                int value = isFinish ? 1 : 0;
                Log.d(TAG, "onRewardedVideoAdClosed: value=" + value);
                AdSDK.rewardedClosed(value);

                // Reloading after each close prepares the next rewarded ad.
                load();

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                // A display failure closes with no reward, so the game stops waiting, then reloads.
                Log.d(TAG, "onRewardedVideoAdClosed: value=0");
                AdSDK.rewardedClosed(0);
                load();
            }
        });
        rewardedAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(final MaxAd ad) {
                currencyCode = "USD";
                revenue = ad.getRevenue();
                AdSDK.onAdRevenuePaid_Applovin(ad);
            }
        });
    }

    private void onLoadReturned(boolean success) {
        long nowMillis = java.util.Calendar.getInstance().getTimeInMillis();
    }

    private MaxRewardedAd rewardedAd;
    private int retryAttempt;
    boolean isFinish = false;

    @Override
    public boolean isReady() {
        return rewardedAd.isReady();
    }


    @Override
    public void load() {
        startLoadTimeMillis = java.util.Calendar.getInstance().getTimeInMillis();

        //先用Amazon廣告加載
        if (isFirstLoad) {
            isFirstLoad = false;
            DTBAdRequest adLoader = new DTBAdRequest();
            // Requests a 320x480 Amazon video slot whose id comes from a string resource.
            adLoader.setSizes(new DTBAdSize.DTBVideo( 320, 480, appActivity.getString(R.string.AMAZON_REWAREDED) ) );
            adLoader.loadAd( new DTBAdCallback()
            {
                @Override
                public void onFailure(@NonNull AdError adError)
                {
                    Log.d(TAG, "onFailure: amazon_ad_rewarded "+adError.getMessage());
                    rewardedAd.setLocalExtraParameter( "amazon_ad_error", adError );
                    rewardedAd.loadAd();
                }

                @Override
                public void onSuccess(@NonNull DTBAdResponse dtbAdResponse)
                {
                    Log.d(TAG, "onSuccess: amazon_ad_rewarded ");
                    rewardedAd.setLocalExtraParameter( "amazon_ad_response", dtbAdResponse );
                    rewardedAd.loadAd();
                }
            } );
        }
        else {
            rewardedAd.loadAd();
        }

    }

    @Override
    public void show(int location) {
        super.show(location);
        Log.d(TAG, "show: ");
        // When no ad is ready, nothing plays and rewardedClosed is never called, so the caller
        // gets no result for this show.
        if (rewardedAd.isReady()) {
            rewardedAd.showAd();
        }

    }


}
