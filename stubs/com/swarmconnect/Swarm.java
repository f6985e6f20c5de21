/*
 * Stand-in for the Swarm sign-in and leaderboard service, which is not served here. It logs each
 * call under the tag "Swarm" and never logs anyone in: user stays null unless a test sets it.
 */
package com.swarmconnect;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.swarmconnect.delegates.SwarmLoginListener;

import java.util.ArrayList;
import java.util.List;

public class Swarm {
    public static final String TAG = "Swarm";

    public static final List<SwarmLoginListener> loginListeners = new ArrayList<SwarmLoginListener>();

    public static SwarmActiveUser user;

    public static void addLoginListener(SwarmLoginListener listener) {
        loginListeners.add(listener);
        Log.i(TAG, "addLoginListener");
    }

    public static void removeLoginListener(SwarmLoginListener listener) {
        loginListeners.remove(listener);
        Log.i(TAG, "removeLoginListener");
    }

    public static boolean isLoggedIn() {
        return user != null;
    }

    /** Nothing is reached here, so the service counts as online only for a logged-in user. */
    public static boolean isOnline() {
        return isLoggedIn();
    }

    public static void init(Context context, int appId, String appKey) {
        Log.i(TAG, "init " + appId);
    }

    public static void showLeaderboards() {
        Log.i(TAG, "showLeaderboards");
    }

    public static void setActive(Activity activity) {
        Log.i(TAG, "setActive " + activity.getClass().getSimpleName());
    }
}
