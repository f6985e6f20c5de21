/*
 * Lists the quiz categories, each with a points cost and a mutable bought flag shared by the whole
 * process; only NATURE starts bought. load_types and save_types keep the flags in the private
 * "question_types" preferences, keyed by constant name. The remaining helpers map between
 * constants, names, indexes, icons and localized labels.
 */
package com.beltalin.coregame;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import com.beltalin.sixtysecond.R;

public enum QuestionType {
	NATURE(0, true),
	MATH(500, false),
	RANDOM(750,false),
	HISTORY(1000, false),
	LITERATURE(1800, false),
	GEOGRAPHY(2250, false),
	COMPUTING(4020, false),
	SPORT(4800, false),
	SCIENCE(5350, false);


	private long cost;
	
	private boolean isBought;
	
	private QuestionType(long cost, boolean isBought) {
		this.cost = cost;
		this.isBought = isBought;
	}
	
	public long getCost() {
		return this.cost;
	}
	public boolean isBought() {
		return this.isBought;
	}
	
	/**
	 * Changes only the in-memory flag; call save_types to persist it.
	 */
	public void setIsBought(boolean b) {
		this.isBought = b;
	}
	
	

	/**
	 * Matches case-insensitively and returns the ordinal. Text with no match yields 0, which is
	 * NATURE.
	 */
	public static int getIndex(String text) {
		QuestionType[] lista = QuestionType.values();
		for (int i = 0; i < lista.length; i++) {
			if (lista[i].name().toUpperCase().equals(text.toUpperCase())) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Looks up the icon by building a drawable name, so MATH needs a resource named type_math.
	 */
	public Drawable getIconDrawable(Context context) {
		return context.getResources().getDrawable(
				context.getResources().getIdentifier(
						"type_" + this.name().toLowerCase(), "drawable",
						context.getPackageName()));
	}

	/**
	 * Falls back to an empty string for any constant without a branch.
	 */
	public String getName(Context context) {
		if (this.name().equals("NATURE")) {
			return context.getResources().getString(R.string.type_nature);
		} else if (this.name().equals("HISTORY")) {
			return context.getResources().getString(R.string.type_history);
		} else if (this.name().equals("GEOGRAPHY")) {
			return context.getResources().getString(R.string.type_geography);
		} else if (this.name().equals("RANDOM")) {
			return context.getResources().getString(R.string.type_random);

		} else if (this.name().equals("SPORT")) {
			return context.getResources().getString(R.string.type_sport);
		} else if (this.name().equals("SCIENCE")) {
			return context.getResources().getString(R.string.type_science);
		} else if (this.name().equals("COMPUTING")) {
			return context.getResources().getString(R.string.type_computing);
		} else if (this.name().equals("MATH")) {
			return context.getResources().getString(R.string.type_math);
		} else if (this.name().equals("LITERATURE")) {
			return context.getResources().getString(R.string.type_literature);
		} else {
			return "";
		}
	}
	
	/**
	 * Unlike getIndex, this needs an exact, case-sensitive name and returns null when nothing
	 * matches.
	 */
	public static QuestionType stringToType(String type) {
		
		for (QuestionType t: QuestionType.values()) {
			if (type.equals(t.name()))
				return t;
		}
		
		
		return null;
	}
	
	/**
	 * The current flag is used as the default, so a type that was never saved keeps its
	 * constructor value.
	 */
	public static void load_types(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"question_types", Context.MODE_PRIVATE);
		for (QuestionType t : QuestionType.values()) {
			t.setIsBought(settings.getBoolean(t.name(), t.isBought));
		}

	}

	public static void save_types(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"question_types", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		for (QuestionType t : QuestionType.values()) {
			editor.putBoolean(t.name(), t.isBought);
		}

		editor.commit();
		editor.apply();
	}
}
