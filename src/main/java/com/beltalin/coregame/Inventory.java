/*
 * Holds the player's point balance and three item counts as process-wide statics. They are read
 * from and written to the private "inventory" preferences under keys matching the field names,
 * with 0 when a key is missing. load_inventory must run before the values are read, and
 * save_inventory after they change, or edits are lost.
 */
package com.beltalin.coregame;

import android.content.Context;
import android.content.SharedPreferences;

public class Inventory {
	public static long POINTS_AVAILABLE;

	public static int ITEM1_COUNT;
	public static int ITEM2_COUNT;
	public static int ITEM3_COUNT;

	public static void load_inventory(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"inventory", Context.MODE_PRIVATE);
		POINTS_AVAILABLE = settings.getLong("POINTS_AVAILABLE", 0);
		ITEM1_COUNT = settings.getInt("ITEM1_COUNT", 0);
		ITEM2_COUNT = settings.getInt("ITEM2_COUNT", 0);
		ITEM3_COUNT = settings.getInt("ITEM3_COUNT", 0);
	}

	public static void save_inventory(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"inventory", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		editor.putLong("POINTS_AVAILABLE", POINTS_AVAILABLE);
		editor.putInt("ITEM1_COUNT", ITEM1_COUNT);
		editor.putInt("ITEM2_COUNT", ITEM2_COUNT);
		editor.putInt("ITEM3_COUNT", ITEM3_COUNT);

		editor.commit();
		editor.apply();
	}
}
