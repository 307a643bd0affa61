/*
 * Turns ad revenue events from both networks into analytics. Each payment is logged to Firebase
 * Analytics, added to a batched total sent once it passes a small threshold, and logged through
 * the activity's facebookLogger as a purchase. A private SharedPreferences file holds the
 * first-seen timestamp, the running batch total and a first-day revenue total. The editor is kept
 * for the object's life and each write is committed synchronously. Both public entry points
 * convert revenue to a double, then call taichi and onRevenue in that order.
 */
package com.game.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.game.fallingpuzzle.AppActivity;
import com.google.android.gms.ads.AdValue;

public class RevenueProccess {

    private final String TAG = "===:RevenueProccess";
    private AppActivity appActivity;

    private SharedPreferences taichiPref;
    private SharedPreferences.Editor taichiSharedPreferencesEditor;

    public RevenueProccess(AppActivity appActivity) {
        this.appActivity = appActivity;

        taichiPref = appActivity.getApplicationContext().getSharedPreferences("TaichiTroasCache", Context.MODE_PRIVATE);
        taichiSharedPreferencesEditor = taichiPref.edit();

        // Called for its side effect of storing the install time on first run; the result is
        // discarded.
        isIn24Hours();
    }

    private boolean isIn24Hours() {
        // Stored in seconds; 0 or a missing key means nothing has been stored yet.
        long installTime = taichiPref.getLong("lsInstallTime", 0);
        long curTime = System.currentTimeMillis() / 1000;
        if (installTime <= 0) {
            installTime = curTime;
            taichiSharedPreferencesEditor.putLong("lsInstallTime", curTime);
            taichiSharedPreferencesEditor.commit();
        }

        Log.d(TAG, "isIn24Hours: installTime=" + installTime + " currentTime=" + curTime + " result=" + ((curTime - installTime) <= 86400));
        // 24 * 60 * 60 = 86400
        return (curTime - installTime) <= 86400;
    }

    private void logRevenueToFacebook(double revenue) {
        Bundle purchaseParams = new Bundle();
        purchaseParams.putString("fb_currency", "USD");
        purchaseParams.putString("fb_content_type", "product");
        purchaseParams.putString("fb_content_id", "id-ad-revenue");

        // Each payment is reported as a purchase event with the revenue as its value and fixed USD
        // parameters.
        appActivity.facebookLogger.logEvent("fb_mobile_purchase", revenue, purchaseParams);
    }

    private void onRevenue(double revenue) {
        logRevenueToFacebook(revenue);

        // Revenue adds to the first-day total only while within 24 hours of the stored install
        // time; later payments are not added.
        if (isIn24Hours()) {
            // The running total is kept as a float, so it carries float precision.
            float adValue = taichiPref.getFloat("TaichitCPAOnedayAdRevenueCache", 0);
            adValue = (float) (adValue + revenue);

            taichiSharedPreferencesEditor.putFloat("TaichitCPAOnedayAdRevenueCache", adValue);
            taichiSharedPreferencesEditor.commit();
        }
    }

    private void taichi(double revenue) {
        float prevRevenue = taichiPref.getFloat("TaichiTroasCache", 0);
        prevRevenue = (float) (prevRevenue + revenue);
        double fValue = prevRevenue;
        // A stored 0.006 plus a new 0.005 gives 0.011, which sends one event with value 0.011 and
        // resets the total; a sum of 0.009 would just be stored.
        if (fValue >= 0.010) {
            Bundle bundle = new Bundle();
            bundle.putDouble("value", fValue);
            bundle.putString("currency", "USD");
            appActivity.mFirebaseAnalytics.logEvent("Total_Ads_Revenue_001", bundle);

            taichiSharedPreferencesEditor.putFloat("TaichiTroasCache", 0);
        } else {
            taichiSharedPreferencesEditor.putFloat("TaichiTroasCache", prevRevenue);
        }
        taichiSharedPreferencesEditor.commit();
    }


    public void onAdRevenuePaid_Admob(AdValue adValue) {
        // Value arrives in micros and is divided by a million for logging and for the revenue
        // passed on.
        double valueMicros = adValue.getValueMicros();
        Log.d(TAG, "onAdRevenuePaid_Admob: networkName=admob, value=" + (float)(valueMicros / 1000000.));

        Bundle bundle = new Bundle();

        double revenue = adValue.getValueMicros() / 1000000d ;
        bundle.putDouble("value", revenue);
        bundle.putString("currency", "USD");
        String precisionType;
        // Integer precision codes 0 to 3 map to labels, and any other code is logged as "Invalid".
        switch (adValue.getPrecisionType()) {
            case 1:
                precisionType = "ESTIMATED";
                break;
            case 3:
                precisionType = "PRECISE";
                break;
            case 2:
                precisionType = "PUBLISHER_PROVIDED";
                break;
            case 0:
                precisionType = "UNKNOWN";
                break;
            default:
                precisionType = "Invalid";
        }
        bundle.putString("precisionType", precisionType);

        appActivity.mFirebaseAnalytics.logEvent("Ad_Impression_Revenue", bundle);

        taichi( revenue );
        // The same micros-to-units conversion is computed again for the shared revenue path.
        onRevenue(adValue.getValueMicros() / 1000000d);
    }


    public void onAdRevenuePaid_Applovin(MaxAd ad) {
        double revenue = ad.getRevenue();

        Bundle bundle = new Bundle();
        bundle.putString("ad_platform", "appLovin");
        bundle.putString("ad_source", ad.getNetworkName());
        bundle.putString("ad_format", ad.getFormat().getDisplayName());
        bundle.putString("ad_unit_name", ad.getAdUnitId());
        bundle.putDouble("value", revenue);
        bundle.putString("currency", "USD");

        Log.d(TAG, "onAdRevenuePaid_Applovin: " + ad.getNetworkName());
        Log.d(TAG, "onAdRevenuePaid_Applovin: log AD_IMPRESSION");
        // The same bundle is sent under three event names, so each MAX payment counts once in each
        // event.
        appActivity.mFirebaseAnalytics.logEvent("ad_impression", bundle);
        appActivity.mFirebaseAnalytics.logEvent("Ad_Impression_Revenue", bundle);
        appActivity.mFirebaseAnalytics.logEvent("Ls_Ad_Impression_Test", bundle);

        // Batched and first-day totals use the MAX revenue value directly, with no unit
        // conversion.
        taichi( revenue );
        onRevenue(revenue);
    }

}
