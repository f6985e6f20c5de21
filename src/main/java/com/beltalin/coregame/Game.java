/*
 * Runs one timed quiz round. load_questions fills a shuffled list, getNextQuestion walks through
 * it, answer scores the current question and applies the time penalty, update ticks the clock and
 * the double-points timer, and end computes the final percentage, points and bonus. Calls must
 * follow that order, because answer and isAnswerCorrect read the question at current_question,
 * which starts at -1.
 */
package com.beltalin.coregame;

import android.content.Context;
import android.widget.Toast;

import com.beltalin.sixtysecond.R;
import com.beltalin.utils.PackageReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Game {
	public int bonus_points;

	public int total_points;
	
	public int total_points_with_bonus;

	private int double_points_time;

	private List<Question> questions;
	
	private ArrayList<Integer> tracker = new ArrayList<Integer>();
	
	
	final int POINTS_PER_ANSWER = 5;
	final int SECONDS_FOR_WRONG_ANSWER = 3;
	final int ADD_TIME_BONUS = 10;
	
	public int total_answers;
	public int total_score;
	
	public int correct_answers = 0;
	public int wrong_answers = 0;

	
	
	private QuestionType selected_type;

	private int seconds_left;
	
	private int points;
	
	private boolean double_points;
	
	
	private int current_question;
	
	private List<Question> used_questions;

	
	public Game(QuestionType type) {
		this.selected_type = type;
		seconds_left = 60;

		points = 0;

		double_points = false;

		current_question = -1;
		used_questions = new ArrayList<Question>();
	}

	/**
	 * Keeps only questions of selected_type unless the type is RANDOM, which takes them all. On a
	 * read error a toast is shown and the list keeps whatever was gathered before the failure.
	 */
	public void load_questions(int file, Context context) {
		PackageReader reader = new PackageReader(context,
				R.raw.questions);
		List<Question> questions = new ArrayList<Question>();
		try {
			if (this.selected_type != QuestionType.RANDOM) {
				for (Question q : reader.getQuestions()) {
					if (q.getQuestionType() == this.selected_type) {
						questions.add(q);
					}
				}
			}
			else {
				questions = reader.getQuestions();
			}
		} catch (Exception e) {
			Toast.makeText(context,
					"No package found: " + file + " " + e,
					Toast.LENGTH_SHORT).show();
		}
		Collections.shuffle(questions);
		this.questions = questions;
	}

	/**
	 * After the last question the list is reshuffled and restarts from index 0, so questions
	 * repeat. The list must be non-empty.
	 */
	public Question getNextQuestion() {
		if ((current_question + 1) > (this.questions.size() - 1)) {
			Collections.shuffle(this.questions);
			current_question = -1;
		}
		current_question++;
		return this.questions.get(current_question);
	}

	public boolean isAnswerCorrect(int index) {
		return this.questions.get(current_question).isAnswerCorrect(index);
	}

	public boolean answer(int index) {
		if (this.questions.get(current_question).isAnswerCorrect(index)) {
			correct_answers += 1;
			correct_answer();
			tracker.add(1);
			return true;
		} else {
			wrong_answers += 1;
			wrong_answer();
			tracker.add(0);
			return false;
		}
	}

	/**
	 * dt is added, so a countdown passes negative values. With dt = -1, double points that start
	 * at 15 reach 0 after 15 ticks and switch off on the 16th.
	 */
	public void update(int dt) {
		seconds_left += dt;
		if (double_points) {
			if (double_points_time + dt >= 0) {
				double_points_time += dt;
			} else {
				double_points = false;
			}
		}

		if (seconds_left <= 0)
			end();
	}
	
	public void end() {
		this.seconds_left = 0;
		
		this.total_answers = wrong_answers + correct_answers;
		if (total_answers == 0)
			total_answers = 1;
		// Integer percentage of correct answers. Because total_answers is forced to 1 above, a
		// game with no answers divides by 1 and scores 0.
		this.total_score = (correct_answers * 100) / total_answers;
		this.total_points = points;
		
		// bonus points
		this.bonus_points = ((total_points/2) * (100 - total_score)/100) + 5;

		// With 6 correct and 2 wrong, the score is 75 and points are 30. The bonus is then (15 *
		// 25) / 100 + 5 = 8, giving a total of 38.
		this.total_points_with_bonus = this.total_points + this.bonus_points;
		if (Statistics.MOST_POINTS < total_points_with_bonus)
			Statistics.MOST_POINTS = total_points_with_bonus;
	}
	
	public void correct_answer() {
		if (double_points)
			points += 2 * POINTS_PER_ANSWER;
		else 
			points += POINTS_PER_ANSWER;
	}
	public void wrong_answer() {
		// Costs 3 seconds. If 3 or fewer remain, the clock is clamped to 0 and the game ends at
		// once.
		if (this.seconds_left - SECONDS_FOR_WRONG_ANSWER <= 0) {
			this.seconds_left = 0;
			end();
		}
		else
			this.seconds_left -= SECONDS_FOR_WRONG_ANSWER;
	}

	public int getSecondsLeft() {
		return seconds_left;
	}

	public void enable_double_points() {
		if (!this.double_points) {
			this.double_points = true;
			double_points_time = 15;
		}
	}

	public boolean isDoublePointsEnabled() {
		return this.double_points;
	}

	public void add_time() {
		this.seconds_left += ADD_TIME_BONUS;
	}
	
	/**
	 * Awards points like a correct answer but leaves the counters and tracker untouched, so the
	 * final percentage ignores it.
	 */
	public void free_answer() {
		correct_answer();
	}
	
	public int getScore() {
		return this.points;
	}
}
