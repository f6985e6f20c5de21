/*
 * Runs one timed quiz round on a single screen: a countdown, then questions of the type named by
 * the "question_type" extra, then an end summary. onCreate builds the Game, loads the saved
 * inventory, preloads a full-screen ad, hides the HUD and starts the countdown, whose last
 * animation calls start. start shows a question and runs a self-restarting clock animation that
 * calls GAME.update(-1) on each tick until no seconds are left, then goes through show_pregameover
 * to show_gameover. Answer taps and the three item buttons change GAME and the shared Inventory
 * and Statistics counters. The flags is_timer_gone, is_dialog_shown, is_game_over and isEndShown
 * decide what back press and onResume do, and points and statistics are saved only when the end
 * screen is shown.
 */
package com.beltalin.sixtysecond;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltalin.coregame.Achievements;
import com.beltalin.coregame.Game;
import com.beltalin.coregame.Inventory;
import com.beltalin.coregame.Question;
import com.beltalin.coregame.QuestionType;
import com.beltalin.coregame.Sounds;
import com.beltalin.coregame.Statistics;
import com.beltalin.utils.Fonts;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.swarmconnect.Swarm;
import com.swarmconnect.SwarmLeaderboard;

import java.text.DecimalFormat;

public class MainActivity extends Activity {
/**
 * Set to true once the end screen is built; onBackPressed then does nothing, so the exit dialog
 * can't open over the summary.
 */
boolean isEndShown;
/**
 * seconds drives the opening countdown from 3 down to 0. is_timer_gone turns true when that
 * countdown ends, and until then back press and onResume leave the game alone. is_game_over makes
 * sure the end sequence runs only once. is_dialog_shown is true while the exit dialog covers the
 * questions.
 */
InterstitialAd interstitial;String question_type;TextView start_timer; int seconds = 3;TextView item1count,item2count,item3count; boolean is_timer_gone,is_game_over,is_dialog_shown; TextView counter,points,question,answer1,answer2,answer3;Button item1,item2,item3;
/**
 * GAME holds the round's state. current_question is fetched as soon as an answer is given, but its
 * text reaches the screen only when the slide animation ends.
 */
TextView quiz_type,progress;Question current_question;Game GAME;Animation question_fadein;
@Override
protected void onCreate(Bundle savedInstanceState) {
// Flags are reset here so each new instance, including one made by restart_game, starts in the
// countdown state.
super.onCreate(savedInstanceState); is_timer_gone = false;is_game_over = false;isEndShown=false;is_dialog_shown = false;
//Remove title bar & notification bar
this.requestWindowFeature(Window.FEATURE_NO_TITLE);
// Window features must be requested before setContentView below, or the title bar can't be
// removed.
this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
overridePendingTransition(R.xml.animation_fadein, R.xml.animation_fadeout);
setContentView(R.layout.activity_main);
Swarm.setActive(this);
//Pre load interstitial
interstitial = new InterstitialAd(MainActivity.this);
// The interstitial is loaded this early so it has the whole round to finish loading before
// show_pregameover checks isLoaded.
interstitial.setAdUnitId(getString(R.string.ads_main_interstitial));AdRequest adRequest = new AdRequest.Builder().build();interstitial.loadAd(adRequest);
//load inventory
Inventory.load_inventory(this);
//get the type of the quiz to generate a game from intent
Intent intent = getIntent();question_type = intent.getStringExtra("question_type");
// The type string from the intent becomes the round's question type, and questions are read from
// the raw questions resource.
GAME = new Game(QuestionType.stringToType(question_type));GAME.load_questions(R.raw.questions, this);
//controls
question_fadein = AnimationUtils.loadAnimation(this, R.xml.animation_game_questionfadein);
counter = (TextView)findViewById(R.id.main_activity_counter);	counter.setTypeface(Fonts.getTypeface());
points = (TextView)findViewById(R.id.main_activity_points_textview);points.setTypeface(Fonts.getTypeface());
question = (TextView)findViewById(R.id.main_activity_question_text);question.setTypeface(Fonts.getTypeface());
answer1 = (TextView)findViewById(R.id.main_activity_answer1); answer1.setTypeface(Fonts.getTypeface());
answer2 = (TextView)findViewById(R.id.main_activity_answer2); answer2.setTypeface(Fonts.getTypeface());
answer3 = (TextView)findViewById(R.id.main_activity_answer3); answer3.setTypeface(Fonts.getTypeface());
start_timer = (TextView)findViewById(R.id.main_activity_starttimer); start_timer.setTypeface(Fonts.getTypeface());
item1count = (TextView)findViewById(R.id.main_activity_item1_count);item1count.setTypeface(Fonts.getTypeface());
item2count = (TextView)findViewById(R.id.main_activity_item2_count);item2count.setTypeface(Fonts.getTypeface());
item3count = (TextView)findViewById(R.id.main_activity_item3_count);item3count.setTypeface(Fonts.getTypeface());
item1 = (Button)findViewById(R.id.main_activity_item1);item1.setTypeface(Fonts.getTypeface());
item2 = (Button)findViewById(R.id.main_activity_item2);
item3 = (Button)findViewById(R.id.main_activity_item3); item3.setTypeface(Fonts.getTypeface());
// The theme label shows the display name of the same type the Game was built with.
quiz_type = (TextView)findViewById(R.id.main_activity_progress_theme_textview); quiz_type.setTypeface(Fonts.getTypeface());quiz_type.setText(QuestionType.stringToType(question_type).getName(this));
// Progress starts at "0/0" because nothing has been answered yet; update_progress replaces it
// after each answer.
progress = (TextView)findViewById(R.id.main_activity_progress_textview);progress.setTypeface(Fonts.getTypeface());progress.setText("0/0");
//hide HUD
this.hud_control(View.GONE);
// The HUD is both made GONE and animated out, so show_hud later brings it back from the hidden
// position.
this.disable_hud();
//set text on the exit dialog
Button y = (Button)findViewById(R.id.main_activity_yes_button); y.setTypeface(Fonts.getTypeface());
// The exit dialog's fonts are set now, although the dialog only becomes visible from
// onBackPressed.
Button n = (Button)findViewById(R.id.main_activity_no_button); n.setTypeface(Fonts.getTypeface());
TextView header = (TextView)findViewById(R.id.main_activity_exit_text); header.setTypeface(Fonts.getTypeface());
// The countdown begins at once; the questions appear only when its last animation ends.
start_timer();
}
/**
 * Shows correct answers over all answers given, for example 7 correct and 3 wrong gives "7/10".
 */
public void update_progress()
{
int total = GAME.correct_answers + GAME.wrong_answers;
progress.setText(GAME.correct_answers + "/" + total);
}
/**
 * Plays one scale animation again and again on start_timer, once per number of the countdown.
 */
public void start_timer()
{

//Prepare all needed variables
final Animation scaleanimation = AnimationUtils.loadAnimation(this, R.xml.animation_scaleup);
// These layouts are final so the anonymous listener below can toggle them when the countdown ends.
final LinearLayout timerLayout = (LinearLayout)findViewById(R.id.main_activity_starttimer_layout);
final LinearLayout questionsLayout = (LinearLayout)findViewById(R.id.main_activity_questions_layout);
final LinearLayout progressLayout = (LinearLayout)findViewById(R.id.main_activity_progress_layout);

//Prepare animation listener for scale up counter
scaleanimation.setAnimationListener(new AnimationListener(){
// Each run of the animation first shows the current value of seconds.
public void onAnimationStart(Animation animation)
{start_timer.setText(""+seconds); }
// With seconds at 3 the display shows 3, 2, 1 and 0, with a tick at the end of each of the first
// three runs; when 0 finishes, seconds - 1 is -1, so the timer layout is hidden and the game
// starts.
public void onAnimationEnd(Animation animation) 
{
// Restarting the same animation from its own end callback is what makes the countdown loop.
if( seconds -1 >= 0 ){Sounds.pool_tick.play(Sounds.tick, Sounds.volume, Sounds.volume, 0, 0, 1f);seconds--;start_timer.startAnimation(animation);}
else if ( (seconds-1) == -1){timerLayout.setVisibility(View.GONE);progressLayout.setVisibility(View.VISIBLE);questionsLayout.setVisibility(View.VISIBLE);is_timer_gone=true;start(null);} //start the game as soon as the countdown is gone
}
// The listener must be attached before the animation starts, or the first number would never be
// shown.
public void onAnimationRepeat(Animation animation) {}});

//animate the counter.
start_timer.startAnimation(scaleanimation);
}

/**
 * Starts or restarts play: music, HUD, a new question and a new clock animation. Pausing and
 * resuming also come through here, so each resume shows the next question from GAME instead of the
 * one that was on screen.
 */
public void start(View v)
{
//Start music and enable hud
Sounds.main_music.start();
// Items and score are refreshed together with the HUD so counts changed in other screens show up.
this.hud_control(View.VISIBLE);this.show_hud();
this.updateItems();this.updateScore();
//Animate question and answers items
LinearLayout question_layout = (LinearLayout)findViewById(R.id.main_activity_question_layout);
// The answers fade in after the question at offsets of 100, 300 and 500 ms, so they appear one
// after another.
question_layout.startAnimation(question_fadein);
//Animation 1
Animation a1 =AnimationUtils.loadAnimation(this, R.xml.animation_game_questionfadein);
a1.setStartOffset(100);
answer1.startAnimation(a1);
//Animation 2
Animation a2 =AnimationUtils.loadAnimation(this, R.xml.animation_game_questionfadein);
a2.setStartOffset(300);
answer2.startAnimation(a2);
//Animation 3
Animation a3 =AnimationUtils.loadAnimation(this, R.xml.animation_game_questionfadein);
a3.setStartOffset(500);
answer3.startAnimation(a3);
//Get question
current_question = GAME.getNextQuestion();
answer1.setText(current_question.getAnswer1().toUpperCase());
answer2.setText(current_question.getAnswer2().toUpperCase());
answer3.setText(current_question.getAnswer3().toUpperCase());
question.setText(current_question.getQuestion().toUpperCase());
//Set answer listeners
answer1.setOnClickListener(new OnClickListener() {public void onClick(View v) {
answer(0); //Answer question
//Prepare question out animation
Animation q = AnimationUtils.loadAnimation(MainActivity.this, R.xml.animation_game_questionfadeout); 
v.startAnimation(q);
Animation q1 = AnimationUtils.loadAnimation(MainActivity.this, R.xml.animation_game_questionfadeout); 
q1.setStartOffset(200);
Animation q2 = AnimationUtils.loadAnimation(MainActivity.this, R.xml.animation_game_questionfadeout); 
q2.setStartOffset(400);
answer2.startAnimation(q1);
answer3.startAnimation(q2);
}});
answer2.setOnClickListener(new OnClickListener() {public void onClick(View v) {
answer(1); //asnwer question
//Prepare question out animation
Animation q = AnimationUtils.loadAnimation(MainActivity.this, R.xml.animation_game_questionfadeout); 
v.startAnimation(q);
Animation q1 = AnimationUtils.loadAnimation(MainActivity.this, R.xml.animation_game_questionfadeout); 
q1.setStartOffset(200);
Animation q2 = AnimationUtils.loadAnimation(MainActivity.this, R.xml.animation_game_questionfadeout); 
q2.setStartOffset(400);
answer1.startAnimation(q1);
answer3.startAnimation(q2);
}});
answer3.setOnClickListener(new OnClickListener() {public void onClick(View v) {
answer(2);//answer question
Animation q = AnimationUtils.loadAnimation(MainActivity.this, R.xml.animation_game_questionfadeout); 
v.startAnimation(q);//Prepare question out animation
Animation q1 = AnimationUtils.loadAnimation(MainActivity.this, R.xml.animation_game_questionfadeout); 
q1.setStartOffset(200);
Animation q2 = AnimationUtils.loadAnimation(MainActivity.this, R.xml.animation_game_questionfadeout); 
q2.setStartOffset(400);
answer1.startAnimation(q1);
answer2.startAnimation(q2);
}});
//Animate the counter clock
counterAnimation = AnimationUtils.loadAnimation(this, R.xml.animation_scaleup);
//Animation
counterAnimation.setAnimationListener(new AnimationListener(){
// The clock text is set from GAME at the start of each tick; the background switches to the
// clock_shape drawable at 15 or more seconds and to item3_circle below that.
public void onAnimationStart(Animation animation) 
{
counter.setText(""+ GAME.getSecondsLeft()); 
// The value is read back from the TextView just written, so at 15 it uses clock_shape and at 14
// item3_circle.
if( Double.parseDouble(counter.getText().toString()) >= 15) { counter.setBackgroundDrawable(MainActivity.this.getResources().getDrawable(R.drawable.clock_shape)); }
else{ counter.setBackgroundDrawable(MainActivity.this.getResources().getDrawable(R.drawable.item3_circle)); }
}
// The animation is restarted before GAME.update(-1), so with 1 second left it still runs once more
// while the update below brings the count to zero and ends the game.
public void onAnimationEnd(Animation animation) {Sounds.pool_tick.play(Sounds.tick, Sounds.volume, Sounds.volume, 0, 0, 1f);  if(GAME.getSecondsLeft()>0)counter.startAnimation(animation);
//update timer.
GAME.update(-1);
// The score is refreshed each tick so the x2 mark from item3_click and any change made by
// GAME.update appear on screen.
updateScore();
// is_game_over keeps the end sequence from running a second time when the last restarted tick also
// ends.
if(GAME.getSecondsLeft() <= 0 && !is_game_over)
{
is_game_over=true;
//Game is over.
GAME.end();

//disable all clickables
answer1.setClickable(false);
answer2.setClickable(false);
answer3.setClickable(false);
item1.setClickable(false);
item2.setClickable(false);
item3.setClickable(false);
LinearLayout l = (LinearLayout)findViewById(R.id.main_activity_questions_layout); 
//remove main layout
l.setVisibility(View.GONE);

// The end screen is reached through show_pregameover, which may show the interstitial first.
show_pregameover();
}
}
public void onAnimationRepeat(Animation animation) {}});
//start the timer
counter.startAnimation(counterAnimation);
}
/**
 * Replaced on every call to start; stop detaches it from the counter view.
 */
Animation counterAnimation;
/**
 * Scores the answer at the given 0-based index through GAME.answer, which returns whether it was
 * correct. A correct answer adds to TOTAL_CORRECT_ANSWERS and turns the footer green; a wrong one
 * turns it red. Both play a sound and refresh the clock, score and progress text.
 */
public void answer(int answer)
{
//Check whether the answer is correct or not.
if(GAME.answer(answer)) {Statistics.TOTAL_CORRECT_ANSWERS++; Sounds.pool_selections.play(Sounds.correct, Sounds.volume, Sounds.volume, 0, 0, 1f);setFooter(true); counter.setText(""+ GAME.getSecondsLeft()); }
else{Sounds.pool_selections.play(Sounds.wrong, Sounds.volume, Sounds.volume, 0, 0, 1f);setFooter(false); counter.setText("" + GAME.getSecondsLeft());}
//update score
updateScore();//Update textviews
update_progress();
// The next question is taken before the slide starts, but setTexts only runs when it ends, so the
// old text slides out first.
current_question = GAME.getNextQuestion();
Animation f = AnimationUtils.loadAnimation(this, R.xml.animation_left);
LinearLayout question_layout = (LinearLayout)findViewById(R.id.main_activity_question_layout);
// Answers are unclickable while the layout slides, so a second tap can't score the same question
// twice.
f.setAnimationListener(new AnimationListener(){public void onAnimationStart(Animation animation) {enable_texts(false);}
public void onAnimationRepeat(Animation animation) {}
public void onAnimationEnd(Animation animation) {setTexts();enable_texts(true);}});
//set animation
question_layout.startAnimation(f);
// Counted for every answer, right or wrong.
Statistics.TOTAL_QUESTIONS_ANSWERED++;
}
/**
 * Turns tapping on or off for all three answers at once.
 */
public void enable_texts(boolean b)
{answer1.setClickable(b); answer2.setClickable(b);  answer3.setClickable(b); }
/**
 * Copies current_question to the screen in upper case; it depends on current_question having been
 * set already.
 */
public void setTexts()
{
question.setText(current_question.getQuestion().toUpperCase());
answer1.setText(current_question.getAnswer1().toUpperCase());
answer2.setText(current_question.getAnswer2().toUpperCase());
answer3.setText(current_question.getAnswer3().toUpperCase());
}
/**
 * Colours the indicator strip green for true and red for false.
 */
public void setFooter(boolean answer)
{
View v = findViewById(R.id.main_activity_indicator_view);
if(answer){v.setBackgroundColor(Color.parseColor("#46B854"));}
else{v.setBackgroundColor(Color.parseColor("#DF4949"));}
}
/**
 * Any exception while writing the counts is swallowed, so a failure leaves the old numbers on
 * screen.
 */
public void updateItems()
{try{item1count.setText(""+Inventory.ITEM1_COUNT); item2count.setText(""+Inventory.ITEM2_COUNT); item3count.setText(""+Inventory.ITEM3_COUNT);}catch(Exception e) {}
}
/**
 * DecimalFormat("000000") pads the score to six digits, so 420 shows as "000420", or "000420 x2"
 * while double points are on.
 */
public void updateScore()
{
DecimalFormat df = new DecimalFormat("000000");if(GAME.isDoublePointsEnabled()){points.setText(df.format(GAME.getScore())+" x2");}else{points.setText(""+df.format(GAME.getScore()));}
}
/**
 * Detaching the counter animation halts the tick loop in start's listener; the clock carries on
 * only when start builds a new animation.
 */
public void stop(View v)
{
counter.setAnimation(null);
}
/**
 * Loads the banner, then shows the interstitial if it finished loading and opens the end screen
 * when the ad is closed; with no ad loaded the end screen opens at once.
 */
public void show_pregameover()
{
ads();
if(interstitial.isLoaded())
{
interstitial.show();
interstitial.setAdListener(new AdListener(){
@Override
public void onAdClosed() {
super.onAdClosed();
show_gameover();
}});}else{show_gameover();}
}
/**
 * Builds and animates the end summary, then saves inventory and statistics, checks achievements
 * and submits the score.
 */
public void show_gameover()
{

Sounds.main_music.pause();Sounds.pool_selections.play(Sounds.game_over, Sounds.volume, Sounds.volume, 0, 0, 1f);
// Set before anything else so back press is ignored from here on.
isEndShown=true;
TextView gameovertext = (TextView)findViewById(R.id.main_activity_end_gameover_text);	gameovertext.setTypeface(Fonts.getTypeface());
TextView totalanswers = (TextView)findViewById(R.id.main_activity_end_totalanswers_text);totalanswers.setTypeface(Fonts.getTypeface());
TextView totalanswerscount = (TextView)findViewById(R.id.main_activity_end_totalanswerscount_text);totalanswerscount.setTypeface(Fonts.getTypeface());
TextView correctanswerretext = (TextView)findViewById(R.id.main_activity_end_correctanswers_text);correctanswerretext.setTypeface(Fonts.getTypeface());
TextView correctanswerscount = (TextView)findViewById(R.id.main_activity_end_correctanswerscount_text);correctanswerscount.setTypeface(Fonts.getTypeface());
final TextView pointsaquiredcount = (TextView)findViewById(R.id.main_activity_end_pointsaquiredcount_text);pointsaquiredcount.setTypeface(Fonts.getTypeface());
TextView scoretext = (TextView)findViewById(R.id.main_activity_end_scoretext); scoretext.setTypeface(Fonts.getTypeface());
TextView scorecount = (TextView)findViewById(R.id.main_activity_end_scorecount_text);scorecount.setTypeface(Fonts.getTypeface());
TextView bonuspointstext = (TextView)findViewById(R.id.main_activity_end_bonuspoints_text);bonuspointstext.setTypeface(Fonts.getTypeface());
TextView bonuspointscount = (TextView)findViewById(R.id.main_activity_end_bonuspointscount_text); bonuspointscount.setTypeface(Fonts.getTypeface());
ImageView ok = (ImageView)findViewById(R.id.main_activity_end_end_button);
ImageView restart = (ImageView)findViewById(R.id.main_activity_end_restart_button);
LinearLayout el = (LinearLayout)findViewById(R.id.main_activity_end_layout);
LinearLayout header = (LinearLayout)findViewById(R.id.main_activity_end_headerlayout);
LinearLayout l1 = (LinearLayout)findViewById(R.id.main_activity_end_layout1);
LinearLayout l2 = (LinearLayout)findViewById(R.id.main_activity_end_layout2);
LinearLayout l3 = (LinearLayout)findViewById(R.id.main_activity_end_layout3);
LinearLayout l4 = (LinearLayout)findViewById(R.id.main_activity_end_layout4);
Animation title = AnimationUtils.loadAnimation(this, R.xml.animation_left_slow);
// The summary rows slide in at 0, 300, 600, 900 and 1200 ms, and al4 is the last of them.
Animation al1 = AnimationUtils.loadAnimation(this, R.xml.animation_left_slow);al1.setStartOffset(300);
Animation al2 = AnimationUtils.loadAnimation(this, R.xml.animation_left_slow);al2.setStartOffset(600);
Animation al3 = AnimationUtils.loadAnimation(this, R.xml.animation_left_slow);al3.setStartOffset(900);
Animation al4 = AnimationUtils.loadAnimation(this, R.xml.animation_left_slow);al4.setStartOffset(1200);
Animation buttonend = AnimationUtils.loadAnimation(this, R.xml.animation_up);
Animation restartend = AnimationUtils.loadAnimation(this, R.xml.animation_up);
al4.setAnimationListener(new AnimationListener(){
@Override
public void onAnimationStart(Animation animation) {
}
@Override
public void onAnimationEnd(Animation animation) {
// Only when a bonus was earned does the points field pop and change from total_points to
// total_points_with_bonus, after the last row has arrived.
if( GAME.bonus_points != 0)
{
Animation bonus = AnimationUtils.loadAnimation(MainActivity.this, R.xml.animation_upstatistic);
pointsaquiredcount.startAnimation(bonus);
//play sound
Sounds.pool_selections.play(Sounds.correct, Sounds.volume, Sounds.volume, 0, 0, 1f);
pointsaquiredcount.setText(""+GAME.total_points_with_bonus);
}
}
@Override
public void onAnimationRepeat(Animation animation) {
}});
//set all items
totalanswerscount.setText(""+GAME.total_answers);
correctanswerscount.setText(""+GAME.correct_answers);
pointsaquiredcount.setText(""+GAME.total_points);
// total_score is shown as a percentage, for example 80 shows as "80%".
scorecount.setText(""+GAME.total_score+"%");bonuspointscount.setText(""+GAME.bonus_points);
//show layout
el.setVisibility(View.VISIBLE);
//start animations
ok.startAnimation(buttonend);
restart.startAnimation(restartend);
header.startAnimation(title);
l1.startAnimation(al1);
l2.startAnimation(al2);
l3.startAnimation(al3);
l4.startAnimation(al4);
//save inventory
save_game();
//check achievements
Achievements.check_achievements();
//saveLeaderboard
this.upload_leaderboard(null);
}
/**
 * Submits total_points_with_bonus, the same value that save_game adds to the points, to a fixed
 * leaderboard id and shows that leaderboard.
 */
public void upload_leaderboard(View v)
{
SwarmLeaderboard.submitScoreAndShowLeaderboard(18221, GAME.total_points_with_bonus);
}
/**
 * Loads the banner view's ad with a new default request.
 */
public void ads()
{
//Show ads
AdView mAdView = (AdView) findViewById(R.id.ads_main_banner);
AdRequest adRequest = new AdRequest.Builder().build();
mAdView.loadAd(adRequest);
}
/**
 * Adds the round's points with bonus to the spendable points, then updates games played, best
 * correct count and most points, and saves both stores.
 */
public void save_game()
{
Inventory.POINTS_AVAILABLE += GAME.total_points_with_bonus;
//save inventory
Inventory.save_inventory(this);
//save stats
Statistics.addScore(GAME.total_score);
Statistics.GAMES_PLAYED++;
// Only a higher count replaces the record; an equal one leaves it as it was.
if(GAME.correct_answers > Statistics.MAX_QUESTIONS_ANSWERED_PER_GAME){Statistics.MAX_QUESTIONS_ANSWERED_PER_GAME = GAME.correct_answers;}
if(GAME.total_points_with_bonus > Statistics.MOST_POINTS) Statistics.MOST_POINTS = GAME.total_points_with_bonus;
Statistics.save_statistics(this);
}
/**
 * Back press does nothing during the countdown or on the end screen. During play it opens the exit
 * dialog, and a second press while the dialog is open resumes the game.
 */
@Override
public void onBackPressed() {
//on back press show dialog/resume game if double press.
if(isEndShown){}
else
{
if( is_timer_gone  && is_dialog_shown) {resume_game(null);} //resume the game
else if(is_timer_gone && !is_dialog_shown){ //pause the game		
// The clock is stopped first so no tick can end the game while the dialog is open.
stop(null); //stop timer
disable_hud();
LinearLayout q= (LinearLayout)findViewById(R.id.main_activity_questions_layout); //disable quest,
LinearLayout e= (LinearLayout)findViewById(R.id.main_activity_exit_layout);  //enable exitlayout
q.setVisibility(View.GONE); e.setVisibility(View.VISIBLE);
Animation anim =   AnimationUtils.loadAnimation(this, R.xml.animation_game_questionfadein);
Animation anim1 =   AnimationUtils.loadAnimation(this, R.xml.animation_game_questionfadein);
// The dialog header and its buttons fade in at 0, 200, 400 and 600 ms.
anim1.setStartOffset(200);
Animation anim2 =   AnimationUtils.loadAnimation(this, R.xml.animation_game_questionfadein);
anim2.setStartOffset(400);
Animation anim3 =   AnimationUtils.loadAnimation(this, R.xml.animation_game_questionfadein);
anim3.setStartOffset(600);
LinearLayout h = (LinearLayout)findViewById(R.id.main_activity_exit_header_layout);
//start animations
h.startAnimation(anim);
Button yes = (Button)findViewById(R.id.main_activity_yes_button); 
yes.startAnimation(anim1);
Button restart = (Button)findViewById(R.id.main_activity_restart_button); 
restart.startAnimation(anim2);
Button no = (Button)findViewById(R.id.main_activity_no_button);
no.startAnimation(anim3);
// The flag is set last; the next back press or onResume reads it.
is_dialog_shown = true; //set exit dialog true;
}}
}
/**
 * Replaces this screen with a fresh one of the same question type; nothing is saved, and the new
 * instance runs its own countdown.
 */
public void restart_game(View v)
{
finish();
Intent newgame = new Intent(this, MainActivity.class);
newgame.putExtra("question_type", question_type); //start game with the current question type
startActivity(newgame); // start the activity
}
/**
 * Swarm.setActive is called again for the screen being shown.
 */
@Override
public void onResume() {
super.onResume();
Swarm.setActive(this);
// Music is only restarted if it isn't already playing, so it doesn't start again from the
// beginning. Neither starts during the countdown, behind the exit dialog or after the end: the
// countdown's end and resume_game start them.
if(is_timer_gone && !is_dialog_shown && !is_game_over){
if(!Sounds.main_music.isPlaying()) Sounds.main_music.start();
// Resuming calls start, which builds a new clock animation and shows the next question.
start(null);   //resume timer
}}
@Override
public void onPause() {
super.onPause();
Swarm.setActive(this);
Sounds.main_music.pause();
stop(null); //stop timer
}
@Override
public void onDestroy() {
super.onDestroy();
}
/**
 * Plays the HUD entry animations: one shared animation for the clock, progress, time image, theme
 * and score views, and another for the items bar and indicator.
 */
public void show_hud()
{
//animate
Animation anim = AnimationUtils.loadAnimation(this, R.xml.animation_hud_down);
TextView c = (TextView)findViewById(R.id.main_activity_counter); //counter
View c1 = findViewById(R.id.main_activity_progress_textview); //progress
View c2 = findViewById(R.id.main_activity_progress_header_time_image); //time_image
View c3 = findViewById(R.id.main_activity_progress_theme_textview); //theme
View c4= findViewById(R.id.main_activity_points_textview); //score
c.startAnimation(anim);
c1.startAnimation(anim);c2.startAnimation(anim);c3.startAnimation(anim);c4.startAnimation(anim);
//slide up
Animation anim2 = AnimationUtils.loadAnimation(this, R.xml.animation_hud_up2);
LinearLayout cc = (LinearLayout)findViewById(R.id.main_acitivity_items_layout); //items layout
View cc1 = findViewById(R.id.main_activity_indicator_view); //indicator layout
cc.startAnimation(anim2);
cc1.startAnimation(anim2);
}
/**
 * Plays the reverse animations of show_hud. The top views each get their own instance, while the
 * items bar and indicator share one.
 */
public void disable_hud()
{
Animation anim = AnimationUtils.loadAnimation(this, R.xml.animation_hud_up);
Animation anim1= AnimationUtils.loadAnimation(this, R.xml.animation_hud_up);
Animation anim2 = AnimationUtils.loadAnimation(this, R.xml.animation_hud_up);
Animation anim3  = AnimationUtils.loadAnimation(this, R.xml.animation_hud_up);
Animation anim4 = AnimationUtils.loadAnimation(this, R.xml.animation_hud_up);
TextView c = (TextView)findViewById(R.id.main_activity_counter); //counter
View c1 = findViewById(R.id.main_activity_progress_textview); //progress
View c2 = findViewById(R.id.main_activity_progress_header_time_image); //time_image
View c3 = findViewById(R.id.main_activity_progress_theme_textview); //theme
View c4= findViewById(R.id.main_activity_points_textview); //score
c.startAnimation(anim);
c1.startAnimation(anim1);c2.startAnimation(anim2);c3.startAnimation(anim3);c4.startAnimation(anim4);
//slide down
Animation anim5= AnimationUtils.loadAnimation(this, R.xml.animation_hud_down2);
LinearLayout cc = (LinearLayout)findViewById(R.id.main_acitivity_items_layout); //items layout
View cc1 = findViewById(R.id.main_activity_indicator_view); //indicator layout
cc.startAnimation(anim5);
cc1.startAnimation(anim5);
}
/**
 * Gives every HUD view the same visibility; onCreate uses it to hide the HUD and start to show it.
 */
public void hud_control(int visibility)
{
TextView points = (TextView)findViewById(R.id.main_activity_points_textview); //Score
TextView timer =(TextView)findViewById(R.id.main_activity_counter); //Counter
LinearLayout items = (LinearLayout)findViewById(R.id.main_acitivity_items_layout); //Items
View c1 = findViewById(R.id.main_activity_progress_textview); //progress
View c2 = findViewById(R.id.main_activity_progress_header_time_image); //time_image
View c3 = findViewById(R.id.main_activity_progress_theme_textview); //theme
View c4= findViewById(R.id.main_activity_points_textview); //score
points.setVisibility(visibility);timer.setVisibility(visibility);items.setVisibility(visibility); c1.setVisibility(visibility);c2.setVisibility(visibility);c3.setVisibility(visibility);c4.setVisibility(visibility);
}
/**
 * Leaves for SelectorActivity with the same question type, without save_game, so the round's
 * points are not added.
 */
public void exit_without_saving(View v)
{
finish();
Intent t = new Intent(MainActivity.this, SelectorActivity.class);
t.putExtra("question_type", question_type);
startActivity(t);
is_dialog_shown = false;
}
/**
 * Closes the exit dialog: brings back the HUD and questions, then restarts play through start
 * before clearing the flag.
 */
public void resume_game(View v)
{
//Enable hud & Remove exit layout.
this.show_hud();
LinearLayout q= (LinearLayout)findViewById(R.id.main_activity_questions_layout);
LinearLayout e= (LinearLayout)findViewById(R.id.main_activity_exit_layout);
q.setVisibility(View.VISIBLE);
e.setVisibility(View.GONE);
start(null);
is_dialog_shown = false;
}
/**
 * Goes back to SelectorActivity, keeping the question type so that screen can use it.
 */
public void finish_game(View v)
{
finish();
Intent m= new Intent(this,SelectorActivity.class);
m.putExtra("question_type", question_type);
startActivity(m);
}
/**
 * With no item 1 left it only plays the wrong sound. Otherwise it uses one, calls GAME.add_time
 * and shows the new seconds left at once instead of waiting for the next tick.
 */
public void item1_click(View v)
{
if(Inventory.ITEM1_COUNT == 0){Sounds.pool_selections.play(Sounds.wrong, Sounds.volume, Sounds.volume, 0, 0, 1f);return;} //no item
Animation anim = AnimationUtils.loadAnimation(this, R.xml.animation_upstatistic);
v.startAnimation(anim);
Sounds.pool_selections.play(Sounds.correct, Sounds.volume, Sounds.volume, 0, 0, 1f);
Inventory.ITEM1_COUNT--;
updateItems();
GAME.add_time();
counter.setText(""+GAME.getSecondsLeft());
Statistics.BUFFS_USED++;
}
/**
 * Uses item 2 to skip the current question through GAME.free_answer and moves to the next one with
 * the same slide as answer. The progress text and answer statistics are left as they were.
 */
public void item2_click(final View v)
{
if(Inventory.ITEM2_COUNT == 0){Sounds.pool_selections.play(Sounds.wrong, Sounds.volume, Sounds.volume, 0, 0, 1f);return;} //no item
Animation anim = AnimationUtils.loadAnimation(this, R.xml.animation_upstatistic);
v.startAnimation(anim);
Sounds.pool_selections.play(Sounds.correct, Sounds.volume, Sounds.volume, 0, 0, 1f);
Inventory.ITEM2_COUNT--;Statistics.BUFFS_USED++;
// The button stays disabled until the slide ends, so two items can't be spent on one question.
v.setClickable(false); //disable item until the question animation ends
//update items.
updateItems();
//continue
GAME.free_answer();
updateScore();
current_question = GAME.getNextQuestion();
Animation f = AnimationUtils.loadAnimation(this, R.xml.animation_left);
Animation q = AnimationUtils.loadAnimation(MainActivity.this, R.xml.animation_game_questionfadeout); 
Animation q1 = AnimationUtils.loadAnimation(MainActivity.this, R.xml.animation_game_questionfadeout); 
q1.setStartOffset(200);
Animation q2 = AnimationUtils.loadAnimation(MainActivity.this, R.xml.animation_game_questionfadeout); 
q2.setStartOffset(400);
LinearLayout question_layout = (LinearLayout)findViewById(R.id.main_activity_question_layout);
f.setAnimationListener(new AnimationListener(){public void onAnimationStart(Animation animation) {}
public void onAnimationRepeat(Animation animation) {}
// The new question's text is set only when the slide ends, and then the item button is enabled
// again.
public void onAnimationEnd(Animation animation) {setTexts();v.setClickable(true);}});
//set animation
question_layout.startAnimation(f);
// The answers fade out with the middle one first and the others at 200 and 400 ms.
answer1.startAnimation(q1);
answer2.startAnimation(q);
answer3.startAnimation(q2);
}
/**
 * Turns on double points through GAME; it refuses with the wrong sound when no item 3 is left or
 * double points are already on, and in both cases no item is used.
 */
public void item3_click(final View v)
{
if(Inventory.ITEM3_COUNT == 0){Sounds.pool_selections.play(Sounds.wrong, Sounds.volume, Sounds.volume, 0, 0, 1f);return;} //no item
if(GAME.isDoublePointsEnabled()){Sounds.pool_selections.play(Sounds.wrong, Sounds.volume, Sounds.volume, 0, 0, 1f);return; }
Animation anim = AnimationUtils.loadAnimation(this, R.xml.animation_upstatistic);
v.startAnimation(anim);Sounds.pool_selections.play(Sounds.correct, Sounds.volume, Sounds.volume, 0, 0, 1f);
Statistics.BUFFS_USED++;
Inventory.ITEM3_COUNT--;
GAME.enable_double_points();
updateItems();
// Refreshing the score adds the " x2" mark at once.
updateScore();
}
}
