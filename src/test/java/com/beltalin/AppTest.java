package com.beltalin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.beltalin.coregame.Achievements;
import com.beltalin.coregame.QuestionType;
import com.beltalin.coregame.Sounds;
import com.swarmconnect.Swarm;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Shared set-up: the app's static state as a fresh process has it, and screen-to-screen steps. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Application app;

    /** The lifecycle of the screen built last. */
    protected ActivityController<? extends Activity> controller;

    @Before
    public void freshProcess() {
        app = RuntimeEnvironment.getApplication();
        // The device's part: the media framework knows the raw sounds. The music is given an hour,
        // so that the shadow player's looping does not pile up messages.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        // Animations move only as the test lets time pass, in frames of 100 ms.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(100));
        Sounds.is_loaded = false;
        Sounds.is_mute = false;
        Sounds.volume = 1;
        Achievements.TRIED_TO_LOGIN = false;
        Swarm.user = null;
        Swarm.loginListeners.clear();
        for (QuestionType t : QuestionType.values()) t.setIsBought(t == QuestionType.NATURE);
    }

    /** Starts the activity the manifest names as the launcher. */
    protected Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        return start(main.setClassName(app, info.activityInfo.name));
    }

    /** Builds the screen from the intent the given one started last. */
    protected Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) throws Exception {
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(c, intent).setup();
        return controller.get();
    }

    /** Lets time pass on the UI thread, one frame at a time. */
    protected void idle(long millis) {
        for (long t = 0; t < millis; t += 100) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** What the Swarm stand-in was asked, in order. */
    protected List<String> swarmCalls() {
        List<String> calls = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Swarm.TAG)) calls.add(item.msg);
        return calls;
    }
}
