/*
 * Keeps lifetime play statistics as static fields that are loaded from and saved to the private
 * "statistics" preferences, plus a window of the last seven scores. load_statistics fills the
 * fields, defaulting to 0, and builds a labelled map of them for display. getLastScoresBars and
 * getLastScorePies turn the score history into HoloGraph chart data. Load before calling addScore
 * or the chart methods, since LAST_SCORES is null until then.
 */
package com.beltalin.coregame;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.echo.holographlibrary.Bar;
import com.echo.holographlibrary.PieSlice;

import java.util.ArrayList;
import java.util.HashMap;

public class Statistics {
	
	// played
	public static long GAMES_PLAYED;
	public static long TOTAL_QUESTIONS_ANSWERED;
	public static long TOTAL_QUESTIONS_FAILED;
	public static long MAX_QUESTIONS_ANSWERED_PER_GAME;
	public static long MIN_QUESTIONS_FAILED_PER_GAME;
	public static long TOTAL_CORRECT_ANSWERS;
	public static long MOST_POINTS;
	public static long BUFFS_USED;
	public static long MAX_SCORE;
	public static long SCORE_SPENT;
	
	/**
	 * Seven entries, with the oldest at index 0 and the newest at index 6.
	 */
	public static long[] LAST_SCORES;
	
	public static HashMap<String, Long> statistics;
	
	public static void load_statistics(Context context) {
		SharedPreferences settings = context.getSharedPreferences("statistics", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		
		MOST_POINTS = settings.getLong("MOST_POINTS", 0);	
		TOTAL_QUESTIONS_ANSWERED = settings.getLong("TOTAL_QUESTIONS_ANSWERED", 0);	
		TOTAL_QUESTIONS_FAILED = settings.getLong("TOTAL_QUESTIONS_FAILED", 0);
		MAX_QUESTIONS_ANSWERED_PER_GAME = settings.getLong("MAX_QUESTIONS_ANSWERED_PER_GAME", 0);
		MIN_QUESTIONS_FAILED_PER_GAME = settings.getLong("MIN_QUESTIONS_FAILED_PER_GAME", 0);
		TOTAL_CORRECT_ANSWERS = settings.getLong("TOTAL_CORRECT_ANSWERS",0);
		BUFFS_USED = settings.getLong("BUFFS_USED", 0);
		MAX_SCORE = settings.getLong("MAX_SCORE", 0);
		SCORE_SPENT = settings.getLong("SCORE_SPENT", 0);
		GAMES_PLAYED = settings.getLong("GAMES_PLAYED", 0);
		
		LAST_SCORES = new long[7];
		
		for (int  i = 0; i < LAST_SCORES.length; i++) {
			LAST_SCORES[i] = settings.getLong("LAST_SCORE" + i, 0);
		}
		
		// The map copies the values at load time, so later changes to the fields appear only after
		// the next load. TOTAL_CORRECT_ANSWERS, MOST_POINTS and GAMES_PLAYED are not included.
		statistics = new HashMap<String, Long>();
		statistics.put("Total questions answered", Statistics.TOTAL_QUESTIONS_ANSWERED);
		statistics.put("Total questions failed", Statistics.TOTAL_QUESTIONS_FAILED);
		statistics.put("Max. questions answered in a game", Statistics.MAX_QUESTIONS_ANSWERED_PER_GAME);
		statistics.put("Min. questions failed in a game", Statistics.MIN_QUESTIONS_FAILED_PER_GAME);
		statistics.put("Buffs used", Statistics.BUFFS_USED);
		statistics.put("Max score ever", Statistics.MAX_SCORE);
		statistics.put("Score spent", Statistics.SCORE_SPENT);
	}
	
	/**
	 * Loads lazily on first use. After that it returns the same map without rereading preferences.
	 */
	public static HashMap<String, Long> getStatistics(Context context) {
		if (statistics == null)
			load_statistics(context);
		
		return statistics;
	}
	
	/**
	 * Persists every counter plus the seven recent scores. Call it after changing them, or the
	 * values are lost when the process ends.
	 */
	public static void save_statistics(Context context) {
		SharedPreferences settings = context.getSharedPreferences("statistics", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		
		
		editor.putLong("MOST_POINTS", MOST_POINTS);
		editor.putLong("GAMES_PLAYED", GAMES_PLAYED);
		
		editor.putLong("TOTAL_QUESTIONS_ANSWERED", TOTAL_QUESTIONS_ANSWERED);
		editor.putLong("TOTAL_QUESTIONS_FAILED", TOTAL_QUESTIONS_FAILED);
		editor.putLong("MAX_QUESTIONS_ANSWERED_PER_GAME", MAX_QUESTIONS_ANSWERED_PER_GAME);
		editor.putLong("MIN_QUESTIONS_FAILED_PER_GAME", MIN_QUESTIONS_FAILED_PER_GAME);
		editor.putLong("TOTAL_CORRECT_ANSWERS", TOTAL_CORRECT_ANSWERS);
		editor.putLong("BUFFS_USED", BUFFS_USED);
		editor.putLong("MAX_SCORE", Statistics.MAX_SCORE);
		editor.putLong("SCORE_SPENT", Statistics.SCORE_SPENT);
		
		// Each score is stored under LAST_SCORE plus its index, matching the keys read in
		// load_statistics.
		for (int  i = 0; i < LAST_SCORES.length; i++) {
			editor.putLong("LAST_SCORE" + i, LAST_SCORES[i]);
		}
		
		editor.commit();
		editor.apply();
	}
	
	public static ArrayList<Bar> getLastScoresBars() {
		ArrayList<Bar> points = new ArrayList<Bar>();
        Bar d;
		// Bars are labelled 1 to 7, from oldest to newest.
		for (int i = 0; i < LAST_SCORES.length; i++) {
			d = new Bar();
            d.setName(""+(i +1));
        	d.setValue(LAST_SCORES[i]);
            d.setColor(Color.parseColor("#71CFEB"));
            points.add(d);
		}
		return points;
	}
	
	/**
	 * Treats the newest score as a percentage: a score of 75 gives a 75% slice and a remainder
	 * slice of 25.
	 */
	public static ArrayList<PieSlice> getLastScorePies() {
		ArrayList<PieSlice> points = new ArrayList<PieSlice>();
        PieSlice s1 = new PieSlice();
        s1.setValue(LAST_SCORES[LAST_SCORES.length - 1]);
        s1.setTitle(LAST_SCORES[LAST_SCORES.length - 1]+"%");
        s1.setColor(Color.parseColor("#71CFEB"));
        points.add(s1);
        PieSlice s2 = new PieSlice();
        s2.setValue(100 - LAST_SCORES[LAST_SCORES.length - 1]);
        s2.setColor(Color.parseColor("#002424"));
        points.add(s2);
        return points;
	}
	
	public static long getLastScore() {
		return LAST_SCORES[LAST_SCORES.length - 1];
	}
	
	/**
	 * Shifts the window left by one and drops the oldest entry, so [a,b,c,d,e,f,g] with score s
	 * becomes [b,c,d,e,f,g,s].
	 */
	public static void addScore(long score) {
		LAST_SCORES = new long[] {LAST_SCORES[1],LAST_SCORES[2],LAST_SCORES[3],LAST_SCORES[4], LAST_SCORES[5],LAST_SCORES[6],score};
	}

}
