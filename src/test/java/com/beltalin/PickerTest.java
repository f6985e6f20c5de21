/*
 * Tests the question-type picker that the menu's start button opens, and the shop it leads to.
 * They cover arrows and swipes wrapping through QuestionType.values(), buying a locked type, the
 * back, shop, leaderboard and ok buttons, and buying shop items. Only NATURE is bought at the
 * start, so every other type shows locked. Helpers act on the picker opened last and then let 700
 * ms pass, so a change of item has finished before its name, icon, cost and lock are checked.
 */
package com.beltalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltalin.coregame.Inventory;
import com.beltalin.coregame.QuestionType;
import com.beltalin.coregame.RewardItem;
import com.beltalin.coregame.Sounds;
import com.beltalin.coregame.Statistics;
import com.beltalin.sixtysecond.MainActivity;
import com.beltalin.sixtysecond.MainMenu;
import com.beltalin.sixtysecond.R;
import com.beltalin.sixtysecond.SelectorActivity;
import com.beltalin.sixtysecond.ShopActivity;

import org.junit.Test;

public class PickerTest extends AppTest {

    private Activity picker;

    /**
     * The points are stored before launch so that the menu loads them; the picker is also kept for
     * the helpers.
     */
    private Activity openPicker(long points) throws Exception {
        app.getSharedPreferences("inventory", 0).edit().putLong("POINTS_AVAILABLE", points).commit();
        Activity menu = launch();
        menu.findViewById(R.id.activity_mainmenu_start_button).performClick();
        return picker = next(menu);
    }

    private void press(int id) {
        picker.findViewById(id).performClick();
        idle(700);
    }

    private String name() {
        return ((TextView) picker.findViewById(R.id.activity_selector_textview_item_name)).getText().toString();
    }

