/*
 * Checks the rules behind the round, the picker and the statistics by calling Game, PackageReader,
 * Statistics, QuestionType and Achievements directly, with no screens. A game is built on the
 * questions resource and draws its first question before any answer, since answering works on the
 * current question. The answer helper picks an option by correctness and then draws the next.
 */
package com.beltalin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.beltalin.coregame.Achievements;
import com.beltalin.coregame.Game;
import com.beltalin.coregame.Inventory;
import com.beltalin.coregame.Question;
import com.beltalin.coregame.QuestionType;
import com.beltalin.coregame.Statistics;
import com.beltalin.sixtysecond.R;
import com.beltalin.utils.PackageReader;

import org.junit.Test;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The rules the round, picker and statistics rest on. */
public class RulesTest extends AppTest {

    private Game game(QuestionType type) {
        Game g = new Game(type);
        g.load_questions(R.raw.questions, app);
        g.getNextQuestion();
        return g;
    }

    /** Answers the current question right or wrong and moves on. */
    private static void answer(Game g, boolean right) {
        // As in the round tests, the first option whose correctness equals right is answered.
        for (int i = 0; i < 3; i++) {
            if (g.isAnswerCorrect(i) == right) {
                g.answer(i);
                break;
            }
        }
        g.getNextQuestion();
    }

    @Test
    public void gameScoresClockAndDoublePoints() {
        Game g = game(QuestionType.NATURE);
        // Right adds 5. Wrong takes 60 down to 57, add_time brings it to 67, and update(-1) ticks
        // one second off.
        answer(g, true);
        assertEquals(5, g.getScore());
        answer(g, false);
        assertEquals(57, g.getSecondsLeft());
        g.add_time();
        assertEquals(67, g.getSecondsLeft());
        g.update(-1);
        assertEquals(66, g.getSecondsLeft());

        // Doubled, the next right answer adds 10, so 5 becomes 15.
        g.enable_double_points();
        answer(g, true);
        assertEquals(15, g.getScore());
        // Double points are enabled again after 10 ticks; they still hold after 5 more, end on the
        // 6th, and the next right answer adds only 5, to 20.
        for (int i = 0; i < 10; i++) g.update(-1);
        g.enable_double_points();
        for (int i = 0; i < 5; i++) g.update(-1);
        assertTrue(g.isDoublePointsEnabled());
        g.update(-1);
        assertFalse(g.isDoublePointsEnabled());
        answer(g, true);
        assertEquals(20, g.getScore());
    }

    @Test
    public void gameEndFigures() {
        Statistics.MOST_POINTS = 0;
        Game g = game(QuestionType.NATURE);
        // Three right and one wrong: 4 answers, 75%, 15 points. With integer division the bonus is
        // 175 / 100 = 1, plus 5, giving 6 and 21 in all; MOST_POINTS was reset to 0, so it takes
        // 21.
        for (int i = 0; i < 3; i++) answer(g, true);
        answer(g, false);
        g.end();
        assertEquals(4, g.total_answers);
        assertEquals(75, g.total_score);
        assertEquals(15, g.total_points);
        assertEquals(7 * 25 / 100 + 5, g.bonus_points);
        assertEquals(21, g.total_points_with_bonus);
        assertEquals(21, Statistics.MOST_POINTS);

        // With no answers the score is 0 and the bonus is the flat 5; this lower total leaves
        // MOST_POINTS at 21.
        Game none = game(QuestionType.NATURE);
        none.end();
        assertEquals(0, none.total_score);
        assertEquals(5, none.bonus_points);
        assertEquals(21, Statistics.MOST_POINTS);

        // A wrong answer with 3 seconds or less left ends the round at 0.
        Game late = game(QuestionType.NATURE);
        // 58 ticks leave 2 seconds; the wrong answer's 3-second cost stops the clock at 0, still
        // counts the answer, and further ticks keep it at 0.
        for (int i = 0; i < 58; i++) late.update(-1);
        answer(late, false);
        assertEquals(0, late.getSecondsLeft());
        assertEquals(1, late.total_answers);
        late.update(-1);
        assertEquals(0, late.getSecondsLeft());
    }

