/*
 * Runs one timed round of NATURE end to end. To know which button is right, the helpers find the
 * shown question in the questions resource through PackageReader; they then tap it and let 400 ms
 * pass for the next question. The tests cover the countdown, scoring and the clock, the end
 * figures and what they save, the three items, the back overlay, and what a pause and resume do in
 * each phase. Time moves only through idle, since AppTest pauses the frames.
 */
package com.beltalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.beltalin.coregame.Inventory;
import com.beltalin.coregame.Question;
import com.beltalin.coregame.Sounds;
import com.beltalin.sixtysecond.MainActivity;
import com.beltalin.sixtysecond.R;
import com.beltalin.sixtysecond.SelectorActivity;
import com.beltalin.utils.PackageReader;

import org.junit.Test;

/** One timed round of NATURE, reached menu -> picker -> round. */
public class RoundTest extends AppTest {

    /**
     * Button i matches option index i of Question, so isAnswerCorrect(i) says which button to tap.
     */
    private static final int[] ANSWERS = {R.id.main_activity_answer1, R.id.main_activity_answer2, R.id.main_activity_answer3};

    private Activity round;

    /**
     * Item counts are stored before launch; ok is tapped at once because the picker opens on
     * NATURE, the only bought type.
     */
    private void openRound(int item1, int item2, int item3) throws Exception {
        app.getSharedPreferences("inventory", 0).edit().putInt("ITEM1_COUNT", item1)
                .putInt("ITEM2_COUNT", item2).putInt("ITEM3_COUNT", item3).commit();
        Activity menu = launch();
        menu.findViewById(R.id.activity_mainmenu_start_button).performClick();
        Activity picker = next(menu);
        picker.findViewById(R.id.activity_selector_ok_button).performClick();
        round = next(picker);
    }

    private String text(int id) {
        return ((TextView) round.findViewById(id)).getText().toString();
    }

    private int seconds() {
        return Integer.parseInt(text(R.id.main_activity_counter));
    }

    /**
     * The screen shows the question upper-cased, so each question of the file is compared
     * upper-cased; the first match wins, and no match fails the test.
     */
    private Question shown() throws Exception {
        for (Question q : new PackageReader(app, R.raw.questions).getQuestions()) {
            if (q.getQuestion().toUpperCase().equals(text(R.id.main_activity_question_text))) return q;
        }
        throw new AssertionError("not a question of the file: " + text(R.id.main_activity_question_text));
    }

    /** Taps an answer that is right or wrong, and lets the next question slide in. */
    private void answer(boolean right) throws Exception {
        Question q = shown();
        // Taps the first option whose correctness equals right; if none matches, nothing is
        // tapped.
        for (int i = 0; i < 3; i++) {
            if (q.isAnswerCorrect(i) == right) {
                round.findViewById(ANSWERS[i]).performClick();
                break;
            }
        }
        idle(400);
    }

    private boolean played(int sound) {
        return shadowOf(Sounds.pool_selections).wasResourcePlayed(sound);
    }