    /**
     * The icon must come from the drawable named "type_" plus the lower-cased enum name, e.g.
     * type_math for MATH. The lock layout must be visible only for a locked type.
     */
    private void assertShows(QuestionType type, boolean locked) {
        assertEquals(type.getName(picker).toUpperCase(), name());
        ImageView icon = (ImageView) picker.findViewById(R.id.activity_selector_imageview_itemselected);
        assertEquals(picker.getResources().getIdentifier("type_" + type.name().toLowerCase(), "drawable",
                picker.getPackageName()), shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("" + type.getCost(),
                ((TextView) picker.findViewById(R.id.activity_selector_locked_points_text)).getText().toString());
        assertEquals(locked ? View.VISIBLE : View.INVISIBLE,
                picker.findViewById(R.id.activity_selector_locked_layout).getVisibility());
    }

    /**
     * Sends a drag on the icon at y=50 as DOWN, two MOVEs and UP, 10 ms apart, in equal steps: for
     * 300 to 50 the x values are 300, 216.67, 133.33, 50. That is 250 px in 30 ms, past both
     * limits of OnSwipeTouchListener.
     */
    private void swipe(float fromX, float toX) {
        View icon = picker.findViewById(R.id.activity_selector_imageview_itemselected);
        long t = SystemClock.uptimeMillis();
        float[] xs = {fromX, (2 * fromX + toX) / 3, (fromX + 2 * toX) / 3, toX};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            icon.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, action, xs[i], 50, 0));
        }
        idle(700);
    }

    @Test
    public void arrowsAndSwipesWrapThroughTypes() throws Exception {
        openPicker(0);
        assertEquals(QuestionType.NATURE.getName(picker).toUpperCase(), name());
        QuestionType[] all = QuestionType.values();
        // Right from NATURE wraps to the last type; left then walks every type in order and wraps
        // back to NATURE.
        press(R.id.activity_selector_right_button);
        assertShows(all[all.length - 1], true);
        press(R.id.activity_selector_left_button);
        assertShows(QuestionType.NATURE, false);
        for (int i = 1; i < all.length; i++) {
            press(R.id.activity_selector_left_button);
            assertShows(all[i], true);
        }
        press(R.id.activity_selector_left_button);
        assertShows(QuestionType.NATURE, false);

        // A leftward swipe moves like the left arrow, to MATH; two rightward ones go back through
        // NATURE to the last type.
        swipe(300, 50);
        assertShows(QuestionType.MATH, true);
        swipe(50, 300);
        swipe(50, 300);
        assertShows(all[all.length - 1], true);
    }

    @Test
    public void buyLockedTypeThenPlayIt() throws Exception {
        // With 600 points, MATH (one left of NATURE) can be bought, so its buy button shows.
        openPicker(600);
        press(R.id.activity_selector_left_button);
        View buy = picker.findViewById(R.id.activity_selector_buy_button2);
        assertEquals(View.VISIBLE, buy.getVisibility());

        // Clearing the played sounds ties the wrong sound to this tap of ok on a locked type,
        // which starts nothing.
        shadowOf(Sounds.pool_selections).clearPlayed();
        picker.findViewById(R.id.activity_selector_ok_button).performClick();
        assertTrue(shadowOf(Sounds.pool_selections).wasResourcePlayed(R.raw.wrong));
        assertFalse(picker.isFinishing());
        assertNull(shadowOf(picker).getNextStartedActivity());

        // The purchase costs 500: 600 - 500 leaves 100. Points, the bought flag and the points
        // spent are each saved to their own preferences.
        buy.performClick();
        assertTrue(QuestionType.MATH.isBought());
        assertEquals(100, Inventory.POINTS_AVAILABLE);
        assertEquals(500, Statistics.SCORE_SPENT);
        assertEquals(100, picker.getSharedPreferences("inventory", 0).getLong("POINTS_AVAILABLE", 0));
        assertTrue(picker.getSharedPreferences("question_types", 0).getBoolean("MATH", false));
        assertEquals(500, picker.getSharedPreferences("statistics", 0).getLong("SCORE_SPENT", 0));
        assertEquals(View.INVISIBLE, buy.getVisibility());
        assertEquals(View.INVISIBLE, picker.findViewById(R.id.activity_selector_locked_layout).getVisibility());

        // Too few points: no buy button, and buying changes nothing.
        press(R.id.activity_selector_left_button);
        assertEquals(View.INVISIBLE, buy.getVisibility());
        buy.performClick();
        assertFalse(QuestionType.RANDOM.isBought());
        assertEquals(100, Inventory.POINTS_AVAILABLE);

        // Back on MATH, which is now bought, ok finishes the picker and starts the round with the
        // type's enum name.
        press(R.id.activity_selector_right_button);
        picker.findViewById(R.id.activity_selector_ok_button).performClick();
        assertTrue(picker.isFinishing());
        Activity round = next(picker);
        assertTrue(round instanceof MainActivity);
        assertEquals("MATH", round.getIntent().getStringExtra("question_type"));
    }

    @Test
    public void backShopAndLeaderboard() throws Exception {
        openPicker(0);
        picker.findViewById(R.id.activity_selector_leaderboard_button).performClick();
        // With no user set, the leaderboard button starts the service rather than showing boards.
        assertEquals("init 14225", swarmCalls().get(swarmCalls().size() - 1));
        picker.findViewById(R.id.activity_selector_shop_button).performClick();
        assertTrue(next(picker) instanceof ShopActivity);

        // The shop started a new screen, so a fresh picker is opened to test back, which returns
        // to the menu.
        openPicker(0);
        picker.findViewById(R.id.activity_selector_back_button).performClick();
        assertTrue(picker.isFinishing());
        assertTrue(next(picker) instanceof MainMenu);
    }

    @Test
    public void shopShowsAndSellsItems() throws Exception {
        // 7 points are enough for the 5-point item but not for the 18-point one; the shop opens on
        // SECONDS_BONUS.
        openPicker(7);
        picker.findViewById(R.id.activity_selector_shop_button).performClick();
        Activity shop = next(picker);
        TextView hint = (TextView) shop.findViewById(R.id.activity_shop_description_textview);
        TextView cost = (TextView) shop.findViewById(R.id.activity_shop_cost_textview);
        assertEquals(RewardItem.SECONDS_BONUS.getHint(), hint.getText().toString());
        assertEquals("Cena: 10", cost.getText().toString());

        shop.findViewById(R.id.activity_shop_item2).performClick();
        assertEquals(RewardItem.FREE_ANSWER.getHint(), hint.getText().toString());
        assertEquals("Cena: 5", cost.getText().toString());
        View buy = shop.findViewById(R.id.activity_shop_buy_button);
        buy.performClick();
        // After the purchase, 7 - 5 leaves 2, and the count shows on screen and is saved.
        assertEquals(2, Inventory.POINTS_AVAILABLE);
        assertEquals(1, Inventory.ITEM2_COUNT);
        assertEquals(5, Statistics.SCORE_SPENT);
        assertEquals("1", ((TextView) shop.findViewById(R.id.activity_shop_item2_count)).getText().toString());
        assertEquals(1, shop.getSharedPreferences("inventory", 0).getInt("ITEM2_COUNT", 0));
        assertEquals(5, shop.getSharedPreferences("statistics", 0).getLong("SCORE_SPENT", 0));

        shop.findViewById(R.id.activity_shop_item3).performClick();
        assertEquals("Cena: 18", cost.getText().toString());
        // The 18-point item is refused with the wrong sound, and neither points nor count change.
        shadowOf(Sounds.pool_selections).clearPlayed();
        buy.performClick();
        assertTrue(shadowOf(Sounds.pool_selections).wasResourcePlayed(R.raw.wrong));
        assertEquals(2, Inventory.POINTS_AVAILABLE);
        assertEquals(0, Inventory.ITEM3_COUNT);

        shop.findViewById(R.id.activity_shop_back_button).performClick();
        assertTrue(next(shop) instanceof SelectorActivity);
    }
}
