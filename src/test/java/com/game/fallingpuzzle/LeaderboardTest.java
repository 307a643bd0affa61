/*
 * Tests Google sign-in and the leaderboard through AppActivity's static calls. The results of
 * started activities are fed back through Robolectric's shadow activity. The sign-in lasts across
 * tests, so NAME_ASCENDING runs "cancelled…" (c) before "leaderboard…" (l).
 */
package com.game.fallingpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.game.ad.GameTestBase;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** A sign-in lasts for the process, so the cases without one run first. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LeaderboardTest extends GameTestBase {

    /**
     * With no account signed in, showLeaderBoard starts the sign-in screen for a result. The
     * started intent is returned so that the caller can answer it.
     */
    private IntentForResult signInScreen() {
        AppActivity.showLeaderBoard();
        idle();
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        return started;
    }

    @Test
    public void cancelledOrEmptySignInLeavesNobodySignedIn() {
        Intent request = signInScreen().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        // An OK result with no account extra must be treated like a cancellation.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent());

        assertNull(GoogleSignIn.getLastSignedInAccount(activity));
    }

    @Test
    public void leaderboardAfterSignInShowsTheBestScore() {
        AppActivity.submitScoreToLeaderBoard(900);
        // A score submitted before sign-in is dropped with this log line, so 900 must not become
        // the best.
        assertEquals(1, count("===AppActivity", "submitScoreToLeaderBoards: signedInAccount is null"));

        shadowOf(activity).receiveResult(signInScreen().intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", "player@example.com"));
        AppActivity.submitScoreToLeaderBoard(500);
        // Of 500 then 300, the board must show the higher one, not the last one.
        AppActivity.submitScoreToLeaderBoard(300);
        AppActivity.showLeaderBoard();
        idle();

        IntentForResult board = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9004, board.requestCode);
        assertEquals(activity.getString(R.string.leaderboard_id), board.intent.getStringExtra("leaderboardId"));
        assertEquals(500, board.intent.getLongExtra("bestScore", 0));
    }
}