    @Test
    public void roundCountsDownPlaysAndEnds() throws Exception {
        openRound(0, 0, 0);
        // The count shows 3 at 100 ms and 2 at 1200 ms; by 4600 ms the countdown layout is gone
        // and the questions show.
        idle(100);
        assertEquals("3", text(R.id.main_activity_starttimer));
        idle(1100);
        assertEquals("2", text(R.id.main_activity_starttimer));
        idle(3400);
        assertEquals(View.GONE, round.findViewById(R.id.main_activity_starttimer_layout).getVisibility());
        assertEquals(View.VISIBLE, round.findViewById(R.id.main_activity_questions_layout).getVisibility());
        assertEquals("Narava", text(R.id.main_activity_progress_theme_textview));
        assertEquals("NATURE", shown().getQuestionType().name());

        // A right answer gives 5 points, shown with six digits; progress reads right answers over
        // all answers.
        answer(true);
        assertEquals("000005", text(R.id.main_activity_points_textview));
        assertEquals("1/1", text(R.id.main_activity_progress_textview));
        assertEquals("NATURE", shown().getQuestionType().name());
        int before = seconds();
        // A wrong answer costs 3 seconds.
        answer(false);
        assertEquals(before - 3, seconds());
        assertEquals("1/2", text(R.id.main_activity_progress_textview));
        before = seconds();
        // 2300 ms take off two whole seconds.
        idle(2300);
        assertEquals(before - 2, seconds());

        // 70 s outlast any clock that is left, so the round ends.
        idle(70000);
        assertEquals(View.VISIBLE, round.findViewById(R.id.main_activity_end_layout).getVisibility());
        assertEquals("2", text(R.id.main_activity_end_totalanswerscount_text));
        assertEquals("1", text(R.id.main_activity_end_correctanswerscount_text));
        assertEquals("50%", text(R.id.main_activity_end_scorecount_text));
        // 5 points, and a bonus of (5 / 2) * 50% + 5.
        assertEquals("6", text(R.id.main_activity_end_bonuspointscount_text));
        assertEquals("11", text(R.id.main_activity_end_pointsaquiredcount_text));
        SharedPreferences stats = app.getSharedPreferences("statistics", 0);
        assertEquals(11, app.getSharedPreferences("inventory", 0).getLong("POINTS_AVAILABLE", 0));
        assertEquals(1, stats.getLong("GAMES_PLAYED", 0));
        // The score of 50 lands in the newest of the seven slots, index 6.
        assertEquals(50, stats.getLong("LAST_SCORE6", 0));
        assertEquals(11, stats.getLong("MOST_POINTS", 0));
        assertEquals(2, stats.getLong("TOTAL_QUESTIONS_ANSWERED", 0));
        assertEquals(1, stats.getLong("TOTAL_CORRECT_ANSWERS", 0));
        assertTrue(swarmCalls().contains("unlock 22365"));
        assertTrue(swarmCalls().contains("unlock 22375"));
        assertTrue(swarmCalls().contains("submitScoreAndShowLeaderboard 18221 11"));

        // End screen: restart starts the same type again, ok goes back to the picker on it.
        round.findViewById(R.id.main_activity_end_restart_button).performClick();
        Activity again = next(round);
        assertTrue(again instanceof MainActivity);
        assertEquals("NATURE", again.getIntent().getStringExtra("question_type"));
        round.findViewById(R.id.main_activity_end_end_button).performClick();
        Activity picker = next(round);
        assertTrue(picker instanceof SelectorActivity);
        assertEquals("NARAVA", ((TextView) picker.findViewById(R.id.activity_selector_textview_item_name)).getText().toString().toUpperCase());
    }

    @Test
    public void itemsTakeOneEach() throws Exception {
        // One of each item but two of the third, so a second use of the third can be tried.
        openRound(1, 1, 2);
        idle(4500);
        int before = seconds();
        // The first item adds 10 seconds and uses it up.
        round.findViewById(R.id.main_activity_item1).performClick();
        assertEquals(before + 10, seconds());
        assertEquals(0, Inventory.ITEM1_COUNT);
        assertEquals("0", text(R.id.main_activity_item1_count));

        String question = text(R.id.main_activity_question_text);
        // The second item replaces the question and gives 5 points, but the progress stays 0/0, so
        // the skip is not counted as an answer.
        round.findViewById(R.id.main_activity_item2).performClick();
        idle(400);
        assertFalse(question.equals(text(R.id.main_activity_question_text)));
        assertEquals("000005", text(R.id.main_activity_points_textview));
        assertEquals("0/0", text(R.id.main_activity_progress_textview));
        assertEquals(0, Inventory.ITEM2_COUNT);

        round.findViewById(R.id.main_activity_item3).performClick();
        // The third item turns on double points, shown as x2. A second tap while it is on takes
        // nothing and plays the wrong sound.
        assertEquals("000005 x2", text(R.id.main_activity_points_textview));
        assertEquals(1, Inventory.ITEM3_COUNT);
        shadowOf(Sounds.pool_selections).clearPlayed();
        round.findViewById(R.id.main_activity_item3).performClick();
        assertEquals(1, Inventory.ITEM3_COUNT);
        assertTrue(played(R.raw.wrong));
        // Doubled, a right answer adds 10, so 5 becomes 15.
        answer(true);
        assertEquals("000015 x2", text(R.id.main_activity_points_textview));

        // None left: only the wrong sound.
        shadowOf(Sounds.pool_selections).clearPlayed();
        // With none left, the first item leaves the clock as it is and only plays the wrong sound.
        before = seconds();
        round.findViewById(R.id.main_activity_item1).performClick();
        assertEquals(before, seconds());
        assertTrue(played(R.raw.wrong));
        assertFalse(played(R.raw.correct));
    }

