/*
 * Wraps one Google Mobile Ads rewarded interstitial. load fetches an ad into
 * rewardedInterstitialAd, isReady only tests that reference, and show displays the ad while a
 * reward listener sets isFinish. The full-screen callbacks drive the rest. An impression marks the
 * ad as showing and clears isFinish. Dismissal clears the ad, stamps AdSDK.lastShowTime, reports 1
 * or 0 through AdSDK.rewardedClosed and loads the next ad. Load failures retry every 5 seconds
 * with no limit, and paid events store the revenue and forward it to AdSDK.
 */
package com.game.ad;

import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import com.game.fallingpuzzle.AppActivity;
import com.game.fallingpuzzle.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import java.util.Calendar;

public class AdmobRewardedInterstitial extends AdBase {

    private static final String TAG = "===AdmobRewarInter: ";
    /**
     * True only after onUserEarnedReward fires for the current display; reset at impression and
     * read on dismissal.
     */
    boolean isFinish = false;
    private RewardedInterstitialAd rewardedInterstitialAd;

    public AdmobRewardedInterstitial(AppActivity ac) {
        adType = AdType.REWARDED_INTERSTITIAL;
        this.appActivity = ac;
        this.name = "AdmobRewarInter";
    }

    @Override
    public boolean isReady() {
        // Ready means a loaded ad is held; the reference is cleared after dismissal, a failed show
        // or a failed load.
        return (rewardedInterstitialAd != null);
    }

    @Override
    public void load() {
        Log.d(TAG, "load: " + (isReady() ? 1 : 0));
        RewardedInterstitialAd.load(appActivity, appActivity.getString(R.string.admob_rewarded_interstitial),
                new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedInterstitialAd ad) {
                        Log.d(TAG, "Ad was loaded.");
                        onLoadSuccess();
                        // Stored before the callbacks are attached, which makes isReady true from
                        // this point.
                        rewardedInterstitialAd = ad;
                        rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                // Called when a click is recorded for an ad.
                                Log.d(TAG, "Ad was clicked.");
                                onClick();
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                // Set the ad reference to null so you don't show the ad a second time.
                                Log.d(TAG, "Ad dismissed fullscreen content.");
                                rewardedInterstitialAd = null;
                                onClose();
                                // Clearing isShowing lets AdSDK's checks allow other full-screen
                                // ads again.
                                isShowing = false;
                                // Dismissal restarts the shared cooldown, so an interstitial
                                // cannot follow within adCd seconds after the close.
                                AdSDK.lastShowTime = Calendar.getInstance().getTimeInMillis();

                                // A user who watched until the reward fired gets 1, and one who
                                // closed early gets 0.
                                int value = isFinish ? 1 : 0;
                                Log.d(TAG, "onRewardedVideoAdClosed: value=" + value);
                                AdSDK.rewardedClosed(value);
                                // The next ad is requested right away so a rewarded ad is ready
                                // again soon.
                                load();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                Log.e(TAG, "Ad failed to show fullscreen content.");
                                // A failed show closes with no reward, so the game stops waiting.
                                rewardedInterstitialAd = null;
                                Log.d(TAG, "onRewardedVideoAdClosed: value=0");
                                AdSDK.rewardedClosed(0);
                                // A new ad is requested because this one was dropped.
                                load();
                            }

                            @Override
                            public void onAdImpression() {
                                // Called when an impression is recorded for an ad.
                                Log.d(TAG, "Ad recorded an impression.");
                                // Resetting here ties the reward flag to the ad actually
                                // displayed, not to earlier shows.
                                isFinish = false;
                                // isShowing turns true at impression, not when show is called.
                                isShowing = true;
                                onOpen();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                Log.d(TAG, "Ad showed fullscreen content.");
                            }
                        });
                        rewardedInterstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(@NonNull AdValue adValue) {
                                Log.d(TAG, "onPaidEvent: currencyCode=" +  adValue.getCurrencyCode() + " ,revenue=" + (adValue.getValueMicros() / 1000000d));
                                currencyCode = adValue.getCurrencyCode();
                                // Micros are divided by a million, so 2500 micros becomes 0.0025.
                                revenue = adValue.getValueMicros() / 1000000d;
                                AdSDK.onAdRevenuePaid_Admob(adValue);
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(TAG, loadAdError.toString());
                        rewardedInterstitialAd = null;
                        onLoadFailed(loadAdError.getMessage());
                        // Fixed 5-second retry with no backoff or attempt limit, posted on the
                        // looper of the thread running this callback.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                load();
                            }
                        }, 5000);
                    }
                });
    }

    @Override
    public void show(int placement) {
        super.show(placement);
        Log.d(TAG, "show: ");
        // Returns silently when nothing is loaded; AdSDK checks readiness before calling.
        if (isReady() == false) return;
        rewardedInterstitialAd.show(appActivity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                isFinish = true;
            }
        });
    }

}
