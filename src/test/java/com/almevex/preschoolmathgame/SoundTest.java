/*
 * Robolectric tests of sound: BackgroundSoundService's music, which keeps playing across screens
 * and stops once the process is in the background, and the one-shot game sounds played through
 * Global. The @Before setup makes Robolectric's MediaPlayer accept any source and records every
 * player created into players, which the tests then inspect or count.
 */
package com.almevex.preschoolmathgame;

import static com.almevex.preschoolmathgame.AppDriver.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Process;

import com.almevex.preschoolmathgame.activities.MainActivity;
import com.almevex.preschoolmathgame.activities.TaskActivity;
import com.almevex.preschoolmathgame.services.BackgroundSoundService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {

    /**
     * Filled by the create listener installed before each test. JUnit makes a fresh test instance
     * per test, so the list starts empty each time.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void soundsCanBePlayed() {
        // ShadowMediaPlayer refuses a data source it has no media info for. This provider answers
        // every source with a 300 ms clip and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @Test
    public void theMusicLoopsWhileTheServiceRunsAndIsReleasedWhenItStops() {
        startApp();
        // Robolectric only records startService calls and does not run the service. The test
        // therefore takes back the intent that startApp sent and builds and runs the service by
        // hand, with flags 0 and start id 1.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ServiceController<BackgroundSoundService> service =
                Robolectric.buildService(BackgroundSoundService.class, started).create().startCommand(0, 1);
        // Reads the service's private field named player by reflection, so renaming that field
        // breaks this test.
        MediaPlayer player = ReflectionHelpers.getField(service.get(), "player");
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());

        service.destroy();
        // END is the state Robolectric's player enters after release, so destroying the service
        // must release its player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void theMusicGoesOnFromScreenToScreenAndStopsWhenTheAppLeaves() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.get().findViewById(R.id.counting_ll).performClick();
        Intent section = shadowOf(home.get()).getNextStartedActivity();
        // Android's order: home pauses, the section comes up, then home stops.
        home.pause();
        ActivityController<TaskActivity> task = Robolectric.buildActivity(TaskActivity.class, section).setup();
        home.stop();
        // No stop request is recorded, because moving from home to a section keeps the music
        // running.
        assertNull(app.getNextStoppedService());

        // Lists this process in ActivityManager with cached importance. When the section stops
        // next, the process appears to be in the background, and the service must then be stopped.
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo();
        background.pid = Process.myPid();
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class))
                .setProcesses(Collections.singletonList(background));
        task.pause().stop();
        assertEquals(BackgroundSoundService.class.getName(),
                app.getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void gameSoundsPlayOnlyWhileTheSoundSettingIsOn() {
        MainActivity main = startApp();
        Global global = main.global;
        // Drops the players created while the app started, so the count covers only the sounds
        // played below.
        players.clear();
        global.startMediaPlayer("positive_pops_swoosh_effect");
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());

        // After this call the same sound must create no new player, so the count stays at one.
        global.volumeControl(null, "sound", true);
        global.startMediaPlayer("positive_pops_swoosh_effect");
        assertEquals(1, players.size());
    }
}