    @Test
    public void backPausesRound() throws Exception {
        openRound(0, 0, 0);
        idle(4500);
        // Back shows the exit overlay in place of the questions; no brings the questions back.
        round.onBackPressed();
        assertEquals(View.VISIBLE, round.findViewById(R.id.main_activity_exit_layout).getVisibility());
        assertEquals(View.GONE, round.findViewById(R.id.main_activity_questions_layout).getVisibility());
        round.findViewById(R.id.main_activity_no_button).performClick();
        assertEquals(View.GONE, round.findViewById(R.id.main_activity_exit_layout).getVisibility());
        assertEquals(View.VISIBLE, round.findViewById(R.id.main_activity_questions_layout).getVisibility());

        round.onBackPressed();
        // Restart on the overlay starts a new round of the same type.
        round.findViewById(R.id.main_activity_restart_button).performClick();
        Activity again = next(round);
        assertTrue(again instanceof MainActivity);
        assertEquals("NATURE", again.getIntent().getStringExtra("question_type"));

        // The first round is still live: it scores an answer, and yes then quits to the picker on
        // NATURE. Nothing is saved: no game counted and no points stored.
        answer(true);
        round.onBackPressed();
        round.findViewById(R.id.main_activity_yes_button).performClick();
        assertTrue(round.isFinishing());
        Activity picker = next(round);
        assertTrue(picker instanceof SelectorActivity);
        assertEquals("NATURE", picker.getIntent().getStringExtra("question_type"));
        assertFalse(app.getSharedPreferences("statistics", 0).contains("GAMES_PLAYED"));
        assertEquals(0, app.getSharedPreferences("inventory", 0).getLong("POINTS_AVAILABLE", 0));
    }

    @Test
    public void resumeRestartsOnlyARunningRound() throws Exception {
        openRound(0, 0, 0);
        // Neither the clock nor the music runs during the countdown, even after a pause.
        controller.pause().resume();
        idle(1500);
        assertEquals("", text(R.id.main_activity_counter));
        assertFalse(Sounds.main_music.isPlaying());
        idle(3100);
        // At least 59 leaves room for one second already gone.
        assertTrue(seconds() >= 59);

        // Behind the pause dialog the clock stays stopped until no is tapped.
        round.onBackPressed();
        // The clock read while paused must not move through a pause and resume; only no starts it
        // again.
        int paused = seconds();
        controller.pause().resume();
        idle(2000);
        assertEquals(paused, seconds());
        assertFalse(Sounds.main_music.isPlaying());
        round.findViewById(R.id.main_activity_no_button).performClick();
        idle(2000);
        assertTrue(seconds() < paused);

        // After the end, a resume starts no new question, clock or music.
        idle(70000);
        String question = text(R.id.main_activity_question_text);
        controller.pause().resume();
        idle(2000);
        assertEquals(question, text(R.id.main_activity_question_text));
        assertFalse(Sounds.main_music.isPlaying());
    }
}
