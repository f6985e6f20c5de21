/*
 * Unlocks Swarm achievements from the shared counters in Statistics and Inventory, so it must run
 * after those are loaded or updated. Each milestone maps to a fixed achievement ID that is passed
 * to SwarmAchievement.unlock.
 */
package com.beltalin.coregame;

import com.swarmconnect.SwarmAchievement;

public class Achievements {
	public static boolean TRIED_TO_LOGIN = false;
	
	public static void check_achievements() {
		// check games
		if (Statistics.GAMES_PLAYED == 1)
			SwarmAchievement.unlock(GAME_PLAYED);
		// Games-played milestones test exact equality. Each one fires only on a call made while
		// the count is exactly that value, for example 10 but not 11.
		if (Statistics.GAMES_PLAYED == 10)
			SwarmAchievement.unlock(GAME_PLAYED_2);
		if (Statistics.GAMES_PLAYED == 100)
			SwarmAchievement.unlock(GAME_PLAYED_3);
		if (Statistics.GAMES_PLAYED == 500)
			SwarmAchievement.unlock(GAME_PLAYED_4);
		if (Statistics.GAMES_PLAYED == 1000)
			SwarmAchievement.unlock(GAME_PLAYED_5);
		
		
		// Point milestones use >=, so every lower tier is unlocked again on each call. A balance
		// of 1500 unlocks the first three tiers.
		if (Inventory.POINTS_AVAILABLE >= 10)
			SwarmAchievement.unlock(POINTS_AVAILABLE);
		if (Inventory.POINTS_AVAILABLE >= 100)
			SwarmAchievement.unlock(POINTS_AVAILABLE_2);
		if (Inventory.POINTS_AVAILABLE >= 1000)
			SwarmAchievement.unlock(POINTS_AVAILABLE_3);	
	
		
		if (Inventory.POINTS_AVAILABLE >= 10000)
			SwarmAchievement.unlock(POINTS_AVAILABLE_4);
		if (Inventory.POINTS_AVAILABLE >= 100000)
			SwarmAchievement.unlock(POINTS_AVAILABLE_5);
	}
	
	
	// achievements codes
	private static int GAME_PLAYED = 22365;
	private static int GAME_PLAYED_2 = 22367;
	private static int GAME_PLAYED_3  = 22369;
	private static int GAME_PLAYED_4  = 22371;
	private static int GAME_PLAYED_5  = 22373;
	
	
	private static int POINTS_AVAILABLE = 22375;
	private static int POINTS_AVAILABLE_2 = 22377;
	private static int POINTS_AVAILABLE_3 = 22379;
	
	
	
	private static int POINTS_AVAILABLE_4 = 22381;
	private static int POINTS_AVAILABLE_5 = 22385;
	
}
