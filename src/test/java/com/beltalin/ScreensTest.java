/*
 * Robolectric tests that open the statistics and settings screens from the main menu and check
 * what they show after saved state is seeded, plus one test of the daily ad-watch limit. Each
 * screen test reaches its screen through fromMenu, writes values through the game's static
 * Statistics, Inventory and QuestionType fields and their save methods, then reopens or clicks and
 * reads views or the shared preferences back. The back button of each screen is expected to lead
 * to MainMenu.
 */
package com.beltalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltalin.coregame.Inventory;
import com.beltalin.coregame.QuestionType;
import com.beltalin.coregame.Sounds;
import com.beltalin.coregame.Statistics;
import com.beltalin.sixtysecond.MainMenu;
import com.beltalin.sixtysecond.R;
import com.beltalin.utils.AdWatcher;

import org.junit.Test;

import java.util.Calendar;

/** Statistics and settings screens, reached from the menu, and the daily ad limit. */
public class ScreensTest extends AppTest {

    /**
     * Reads a view's text as a String so assertions can compare it with literals.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Opens a fresh main menu, clicks the given button and returns the screen that click opened.
     */
    private Activity fromMenu(int button) throws Exception {
        Activity menu = launch();
        menu.findViewById(button).performClick();
        return next(menu);
    }

    @Test
    public void statisticsShowSavedFigures() throws Exception {
        Activity stats = fromMenu(R.id.activity_mainmenu_leaderboard_button);
        // Nothing has been saved yet here, so the screen is expected to show its take-a-quiz
        // prompt.
        assertEquals(View.VISIBLE, stats.findViewById(R.id.activity_statistics_takeaquizlayout).getVisibility());

        // As a round's save_game leaves them.
        Statistics.addScore(60);
        Statistics.addScore(80);
        Statistics.GAMES_PLAYED = 3;
        Statistics.TOTAL_QUESTIONS_ANSWERED = 9;
        Statistics.TOTAL_CORRECT_ANSWERS = 7;
        Statistics.SCORE_SPENT = 500;
        Statistics.MOST_POINTS = 120;
        Statistics.save_statistics(app);

        // The screen is reopened so it reads the figures just saved, not the ones it loaded
        // before.
        stats = fromMenu(R.id.activity_mainmenu_leaderboard_button);
        assertEquals(View.GONE, stats.findViewById(R.id.activity_statistics_takeaquizlayout).getVisibility());
        assertEquals("3", text(stats, R.id.activity_statistics_quiztaken_count));
        assertEquals("Zadnji rezultat: 80%", text(stats, R.id.activity_statistics_lastscore_textview));
        assertEquals("9", text(stats, R.id.activity_statistics_questionsanswered_count_text));
        assertEquals("7", text(stats, R.id.activity_statistics_correctanswers_count_text));
        // 7 correct out of 9 is 77.7 percent, and the expected text is 77%, so the figure is
        // truncated rather than rounded to 78.
        assertEquals("77%", text(stats, R.id.activity_statistics_overallsuccess_count_text));
        assertEquals("500", text(stats, R.id.activity_statistics_pointsspent_count_text));
        assertEquals("120", text(stats, R.id.activity_statistics_maxpoints_count));
        // The last score of 80 is expected to split the pie into 80 and the remaining 20.
        assertEquals(80f, Statistics.getLastScorePies().get(0).getValue(), 0);
        assertEquals(20f, Statistics.getLastScorePies().get(1).getValue(), 0);
        // The earlier score of 60 is expected in bar slot 5 and the latest in slot 6, whose label
        // is the one-based position 7.
        assertEquals(60f, Statistics.getLastScoresBars().get(5).getValue(), 0);
        assertEquals("7", Statistics.getLastScoresBars().get(6).getName());

        stats.findViewById(R.id.activity_statistics_backbutton).performClick();
        assertTrue(next(stats) instanceof MainMenu);
    }

    @Test
    public void settingsSoundResetVersionBack() throws Exception {
        Activity settings = fromMenu(R.id.activity_mainmenu_settings_button);
        assertEquals("1.2.1", text(settings, R.id.activity_settings_versionname));

        // The drawable's resource id shows which icon is displayed after each click.
        ImageView sound = (ImageView) settings.findViewById(R.id.activity_settings_sound_button);
        assertEquals(R.drawable.soundon, shadowOf(sound.getDrawable()).getCreatedFromResId());
        // The first click mutes, setting volume to 0 and the icon to soundoff; the second click
        // sets volume back to 1.
        sound.performClick();
        assertTrue(Sounds.is_mute());
        assertEquals(0f, Sounds.volume, 0);
        assertEquals(R.drawable.soundoff, shadowOf(sound.getDrawable()).getCreatedFromResId());
        sound.performClick();
        assertEquals(1f, Sounds.volume, 0);
        assertEquals(R.drawable.soundon, shadowOf(sound.getDrawable()).getCreatedFromResId());

        // Inventory, types and statistics are given non-default saved values so the reset has
        // something to clear.
        Inventory.POINTS_AVAILABLE = 900;
        Inventory.ITEM2_COUNT = 2;
        Inventory.save_inventory(settings);
        QuestionType.MATH.setIsBought(true);
        QuestionType.save_types(settings);
        Statistics.GAMES_PLAYED = 4;
        Statistics.save_statistics(settings);

        View reset = settings.findViewById(R.id.activity_settings_reset_button);
        // The first click only shows the confirmation text; the inventory still holds 900
        // afterwards.
        reset.performClick();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.activity_settings_confirmtext).getVisibility());
        SharedPreferences inventory = settings.getSharedPreferences("inventory", 0);
        assertEquals(900, inventory.getLong("POINTS_AVAILABLE", 0));
        // The second click confirms, hides the text again and wipes the saved values.
        reset.performClick();
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.activity_settings_confirmtext).getVisibility());
        assertEquals(0, inventory.getLong("POINTS_AVAILABLE", -1));
        assertEquals(0, inventory.getInt("ITEM2_COUNT", -1));
        SharedPreferences types = settings.getSharedPreferences("question_types", 0);
        assertFalse(types.getBoolean("MATH", true));
        // After the reset the test expects NATURE to read true, unlike MATH, which goes back to
        // false.
        assertTrue(types.getBoolean("NATURE", false));
        assertEquals(0, settings.getSharedPreferences("statistics", 0).getLong("GAMES_PLAYED", -1));

        settings.findViewById(R.id.activity_settings_backbutton).performClick();
        assertTrue(next(settings) instanceof MainMenu);
    }

    @Test
    public void adWatchLimitPerDay() {
        // DAY_OF_WEEK runs from 1 to 7, and today % 7 + 1 gives the following day (Saturday, 7,
        // maps to 1), so the stored day never equals today.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        app.getSharedPreferences("ads", 0).edit().putInt("last_day_watched", today % 7 + 1)
                .putInt("watched_already", 3).commit();
        // A differing day is expected to clear the stored count of 3 to 0; three more calls are
        // then expected to succeed and the fifth to fail.
        assertTrue(AdWatcher.canWatch(app));
        assertEquals(0, app.getSharedPreferences("ads", 0).getInt("watched_already", -1));
        for (int i = 0; i < 3; i++) assertTrue(AdWatcher.canWatch(app));
        assertFalse(AdWatcher.canWatch(app));
    }
}
