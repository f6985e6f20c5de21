/*
 * Stand-in for the Swarm service's achievements: logs each unlocked code under the tag "Swarm".
 */
package com.swarmconnect;

import android.util.Log;

public class SwarmAchievement {
    public static void unlock(int id) {
        Log.i(Swarm.TAG, "unlock " + id);
    }
}
