/*
 * Shows the player's saved statistics, read from the static Statistics fields: games played, the
 * last score with a pie graph, recent scores as a bar graph, answer totals, overall success rate,
 * points spent and the best score. A prompt layout appears only when no games have been played.
 * All values are read once in onCreate and every label gets the shared typeface. The header and
 * rows then slide in one after another. Both back buttons, like the hardware back key, return to
 * MainMenu, and the lifecycle hooks pause and resume the shared music.
 */
package com.beltalin.sixtysecond;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.echo.holographlibrary.BarGraph;
import com.echo.holographlibrary.PieGraph;
import com.beltalin.coregame.Sounds;
import com.beltalin.coregame.Statistics;
import com.beltalin.utils.Fonts;

@SuppressWarnings("deprecation")
public class StatisticsActivity extends Activity
{
	/**
	 * Graph and count views kept as fields; each is filled once in onCreate and not refreshed
	 * while the screen stays open.
	 */
	PieGraph last_score_graph;
	BarGraph last_scores_bargraph;
	TextView quizzes_taken;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.xml.animation_fadein, R.xml.animation_fadeout);
		setContentView(R.layout.activity_statistics);

		// When games have been played the prompt layout is hidden with GONE, so it takes no space.
		// With zero games it is made visible.
		if (Statistics.GAMES_PLAYED > 0)
		{
			LinearLayout l = (LinearLayout) findViewById(R.id.activity_statistics_takeaquizlayout);
			l.setVisibility(View.GONE);
		} else
		{
			LinearLayout l = (LinearLayout) findViewById(R.id.activity_statistics_takeaquizlayout);
			l.setVisibility(View.VISIBLE);
		}

		quizzes_taken = (TextView) findViewById(R.id.activity_statistics_quiztaken_count);
		quizzes_taken.setTypeface(Fonts.getTypeface());

		TextView takentext = (TextView) findViewById(R.id.activity_statistics_quiztaken_textview);
		takentext.setTypeface(Fonts.getTypeface());

		TextView lastscoretext = (TextView) findViewById(R.id.activity_statistics_lastscore_textview);
		lastscoretext.setTypeface(Fonts.getTypeface());

		TextView last7scorestext = (TextView) findViewById(R.id.activity_statistics_last7test_textview);
		last7scorestext.setTypeface(Fonts.getTypeface());

		TextView takeaquizfirst = (TextView) findViewById(R.id.activity_statistics_takeaquiz);
		takeaquizfirst.setTypeface(Fonts.getTypeface());

		TextView questionsanswered = (TextView) findViewById(R.id.activity_statistics_questionsanswered_text);
		questionsanswered.setTypeface(Fonts.getTypeface());
		TextView questionsansweredcount = (TextView) findViewById(R.id.activity_statistics_questionsanswered_count_text);
		questionsansweredcount.setTypeface(Fonts.getTypeface());

		TextView correctanswers = (TextView) findViewById(R.id.activity_statistics_correctanswers_text);
		correctanswers.setTypeface(Fonts.getTypeface());
		TextView correctanserscount = (TextView) findViewById(R.id.activity_statistics_correctanswers_count_text);
		correctanserscount.setTypeface(Fonts.getTypeface());

		TextView overall = (TextView) findViewById(R.id.activity_statistics_overallsuccess_text);
		overall.setTypeface(Fonts.getTypeface());
		TextView overallcount = (TextView) findViewById(R.id.activity_statistics_overallsuccess_count_text);
		overallcount.setTypeface(Fonts.getTypeface());

		TextView pointsspent = (TextView) findViewById(R.id.activity_statistics_pointsspent_text);
		pointsspent.setTypeface(Fonts.getTypeface());
		TextView pointsspentcount = (TextView) findViewById(R.id.activity_statistics_pointsspent_count_text);
		pointsspentcount.setTypeface(Fonts.getTypeface());

		TextView mostpoints = (TextView) findViewById(R.id.activity_statistics_maxpoints_text);
		mostpoints.setTypeface(Fonts.getTypeface());
		TextView mostpointscount = (TextView) findViewById(R.id.activity_statistics_maxpoints_count);
		mostpointscount.setTypeface(Fonts.getTypeface());

		// The pie and bar graphs take their slices and bars as prepared by Statistics.
		last_score_graph = (PieGraph) findViewById(R.id.activity_statistics_lastscoregraph);
		last_score_graph.setSlices(Statistics.getLastScorePies());

		last_scores_bargraph = (BarGraph) findViewById(R.id.activity_statistics_bargraph);
		last_scores_bargraph.setBars(Statistics.getLastScoresBars());

		quizzes_taken.setText("" + Statistics.GAMES_PLAYED);
		// The last-score label is the string resource, then a space, the last score and a percent
		// sign.
		lastscoretext.setText(getResources().getString(R.string.activity_statistics_lastscore_textview)
				+ " " + Statistics.getLastScore() + "%");

		questionsansweredcount.setText("" + Statistics.TOTAL_QUESTIONS_ANSWERED);
		correctanserscount.setText("" + Statistics.TOTAL_CORRECT_ANSWERS);
		// Overall success is correct answers times 100 divided by questions answered, in whole
		// percent rounded down. For example, 7 correct of 9 gives 700 / 9 = 77%. With no questions
		// answered the division is skipped and 0% is shown.
		int success = 0;
		if (Statistics.TOTAL_QUESTIONS_ANSWERED != 0L)
		{
			success = (int) ((Statistics.TOTAL_CORRECT_ANSWERS * 100L) / (Statistics.TOTAL_QUESTIONS_ANSWERED));
		}
		overallcount.setText(success + "%");

		pointsspentcount.setText("" + Statistics.SCORE_SPENT);
		mostpointscount.setText("" + Statistics.MOST_POINTS);

		// Animations init
		LinearLayout l1 = (LinearLayout) findViewById(R.id.activity_statistics_layout11);
		LinearLayout l2 = (LinearLayout) findViewById(R.id.activity_statistics_layout1);
		LinearLayout l21 = (LinearLayout) findViewById(R.id.activity_statistics_layout2);
		LinearLayout l3 = (LinearLayout) findViewById(R.id.activity_statistics_layout3);
		LinearLayout l4 = (LinearLayout) findViewById(R.id.activity_statistics_statisticslayout1);
		LinearLayout l5 = (LinearLayout) findViewById(R.id.activity_statistics_statisticslayout2);
		LinearLayout l6 = (LinearLayout) findViewById(R.id.activity_statistics_statisticslayout3);
		LinearLayout l7 = (LinearLayout) findViewById(R.id.activity_statistics_statisticslayout4);

		// Each row gets its own copy of one slide-in animation. a1 keeps its resource timing,
		// while a2 to a9 get offsets from 100 to 800 ms in 100 ms steps. As a result, the header
		// text and the eight rows start one after another in the order they are started below.
		Animation a1 = AnimationUtils.loadAnimation(this, R.xml.animation_left_slow);
		Animation a2 = AnimationUtils.loadAnimation(this, R.xml.animation_left_slow);
		a2.setStartOffset(100);

		Animation a3 = AnimationUtils.loadAnimation(this, R.xml.animation_left_slow);
		a3.setStartOffset(200);

		Animation a4 = AnimationUtils.loadAnimation(this, R.xml.animation_left_slow);
		a4.setStartOffset(300);

		Animation a5 = AnimationUtils.loadAnimation(this, R.xml.animation_left_slow);
		a5.setStartOffset(400);

		Animation a6 = AnimationUtils.loadAnimation(this, R.xml.animation_left_slow);
		a6.setStartOffset(500);

		Animation a7 = AnimationUtils.loadAnimation(this, R.xml.animation_left_slow);
		a7.setStartOffset(600);

		Animation a8 = AnimationUtils.loadAnimation(this, R.xml.animation_left_slow);
		a8.setStartOffset(700);

		Animation a9 = AnimationUtils.loadAnimation(this, R.xml.animation_left_slow);
		a9.setStartOffset(800);

		last7scorestext.startAnimation(a1);
		l1.startAnimation(a2);
		l2.startAnimation(a3);
		l21.startAnimation(a4);
		l3.startAnimation(a5);
		l4.startAnimation(a6);
		l5.startAnimation(a7);
		l6.startAnimation(a8);
		l7.startAnimation(a9);

		Button back = (Button) findViewById(R.id.activity_statistics_backbutton);
		Button back2 = (Button) findViewById(R.id.activity_statistics_backbutton2);
		// One Animation instance is started on both back buttons, so they rise together.
		Animation an = AnimationUtils.loadAnimation(this, R.xml.animation_up);

		back.startAnimation(an);
		back2.startAnimation(an);
	}

	public void back(View v)
	{
		// v is not read, so onBackPressed can pass null. The button sound plays, this screen
		// closes and MainMenu is started.
		Sounds.pool_selections.play(Sounds.button, Sounds.volume, Sounds.volume, 0, 0, 1.0f);

		finish();

		Intent i = new Intent(this, MainMenu.class);
		startActivity(i);
	}

	@Override
	public void onBackPressed()
	{
		back(null);
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Restarts the shared music only if it is not already playing; onPause pauses it whenever
		// this screen leaves the foreground.
		if (!Sounds.main_music.isPlaying()) Sounds.main_music.start();
	}

	@Override
	public void onPause()
	{
		super.onPause();

		Sounds.main_music.pause();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
}
