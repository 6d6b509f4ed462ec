/*
 * Robolectric tests of the sub-game carousel in TaskActivity. Every section lists its sub-games
 * with picture and title and no lock, items are a third of the home screen's height wide, and a
 * game played once by a free player is locked and leads through the gate to
 * SubscriptionInfoActivity. An open game hides the carousel until back, a game tapped just before
 * the app is left still opens, and sub-games with no game screen open nothing. item and lock read
 * the view holder laid out at an adapter position.
 */
package com.almevex.preschoolmathgame;

import static com.almevex.preschoolmathgame.AppDriver.click;
import static com.almevex.preschoolmathgame.AppDriver.follow;
import static com.almevex.preschoolmathgame.AppDriver.idleFor;
import static com.almevex.preschoolmathgame.AppDriver.openSection;
import static com.almevex.preschoolmathgame.AppDriver.passGate;
import static com.almevex.preschoolmathgame.AppDriver.pictureOf;
import static com.almevex.preschoolmathgame.AppDriver.startApp;
import static com.almevex.preschoolmathgame.AppDriver.tapSubGame;
import static com.almevex.preschoolmathgame.AppDriver.topFragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almevex.preschoolmathgame.activities.MainActivity;
import com.almevex.preschoolmathgame.activities.SubscriptionInfoActivity;
import com.almevex.preschoolmathgame.activities.TaskActivity;
import com.almevex.preschoolmathgame.fragments.Counting1Fragment;
import com.almevex.preschoolmathgame.fragments.SubGamesFragment;
import com.almevex.preschoolmathgame.utils.MyCarouselRecyclerview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SectionTest {

    private static View item(TaskActivity task, int position) {
        RecyclerView pager = task.findViewById(R.id.pager);
        // findViewHolderForAdapterPosition gives null for an item not laid out, and this then
        // throws NullPointerException.
        return pager.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int lock(TaskActivity task, int position) {
        return item(task, position).findViewById(R.id.lock_cl).getVisibility();
    }

    @Test
    public void eachTileShowsItsSubGamesWithPictureAndTitle() {
        // Each array holds drawable name and title in pairs, so item i shows games[2i] and
        // games[2i+1], and the adapter must hold length / 2 items.
        Map<Integer, String[]> sections = new LinkedHashMap<>();
        sections.put(R.id.counting_ll, new String[]{"counting_1_scr", "Counting 1", "counting_2_scr", "Counting 2"});
        sections.put(R.id.shapes_ll, new String[]{"shapes_1_scr", "Shapes 1", "shapes_2_scr", "Shapes 2"});
        sections.put(R.id.adding_ll, new String[]{"adding_1_scr", "Adding 1"});
        sections.put(R.id.sorting_ll, new String[]{"ascending_scr", "Ascending", "descending_scr",
                "Descending", "learning_scr", "Learning"});
        sections.put(R.id.subtracting_ll, new String[]{"subtracting_1_scr", "Subtracting 1"});
        sections.put(R.id.multiplication_ll, new String[]{"multiplication_1_scr", "Multiplication 1",
                "multiplication_2_scr", "Multiplication 2", "multiplication_3_scr", "Multiplication 3"});
        sections.put(R.id.division_ll, new String[]{"division_1_scr", "Division 1", "division_2_scr", "Division 2"});
        sections.put(R.id.compare_ll, new String[]{"compare_scr", "Compare"});
        sections.put(R.id.schulte_ll, new String[]{"schulte_classic_scr", "Classic",
                "schulte_step_by_step_scr", "Step by step"});
        for (Map.Entry<Integer, String[]> section : sections.entrySet()) {
            TaskActivity task = openSection(section.getKey());
            assertTrue(topFragment(task) instanceof SubGamesFragment);
            RecyclerView pager = task.findViewById(R.id.pager);
            assertEquals(View.VISIBLE, pager.getVisibility());
            String[] games = section.getValue();
            assertEquals(games.length / 2, pager.getAdapter().getItemCount());
            for (int i = 0; i < games.length / 2; i++) {
                assertEquals(games[2 * i], pictureOf(item(task, i).findViewById(R.id.slider_iv)));
                assertEquals(games[2 * i + 1],
                        ((TextView) item(task, i).findViewById(R.id.slider_tv)).getText().toString());
                assertEquals(View.GONE, lock(task, i));
            }
        }
    }

    @Test
    public void eachItemIsAThirdOfTheScreenHeightWide() {
        MainActivity main = startApp();
        // The item width is the home background's height divided by 3 in integers, e.g. 720 gives
        // 240.
        int height = main.findViewById(R.id.background).getHeight();
        click(main, R.id.counting_ll);
        TaskActivity task = follow(main);
        assertEquals(height / 3, item(task, 0).getWidth());
    }

    @Test
    public void aGamePlayedOnceIsLockedAndLeadsThroughTheGateToTheSubscriptionScreen() {
        // A stored count of 1 marks Counting 2 as played once, so it alone is locked for a free
        // player.
        new PrefConfig(RuntimeEnvironment.getApplication()).setSharedPrefInt("counting_2_count", 1);
        TaskActivity task = openSection(R.id.counting_ll);
        assertEquals(View.GONE, lock(task, 0));
        assertEquals(View.VISIBLE, lock(task, 1));

        // Tapping the locked item shows the gate and leaves the carousel on top; passing it starts
        // SubscriptionInfoActivity.
        tapSubGame(task, 1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(topFragment(task) instanceof SubGamesFragment);

        passGate();
        assertEquals(SubscriptionInfoActivity.class.getName(),
                shadowOf(task).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anOpenGameCoversTheCarouselAndBackReturnsToIt() {
        TaskActivity task = openSection(R.id.counting_ll);
        tapSubGame(task, 0);
        assertTrue(topFragment(task) instanceof Counting1Fragment);
        assertTrue(topFragment(task).isResumed());
        assertEquals(View.GONE, task.findViewById(R.id.pager).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        // Back pops the game, leaving the carousel as the only fragment, visible again, and the
        // activity not finishing.
        task.onBackPressed();
        idleFor(100);
        assertEquals(1, task.getSupportFragmentManager().getFragments().size());
        assertTrue(topFragment(task) instanceof SubGamesFragment);
        assertEquals(View.VISIBLE, task.findViewById(R.id.pager).getVisibility());
        assertFalse(task.isFinishing());
    }

    @Test
    public void leavingTheAppWhileTheCarouselScrollsToAGameStillOpensIt() {
        MainActivity main = startApp();
        click(main, R.id.counting_ll);
        // The section is built from the intent the tile click started; after idleFor(100) the
        // carousel has item 1 selected, so a tap on item 0 first scrolls to it.
        ActivityController<TaskActivity> section = Robolectric.buildActivity(TaskActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        TaskActivity task = section.get();
        idleFor(100);
        int selected = ((MyCarouselRecyclerview) task.findViewById(R.id.pager)).getSelectedPosition();
        assertEquals(1, selected);
        item(task, 0).findViewById(R.id.itemView).performClick();
        // The activity is paused and stopped before the scroll ends; after idleFor(1000) Counting
        // 1 must still be on top.
        section.pause().stop();
        idleFor(1000);
        assertTrue(topFragment(task) instanceof Counting1Fragment);
    }

    @Test
    public void subGamesWithoutAGameScreenOpenNothing() {
        // Every item of these sections is tapped; each tap must leave only the carousel fragment,
        // the carousel visible and no dialog.
        for (int tile : new int[]{R.id.sorting_ll, R.id.multiplication_ll, R.id.division_ll,
                R.id.schulte_ll}) {
            TaskActivity task = openSection(tile);
            RecyclerView pager = task.findViewById(R.id.pager);
            for (int i = 0; i < pager.getAdapter().getItemCount(); i++) {
                tapSubGame(task, i);
                assertEquals(1, task.getSupportFragmentManager().getFragments().size());
                assertEquals(View.VISIBLE, pager.getVisibility());
                assertNull(ShadowDialog.getLatestDialog());
            }
        }
    }
}
