/*
 * Keeps game audio in static fields. load fills two single-stream SoundPools and a looping
 * MediaPlayer for background music, once per process, and mute sets every volume to 0 or 1 and
 * records the flag. load must run before mute, because main_music is null until then.
 */
package com.beltalin.coregame;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.beltalin.sixtysecond.R;

public class Sounds {
	
	/**
	 * Separate pools with one stream each let the tick play alongside selection sounds without
	 * taking each other's stream.
	 */
	public static SoundPool pool_tick = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
	public static SoundPool pool_selections = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
	
	public static int tick, correct, wrong, game_over;
	public static int button;
	
	public static boolean is_loaded = false;
	
	public static MediaPlayer main_music;
	
	public static boolean is_mute = false;
	
	public static float volume = 1;
	public static void load(Context context) {
		// is_loaded makes repeated calls do nothing, so the sounds are loaded only once.
		if (!is_loaded) {
			tick = pool_tick.load(context, R.raw.tick, 1);

			correct = pool_selections.load(context, R.raw.correct, 1);
			wrong = pool_selections.load(context, R.raw.wrong, 1);
			game_over = pool_selections.load(context, R.raw.gameover, 1);
			button = pool_selections.load(context, R.raw.button, 1);
			
			main_music = MediaPlayer.create(context, R.raw.main);
			main_music.setLooping(true);
			is_loaded = true;
		}
	}
	
	public static boolean is_mute() {
		return is_mute;
	}
	
	
	public static void mute(boolean is_mute) {
		if (is_mute)
			volume = 0;
		else
			volume = 1;
		pool_tick.setVolume(tick, volume, volume);
		pool_selections.setVolume(correct, volume, volume);
		pool_selections.setVolume(wrong, volume, volume);
		pool_selections.setVolume(button, volume, volume);
		pool_selections.setVolume(game_over, volume, volume);
		main_music.setVolume(volume, volume);
		Sounds.is_mute = is_mute;
	}
}
