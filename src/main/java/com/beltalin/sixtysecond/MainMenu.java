/*
 * Runs the main menu screen. On creation it hides the title bar and goes fullscreen, asks once for
 * a Swarm login, and loads the ad banner, fonts, sounds, statistics and inventory. It then plays
 * staggered entry animations. The navigation handlers play a click sound, finish this activity and
 * start the next screen, so the menu is not kept behind them. Background music is shared through
 * Sounds; it is paused in onPause and restarted in onResume. The static login_text label is
 * rewritten by the Swarm login listener.
 */
package com.beltalin.sixtysecond;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltalin.coregame.Achievements;
import com.beltalin.coregame.Inventory;
import com.beltalin.coregame.Sounds;
import com.beltalin.coregame.Statistics;
import com.beltalin.utils.AnimationRepeater;
import com.beltalin.utils.CustomDialogClass;
import com.beltalin.utils.Fonts;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.swarmconnect.Swarm;
import com.swarmconnect.SwarmActiveUser;
import com.swarmconnect.delegates.SwarmLoginListener;

public class MainMenu extends Activity {

    /**
     * Counts calls to get_points and goes back to 0 each time it reaches 100.
     */
    int times = 0;
    /**
     * Static so the login listener can reach the label; it is reassigned on every onCreate.
     */
    public static TextView login_text;

    /** The listener login() registered last, removed again before the next and on destroy. */
    SwarmLoginListener loginListener;

    /**
     * If not logged in, starts Swarm init; if already logged in, opens the leaderboards. Either
     * way it first registers a listener that rewrites the label login_text on login and logout.
     */
    public void login(View v) {
        // Drops the listener from the previous call first, so repeated taps do not stack several
        // listeners that each rewrite the label.
        Swarm.removeLoginListener(loginListener);
        loginListener = new SwarmLoginListener() {
            @Override
            public void loginStarted() {
            }

            @Override
            public void userLoggedIn(SwarmActiveUser swarmActiveUser) {
                login_text.setText("LOGIRAN");
            }

            @Override
            public void loginCanceled() {
            }

            @Override
            public void userLoggedOut() {
                login_text.setText("LOGIRAJ SE");
            }
        };
        Swarm.addLoginListener(loginListener);
        // The branch depends on the login state at tap time; a login that completes later through
        // init is reported by the listener registered above.
        if (!Swarm.isLoggedIn()) {
            Swarm.init(this, 14225, getString(R.string.swarn_key));
        } else {
            Swarm.showLeaderboards();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_mainmenu);
        overridePendingTransition(R.xml.animation_fadein, R.xml.animation_fadeout);

        login_text = (TextView) findViewById(R.id.activity_mainmenu_logintext);
        // Achievements.TRIED_TO_LOGIN is a static flag, so the login dialog appears at most once
        // while it stays true. Later menu visits skip the dialog and only show an existing login
        // in the label.
        if (!Swarm.isLoggedIn() && !Achievements.TRIED_TO_LOGIN) {
            CustomDialogClass cdd = new CustomDialogClass(this);
            cdd.show();
            Achievements.TRIED_TO_LOGIN = true;
        } else if (Swarm.isLoggedIn()) {
            login_text.setText("LOGIRAN");
        }

        // Load ads
        ads();

        // Load fonts
        Fonts.ini(this);

        // Load sounds
        Sounds.load(this);
        // Sounds.load runs just above, and this check assumes it has left main_music set; the
        // shared music is started only if it is not already playing.
        if (!Sounds.main_music.isPlaying()) {
            Sounds.main_music.start();
        }

        // Load statisics
        Statistics.load_statistics(this);

        // Load inventory
        Inventory.load_inventory(this);

        // Set up header font
        TextView seconds = (TextView) findViewById(R.id.activity_mainmenu_60stext);
        Fonts.setFont(this, seconds);

        final ImageView start_button = (ImageView) findViewById(R.id.activity_mainmenu_start_button);
        final ImageView login_button = (ImageView) findViewById(R.id.activity_mainmenu_login_button);

        // Animations up
        Animation animation1 = AnimationUtils.loadAnimation(this, R.xml.animation_up);
        // Offsets of 600, 900, 1100 and 1300 ms make the four side buttons rise one after another
        // instead of together.
        animation1.setStartOffset(600);

        Animation animation2 = AnimationUtils.loadAnimation(this, R.xml.animation_up);
        animation2.setStartOffset(900);

        Animation animation3 = AnimationUtils.loadAnimation(this, R.xml.animation_up);
        animation3.setStartOffset(1100);

        Animation animation4 = AnimationUtils.loadAnimation(this, R.xml.animation_up);
        animation4.setStartOffset(1300);

        ImageView settings = (ImageView) findViewById(R.id.activity_mainmenu_settings_button);
        ImageView leaderboard = (ImageView) findViewById(R.id.activity_mainmenu_leaderboard_button);
        ImageView exit = (ImageView) findViewById(R.id.activity_mainmenu_exit_button);
        ImageView facebook = (ImageView) findViewById(R.id.activity_mainmenu_facebook_button);

        settings.startAnimation(animation1);
        leaderboard.startAnimation(animation2);
        exit.startAnimation(animation3);
        facebook.startAnimation(animation4);

        //Animation header layout
        LinearLayout header = (LinearLayout) findViewById(R.id.activity_mainmenu_header);
        Animation a = AnimationUtils.loadAnimation(this, R.xml.animation_left_slow);
        header.startAnimation(a);

        //animations for main button
        Animation animation = AnimationUtils.loadAnimation(this, R.xml.animation_left_slow);
        // When the slide-in of the start and login buttons ends, both switch to a repeating
        // floating animation.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation floating_animation = AnimationUtils.loadAnimation(MainMenu.this, R.xml.animation_floating);
                // Both repeaters are given the same floating_animation instance.
                AnimationRepeater a = new AnimationRepeater(start_button, floating_animation);
                a.start();
                AnimationRepeater a2 = new AnimationRepeater(login_button, floating_animation);
                a2.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // One Animation object drives both buttons, so they slide in together and share the
        // listener above.
        login_button.startAnimation(animation);
        start_button.startAnimation(animation);
    }

