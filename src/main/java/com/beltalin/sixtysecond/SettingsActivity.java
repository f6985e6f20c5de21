/*
 * Builds a full-screen settings screen that styles its labels, shows the installed version name
 * and slides its two rows and back button in with staggered delays. A tap on the sound button
 * flips the shared mute state held in Sounds and redraws the icon through update_sound. The reset
 * row needs two taps, tracked by confirm, before ResetData clears the data. Both the on-screen and
 * hardware back buttons finish this screen and open MainMenu, and the lifecycle hooks pause and
 * resume the shared menu music.
 */
package com.beltalin.sixtysecond;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltalin.coregame.Sounds;
import com.beltalin.utils.Fonts;
import com.beltalin.utils.ResetData;

/*
 *
 * This activity is used in settings menu of the app.
 * It allows users to change sound / delete their data / check current version of app.
 *
 */

public class SettingsActivity extends Activity
{
	/**
	 * True between the first and second tap on the reset row; a new instance of this screen starts
	 * at false, so leaving after one tap means two taps are needed again.
	 */
	boolean confirm = false; // for reseting confirmed

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.xml.animation_fadein, R.xml.animation_fadeout);
		setContentView(R.layout.activity_settings);

		TextView headertext1 = (TextView) findViewById(R.id.activity_settings_headertext1);
		headertext1.setTypeface(Fonts.getTypeface());

		TextView soundtext = (TextView) findViewById(R.id.activity_settings_sound_text);
		soundtext.setTypeface(Fonts.getTypeface());

		TextView resettext = (TextView) findViewById(R.id.activity_settings_reset_text);
		resettext.setTypeface(Fonts.getTypeface());

		// setting the appversion
		TextView versionname = (TextView) findViewById(R.id.activity_settings_versionname);
		try
		{
			// Reads this app's own package info with no extra flags; if the lookup fails, the
			// version label is left blank and onCreate carries on.
			android.content.pm.PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionname.setText(pInfo.versionName);
		} catch (PackageManager.NameNotFoundException e)
		{
			versionname.setText("");
		}

		View l1 = findViewById(R.id.activity_settings_layout1);
		View l2 = findViewById(R.id.activity_settings_layout2);
		View buttn = findViewById(R.id.activity_settings_backbutton);

		// Animations.
		Animation al1 = AnimationUtils.loadAnimation(this, R.xml.animation_left_slow);
		Animation al2 = AnimationUtils.loadAnimation(this, R.xml.animation_left_slow);
		// Delays are in milliseconds and stagger the entrance: the second row waits 300 ms and the
		// back button 600 ms, each needing its own Animation instance because the offset belongs
		// to the object.
		al2.setStartOffset(300);

		Animation btn = AnimationUtils.loadAnimation(this, R.xml.animation_up);
		btn.setStartOffset(600);

		l1.startAnimation(al1);
		l2.startAnimation(al2);

		buttn.startAnimation(btn);

		// Sets the sound icon to match the current mute state before any tap.
		update_sound();
	}

	// Reset data - goto reset_data method from ResetData utility.
	public void reset_data(View v)
	{
		TextView confrm = (TextView) findViewById(R.id.activity_settings_confirmtext);
		confrm.setTypeface(Fonts.getTypeface());

		// First tap: the reset button is raised with fillAfter so it stays raised, the
		// confirmation text is shown, and confirm is set.
		if (!confirm) // not clicked before, show the confirmation text
		{
			Animation a = AnimationUtils.loadAnimation(this, R.xml.animation_settings_up);
			a.setFillAfter(true);

			v.startAnimation(a);
			confrm.setVisibility(View.VISIBLE);

			confirm = true;
		} else
		{
			// Second tap: the data is reset and the tick plays, then clearAnimation drops the
			// button back, the text is hidden and confirm returns to false, so the next reset
			// again needs two taps.
			ResetData.reset_data(this);
			Sounds.pool_tick.play(Sounds.correct, Sounds.volume, Sounds.volume, 0, 0, 1.0f);

			v.clearAnimation();
			confrm.setVisibility(View.INVISIBLE);

			confirm = false;
		}
	}

	public void set_sound(View v)
	{
		// Flips the mute flag first, so the icon and the tick that follow both see the new state.
		if (Sounds.is_mute()) Sounds.mute(false);
		else Sounds.mute(true);

		update_sound();
		Sounds.pool_tick.play(Sounds.correct, Sounds.volume, Sounds.volume, 0, 0, 1.0f);
	}

	public void update_sound()
	{
		ImageView sound = (ImageView) findViewById(R.id.activity_settings_sound_button);

		// A muted state shows the sound-off drawable, otherwise the sound-on one.
		if (Sounds.is_mute()) sound.setImageDrawable(getResources().getDrawable(R.drawable.soundoff));
		else sound.setImageDrawable(getResources().getDrawable(R.drawable.soundon));
	}

	public void back(View v)
	{
		// v is not read, so onBackPressed can pass null; the button sound plays, this screen
		// closes, and a new MainMenu is started.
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

		// The music player lives in Sounds and is shared by the screens; the check avoids
		// restarting a player that is already playing, and onPause pauses it when this screen
		// leaves the foreground.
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
