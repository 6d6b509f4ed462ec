/*
 * Checks app start: a subscription flag stored as true before launch reads false afterwards,
 * because the store reports no purchase, and every one of the nine home tiles is visible.
 */
package com.almevex.preschoolmathgame;

import static com.almevex.preschoolmathgame.AppDriver.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.almevex.preschoolmathgame.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherSyncsTheUnpaidStoreAndOpensHomeWithNineTiles() {
        PrefConfig prefs = new PrefConfig(RuntimeEnvironment.getApplication());
        // Set beforehand so the final check proves that startup rewrote the flag rather than
        // leaving a default.
        prefs.setSharedPrefBoolean("subscription", true);

        MainActivity main = startApp();

        int[] tiles = {R.id.counting_ll, R.id.shapes_ll, R.id.adding_ll, R.id.sorting_ll,
                R.id.subtracting_ll, R.id.multiplication_ll, R.id.division_ll, R.id.compare_ll,
                R.id.schulte_ll};
        for (int tile : tiles) {
            assertEquals(View.VISIBLE, main.findViewById(tile).getVisibility());
        }
        assertFalse(prefs.getSharedPrefBoolean("subscription"));
    }
}
