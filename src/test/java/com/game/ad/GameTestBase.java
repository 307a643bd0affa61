package com.game.ad;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.game.fallingpuzzle.AppActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** Launches AppActivity as the host does, with the ads of a fresh process (no-ads off, no cooldown). */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected AppActivity activity;

    @Before
    public void launch() {
        AdSDK.instance = null;
        AdSDK.lastShowTime = 0;
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** What the native game does once it runs: start the SDKs, then let their callbacks arrive. */
    protected void startSdks() {
        AppActivity.initAdSdk();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    protected static long count(String tag, String text) {
        return logs(tag).stream().filter(msg -> msg.contains(text)).count();
    }
}
