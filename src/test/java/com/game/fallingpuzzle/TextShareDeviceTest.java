/*
 * Tests AppActivity's static helpers for localized text, sharing, device info and analytics
 * events. Text is chosen by Locale.getDefault(), falling back to English. Each test that changes
 * the default locale has it restored afterwards.
 */
package com.game.fallingpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import com.game.ad.GameTestBase;

import org.junit.After;
import org.junit.Test;

import java.util.Locale;

public class TextShareDeviceTest extends GameTestBase {
    /**
     * Captured when the test object is built, before any test changes it, so restoreLocale can put
     * back the original.
     */
    private final Locale deviceLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(deviceLocale);
    }

    @Test
    public void textComesFromTheDeviceLanguageElseEnglish() {
        Locale.setDefault(Locale.ENGLISH);
        String english = AppActivity.getText("shareText");
        // "$$$$" is the spot where share() puts the score.
        assertTrue(english.startsWith("I scored $$$$"));

        Locale.setDefault(Locale.CHINESE);
        assertTrue(AppActivity.getText("shareText").startsWith("我得了"));

        Locale.setDefault(Locale.FRENCH);
        // French has no text of its own, so the English text is expected; an unknown key gives "".
        assertEquals(english, AppActivity.getText("shareText"));
        assertEquals("", AppActivity.getText("noSuchKey"));
    }

    @Test
    public void shareOpensAChooserWithTheScore() {
        Locale.setDefault(Locale.ENGLISH);
        AppActivity.share(1234);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("I scored 1234 points! Can you beat me?", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void deviceInfoComesFromTheDevice() {
        // A known ANDROID_ID is written to the shadow settings so that getDeviceID can be checked
        // against it.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c0e12b4d678");

        assertEquals(BuildConfig.VERSION_NAME, AppActivity.getAppVersionName());
        assertEquals("5f3a9c0e12b4d678", AppActivity.getDeviceID());
        String idfa = AppActivity.getIdfa();
        assertFalse(idfa.isEmpty());
        // A second call must return the same id.
        assertEquals(idfa, AppActivity.getIdfa());
    }

    @Test
    public void analyticsEventsReachFirebaseAndFacebook() {
        AppActivity.logFireBaseEvent("level_complete");
        AppActivity.logFacebookEvent("level_complete");
        idle();

        assertEquals(1, count("FirebaseAnalytics", "logEvent level_complete"));
        assertEquals(1, count("FacebookAppEvents", "logEvent level_complete"));
    }
}
