/*
 * Returns the game to a fresh-install state by zeroing the shared static counters in Inventory and
 * Statistics and unmarking every question type, then saving all three.
 */
package com.beltalin.utils;

import android.content.Context;

import com.beltalin.coregame.Inventory;
import com.beltalin.coregame.QuestionType;
import com.beltalin.coregame.Statistics;

public class ResetData {


    public static void reset_data(Context context)
    {
        Inventory.ITEM1_COUNT = 0;
        Inventory.ITEM2_COUNT = 0;
        Inventory.ITEM3_COUNT = 0;
        Inventory.POINTS_AVAILABLE = 0;
        for(QuestionType type : QuestionType.values())  type.setIsBought(false);
        // NATURE is marked again after the loop clears every type, so it is the only type left
        // bought.
        QuestionType.NATURE.setIsBought(true);
        Statistics.MOST_POINTS = 0;
        Statistics.SCORE_SPENT = 0;
        Statistics.BUFFS_USED = 0;
        Statistics.TOTAL_QUESTIONS_ANSWERED = 0;
        Statistics.GAMES_PLAYED = 0;
        // A new seven-slot array replaces the old one; Java fills it with zeros, so the loop below
        // leaves it unchanged.
        Statistics.LAST_SCORES = new long[7];
        for(int i = 0; i < Statistics.LAST_SCORES.length; i++)
            Statistics.LAST_SCORES[i] = 0;
        Statistics.TOTAL_CORRECT_ANSWERS = 0;
        Statistics.TOTAL_QUESTIONS_FAILED = 0;

        // Saving comes last so the stored copies receive the reset values set above.
        Inventory.save_inventory(context);
        QuestionType.save_types(context);
        Statistics.save_statistics(context);
    }
}
