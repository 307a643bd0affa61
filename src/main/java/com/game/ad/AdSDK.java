/*
 * Acts as the static entry point the game uses to load, check and show full-screen, rewarded and
 * banner ads, and to pass paid-revenue events on. init must run first. It builds the single
 * instance and registers the Amazon and AppLovin SDKs. It also creates one AdBase per format, and
 * once AppLovin finishes initializing it starts loading. The is*Ready checks share one cooldown
 * based on the static lastShowTime, plus the isNoAd flag. The show* methods run those checks again
 * and hand the chosen ad to the UI thread. Revenue callbacks go to RevenueProccess, and
 * rewardedClosed reports reward outcomes to native code.
 */
package com.game.ad;

import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdNetwork;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.MRAIDPolicy;
import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.game.fallingpuzzle.AppActivity;
import com.game.fallingpuzzle.R;
import com.google.android.gms.ads.AdValue;

import java.util.Calendar;

public class AdSDK {

    /**
     * Set only by init; every static method dereferences it, so any call before init throws a
     * NullPointerException.
     */
    public static AdSDK instance = null;
    public AppActivity appActivity;
    /**
     * Wall-clock milliseconds of the last show request or rewarded-interstitial dismissal, shared
     * by all formats so one cooldown covers them all.
     */
    static long lastShowTime;
    private static final String TAG = "===AdSDK: ";

    /**
     * Cooldown in seconds, converted to milliseconds by multiplying by 1000 in the readiness
     * checks.
     */
    int adCd = 3;
    /**
     * Once true, background, interstitial and banner ads are refused, while rewarded ads stay
     * available.
     */
    boolean isNoAd = false;
    private AdBase banner;
    private AdBase interstitial;
    private AdBase interstitial2;
    private AdBase rewarded;
    private AdBase openAd;
    private AdBase admobRewardedInterstitial;
    private RevenueProccess revenueProccess;
    private Handler handler;

    static {
        // Loaded when the class initializes so the native rewardedClosed method can bind to its
        // implementation.
        System.loadLibrary("MyGame");
    }

    AdSDK() {
        handler = new Handler();
    }

    public static void init(AppActivity ac) {
        // Repeated calls return at once, so the SDKs are registered only once per process.
        if (instance != null) return;

        instance = new AdSDK();
        instance.appActivity = ac;

        AdRegistration.getInstance(ac.getString(R.string.AMAZON_APP_ID), ac);
        // Amazon ad registration is pointed at MAX mediation before the AppLovin SDK is
        // initialized.
        AdRegistration.setAdNetworkInfo(new DTBAdNetworkInfo(DTBAdNetwork.MAX));
        AdRegistration.setMRAIDSupportedVersions(new String[]{"1.0", "2.0", "3.0"});
        AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);

        AppLovinSdkSettings settings = new AppLovinSdkSettings(ac);
        settings.getTermsAndPrivacyPolicyFlowSettings().setEnabled(true);
        settings.getTermsAndPrivacyPolicyFlowSettings().setPrivacyPolicyUri(Uri.parse("https://publisher.example/ys.html"));
        final AppLovinSdk sdk = AppLovinSdk.getInstance(settings, ac);
        sdk.setMediationProvider( "max" );
        // Rewarded formats always load after SDK initialization, while interstitial and open ad
        // load only when no-ad has not been unlocked; the banner is not loaded here.
        sdk.initializeSdk(configuration -> {
            instance.rewarded.load();
            instance.admobRewardedInterstitial.load();
            if (!instance.isNoAd) {
                instance.interstitial.load();
                instance.openAd.load();
            }
        });

