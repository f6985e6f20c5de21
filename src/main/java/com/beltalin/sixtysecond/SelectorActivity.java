/*
 * Lets the player browse question types, unlock them with inventory points and start a game with
 * the chosen one. current_theme indexes QuestionType.values() and is moved with wrap-around by
 * next_type. next_type is called from the swipe listener on the icon and from the left and right
 * buttons. Each move plays an out animation; when it ends, on_next_question swaps the icon, name
 * and cost and plays an in animation. The start of that in animation calls show_locked_type to
 * update the lock overlay and buy button. buy_theme and start_game act on current_question_type,
 * which changes only when the out animation ends. Purchases are saved through QuestionType,
 * Inventory and Statistics. The chosen type goes to MainActivity as an intent extra and is also
 * stored in preferences.
 */
package com.beltalin.sixtysecond;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltalin.coregame.Inventory;
import com.beltalin.coregame.QuestionType;
import com.beltalin.coregame.Sounds;
import com.beltalin.coregame.Statistics;
import com.beltalin.utils.Fonts;
import com.beltalin.utils.OnSwipeTouchListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.swarmconnect.Swarm;

import java.util.ArrayList;
import java.util.List;

public class SelectorActivity extends Activity {

    /**
     * Holds the enum names in declaration order, so an index into this list equals the ordinal
     * used with QuestionType.values().
     */
    private List<String> themes = new ArrayList<String>();

    private TextView selected, locked_points;

    private ImageView icon;
    private LinearLayout locked_layout, buy_button;

    /**
     * Written by updateQuestionType with the enum name and by on_next_question with the display
     * name from getName.
     */
    private String selected_type;

