/*
 * Tests of rules kept in Global and PrefConfig: random numbers in a half-open range that skip
 * excluded values, hint, sound and music settings left on by volumeControl with a null first
 * argument, and one finished play stopping a game only for a player without the subscription
 * preference.
 */
package com.almevex.preschoolmathgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

/** The rules that the screens rest on, kept in Global and PrefConfig. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private final Global global = new Global(RuntimeEnvironment.getApplication());

    @Test
    public void randomNumbersStayInTheHalfOpenRangeAndSkipTakenValues() {
        Set<Integer> drawn = new TreeSet<>();
        // 500 draws from (0, 4) must yield exactly 0 to 3, so 4 is never drawn and each lower
        // value turns up.
        for (int i = 0; i < 500; i++) {
            drawn.add(Global.generateRandomNumber(0, 4));
        }
        assertEquals(new TreeSet<>(Arrays.asList(0, 1, 2, 3)), drawn);

        // With 0 and 2 excluded from [0, 3), 1 is the only value left, so every draw must be 1.
        for (int i = 0; i < 100; i++) {
            assertEquals(1, Global.generateRandomNumber(0, 3, Arrays.asList(0, 2)));
        }
    }

    @Test
    public void hintsMusicAndSoundAreOnUntilTurnedOff() {
        assertTrue(global.isShowHintActivated());
        // With a null first argument these calls leave both settings stored as on.
        global.volumeControl(null, "sound", false);
        global.volumeControl(null, "background_music", false);
        PrefConfig prefs = new PrefConfig(RuntimeEnvironment.getApplication());
        assertTrue(prefs.getSharedPrefBoolean("sound", true));
        assertTrue(prefs.getSharedPrefBoolean("background_music", true));
    }

    @Test
    public void aGameFinishedOnceStopsWithoutASubscriptionOnly() {
        assertTrue(global.canContinueGame("adding_1"));
        // addGameCount takes the full key "adding_1_count" while canContinueGame and getGameCount
        // take the game name; one play stops adding_1 only, until the subscription preference is
        // set, and clearGameCounts brings the count back to 0.
        global.addGameCount("adding_1_count");
        assertFalse(global.canContinueGame("adding_1"));
        assertTrue(global.canContinueGame("compare"));

        new PrefConfig(RuntimeEnvironment.getApplication()).setSharedPrefBoolean("subscription", true);
        assertTrue(global.canContinueGame("adding_1"));

        global.clearGameCounts();
        assertEquals(0, global.getGameCount("adding_1"));
    }
}