    @Test
    public void roundsDrawTheirTypeAndCycle() throws Exception {
        List<Question> all = new PackageReader(app, R.raw.questions).getQuestions();
        for (QuestionType type : QuestionType.values()) {
            Set<Question> wanted = new HashSet<Question>();
            // RANDOM takes every question; every other type must take some, but not all, of them.
            for (Question q : all) if (type == QuestionType.RANDOM || q.getQuestionType() == type) wanted.add(q);
            assertEquals(type.name(), type != QuestionType.RANDOM, wanted.size() < all.size());
            assertFalse(type.name(), wanted.isEmpty());
            Game g = new Game(type);
            g.load_questions(R.raw.questions, app);
            Set<String> seen = new HashSet<String>();
            // Each question text must be distinct for this count to hold. Drawing as many as there
            // are gives that many distinct texts, so none repeats within a pass; the next draw
            // repeats one, so the draws go on rather than running out.
            for (int i = 0; i < wanted.size(); i++) seen.add(g.getNextQuestion().getQuestion());
            assertEquals(wanted.size(), seen.size());
            assertTrue(seen.contains(g.getNextQuestion().getQuestion()));
        }
    }

    @Test
    public void packageReaderReadsEveryLine() throws Exception {
        BufferedReader file = new BufferedReader(new InputStreamReader(app.getResources().openRawResource(R.raw.questions), "UTF-8"));
        List<Question> questions = new PackageReader(app, R.raw.questions).getQuestions();
        for (Question q : questions) {
            // Each line reads type:question:option1:option2:option3:index of the right option,
            // split on ':'. The reader must give one question per line, in order, with no line
            // left over.
            String[] chunks = file.readLine().split(":");
            assertEquals(QuestionType.valueOf(chunks[0]), q.getQuestionType());
            assertEquals(chunks[1], q.getQuestion());
            assertArrayEquals(new String[] {chunks[2], chunks[3], chunks[4]},
                    new String[] {q.getAnswer1(), q.getAnswer2(), q.getAnswer3()});
            for (int i = 0; i < 3; i++) assertEquals(i == Integer.parseInt(chunks[5]), q.isAnswerCorrect(i));
        }
        assertNull(file.readLine());
        // The reader reads the resource it is given: a sound holds no question lines.
        assertTrue(new PackageReader(app, R.raw.tick).getQuestions().isEmpty());
    }

    @Test
    public void addScoreKeepsTheLastSeven() {
        Statistics.LAST_SCORES = new long[] {1, 2, 3, 4, 5, 6, 7};
        // The oldest score drops from the front and the new one is appended; getLastScore reads
        // that newest slot.
        Statistics.addScore(8);
        assertArrayEquals(new long[] {2, 3, 4, 5, 6, 7, 8}, Statistics.LAST_SCORES);
        assertEquals(8, Statistics.getLastScore());
    }

    @Test
    public void questionTypeLookupsAndPurchases() {
        // getIndex matches "math" to MATH and maps an unknown name to 0; stringToType takes only
        // the exact enum name and gives null for anything else.
        assertEquals(QuestionType.MATH.ordinal(), QuestionType.getIndex("math"));
        assertEquals(0, QuestionType.getIndex("unknown"));
        assertEquals(QuestionType.MATH, QuestionType.stringToType("MATH"));
        assertNull(QuestionType.stringToType("math"));
        for (QuestionType t : QuestionType.values()) {
            assertFalse(t.getName(app).isEmpty());
            assertNotNull(t.getIconDrawable(app));
        }

        // SPORT is saved as bought and cleared in memory; loading restores it. NATURE stays bought
        // from the set-up, and MATH stays unbought.
        QuestionType.SPORT.setIsBought(true);
        QuestionType.save_types(app);
        QuestionType.SPORT.setIsBought(false);
        QuestionType.load_types(app);
        assertTrue(QuestionType.SPORT.isBought());
        assertTrue(QuestionType.NATURE.isBought());
        assertFalse(QuestionType.MATH.isBought());
    }

    @Test
    public void achievementThresholds() {
        Statistics.GAMES_PLAYED = 10;
        Inventory.POINTS_AVAILABLE = 999;
        Achievements.check_achievements();
        // Each call unlocks every threshold the figures meet, including ones already met, so two
        // ids from the first call come again in the second.
        assertEquals(Arrays.asList("unlock 22367", "unlock 22375", "unlock 22377"), swarmCalls());

        Statistics.GAMES_PLAYED = 11;
        Inventory.POINTS_AVAILABLE = 100000;
        Achievements.check_achievements();
        // The log still holds the first three calls, so the second call's unlocks are the entries
        // at positions 3 to 7.
        assertEquals(Arrays.asList("unlock 22375", "unlock 22377", "unlock 22379", "unlock 22381", "unlock 22385"),
                swarmCalls().subList(3, 8));
    }
}
