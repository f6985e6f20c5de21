/*
 * Stand-in for the Swarm service's leaderboards: logs each submitted score under the tag "Swarm".
 */
package com.swarmconnect;

import android.util.Log;

public class SwarmLeaderboard {
    public static void submitScoreAndShowLeaderboard(int leaderboardId, float score) {
        Log.i(Swarm.TAG, "submitScoreAndShowLeaderboard " + leaderboardId + " " + (long) score);
    }
}
