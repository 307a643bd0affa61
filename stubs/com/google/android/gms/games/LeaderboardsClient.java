// Stand-in for Play Games' leaderboards, a game server: it keeps the best score of each board in this
// process, and the board's screen is an Intent that carries its id and that score.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {
    private static final Map<String, Long> bestScores = new HashMap<>();

    LeaderboardsClient() {
    }

    public void submitScore(String leaderboardId, long score) {
        synchronized (bestScores) {
            bestScores.merge(leaderboardId, score, Math::max);
        }
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        Intent intent = new Intent("com.google.android.gms.games.VIEW_LEADERBOARD")
                .putExtra("leaderboardId", leaderboardId);
        synchronized (bestScores) {
            if (bestScores.containsKey(leaderboardId)) intent.putExtra("bestScore", (long) bestScores.get(leaderboardId));
        }
        return new Task<>(intent, true);
    }
}