        instance.banner = new AdBanner(ac);
        instance.interstitial = new AdInterstitial(ac);
        instance.openAd = new OpenAd(ac);
        instance.rewarded = new AdRewarded(ac);
        instance.admobRewardedInterstitial = new AdmobRewardedInterstitial(ac);
        instance.revenueProccess = new RevenueProccess(ac);
    }

    /**
     * True only when no-ad is off, no full-screen ad is showing, the cooldown has passed and the
     * open ad is ready.
     */
    public static synchronized boolean isBackgroundReady() {
        if (instance.isNoAd) return false;

        if (instance.interstitial.isShowing
                || instance.openAd.isShowing
                || instance.rewarded.isShowing) {
            return false;
        }

        long tm = Calendar.getInstance().getTimeInMillis();
        // With adCd 3, a show at time T blocks until T+3000 ms inclusive, since a difference of
        // exactly 3000 still returns false.
        if (tm - lastShowTime <= instance.adCd * 1000) {
            return false;
        }

        return instance.openAd.isReady();
    }

    public static synchronized boolean isInterstitialReady() {
        if (instance.isNoAd) return false;

        long tm = Calendar.getInstance().getTimeInMillis();
        if (tm - lastShowTime <= instance.adCd * 1000) {
            return false;
        }

        // Unlike isBackgroundReady, a showing rewarded ad does not block this check.
        if (instance.interstitial.isShowing
                || instance.openAd.isShowing) {
            return false;
        }


        // The open ad counts as a fallback, so an interstitial request can succeed with only an
        // open ad loaded.
        return instance.interstitial.isReady() || instance.openAd.isReady();
    }

    public static synchronized boolean isRewardedReady() {
        // No cooldown or no-ad check applies; either rewarded source being loaded is enough.
        return instance.rewarded.isReady() || instance.admobRewardedInterstitial.isReady();
    }

    public static void showBackground(int type) {
        Log.d(TAG, "showBackground: ");
        if (isBackgroundReady() == false) return;

        AdBase adToShow = null;
        if (instance.openAd.isReady()) {
            adToShow = instance.openAd;
        }

        if (adToShow != null) {
            // Stamped before posting, so a second call within the cooldown is refused even before
            // the ad appears.
            lastShowTime = Calendar.getInstance().getTimeInMillis();
            final AdBase finalAdToShow = adToShow;
            instance.appActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finalAdToShow.show(type);
                }
            });
        }
    }

    public static void showInterstitial(int type) {
        if (isInterstitialReady() == false) return;

        AdBase adToShow = null;
        // The AppLovin interstitial is preferred and the open ad is used only when it is not
        // ready.
        if (instance.interstitial.isReady() == true) {
            adToShow = instance.interstitial;
        }

        // doesn't have Applovin Interstitial Ad
        if (adToShow == null) {
            if ( instance.openAd.isReady() == true) {
                adToShow = instance.openAd;
            }
        }

        if (adToShow != null) {
            lastShowTime = Calendar.getInstance().getTimeInMillis();
            final AdBase finalAdToShow = adToShow;
            instance.appActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finalAdToShow.show(type);
                }
            });
        }
    }

    public static void showRewarded(int type) {
        if (isRewardedReady() == false) return;
        // Stamping here makes a rewarded request also start the interstitial and background
        // cooldown.
        lastShowTime = Calendar.getInstance().getTimeInMillis();

        // Choice is made on the UI thread at run time, preferring the AppLovin rewarded ad over
        // the AdMob rewarded interstitial; if neither is ready then, nothing shows.
        instance.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdBase adToShow = null;
                // check Applovin Reward
                if (instance.rewarded.isReady()) {
                    adToShow = instance.rewarded;
                }

                // doesn't have Applovin Reward Ad
                if (adToShow == null) {
                    // check admob InterstitialReward
                    if ( instance.admobRewardedInterstitial.isReady() == true) {
                        adToShow = instance.admobRewardedInterstitial;
                    }
                }

                if (adToShow != null) {
                    adToShow.show(type);
                }
            }
        });
    }

    public static void showBanner(int type) {
        if (instance.isNoAd) {
            Log.d(TAG, "showBanner: 1");
            return;
        }
        Log.d(TAG, "showBanner: 2 " + (instance.isNoAd ? "true" : "false"));
        instance.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                instance.banner.show(type);
            }
        });
    }

    public static void hideBanner() {
        if (instance.banner != null) {
            ((AdBanner)instance.banner).hide();
        }
    }

    public static void unLockNoAd() {
        // Sets only the in-memory flag and hides any banner; rewarded ads keep working.
        instance.isNoAd = true;
        hideBanner();
    }

    public static void onAdRevenuePaid_Admob(AdValue adValue) {
        instance.revenueProccess.onAdRevenuePaid_Admob(adValue);
    }

    public static void onAdRevenuePaid_Applovin(MaxAd ad) {
        instance.revenueProccess.onAdRevenuePaid_Applovin(ad);
    }

    /**
     * Implemented in the MyGame native library; the rewarded interstitial passes 1 when the user
     * earned the reward and 0 otherwise.
     */
    public static native void rewardedClosed(int value);
}
