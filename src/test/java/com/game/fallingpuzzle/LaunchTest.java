/*
 * Tests AppActivity's launch: the first task-root launch registers the static instance, marks the
 * first launch and runs the Umeng init. A launch that is not task root is expected to set up
 * nothing.
 */
package com.game.fallingpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.game.ad.GameTestBase;
import com.game.ad.AdSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LaunchTest extends GameTestBase {

    @Test
    public void launchAndSdkStartLoadEveryAdFormat() {
        assertSame(activity, AppActivity.getinstance());
        assertTrue(AppActivity.isFirstLaunch());
        // The app key is read from resources, so the log must show the same value.
        assertEquals(1, count("UMConfigure", "init appkey=" + activity.getString(R.string.umeng_appkey)));

        startSdks();

        assertTrue(AppActivity.isAdSdkReady());
        assertTrue(AdSDK.isInterstitialReady());
        assertTrue(AdSDK.isRewardedReady());
        assertTrue(AdSDK.isBackgroundReady());

        // A second launch in the same process must see that the first launch has already happened.
        Robolectric.buildActivity(AppActivity.class).setup();
        assertFalse(AppActivity.isFirstLaunch());
    }

    @Test
    public void launchThatIsNotTaskRootSetsNothingUp() {
        ActivityController<AppActivity> second = Robolectric.buildActivity(AppActivity.class);
        // setIsTaskRoot must come before setup() so that onCreate sees it. The single preInit line
        // is the one from the base class's launch.
        shadowOf(second.get()).setIsTaskRoot(false);
        second.setup();

        assertSame(activity, AppActivity.getinstance());
        assertNull(second.get().mFirebaseAnalytics);
        assertEquals(1, count("UMConfigure", "preInit"));
    }
}
