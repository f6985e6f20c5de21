/*
 * Runs the point shop, where three item buttons map to the SECONDS_BONUS, FREE_ANSWER and
 * DOUBLE_POINTS rewards. Buying spends points held in Inventory and adds the same amount to the
 * spend total in Statistics. A tap on an item goes to select_item, which shrinks the old choice,
 * enlarges the new one and calls update to set selected_reward, the hint and the cost text. buy
 * reads selected_reward, so onCreate selects the first item before any purchase can happen. After
 * a purchase both stores are saved and update_points refreshes the balance and the owned counts.
 */
package com.beltalin.sixtysecond;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.beltalin.coregame.Inventory;
import com.beltalin.coregame.RewardItem;
import com.beltalin.coregame.Sounds;
import com.beltalin.coregame.Statistics;
import com.beltalin.utils.Fonts;

import java.util.ArrayList;
import java.util.List;

/* Shop activity is used for user to buy items.
 * Items are defined in enum RewardItem.
 * User needs to select the item from the list and one "Buy" button.
 */

@SuppressWarnings("deprecation")
public class ShopActivity extends Activity
{
	/**
	 * Reward that the Buy button acts on; it is set only by update, which onCreate calls for the
	 * first item, so it holds a value before any tap.
	 */
	private RewardItem selected_reward;
	/**
	 * Button currently shown enlarged; select_item compares against it by identity.
	 */
	private Button selected_item;
	/**
	 * The three item buttons in order item1, item2, item3.
	 */
	private List<Button> items;

	private int[] colors = new int[]{
			Color.parseColor("#EFC94C"),
			Color.parseColor("#E27A3F"),
			Color.parseColor("#DF4949")
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.xml.animation_fadein, R.xml.animation_fadeout);
		setContentView(R.layout.activity_shop);

		TextView timepoints = (TextView) findViewById(R.id.activity_shop_timepoints_textview);
		TextView pointsavailable = (TextView) findViewById(R.id.activity_shop_pointsavailable_textview);
		TextView description = (TextView) findViewById(R.id.activity_shop_description_textview);
		TextView cost = (TextView) findViewById(R.id.activity_shop_cost_textview);

		Button b1 = (Button) findViewById(R.id.activity_shop_item1);
		b1.setTypeface(Fonts.getTypeface());

		Button b2 = (Button) findViewById(R.id.activity_shop_item2);
		b2.setTypeface(Fonts.getTypeface());

		Button b3 = (Button) findViewById(R.id.activity_shop_item3);
		b3.setTypeface(Fonts.getTypeface());

		timepoints.setTypeface(Fonts.getTypeface());
		pointsavailable.setTypeface(Fonts.getTypeface());
		description.setTypeface(Fonts.getTypeface());
		cost.setTypeface(Fonts.getTypeface());

		TextView count1 = (TextView) findViewById(R.id.activity_shop_item1_count);
		count1.setTypeface(Fonts.getTypeface());

		TextView count2 = (TextView) findViewById(R.id.activity_shop_item2_count);
		count2.setTypeface(Fonts.getTypeface());

		TextView count3 = (TextView) findViewById(R.id.activity_shop_item3_count);
		count3.setTypeface(Fonts.getTypeface());

