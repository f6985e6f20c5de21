/*
 * Tests the main menu that the launcher opens: the first-run login offer and its two buttons, what
 * the menu loads and starts, the floating of its buttons, where each button leads, and the points
 * hidden behind the header. Each test starts from the static state that AppTest resets before it.
 */
package com.beltalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.beltalin.coregame.Inventory;
import com.beltalin.coregame.Sounds;
import com.beltalin.coregame.Statistics;
import com.beltalin.sixtysecond.MainMenu;
import com.beltalin.sixtysecond.R;
import com.beltalin.sixtysecond.SelectorActivity;
import com.beltalin.sixtysecond.SettingsActivity;
import com.beltalin.sixtysecond.StatisticsActivity;
import com.beltalin.utils.Fonts;
import com.swarmconnect.Swarm;
import com.swarmconnect.SwarmActiveUser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

public class MenuTest extends AppTest {

    @Test
    public void launcherShowsMenuWithLoginOffer() throws Exception {
        // Points stored before launch show that the menu reads the inventory preferences into
        // Inventory.
        app.getSharedPreferences("inventory", 0).edit().putLong("POINTS_AVAILABLE", 42).commit();
        Activity menu = launch();
        assertTrue(menu instanceof MainMenu);
        // The offer appears because the set-up clears TRIED_TO_LOGIN, so this launch counts as the
        // first try in the process.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertTrue(offer.findViewById(R.id.custom_dialog_yes).isShown());

        TextView header = (TextView) menu.findViewById(R.id.activity_mainmenu_60stext);
        assertNotNull(Fonts.getTypeface());
        assertSame(Fonts.getTypeface(), header.getTypeface());
        assertTrue(Sounds.is_loaded);
        assertTrue(Sounds.main_music.isPlaying());
        // Seven slots, as Statistics.addScore keeps the last seven scores.
        assertEquals(7, Statistics.LAST_SCORES.length);
        assertEquals(42, Inventory.POINTS_AVAILABLE);
        assertEquals("AdView.loadAd", ShadowLog.getLogsForTag("Ads").get(0).msg);

        // After the slide-in, another thread keeps restarting the floating on both buttons, each
        // restart run as a task of the UI thread.
        View start = menu.findViewById(R.id.activity_mainmenu_start_button);
        View login = menu.findViewById(R.id.activity_mainmenu_login_button);
        // Ten frames let the slide-in end; clearing both animations then means any animation found
        // later comes from a restart.
        idle(1000);
        start.clearAnimation();
        login.clearAnimation();
        boolean startFloats = false, loginFloats = false;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The repeater runs on its own thread in real time and only posts its restarts to the
        // paused UI looper, so the loop sleeps 20 ms, up to 200 times (about 4 s), and runs each
        // posted task one by one, checking both buttons after each.
        for (int i = 0; i < 200 && !(startFloats && loginFloats); i++) {
            Thread.sleep(20);
            while (!looper.isIdle()) {
                looper.runOneTask();
                startFloats |= floating(start.getAnimation());
                loginFloats |= floating(login.getAnimation());
            }
        }
        assertTrue(startFloats);
        assertTrue(loginFloats);
    }

    private static boolean floating(Animation a) {
        // Null means no restart has happened since the clear; a restart counts as floating when it
        // repeats in REVERSE mode.
        return a != null && a.getRepeatMode() == Animation.REVERSE;
    }

    @Test
    public void loginFromOfferAndMenuButton() throws Exception {
        Activity menu = launch();
        // Yes calls MainMenu.login and then dismisses, so the offer closes and the service is
        // asked to start.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_yes).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(swarmCalls().containsAll(Arrays.asList("addLoginListener", "init 14225")));

        TextView label = (TextView) menu.findViewById(R.id.activity_mainmenu_logintext);
        // The listener that login registered is called directly, as the service would on a login
        // and then a logout, and the label follows each.
        Swarm.loginListeners.get(0).userLoggedIn(new SwarmActiveUser());
        assertEquals("LOGIRAN", label.getText().toString());
        Swarm.loginListeners.get(0).userLoggedOut();
        assertEquals("LOGIRAJ SE", label.getText().toString());

        // With a user already set, the button shows the leaderboards and registers no second
        // listener.
        Swarm.user = new SwarmActiveUser();
        menu.findViewById(R.id.activity_mainmenu_login_button).performClick();
        assertEquals(1, Swarm.loginListeners.size());
        assertEquals("showLeaderboards", swarmCalls().get(swarmCalls().size() - 1));

        // No second offer in the same process.
        Dialog offer = ShadowDialog.getLatestDialog();
        // The same process keeps TRIED_TO_LOGIN set, so a second launch shows no new dialog.
        launch();
        assertSame(offer, ShadowDialog.getLatestDialog());
    }

    @Test
    public void offerNoOnlyCloses() throws Exception {
        launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_no).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // No sets nothing off: the service is never started.
        assertFalse(swarmCalls().contains("init 14225"));
    }

    @Test
    public void menuNavigation() throws Exception {
        Activity menu = launch();
        menu.findViewById(R.id.activity_mainmenu_start_button).performClick();
        // Only start finishes the menu; each button gets a fresh menu, so that its started intent
        // is the next one read.
        assertTrue(menu.isFinishing());
        assertTrue(next(menu) instanceof SelectorActivity);

        menu = launch();
        menu.findViewById(R.id.activity_mainmenu_leaderboard_button).performClick();
        assertTrue(next(menu) instanceof StatisticsActivity);

        menu = launch();
        menu.findViewById(R.id.activity_mainmenu_settings_button).performClick();
        assertTrue(next(menu) instanceof SettingsActivity);

        menu = launch();
        menu.findViewById(R.id.activity_mainmenu_facebook_button).performClick();
        Intent page = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://social.example/gamepage", page.getDataString());
        // The page opens as a view intent while the menu stays; exit is what finishes it.
        assertFalse(menu.isFinishing());

        menu.findViewById(R.id.activity_mainmenu_exit_button).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void hundredthTapGivesPoints() throws Exception {
        Activity menu = launch();
        View header = menu.findViewById(R.id.activity_mainmenu_60stext);
        // The first 99 taps give nothing; the 100th gives 10000 points, which are saved at once.
        for (int i = 0; i < 99; i++) header.performClick();
        assertEquals(0, Inventory.POINTS_AVAILABLE);
        header.performClick();
        assertEquals(10000, Inventory.POINTS_AVAILABLE);
        assertEquals(10000, app.getSharedPreferences("inventory", 0).getLong("POINTS_AVAILABLE", 0));
    }
}
