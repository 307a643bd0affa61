/*
 * Tests the ad formats end to end on an AppActivity that the base class launches. Each test makes
 * static AdSDK calls, then runs idle() so that callbacks posted to the main looper are delivered.
 * It then checks the outcome through the FirebaseAnalytics ad_impression log lines, the load and
 * close lines under the ad tags, and the state of the banner views. Tests share the static
 * AdSDK.lastShowTime, which the base class zeroes before each test; setting it to 0 here ends a
 * cooldown without waiting.
 */
package com.game.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.applovin.mediation.ads.MaxAdView;

import org.junit.Before;
import org.junit.Test;

public class AdsTest extends GameTestBase {

    @Before
    public void start() {
        startSdks();
    }

    /**
     * The trailing space after ad_impression keeps events whose names only begin with
     * ad_impression out of the count. The format is the MaxAdFormat display name, such as BANNER,
     * INTER, REWARDED or APPOPEN.
     */
    private static long impressions(String format) {
        return logs("FirebaseAnalytics").stream()
                .filter(msg -> msg.startsWith("logEvent ad_impression ") && msg.contains("ad_format=" + format))
                .count();
    }

    @Test
    public void bannerIsAddedOnceAtTheBottomAndHides() {
        AdSDK.showBanner(0);
        idle();
        // A second show after the first banner has loaded must reuse the same container, not add
        // another.
        AdSDK.showBanner(0);
        idle();

        assertEquals(1, activity.getFrameLayOut().getChildCount());
        LinearLayout container = (LinearLayout) activity.getFrameLayOut().getChildAt(0);
        // Masking keeps only the vertical part of the gravity, so BOTTOM|CENTER_HORIZONTAL still
        // compares equal to BOTTOM.
        assertEquals(Gravity.BOTTOM, container.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
        assertTrue(container.getChildAt(0) instanceof MaxAdView);
        assertEquals(1, count("===AdBase: ", "=onLoadSuccess: AdBanner"));
        assertEquals(1, impressions("BANNER"));

        // The visibility is checked without idle(), so hiding has to take effect synchronously.
        AdSDK.hideBanner();
        assertEquals(View.INVISIBLE, container.getVisibility());
        AdSDK.showBanner(0);
        idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility());
    }

    @Test
    public void interstitialShowsOnceInTheCooldownAndReloads() {
        AdSDK.showInterstitial(0);
        // Both calls come before idle(), so the second one falls inside the cooldown that the
        // first started and must add no impression.
        AdSDK.showInterstitial(0);
        idle();

        assertEquals(1, impressions("INTER"));
        assertFalse(AdSDK.isInterstitialReady());

        AdSDK.lastShowTime = 0;
        assertTrue(AdSDK.isInterstitialReady());
        // Two loads: the one from startSdks and the reload after the shown ad closed.
        assertEquals(2, count("===AdBase: ", "=onLoadSuccess: AdInterstitial"));
    }

    @Test
    public void openAdStandsInWhenNoInterstitialIsReady() {
        AdSDK.showInterstitial(0);
        AdSDK.lastShowTime = 0;
        // The cooldown is cleared, but no idle() has run since the first show, so the test expects
        // the app-open ad to appear in place of an interstitial.
        AdSDK.showInterstitial(0);
        idle();

        assertEquals(1, impressions("INTER"));
        assertEquals(1, impressions("APPOPEN"));
    }

    @Test
    public void rewardedEarnsTheRewardAndReloads() {
        AdSDK.showRewarded(0);
        idle();

        // value=1 marks an earned reward; the failure test below expects value=0.
        assertEquals(1, count("===AdRewarded: ", "onRewardedVideoAdClosed: value=1"));
        assertTrue(AdSDK.isRewardedReady());
        assertEquals(2, count("===AdBase: ", "=onLoadSuccess: AdRewarded"));
    }

    @Test
    public void admobRewardedInterstitialStandsInWhenMaxRewardedIsNotReady() {
        AdSDK.showRewarded(0);
        // The second back-to-back call finds the MAX rewarded ad already used, so the AdMob
        // rewarded interstitial is expected to serve it.
        AdSDK.showRewarded(0);
        idle();

        assertEquals(1, count("===AdRewarded: ", "onRewardedVideoAdClosed: value=1"));
        assertEquals(1, count("===AdmobRewarInter: ", "onRewardedVideoAdClosed: value=1"));
    }

    @Test
    public void rewardedThatFailsToDisplayClosesWithoutReward() {
        // With the activity finished, both ads fail to display and must close without a reward.
        activity.finish();
        AdSDK.showRewarded(0);
        AdSDK.showRewarded(0);
        idle();

        assertEquals(1, count("===AdRewarded: ", "onRewardedVideoAdClosed: value=0"));
        assertEquals(1, count("===AdmobRewarInter: ", "onRewardedVideoAdClosed: value=0"));
    }

    @Test
    public void openAdShowsInTheBackgroundOutsideTheCooldown() {
        AdSDK.showBackground(0);
        // The first show starts the cooldown at once, so the second call adds no impression.
        assertFalse(AdSDK.isBackgroundReady());
        AdSDK.showBackground(0);
        idle();

        assertEquals(1, impressions("APPOPEN"));
        AdSDK.lastShowTime = 0;
        assertTrue(AdSDK.isBackgroundReady());
    }

    @Test
    public void noAdsBlocksEveryFormatButRewarded() {
        // No-ads is unlocked before the banner is asked for, so no container may be added at all.
        AdSDK.unLockNoAd();
        AdSDK.showBanner(0);
        idle();

        assertEquals(0, activity.getFrameLayOut().getChildCount());
        assertFalse(AdSDK.isInterstitialReady());
        assertFalse(AdSDK.isBackgroundReady());
        assertTrue(AdSDK.isRewardedReady());
    }
}
