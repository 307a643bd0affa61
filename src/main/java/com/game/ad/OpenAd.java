/*
 * Drives an AppLovin MAX app-open ad as an AdBase, serving both AdSDK's background slot and its
 * interstitial fallback. The constructor registers with the process lifecycle and creates the MAX
 * ad. It sets this class as the listener, plus a revenue listener that forwards to AdSDK. Loading
 * happens through load, after every hide or display failure, and after load failures with an
 * exponential backoff that resets on success. show displays the ad only when the SDK is
 * initialized and an ad is ready; otherwise it starts a load.
 */
package com.game.ad;

import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;
import com.game.fallingpuzzle.AppActivity;
import com.game.fallingpuzzle.R;

import java.util.concurrent.TimeUnit;

public class OpenAd extends AdBase implements LifecycleObserver, MaxAdListener {

    private final MaxAppOpenAd appOpenAd;
    int retryAttempt = 0;
    private AppActivity context;
    private final String TAG = "===OpenAd:";

    public OpenAd(AppActivity ac) {
        //Register application LifecycleObserver
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        appActivity = ac;
        context = ac;
        adType = AdType.OPENAD;
        name = "OpenAD";

        // Create the MAX app open ad
        appOpenAd = new MaxAppOpenAd( ac.getString(R.string.applovin_openad_mediation), ac );
        appOpenAd.setListener( this );
        appOpenAd.setRevenueListener( new MaxAdRevenueListener()
        {
            @Override
            public void onAdRevenuePaid(MaxAd ad)
            {
                // Currency is always recorded as USD, with the revenue amount taken from the MAX
                // ad.
                currencyCode = "USD";
                revenue = ad.getRevenue();
                AdSDK.onAdRevenuePaid_Applovin(ad);
            }
        } );
    }

    @Override
    public boolean isReady() {
        // Returns false until the AppLovin SDK reports initialized, even if the ad object exists.
        if (appOpenAd == null || !AppLovinSdk.getInstance( context ).isInitialized()) return false;
        return appOpenAd.isReady();
    }

    @Override
    public void load() {
        Log.d(TAG, "load: ");
        appOpenAd.loadAd();
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Reloading on hide keeps an open ad on the way for the next show, and clearing isShowing
        // unblocks AdSDK's readiness checks.
        load();
        isShowing = false;
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.d(TAG, "onAdLoadFailed: ");
        onLoadFailed(error.getMessage());
        retryAttempt++;
        // Exponential backoff, capped at 2^6 seconds
        long delay = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                load();
            }
        }, delay);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // A failed display also reloads and clears isShowing, the same as a normal hide.
        load();
        isShowing = false;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.d(TAG, "onAdLoaded: ");
        onLoadSuccess();
        // Reset the retry backoff.
        retryAttempt = 0;
    }

    @Override
    public void show(int placement) {
        super.show(placement);
        showAdIfReady();
    }

    private void showAdIfReady() {
        if ( appOpenAd == null || !AppLovinSdk.getInstance( context ).isInitialized() ) return;

        if ( appOpenAd.isReady() )
        {
            // The inherited location value is passed to MAX as the placement string.
            appOpenAd.showAd( String.valueOf( location ) );
            // Set right after the show request and cleared in onAdHidden or onAdDisplayFailed.
            isShowing = true;
        }
        else
        {
            // Not ready yet, start loading one.
            appOpenAd.loadAd();
        }
    }

}
