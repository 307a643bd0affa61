/*
 * Wraps one AppLovin MAX interstitial. The first load() in the process asks Amazon for an
 * interstitial bid and starts the MAX load from either Amazon callback, while every later load
 * goes straight to MAX. A failed load retries with an exponential backoff, and a hidden ad or one
 * that fails to display triggers a fresh load, so another ad is prepared after each show. show()
 * plays the ad only when MAX reports it ready.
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
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.game.fallingpuzzle.AppActivity;
import com.game.fallingpuzzle.R;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class AdInterstitial extends AdBase {
    private static final String TAG = "===AdInterstitial: ";

    /**
     * Static, so it is shared by every AdInterstitial instance. Only the first load() of any of
     * them sends the Amazon request.
     */
    private static boolean isFirstLoad = true;
    private long startLoadTimeMillis=0;

    public AdInterstitial(AppActivity activity){
        adType = AdType.INTERSTITIAL;
        appActivity=activity;
        name = "AdInterstitial";
        isShowing=false;

        interstitialAd = new MaxInterstitialAd(activity.getString(R.string.applovin_interstitial_mediation), activity);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                // A successful load resets the backoff counter, so the next failure starts again
                // at the shortest delay.
                retryAttempt = 0;
                onLoadSuccess();
                onLoadReturned(true);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                onLoadFailed(error.getMessage());

                onLoadReturned(false);
                retryAttempt++;
                // The delay is 2^min(6, attempt) seconds: attempt 1 waits 2 s, attempt 3 waits 8
                // s, and attempt 6 or later is capped at 64 s.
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
                isShowing=true;
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                // A display failure reloads at once and leaves the backoff counter unchanged.
                load();
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // onClose records the end time. The reload that follows prepares the next
                // interstitial as soon as this one is dismissed.
                onClose();
                isShowing=false;

                AdSDK.lastShowTime=java.util.Calendar.getInstance().getTimeInMillis();

                load();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                onClick();
            }
        });
        interstitialAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(final MaxAd ad) {
                currencyCode = "USD";
                revenue = ad.getRevenue();
                AdSDK.onAdRevenuePaid_Applovin(ad);
            }
        });
    }

    private void onLoadReturned(boolean success){
        long nowMillis = java.util.Calendar.getInstance().getTimeInMillis();
    }


    private int retryAttempt;
    @Override
    public boolean isReady() {
        // Readiness comes straight from MAX, so show() and any caller see the same answer.
        return interstitialAd.isReady();
    }


    MaxInterstitialAd interstitialAd;
    @Override
    public void load() {
        Log.d(TAG, "load: ");
        startLoadTimeMillis=java.util.Calendar.getInstance().getTimeInMillis();
        if(isFirstLoad)
        {

            // Cleared before the request, so a retry that happens while Amazon is still answering
            // goes straight to MAX.
            isFirstLoad=false;
            DTBAdRequest adLoader = new DTBAdRequest();
            adLoader.setSizes(new DTBAdSize.DTBInterstitialAdSize( appActivity.getString(R.string.AMAZON_INTERSTITIAL) ) );
            adLoader.loadAd( new DTBAdCallback()
            {
                @Override
                public void onFailure(@NonNull AdError adError)
                {
                    Log.d(TAG, "onFailure: amazon_ad_interstitial "+adError.getMessage());
                    interstitialAd.setLocalExtraParameter( "amazon_ad_error", adError );
                    interstitialAd.loadAd();
                }

                @Override
                public void onSuccess(@NonNull DTBAdResponse dtbAdResponse)
                {
                    Log.d(TAG, "onSuccess: amazon_ad_interstitial ");
                    interstitialAd.setLocalExtraParameter( "amazon_ad_response", dtbAdResponse );
                    interstitialAd.loadAd();
                }
            } );
        }
        else
        {
            interstitialAd.loadAd();
        }
    }

    @Override
    public void show(int location) {
        super.show(location);
        Log.d(TAG, "show: ");
        // When no ad is ready, the call does nothing and does not start a load.
        if(interstitialAd.isReady())
        {
            interstitialAd.showAd();
        }

    }


}