		// this gets all items and sets onClickListener on them
		items = new ArrayList<Button>();
		items.add((Button) findViewById(R.id.activity_shop_item1));
		items.add((Button) findViewById(R.id.activity_shop_item2));
		items.add((Button) findViewById(R.id.activity_shop_item3));
		// Each item button passes the tapped view to select_item.
		for (Button item : items)
		{
			item.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					select_item((Button) view);
				}
			});
		}

		Animation ab = AnimationUtils.loadAnimation(this, R.xml.animation_up);
		findViewById(R.id.activity_shop_back_button).startAnimation(ab);

		// Starts with the first item chosen: it is enlarged with fillAfter so the scale persists,
		// and update fills in selected_reward, the hint and the cost for it.
		selected_item = items.get(0);
		Animation a = AnimationUtils.loadAnimation(this, R.xml.animation_scaleup);
		a.setFillAfter(true);
		items.get(0).startAnimation(a);

		update(items.get(0));

		update_points();
	}

	// select an item, scale them UP
	public void select_item(Button item)
	{
		// Tapping the already enlarged button does nothing, so it does not shrink and grow again.
		// Otherwise the old choice shrinks and the new one grows, and selected_item is reassigned
		// last so that deselect_item acts on the old button.
		if (selected_item != item) // don't do anything, if the user pressed same button twice
		{
			deselect_item(selected_item);
			Animation a = AnimationUtils.loadAnimation(this, R.xml.animation_scaleup);
			a.setFillAfter(true);

			item.startAnimation(a);
			update(item);

			selected_item = item;
		}

	}

	// deselect an item, scale them DOWN
	public void deselect_item(Button item)
	{
		Animation a = AnimationUtils.loadAnimation(this, R.xml.animation_scaledown);
		// fillAfter keeps the button at its shrunk size after the animation ends.
		a.setFillAfter(true);

		item.startAnimation(a);

	}

	/**
	 * Redraws the point balance and the three owned-item counts from the static Inventory fields;
	 * it runs at the end of onCreate and after each purchase.
	 */
	public void update_points()
	{
		TextView points = (TextView) findViewById(R.id.activity_shop_pointsavailable_textview);
		points.setText("" + Inventory.POINTS_AVAILABLE);

		TextView count1 = (TextView) findViewById(R.id.activity_shop_item1_count);
		count1.setText("" + Inventory.ITEM1_COUNT);

		TextView count2 = (TextView) findViewById(R.id.activity_shop_item2_count);
		count2.setText("" + Inventory.ITEM2_COUNT);

		TextView count3 = (TextView) findViewById(R.id.activity_shop_item3_count);
		count3.setText("" + Inventory.ITEM3_COUNT);
	}

	public void buy(View v)
	{
		// A purchase is allowed when the balance would stay at zero or above. For example, 50
		// points and a cost of 30 leave 20 and succeed. With 20 points the same item would leave
		// -10, so only the wrong sound plays and nothing changes.
		if ((Inventory.POINTS_AVAILABLE - selected_reward.getCost()) >= 0) // if buy is allowed, make transantion and update statistics
		{
			Animation a = AnimationUtils.loadAnimation(this, R.xml.animation_upstatistic);
			v.startAnimation(a);

			// Points leave the balance and are added to SCORE_SPENT in the same amount, and the
			// owned count for the chosen reward rises by one.
			Inventory.POINTS_AVAILABLE -= selected_reward.getCost();
			Statistics.SCORE_SPENT += selected_reward.getCost();

			if (selected_reward == RewardItem.SECONDS_BONUS) Inventory.ITEM1_COUNT++;
			else if (selected_reward == RewardItem.FREE_ANSWER) Inventory.ITEM2_COUNT++;
			else if (selected_reward == RewardItem.DOUBLE_POINTS) Inventory.ITEM3_COUNT++;

			// Both stores are saved after all changes so the purchase persists, and the labels are
			// then redrawn from the updated fields.
			Inventory.save_inventory(this);
			Statistics.save_statistics(this);

			update_points();

			Sounds.pool_selections.play(Sounds.correct, Sounds.volume, Sounds.volume, 0, 0, 1.0f);
		} else
		{
			Sounds.pool_selections.play(Sounds.wrong, Sounds.volume, Sounds.volume, 0, 0, 1.0f);
		}
	}

	// update available amount / description, depending on selected_reward
	public void update(Button item)
	{
		TextView description = (TextView) findViewById(R.id.activity_shop_description_textview);
		TextView cost = (TextView) findViewById(R.id.activity_shop_cost_textview);

		// Matches the tapped button by identity against the three item views; any other view
		// leaves selected_reward and the texts unchanged. The cost label is the fixed prefix
		// followed by the reward's cost.
		if (item == findViewById(R.id.activity_shop_item1))
		{
			selected_reward = RewardItem.SECONDS_BONUS;
			description.setText(RewardItem.SECONDS_BONUS.getHint());
			cost.setText("Cena: " + RewardItem.SECONDS_BONUS.getCost());

			selected_reward = RewardItem.SECONDS_BONUS;
		} else if (item == findViewById(R.id.activity_shop_item2))
		{
			selected_reward = RewardItem.FREE_ANSWER;
			description.setText(RewardItem.FREE_ANSWER.getHint());
			cost.setText("Cena: " + RewardItem.FREE_ANSWER.getCost());

			selected_reward = RewardItem.FREE_ANSWER;
		} else if (item == findViewById(R.id.activity_shop_item3))
		{
			selected_reward = RewardItem.DOUBLE_POINTS;
			description.setText(RewardItem.DOUBLE_POINTS.getHint());
			cost.setText("Cena: " + RewardItem.DOUBLE_POINTS.getCost());

			selected_reward = RewardItem.DOUBLE_POINTS;
		}

	}

	public void back(View v)
	{
		// v is not read, so onBackPressed can pass null. The button sound plays, the shop closes
		// and SelectorActivity is started.
		Sounds.pool_selections.play(Sounds.button, Sounds.volume, Sounds.volume, 0, 0, 1.0f);

		finish();

		Intent i = new Intent(this, SelectorActivity.class);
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
		// the shop leaves the foreground.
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