    /**
     * Index of the type being browsed; next_type changes it as soon as a move starts, before any
     * animation runs.
     */
    private int current_theme;
    /**
     * The type that buy_theme and start_game act on; it is updated only in on_next_question, after
     * the out animation.
     */
    private QuestionType current_question_type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_selector);
        overridePendingTransition(R.xml.animation_fadein, R.xml.animation_fadeout);

        // Load ads method
        ads();

        // Start playing main sound
        if (Sounds.main_music == null) {
            // The player is created here only when no other screen has made it yet; looping keeps
            // the track going across the menu screens.
            Sounds.main_music = MediaPlayer.create(this, R.raw.main);
            Sounds.main_music.setLooping(true);
        }
        // Started unconditionally, so music paused by start_game or onPause resumes on entry.
        Sounds.main_music.start();

        // Load question types
        QuestionType.load_types(this);

        // Set up current theme
        if (getIntent().hasExtra("question_type")) {
            // An incoming "question_type" extra holds an enum name, which QuestionType.getIndex
            // turns into an index; without the extra, browsing starts at the first type.
            current_theme = QuestionType.getIndex(getIntent().getStringExtra("question_type"));
            Log.v("current_theme=", getIntent().getStringExtra("question_type"));
        } else {
            current_theme = 0;
        }
        // Set from the same index, so buy and start work before any move has happened.
        current_question_type = QuestionType.values()[current_theme];

        // Instantiate ImageView
        icon = (ImageView) findViewById(R.id.activity_selector_imageview_itemselected);
        icon.setImageDrawable(current_question_type.getIconDrawable(this));

        locked_layout = (LinearLayout) findViewById(R.id.activity_selector_locked_layout);
        // Hidden until show_locked_type decides from the bought state below.
        locked_layout.setVisibility(View.INVISIBLE);

        buy_button = (LinearLayout) findViewById(R.id.activity_selector_buy_button);

        // Must run after icon and locked_layout are assigned, since it changes both.
        show_locked_type(current_question_type);

        // Instantiate header font
        TextView header1 = (TextView) findViewById(R.id.activity_selector_headertext1);
        header1.setTypeface(Fonts.getTypeface());

        selected = (TextView) findViewById(R.id.activity_selector_textview_item_name);
        selected.setTypeface(Fonts.getTypeface());

        locked_points = (TextView) findViewById(R.id.activity_selector_locked_points_text);
        locked_points.setTypeface(Fonts.getTypeface());

        // Animation 1 - Up animations ->
        Animation animation1 = AnimationUtils.loadAnimation(this, R.xml.animation_up);
        Animation animation2 = AnimationUtils.loadAnimation(this, R.xml.animation_up);
        // Offsets of 0, 400, 800 and 550 ms for ok, back, shop and leaderboard make the bottom
        // buttons rise in a staggered order.
        animation2.setStartOffset(400);

        Animation animation3 = AnimationUtils.loadAnimation(this, R.xml.animation_up);
        animation3.setStartOffset(800);

        Animation animation4 = AnimationUtils.loadAnimation(this, R.xml.animation_up);
        animation4.setStartOffset(550);

        Button ok = (Button) findViewById(R.id.activity_selector_ok_button);
        ok.setTypeface(Fonts.getTypeface());
        Button back = (Button) findViewById(R.id.activity_selector_back_button);
        ImageView shop = (ImageView) findViewById(R.id.activity_selector_shop_button);
        ImageView leaderboard = (ImageView) findViewById(R.id.activity_selector_leaderboard_button);

        LinearLayout header = (LinearLayout) findViewById(R.id.activity_selector_header_layout);
        Animation a1 = AnimationUtils.loadAnimation(this, R.xml.animation_left_slow);
        Animation a2 = AnimationUtils.loadAnimation(this, R.xml.animation_left_slow);
        // Header, name and icon slide in from the side 200 ms apart.
        a2.setStartOffset(200);
        Animation a3 = AnimationUtils.loadAnimation(this, R.xml.animation_left_slow);
        a3.setStartOffset(400);

        header.startAnimation(a1);
        selected.startAnimation(a2);
        icon.startAnimation(a3);

        ok.startAnimation(animation1);
        back.startAnimation(animation2);
        shop.startAnimation(animation3);
        leaderboard.startAnimation(animation4);

        // Initialization
        icon = (ImageView) findViewById(R.id.activity_selector_imageview_itemselected);

        //Initialize list
        for (QuestionType en : QuestionType.values()) {
            themes.add(en.name());
        }

        // Set up first question type
        updateQuestionType(0);

        // Swipes on the icon do the same as the arrow buttons: a right swipe steps back one type
        // and a left swipe steps forward one.
        icon.setOnTouchListener(new OnSwipeTouchListener(this) {
            @Override
            public void onSwipeRight() {
                final QuestionType next = next_type(-1);
                final Animation animation1 = AnimationUtils.loadAnimation(SelectorActivity.this, R.xml.animation_selection_right1);
                // Fill-after keeps the icon at the out animation's end position until
                // on_next_question starts the in animation.
                animation1.setFillAfter(true);
                animation1.setFillEnabled(true);
                final Animation animation2 = AnimationUtils.loadAnimation(SelectorActivity.this, R.xml.animation_selection_right2);
                animation2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The lock overlay and buy button switch to the new type only when it
                        // starts sliding in.
                        show_locked_type(next);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                animation1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // While the old type slides out, the icon is not clickable and the lock
                        // overlay is hidden.
                        icon.setClickable(false);
                        locked_layout.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Swaps the icon, name, cost and current_question_type to the new type,
                        // then plays the in animation.
                        on_next_question(next,animation2);
                        icon.setClickable(true);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                icon.startAnimation(animation1);
            }

            @Override
            public void onSwipeLeft() {
                // A step of 0 leaves an in-range index as it is and resets one at or past the end
                // to 0 before stepping forward.
                next_type(0);
                final QuestionType next = next_type(1);
                final Animation animation1 = AnimationUtils.loadAnimation(SelectorActivity.this, R.xml.animation_selection_left1);
                animation1.setFillAfter(true);
                animation1.setFillEnabled(true);
                final Animation animation2 = AnimationUtils.loadAnimation(SelectorActivity.this, R.xml.animation_selection_left2);
                animation2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        show_locked_type(next);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                animation1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        icon.setClickable(false);
                        locked_layout.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        on_next_question(next,animation2);
                        icon.setClickable(true);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                icon.startAnimation(animation1);
            }
        });
    }

    /**
     * Called when an out animation ends. The name is shown as the upper-cased localized name and
     * the cost as a plain number.
     */
    public void on_next_question(QuestionType next, Animation a) {
        icon.setImageDrawable(next.getIconDrawable(this));
        icon.startAnimation(a);
        selected.setText(next.getName(SelectorActivity.this).toUpperCase());
        locked_points.setText(""+next.getCost());

        selected_type = next.getName(SelectorActivity.this);
        // From here on, buy_theme and start_game act on the new type.
        current_question_type = next;
    }

    /**
     * A locked type gets the dark background and the lock overlay; a bought type gets the
     * planet_shape2 background and no overlay.
     */
    public void show_locked_type(QuestionType next) {
        // Image Locked image
        if (!next.isBought()) {
            icon.setBackgroundColor(Color.parseColor("#002424"));
            locked_layout.setVisibility(View.VISIBLE);
        } else {
            icon.setBackgroundResource(R.drawable.planet_shape2);
            locked_layout.setVisibility(View.INVISIBLE);
        }

        // Image buy button
        ImageView b2 = (ImageView) findViewById(R.id.activity_selector_buy_button2);
        // The buy button shows only for an unbought type the player can afford. With a cost of
        // 250, 300 points show it and 200 points hide it; a bought type hides it whatever the
        // points.
        if (Inventory.POINTS_AVAILABLE >= next.getCost() && !next.isBought()) {
            b2.setVisibility(View.VISIBLE);
        } else {
            b2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Moves current_theme by i with wrap-around and returns the type there. With 5 types: index 0
     * and i = -1 gives 4, index 4 and i = 1 gives 0, and index 2 and i = 1 gives 3. Any sum below
     * 0 goes to the last index, and any sum at or past the end goes to 0.
     */
    public QuestionType next_type(int i) {
        if (current_theme + i < 0) {
            current_theme = QuestionType.values().length-1;
        } else {
            if (current_theme + i >= QuestionType.values().length) {
                current_theme = 0;
            } else {
                current_theme = current_theme + i;
            }
        }
        return QuestionType.values()[current_theme];
    }

    // Method to set THEME according to skip
    private void updateQuestionType(int i) {
        // Checks if it is out of bounds
        if (current_theme + i < 0) {
            // An out-of-range sum resets the index before i is added at the next step. With i = 0,
            // as onCreate passes, index 5 of 5 themes becomes 0 and an in-range index is
            // unchanged.
            current_theme = themes.size() - 1;
        } else if (current_theme + i >= themes.size()) {
            current_theme = 0;
        }

        current_theme += i;

        // Set text - name of type
        for (QuestionType t : QuestionType.values()) {
            // An exact name match picks the type whose upper-cased localized name and cost are
            // shown.
            if (t.name().equals(themes.get(current_theme))) {
                selected.setText(t.getName(this).toUpperCase());
                locked_points.setText(""+t.getCost());
            }
        }

        // Set selected_type and change image
        for (QuestionType t : QuestionType.values()) {
            // A case-insensitive match sets selected_type to the enum name and shows that type's
            // icon.
            if (t.name().toLowerCase().equals(themes.get(current_theme).toLowerCase())) {
                selected_type = t.name();
                icon.setImageDrawable(t.getIconDrawable(this));
            }
        }
    }

    public void buy_theme(View v) {
        // Nothing happens, not even a sound, when the type is already bought or the points fall
        // short.
        if (!current_question_type.isBought()) {
            // If there is enough points or not bought
            if (Inventory.POINTS_AVAILABLE - current_question_type.getCost() >= 0) {
                Sounds.pool_selections.play(Sounds.correct, Sounds.volume, Sounds.volume, 0, 0, 1); // buy
                // The bought flag is saved before points are taken. The cost then goes to
                // SCORE_SPENT, both stores are saved, and the view is refreshed so the lock and
                // buy button disappear.
                current_question_type.setIsBought(true);
                QuestionType.save_types(this);
                Inventory.POINTS_AVAILABLE -= current_question_type.getCost();
                Statistics.SCORE_SPENT += current_question_type.getCost();
                Inventory.save_inventory(this);
                Statistics.save_statistics(this);
                show_locked_type(current_question_type);
            }
        }
    }

    /**
     * Plays the click sound and opens the main menu; both callers finish this activity first.
     */
    public void return_back() {
        Sounds.pool_selections.play(Sounds.button, Sounds.volume, Sounds.volume, 0, 0, 1);
        Intent i = new Intent(SelectorActivity.this, MainMenu.class);
        startActivity(i);
    }
    // Method to start game
    public void start_game(View v) {

        // A locked type only plays the wrong sound, and the screen stays.
        if(!current_question_type.isBought()) {
            Sounds.pool_selections.play(Sounds.wrong, Sounds.volume, Sounds.volume, 0, 0, 1);
        } else {
            Sounds.pool_selections.play(Sounds.button, Sounds.volume, Sounds.volume, 0, 0, 1);
            // The music is paused before the game screen is started.
            Sounds.main_music.pause();
            finish();
            Intent i = new Intent(this, MainActivity.class);

            // Memorize choice
            SharedPreferences pref = getSharedPreferences("settings", MODE_PRIVATE);
            // The preference stores the index into values() under "question_type" in "settings".
            // The intent extra below carries the enum name instead.
            pref.edit().putInt("question_type", current_question_type.ordinal()).commit();
            pref.edit().apply();

            // MainActivity receives the type as its enum name under the same key.
            i.putExtra("question_type", current_question_type.name());
            startActivity(i);
        }


    }

    /**
     * Same steps as a left swipe on the icon: normalize the index, step forward one type, then
     * slide the icon out and in.
     */
    public void left(View v) {
        next_type(0);
        final QuestionType next = next_type(1);
        final Animation animation1 = AnimationUtils.loadAnimation(SelectorActivity.this, R.xml.animation_selection_left1);
        animation1.setFillAfter(true);
        animation1.setFillEnabled(true);
        final Animation animation2 = AnimationUtils.loadAnimation(SelectorActivity.this, R.xml.animation_selection_left2);
        animation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                show_locked_type(next);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                icon.setClickable(false);
                locked_layout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                on_next_question(next,animation2);
                icon.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        icon.startAnimation(animation1);
    }

    /**
     * Same steps as a right swipe: step back one type with wrap-around, then run the two
     * animations.
     */
    public void right(View v) {
        final QuestionType next = next_type(-1);
        final Animation animation1 = AnimationUtils.loadAnimation(SelectorActivity.this, R.xml.animation_selection_right1);
        animation1.setFillAfter(true);
        animation1.setFillEnabled(true);
        final Animation animation2 = AnimationUtils.loadAnimation(SelectorActivity.this, R.xml.animation_selection_right2);
        animation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                show_locked_type(next);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                icon.setClickable(false);
                locked_layout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                on_next_question(next,animation2);
                icon.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        icon.startAnimation(animation1);
    }

    // Method to show ads using GoogleAds SDK
    public void ads() {
        // Uses the banner with id ads_shop_banner in activity_selector, requested with a fresh
        // default AdRequest.
        AdView mAdView = (AdView) findViewById(R.id.ads_shop_banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Removes this screen from the back stack and returns to the main menu; onBackPressed does the
     * same.
     */
    public void back(View v) {
        finish();
        return_back();
    }

    public void show_shop(View v) {
        Sounds.pool_selections.play(Sounds.button, Sounds.volume, Sounds.volume, 0, 0, 1);
        finish();
        Intent i = new Intent(this, ShopActivity.class);
        startActivity(i);
    }

    public void show_leaderboard(View v) {
        // Leaderboards open only when the player is logged in and online; otherwise Swarm init
        // runs with the key from resources.
        if (Swarm.isLoggedIn() && Swarm.isOnline()) Swarm.showLeaderboards();
        else Swarm.init(this, 14225, getString(R.string.swarn_key));
    }

    @Override
    public void onBackPressed() {
        finish();
        return_back();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the music that onPause paused.
        if (!Sounds.main_music.isPlaying()) {
            Sounds.main_music.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paused whenever the screen leaves the foreground.
        Sounds.main_music.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
