/*
 * Tests the ad revenue path: paid impressions from AppLovin (MaxAd) and AdMob (AdValue) become
 * Firebase and Facebook events and are added to totals in the TaichiTroasCache preferences.
 * Impressions come either from real shows or from direct calls to the AdSDK revenue callbacks.
 * Assertions read the logged events and the stored floats.
 */
package com.game.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.google.android.gms.ads.AdValue;

import org.junit.Before;
import org.junit.Test;

public class RevenueTest extends GameTestBase {
    private SharedPreferences cache;

    @Before
    public void start() {
        startSdks();
        // TaichitCPAOnedayAdRevenueCache holds the first-day total; TaichiTroasCache holds the
        // running total that is sent once it reaches the threshold.
        cache = activity.getSharedPreferences("TaichiTroasCache", Context.MODE_PRIVATE);
    }

    /**
     * Returns "" when no such event was logged, so an assertEquals against "" means "not sent".
     */
    private static String event(String name) {
        return logs("FirebaseAnalytics").stream().filter(msg -> msg.startsWith("logEvent " + name + " "))
                .findFirst().orElse("");
    }

    @Test
    public void paidImpressionsOfBothNetworksReachRevenueProccess() {
        AdSDK.showRewarded(0);
        // Two back-to-back shows give one MAX rewarded and one AdMob rewarded interstitial
        // impression, so each network pays once.
        AdSDK.showRewarded(0);
        idle();

        String applovin = event("ad_impression");
        for (String part : new String[]{"ad_platform=appLovin", "ad_source=AppLovin", "ad_format=REWARDED",
                "ad_unit_name=placeholder_max_rewarded", "value=0.004", "currency=USD"}) {
            assertTrue(applovin, applovin.contains(part));
        }
        assertEquals(1, count("FirebaseAnalytics", "logEvent Ls_Ad_Impression_Test "));
        assertEquals(1, count("FirebaseAnalytics", "precisionType=ESTIMATED"));
        assertEquals(2, count("FirebaseAnalytics", "logEvent Ad_Impression_Revenue "));
        assertEquals(2, count("FacebookAppEvents", "logEvent fb_mobile_purchase 0.004"));
        // 0.004 + 0.004 = 0.008; the 1e-6 delta absorbs float rounding.
        assertEquals(0.008, cache.getFloat("TaichitCPAOnedayAdRevenueCache", 0), 1e-6);
        assertEquals(0.008, cache.getFloat("TaichiTroasCache", 0), 1e-6);
    }

    @Test
    public void revenueIsSentOnceItReachesTheThreshold() {
        AdSDK.onAdRevenuePaid_Applovin(new MaxAd(MaxAdFormat.BANNER, "unit", 0.004));
        AdSDK.onAdRevenuePaid_Applovin(new MaxAd(MaxAdFormat.BANNER, "unit", 0.004));
        // 0.008 is still below the threshold, so nothing is sent yet.
        assertEquals("", event("Total_Ads_Revenue_001"));
        assertEquals(0.008, cache.getFloat("TaichiTroasCache", 0), 1e-6);

        AdSDK.onAdRevenuePaid_Applovin(new MaxAd(MaxAdFormat.BANNER, "unit", 0.004));
        // The third 0.004 brings the total to 0.012, which reaches the threshold and is sent
        // whole.
        assertTrue(event("Total_Ads_Revenue_001").contains("value=0.012"));
        // The default of -1 tells a total reset to 0 apart from a missing key.
        assertEquals(0, cache.getFloat("TaichiTroasCache", -1), 0);
    }

    @Test
    public void dayTotalGrowsOnlyWithin24HoursOfInstall() {
        // 86401 s is one day (86400 s) plus one second, so the install lies just outside the
        // 24-hour window. commit() writes synchronously, before the callback reads it.
        cache.edit().putLong("lsInstallTime", System.currentTimeMillis() / 1000 - 86401).commit();
        // The assertion below expects 4000 to be reported as 0.004, that is, in millionths of a
        // unit.
        AdSDK.onAdRevenuePaid_Admob(new AdValue(3, "USD", 4000));

        assertEquals(0, cache.getFloat("TaichitCPAOnedayAdRevenueCache", 0), 0);
        assertEquals(1, count("FacebookAppEvents", "logEvent fb_mobile_purchase 0.004"));
    }

    @Test
    public void admobPrecisionCodesHaveTheirNames() {
        String[] names = {"UNKNOWN", "ESTIMATED", "PUBLISHER_PROVIDED", "PRECISE", "Invalid"};
        // The counts add up across the loop, so each must stay at 1; this works because no name
        // appears inside another. Code 4 is out of range and is expected as "Invalid".
        for (int code = 0; code < names.length; code++) {
            AdSDK.onAdRevenuePaid_Admob(new AdValue(code, "USD", 1000));
            assertEquals(1, count("FirebaseAnalytics", "precisionType=" + names[code]));
        }
    }
}
