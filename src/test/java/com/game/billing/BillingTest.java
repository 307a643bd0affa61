/*
 * Tests buying through BillingSDK against the a_2 billing client. Its answers are posted to the
 * main looper and delivered by idle(). The static a_2.paid decides whether the billing flow
 * returns a purchase; @After clears it so that it does not stay set for later tests. Assertions
 * read the BillingSDK and AppActivity logs and whether AdSDK still serves non-rewarded ads.
 */
package com.game.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.a_2;
import com.game.ad.AdSDK;
import com.game.ad.GameTestBase;
import com.game.fallingpuzzle.AppActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;

public class BillingTest extends GameTestBase {

    @Before
    public void start() {
        startSdks();
    }

    @After
    public void unpaid() {
        a_2.paid = false;
    }

    @Test
    public void unpaidSubscriptionComesBackCancelledAndAdsStay() {
        // The connect answer was posted and then delivered by the idle() in startSdks.
        assertTrue(BillingSDK.isConnected());

        // Unpaid, a_2 answers response code 1 with a null list, which BillingSDK logs as
        // "purchaseOver: 0 null" and never reports to the game.
        AppActivity.buyItem("subs_noad_one_month", "subs");
        idle();

        assertEquals(1, count("BillingSDK:", "afterQuery: ok"));
        assertEquals(1, count("BillingSDK:", "purchaseOver: 0 null"));
        assertEquals(0, count("===AppActivity", "onPurchaseResult"));
        assertTrue(AdSDK.isInterstitialReady());
        assertFalse(AppActivity.isItemOwned("subs_noad_one_month", "subs"));
    }

    @Test
    public void paidSubscriptionIsAcknowledgedAndUnlocksNoAds() {
        // Paid, the flow returns one unacknowledged subscription, which must be acknowledged and
        // must switch off every format but rewarded.
        a_2.paid = true;
        AppActivity.buyItem("subs_noad_one_month", "subs");
        idle();

        assertEquals(1, count("===AppActivity", "onPurchaseResult: 1, subs_noad_one_month"));
        assertFalse(AdSDK.isInterstitialReady());
        assertFalse(AdSDK.isBackgroundReady());
        assertTrue(AdSDK.isRewardedReady());
    }

    @Test
    public void paidInAppItemIsConsumedAndReported() {
        a_2.paid = true;
        AppActivity.buyItem("coins_100", "inapp");
        idle();

        assertEquals(1, count("BillingSDK:", "onConsumeResponse: success"));
        assertEquals(1, count("===AppActivity", "onPurchaseResult: 1, coins_100"));
        // A consumed in-app item must not unlock no-ads.
        assertTrue(AdSDK.isInterstitialReady());
    }

    @Test
    public void ownedSubscriptionIsRestoredOnConnect() throws Exception {
        a_2.paid = true;
        AppActivity.buyItem("subs_noad_one_month", "subs");
        idle();

        // The game starts again in a new process.
        launch();
        // BillingSDK's private static instance is cleared so that startSdks builds and connects a
        // new client, as a fresh process would. Its purchase query then returns the subscription
        // bought above, because a_2.paid is still true and a_2 keeps bought subscriptions in a
        // static list.
        Field billing = BillingSDK.class.getDeclaredField("instance");
        billing.setAccessible(true);
        billing.set(null, null);
        startSdks();

        assertTrue(BillingSDK.isConnected());
        assertFalse(AdSDK.isInterstitialReady());
        assertTrue(AdSDK.isRewardedReady());
    }
}
