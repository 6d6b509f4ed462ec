/*
 * Robolectric tests of the home screen: each tile starts TaskActivity with its section's name in
 * the "action" extra, the shaken tiles start their animations 2000 ms apart and stop once the
 * screen is destroyed, and the hidden back button stays gone. The music switch stops and starts
 * BackgroundSoundService and keeps its choice in the "background_music" preference for the next
 * home screen. The shake tests step the main looper one task at a time and look at the tiles after
 * each task.
 */
package com.almevex.preschoolmathgame;

import static com.almevex.preschoolmathgame.AppDriver.pictureOf;
import static com.almevex.preschoolmathgame.AppDriver.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.almevex.preschoolmathgame.activities.MainActivity;
import com.almevex.preschoolmathgame.activities.TaskActivity;
import com.almevex.preschoolmathgame.services.BackgroundSoundService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** The tiles that the home screen shakes. */
    private static final int[] SHAKEN_TILES = {R.id.counting_ll, R.id.shapes_ll, R.id.adding_ll,
            R.id.compare_ll, R.id.subtracting_ll};

    @Test
    public void eachTileOpensItsSection() {
        MainActivity main = startApp();
        // Insertion order is kept, so a failure names the first tile that went wrong;
        // getNextStartedActivity removes the intent it returns, so each pass sees only its own
        // click's intent.
        Map<Integer, String> sections = new LinkedHashMap<>();
        sections.put(R.id.counting_ll, "counting");
        sections.put(R.id.shapes_ll, "shapes");
        sections.put(R.id.adding_ll, "adding");
        sections.put(R.id.sorting_ll, "sorting");
        sections.put(R.id.subtracting_ll, "subtracting");
        sections.put(R.id.multiplication_ll, "multiplication");
        sections.put(R.id.division_ll, "division");
        sections.put(R.id.compare_ll, "compare");
        sections.put(R.id.schulte_ll, "schulte");
        for (Map.Entry<Integer, String> section : sections.entrySet()) {
            main.findViewById(section.getKey()).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(TaskActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(section.getValue(), intent.getStringExtra("action"));
        }
    }

    @Test
    public void aTileShakesEveryTwoSecondsAndTheBackButtonIsHidden() {
        MainActivity main = startApp();
        assertEquals(View.GONE, main.findViewById(R.id.back_btn).getVisibility());
        // Robolectric plays a shake to its end within one idle, so the screen is looked at
        // after every single task of the main thread.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Tasks run for 4500 ms of uptime, enough for at least two animations 2000 ms apart; each
        // Animation object, keyed by identity, keeps the time it was first seen.
        long end = SystemClock.uptimeMillis() + 4500;
        Map<Animation, Long> shakes = new IdentityHashMap<>();
        while (SystemClock.uptimeMillis() < end) {
            looper.runOneTask();
            for (int tile : SHAKEN_TILES) {
                Animation shake = main.findViewById(tile).getAnimation();
                if (shake != null) {
                    shakes.putIfAbsent(shake, SystemClock.uptimeMillis());
                }
            }
        }
        // TreeSet sorts the times and merges equal ones, so tiles starting together count once;
        // each gap must be 2000 ms within 50, e.g. t, t+2010 and t+4000 pass.
        List<Long> times = new ArrayList<>(new TreeSet<>(shakes.values()));
        assertTrue(times.size() >= 2);
        for (int i = 1; i < times.size(); i++) {
            assertEquals(2000, times.get(i) - times.get(i - 1), 50);
        }
    }

    @Test
    public void aHomeScreenTakenDownShakesNoMore() {
        // Android takes the screen down this way on a rotation, without finishing it.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // The tiles' animations are cleared after destroy, so any animation seen in the next 100
        // tasks was started by something still scheduled after the screen went down.
        home.pause().stop().destroy();
        for (int tile : SHAKEN_TILES) {
            home.get().findViewById(tile).clearAnimation();
        }
        // Looked at after every single task, as a shake plays to its end within one idle.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int task = 0; task < 100; task++) {
            looper.runOneTask();
            for (int tile : SHAKEN_TILES) {
                assertNull(home.get().findViewById(tile).getAnimation());
            }
        }
    }

    @Test
    public void musicSwitchTurnsTheMusicOffAndOnAndTheSettingIsKept() {
        // Starting the app starts the music service; the record is cleared so the later checks see
        // only what the switch does.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        MainActivity main = startApp();
        assertEquals(BackgroundSoundService.class.getName(),
                app.getNextStartedService().getComponent().getClassName());
        app.clearStartedServices();

        main.findViewById(R.id.volume_switch).performClick();
        assertFalse(new PrefConfig(main).getSharedPrefBoolean("background_music", true));
        assertEquals(BackgroundSoundService.class.getName(),
                app.getNextStoppedService().getComponent().getClassName());
        assertEquals("ic_music_off", pictureOf(main.findViewById(R.id.volume_switch)));

        // A second home screen reads the stored setting: it shows the off picture and starts no
        // service.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("ic_music_off", pictureOf(again.findViewById(R.id.volume_switch)));
        assertNull(app.getNextStartedService());

        // Tapping again on the new screen shows the on picture and starts the service again.
        again.findViewById(R.id.volume_switch).performClick();
        assertEquals("ic_music_on", pictureOf((ImageView) again.findViewById(R.id.volume_switch)));
        assertEquals(BackgroundSoundService.class.getName(),
                app.getNextStartedService().getComponent().getClassName());
    }
}