    /**
     * Plays the click sound, finishes the menu so it leaves the back stack, then opens the
     * selector; statistics and settings_menu follow the same order.
     */
    public void start_button(View v) {
        Sounds.pool_selections.play(Sounds.button, Sounds.volume, Sounds.volume, 0, 0, 1);
        finish();
        Intent i = new Intent(this, SelectorActivity.class);
        startActivity(i);
    }

    public void statistics(View v) {
        Sounds.pool_selections.play(Sounds.button, Sounds.volume, Sounds.volume, 0, 0, 1);
        finish();
        Intent i = new Intent(this, StatisticsActivity.class);
        startActivity(i);
    }

    public void settings_menu(View v) {
        Sounds.pool_selections.play(Sounds.button, Sounds.volume, Sounds.volume, 0, 0, 1);
        finish();
        Intent i = new Intent(this, SettingsActivity.class);
        startActivity(i);
    }

    /**
     * Only finishes the menu; no other screen is started.
     */
    public void exit(View v) {
        Sounds.pool_selections.play(Sounds.button, Sounds.volume, Sounds.volume, 0, 0, 1);
        finish();
    }

    /**
     * Opens the game's web page in whatever app handles ACTION_VIEW for that address; the menu is
     * not finished and stays underneath.
     */
    public void facebook(View v) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/gamepage"));
        startActivity(browserIntent);
    }

    /**
     * Each call adds one tap, and the 100th tap adds 10000 to Inventory.POINTS_AVAILABLE, so 500
     * points become 10500. The count then starts again and the inventory is saved at once. The
     * count lives in the activity instance, so it is lost when the menu is recreated.
     */
    public void get_points(View v) {
        times++;
        if (times == 100) {
            Sounds.pool_selections.play(Sounds.correct, Sounds.volume, Sounds.volume, 0, 0, 1);
            Inventory.POINTS_AVAILABLE += 10000;
            times = 0;

            Inventory.save_inventory(this);
        }
    }

    // method to load ads on screen
    public void ads() {
        // The banner is looked up by id in activity_mainmenu, and a fresh default AdRequest is
        // built on every call.
        AdView mAdView = (AdView) findViewById(R.id.ads_mainmenu_banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the shared music on return, since onPause pauses it.
        if (!Sounds.main_music.isPlaying()) {
            Sounds.main_music.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses rather than stops, so a later start continues the same player.
        Sounds.main_music.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener set in login(), so it no longer rewrites login_text after the
        // menu is gone. If login() was never called, the field is still null here.
        Swarm.removeLoginListener(loginListener);
    }
}
