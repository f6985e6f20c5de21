/*
 * Limits how often an ad may be watched per day, using the private "ads" preferences to keep the
 * weekday of the last check and how many watches were counted on it.
 */
package com.beltalin.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

public class AdWatcher {

    public static boolean canWatch(Context context) {
        boolean canWatch = false;
        SharedPreferences prefs = context.getSharedPreferences("ads", Context.MODE_PRIVATE);

        // With nothing stored, the day defaults to Calendar.MONDAY, so on a Monday the very first
        // call takes the same-day branch with a count of zero.
        int dayWatched = prefs.getInt("last_day_watched", Calendar.MONDAY);
        int dayNow = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

        if (dayWatched == dayNow) {
            // is the same day
            int watchedAlready = prefs.getInt("watched_already", 0);
            int watchedNow = watchedAlready + 1;
            // Example: a stored count of 2 becomes 3 and is allowed; a stored 3 would become 4 and
            // is refused, leaving the preferences untouched.
            if (watchedNow <= 3) {
                prefs.edit().putInt("watched_already", watchedAlready + 1).commit();
                prefs.edit().apply();
                canWatch = true;
            }
        } else {
            // A different weekday records today and zeroes the count; this call is allowed without
            // being counted.
            dayWatched = dayNow;
            // a new day starts with a fresh count
            prefs.edit().putInt("last_day_watched", dayWatched).putInt("watched_already", 0).commit();
            prefs.edit().apply();
            canWatch = true;
        }

        return canWatch;
    }

}
