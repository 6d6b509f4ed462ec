/*
 * Robolectric tests that open a section from the home screen, enter one of its sub-games and play
 * it through its views the way a child would. Each test reads the numbers or pictures on screen to
 * work out the right answer, drags options onto the blackboard or draws lines on the counting
 * board, then checks the points, stars and play counts kept in PrefConfig. playToTheWin runs the
 * shared drag-and-drop flow, and a per-game Function picks the right option from whatever the
 * current round shows, so it is re-applied after every answer. leavesToTheLockedCarousel and
 * leaveDuringTheWin check where the app goes after the winning picture.
 */
package com.almevex.preschoolmathgame;

import static com.almevex.preschoolmathgame.AppDriver.drag;
import static com.almevex.preschoolmathgame.AppDriver.dragToBoard;
import static com.almevex.preschoolmathgame.AppDriver.idleFor;
import static com.almevex.preschoolmathgame.AppDriver.openSection;
import static com.almevex.preschoolmathgame.AppDriver.pictureOf;
import static com.almevex.preschoolmathgame.AppDriver.tapSubGame;
import static com.almevex.preschoolmathgame.AppDriver.topFragment;
import static com.almevex.preschoolmathgame.AppDriver.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almevex.preschoolmathgame.activities.TaskActivity;
import com.almevex.preschoolmathgame.fragments.Adding1Fragment;
import com.almevex.preschoolmathgame.fragments.SubGamesFragment;
import com.android.billingclient.api.PlayStoreStandIn;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    /**
     * Option containers of the drag games; FOUR and THREE share their first three ids, so index i
     * names the same option in both.
     */
    private static final int[] FOUR = {R.id.option1, R.id.option2, R.id.option3, R.id.option4};
    private static final int[] THREE = {R.id.option1, R.id.option2, R.id.option3};
    /**
     * ROWS, ROW_PICTURES and NUMBERS are parallel for Counting 1: index i names a row, the layout
     * holding that row's pictures, and the number text of option i; rowFor relies on ROWS and
     * ROW_PICTURES sharing an index.
     */
    private static final int[] ROWS = {R.id.task1, R.id.task2, R.id.task3, R.id.task4};
    private static final int[] ROW_PICTURES = {R.id.task1_layout, R.id.task2_layout,
            R.id.task3_layout, R.id.task4_layout};
    private static final int[] NUMBERS = {R.id.option1_tv, R.id.option2_tv, R.id.option3_tv,
            R.id.option4_tv};

    /**
     * Reads the same preferences the games write, so a test can take a value before play and
     * compare it after the win.
     */
    private final PrefConfig prefs = new PrefConfig(RuntimeEnvironment.getApplication());

    @After
    public void emptyTheStore() {
        // Runs after every test, so purchases set for a subscriber test never carry into a test
        // that expects a free player.
        PlayStoreStandIn.reset();
    }

    private static TaskActivity openGame(int tile, int position) {
        // The caller gets the activity with the chosen sub-game's fragment on top, or the carousel
        // and gate if that game is locked.
        TaskActivity task = openSection(tile);
        tapSubGame(task, position);
        return task;
    }

    private static View screen(TaskActivity task) {
        // Kept by callers and reused across rounds, as later rounds fill the same views with new
        // numbers.
        return topFragment(task).getView();
    }

    private static int number(View screen, int id) {
        // Throws NumberFormatException if the TextView shows anything but a plain integer.
        return Integer.parseInt(((TextView) screen.findViewById(id)).getText().toString());
    }

    /** The option whose number is the answer, read off the options as a child reads them. */
    private static View optionShowing(View screen, int[] options, int answer) {
        // Only direct TextView children of each option are compared with the answer's decimal
        // text, and the first match in array order wins; for answer 4, an option showing "14" is
        // never chosen.
        for (int option : options) {
            View view = screen.findViewById(option);
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child instanceof TextView
                        && ((TextView) child).getText().toString().equals(String.valueOf(answer))) {
                    return view;
                }
            }
        }
        // Failing with an AssertionError means a round with no correct option fails the test
        // instead of handing null to a drag.
        throw new AssertionError("no option shows " + answer);
    }

    /** All pictures shown in the layout, row by row. */
    private static int pictures(ViewGroup layout) {
        // Counts leaves, not views: a child that is a ViewGroup is recursed into and adds only its
        // own non-group descendants, so rows of 3 and 2 images give 5 and an empty row adds 0.
        int count = 0;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            count += child instanceof ViewGroup ? pictures((ViewGroup) child) : 1;
        }
        return count;
    }

    /** The animated hand among the direct children of the layout, or null. */
    private static ImageView hand(ViewGroup layout) {
        // Only direct children are searched, and only an ImageView whose drawable is an
        // AnimationDrawable counts; callers that read the hand's visibility fail with
        // NullPointerException if none is found.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof ImageView
                    && ((ImageView) child).getDrawable() instanceof AnimationDrawable) {
                return (ImageView) child;
            }
        }
        return null;
    }

    private int points(String game) {
        // Points are stored per game under game + "_points", e.g. "adding_1_points"; the tests
        // expect 0 before anything has scored.
        return prefs.getSharedPrefInt(game + "_points");
    }

    /**
     * Drops an option outside the board, then a wrong one on it, then the right ones until the
     * winning picture shows; checks that only the right answers score and the game's star and
     * play count.
     */
    private View playToTheWin(TaskActivity task, String game, int[] options,
                              Function<View, View> rightOption, int answers, int starsWon) {
        View screen = screen(task);
        View board = screen.findViewById(R.id.blackboardView);
        View winning = screen.findViewById(R.id.wining_cl);
        // Stars and play count are read before play so the final checks are relative to whatever
        // the same test stored earlier.
        int stars = prefs.getSharedPrefInt(game + "_stars");
        int count = prefs.getSharedPrefInt(game + "_count");

        // The right option is dropped at x -20, just left of the board, at half its height; it
        // must stay visible, score nothing and still be the right option, so a miss leaves the
        // round as it was.
        View right = rightOption.apply(screen);
        drag(right, board, -20, board.getHeight() / 2f);
        assertEquals(View.VISIBLE, right.getVisibility());
        idleFor(500);
        assertEquals(0, points(game));
        assertEquals(right, rightOption.apply(screen));

        // The wrong option is whichever of the first two options is not the right one, so it can
        // never be the answer; dropping it on the board must start an animation on it and score
        // nothing.
        View wrong = screen.findViewById(options[0]) == right
                ? screen.findViewById(options[1]) : screen.findViewById(options[0]);
        assertNull(wrong.getAnimation());
        dragToBoard(wrong, board);
        assertNotNull(wrong.getAnimation());
        assertEquals(View.VISIBLE, wrong.getVisibility());
        idleFor(500);
        assertEquals(0, points(game));

        // rightOption is applied again on every pass because each right drop brings a new round;
        // the winning picture must stay hidden until the last drop, e.g. the fifth for adding_1
        // and the tenth for compare.
        for (int i = 0; i < answers; i++) {
            assertEquals(View.GONE, winning.getVisibility());
            dragToBoard(rightOption.apply(screen), board);
            idleFor(500);
        }
        // A win adds starsWon stars and exactly one play; compare passes 10 stars for its 10
        // answers, the other games 1.
        assertEquals(View.VISIBLE, winning.getVisibility());
        assertEquals(stars + starsWon, prefs.getSharedPrefInt(game + "_stars"));
        assertEquals(count + 1, prefs.getSharedPrefInt(game + "_count"));
        return screen;
    }

    /** After the winning picture, a free player is sent back to the carousel and the gate. */
    private static void leavesToTheLockedCarousel(TaskActivity task, int position) {
        // After idleFor(2000) a free player must be back on the carousel with the gate dialog
        // showing and the item at position locked, since one finished play ends the free game (see
        // canContinueGame in RulesTest).
        idleFor(2000);
        assertTrue(topFragment(task) instanceof SubGamesFragment);
        assertEquals(View.VISIBLE, task.findViewById(R.id.pager).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        RecyclerView pager = task.findViewById(R.id.pager);
        assertEquals(View.VISIBLE, pager.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.lock_cl).getVisibility());
    }

    /**
     * The answer is the number of pictures in task_layout, counted through nested rows by
     * pictures.
     */
    private static final Function<View, View> COUNTING_2 = screen -> optionShowing(screen, FOUR,
            pictures(screen.findViewById(R.id.task_layout)));

    /**
     * The two question numbers are added, e.g. 2 and 3 pick the option showing 5; SUBTRACTING_1
     * below takes the second from the first, so 5 and 2 pick the option showing 3.
     */
    private static final Function<View, View> ADDING_1 = screen -> optionShowing(screen, THREE,
            number(screen, R.id.question_tv_1) + number(screen, R.id.question_tv_2));

    private static final Function<View, View> SUBTRACTING_1 = screen -> optionShowing(screen, THREE,
            number(screen, R.id.question_1_tv) - number(screen, R.id.question_2_tv));

    @Test
    public void counting2IsWonByDraggingTheNumberOfPictures() {
        TaskActivity task = openGame(R.id.counting_ll, 1);
        playToTheWin(task, "counting_2", FOUR, COUNTING_2, 5, 1);
        leavesToTheLockedCarousel(task, 1);
    }

    @Test
    public void compareIsWonByTenRightSigns() {
        TaskActivity task = openGame(R.id.compare_ll, 0);
        playToTheWin(task, "compare", new int[]{R.id.bigTv_cl, R.id.equal_cl, R.id.small_cl},
                screen -> {
                    // The sign is chosen by comparing the two numbers: 7 and 4 give bigTv_cl, 4
                    // and 4 give equal_cl, 3 and 4 give small_cl.
                    int left = number(screen, R.id.question_tv);
                    int right = number(screen, R.id.items_count2);
                    return screen.findViewById(left > right ? R.id.bigTv_cl
                            : left == right ? R.id.equal_cl : R.id.small_cl);
                }, 10, 10);
        leavesToTheLockedCarousel(task, 0);
    }

    @Test
    public void adding1IsWonByDraggingTheSum() {
        TaskActivity task = openGame(R.id.adding_ll, 0);
        playToTheWin(task, "adding_1", THREE, ADDING_1, 5, 1);
        leavesToTheLockedCarousel(task, 0);
    }

    @Test
    public void subtracting1IsWonByDraggingTheDifference() {
        TaskActivity task = openGame(R.id.subtracting_ll, 0);
        playToTheWin(task, "subtracting_1", THREE, SUBTRACTING_1, 5, 1);
        leavesToTheLockedCarousel(task, 0);
    }

    @Test
    @Config(qualifiers = "+port")
    public void subtracting1FitsTwoOrThreePicturesSideBySideOnANarrowBoard() {
        // A subscription lets the game go from round to round and win to win without the gate,
        // which the 80-round loop needs.
        PlayStoreStandIn.setPurchases(new Purchase("premathgame_yearly", "token",
                Purchase.PurchaseState.PURCHASED, true, true, 1));
        TaskActivity task = openGame(R.id.subtracting_ll, 0);
        View screen = screen(task);
        ViewGroup items = screen.findViewById(R.id.items_layout);
        boolean seen = false;
        // Rounds are played until the first number is 2 or 3; the cap of 80 makes a run where that
        // never comes fail at the final assertion instead of looping forever.
        for (int round = 0; round < 80 && !seen; round++) {
            int pictures = number(screen, R.id.question_1_tv);
            if (pictures == 2 || pictures == 3) {
                View picture = ((ViewGroup) items.getChildAt(0)).getChildAt(0);
                // The first picture's layout width times the count must fit the items layout, e.g.
                // 3 pictures of 100 px need at least 300 px.
                assertTrue(pictures * picture.getLayoutParams().width <= items.getWidth());
                seen = true;
            }
            dragToBoard(SUBTRACTING_1.apply(screen), screen.findViewById(R.id.blackboardView));
            // Each round is answered right, and idleFor(2600) lets a new round, or a new play
            // after a win, reach the screen.
            idleFor(2600);
        }
        assertTrue(seen);
    }

    @Test
    public void leavingDuringTheWinningPictureKeepsTheSectionOpen() {
        TaskActivity adding = openGame(R.id.adding_ll, 0);
        playToTheWin(adding, "adding_1", THREE, ADDING_1, 5, 1);
        leaveDuringTheWin(adding);
        // A second section is played through after leaving the first, so leaving during the win
        // must leave the app ready for the next game.
        TaskActivity subtracting = openGame(R.id.subtracting_ll, 0);
        playToTheWin(subtracting, "subtracting_1", THREE, SUBTRACTING_1, 5, 1);
        leaveDuringTheWin(subtracting);
    }

    private static void leaveDuringTheWin(TaskActivity task) {
        // Back is pressed while the winning picture shows; after idleFor(2000) the activity must
        // not be finishing and the carousel must be on top and visible.
        task.onBackPressed();
        idleFor(2000);
        assertFalse(task.isFinishing());
        assertTrue(topFragment(task) instanceof SubGamesFragment);
        assertEquals(View.VISIBLE, task.findViewById(R.id.pager).getVisibility());
    }

    @Test
    public void shapes1IsWonByDraggingTheNumberOfCorners() {
        TaskActivity task = openGame(R.id.shapes_ll, 0);
        playToTheWin(task, "shapes_1", FOUR, screen -> {
            // The corner count is the first picture's drawable name with its "shape_ic_" prefix
            // removed, so a name of shape_ic_4 gives 4.
            ImageView shape = (ImageView) ((ViewGroup) screen.findViewById(R.id.task_layout)).getChildAt(0);
            return optionShowing(screen, FOUR,
                    Integer.parseInt(pictureOf(shape).replace("shape_ic_", "")));
        }, 5, 1);
        leavesToTheLockedCarousel(task, 0);
    }

    @Test
    public void shapes2IsWonByDraggingTheSameShape() {
        TaskActivity task = openGame(R.id.shapes_ll, 1);
        playToTheWin(task, "shapes_2", THREE, screen -> {
            // The option whose picture has the same drawable name as shape_iv is chosen;
            // pictures[i] and THREE[i] share an index, so the picture's container is what gets
            // dragged.
            String shape = pictureOf(screen.findViewById(R.id.shape_iv));
            int[] pictures = {R.id.option1_ic, R.id.option2_ic, R.id.option3_ic};
            for (int i = 0; i < 3; i++) {
                if (pictureOf(screen.findViewById(pictures[i])).equals(shape)) {
                    return screen.findViewById(THREE[i]);
                }
            }
            throw new AssertionError("no option shows " + shape);
        }, 5, 1);
        leavesToTheLockedCarousel(task, 1);
    }

    @Test
    public void aSubscriberGoesOnToTheNextRoundAfterTheWin() {
        PlayStoreStandIn.setPurchases(new Purchase("premathgame_yearly", "token",
                Purchase.PurchaseState.PURCHASED, true, true, 1));
        TaskActivity task = openGame(R.id.adding_ll, 0);
        View screen = playToTheWin(task, "adding_1", THREE, ADDING_1, 5, 1);
        // With a subscription, after idleFor(2000) the winning picture is hidden, Adding 1 stays
        // on top with no carousel or gate, and the next right drop stores 1 point, so points start
        // over with each play.
        idleFor(2000);
        assertEquals(View.GONE, screen.findViewById(R.id.wining_cl).getVisibility());
        assertTrue(topFragment(task) instanceof Adding1Fragment);
        assertEquals(View.GONE, task.findViewById(R.id.pager).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        dragToBoard(ADDING_1.apply(screen), screen.findViewById(R.id.blackboardView));
        idleFor(500);
        assertEquals(1, points("adding_1"));
    }

    // Counting 1: lines drawn on draw_iv, in its own coordinates.

    private static PointF centre(View view, View space) {
        // The view's centre is expressed in the coordinates of space by subtracting window
        // positions: a 40x40 view at (300,120) with space at (100,100) gives (220,40).
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        space.getLocationInWindow(origin);
        return new PointF(at[0] - origin[0] + view.getWidth() / 2f,
                at[1] - origin[1] + view.getHeight() / 2f);
    }

    private static void line(View drawing, View from, View to) {
        // A line is a down at the start, a move through the midpoint, a move to the end and an up,
        // all in the drawing's coordinates.
        PointF a = centre(from, drawing);
        PointF b = centre(to, drawing);
        touch(drawing, MotionEvent.ACTION_DOWN, a.x, a.y);
        touch(drawing, MotionEvent.ACTION_MOVE, (a.x + b.x) / 2, (a.y + b.y) / 2);
        touch(drawing, MotionEvent.ACTION_MOVE, b.x, b.y);
        touch(drawing, MotionEvent.ACTION_UP, b.x, b.y);
    }

    /** The row with as many pictures as the number option shows. */
    private static View rowFor(View screen, int option) {
        // The row is matched by its count of direct children, unlike pictures(): if option 1 shows
        // 3, the first row whose picture layout holds 3 views is returned.
        int wanted = number(screen, NUMBERS[option]);
        for (int row = 0; row < 4; row++) {
            if (((ViewGroup) screen.findViewById(ROW_PICTURES[row])).getChildCount() == wanted) {
                return screen.findViewById(ROWS[row]);
            }
        }
        throw new AssertionError("no row of " + wanted);
    }

    @Test
    public void counting1IsWonByLinkingEachNumberToItsRow() {
        TaskActivity task = openGame(R.id.counting_ll, 0);
        View screen = screen(task);
        View drawing = screen.findViewById(R.id.draw_iv);
        View winning = screen.findViewById(R.id.wining_cl);

        View first = screen.findViewById(R.id.option1);
        assertNull(first.getAnimation());
        // The first number is linked to the row for the second number, a wrong line that must
        // start an animation on option1.
        line(drawing, screen.findViewById(R.id.option1_tv), rowFor(screen, 1));
        assertNotNull(first.getAnimation());
        // A tap on the number whose row the wrong line reached draws no line.
        PointF second = centre(screen.findViewById(R.id.option2_tv), drawing);
        touch(drawing, MotionEvent.ACTION_DOWN, second.x, second.y);
        touch(drawing, MotionEvent.ACTION_UP, second.x, second.y);
        // The other three numbers are linked to their own rows; with the second option still
        // unlinked the round scores nothing.
        for (int option : new int[]{0, 2, 3}) {
            line(drawing, screen.findViewById(NUMBERS[option]), rowFor(screen, option));
        }
        idleFor(500);
        assertEquals(0, points("counting_1"));
        // Linking the second number to its own row completes the round, and only then is the first
        // point stored.
        line(drawing, screen.findViewById(R.id.option2_tv), rowFor(screen, 1));
        idleFor(500);
        assertEquals(1, points("counting_1"));

        // Four more rounds of four right lines each, none of which may start an animation; after
        // the fifth scored round the winning picture shows with one star and one play.
        for (int round = 1; round < 5; round++) {
            assertEquals(View.GONE, winning.getVisibility());
            for (int option = 0; option < 4; option++) {
                line(drawing, screen.findViewById(NUMBERS[option]), rowFor(screen, option));
                assertNull(screen.findViewById(FOUR[option]).getAnimation());
            }
            idleFor(500);
        }
        assertEquals(View.VISIBLE, winning.getVisibility());
        assertEquals(1, prefs.getSharedPrefInt("counting_1_stars"));
        assertEquals(1, prefs.getSharedPrefInt("counting_1_count"));
        leavesToTheLockedCarousel(task, 0);
    }

    @Test
    public void counting1JudgesNoLineThatEndsOnTheEmptyBoard() {
        TaskActivity task = openGame(R.id.counting_ll, 0);
        View screen = screen(task);
        View drawing = screen.findViewById(R.id.draw_iv);
        line(drawing, screen.findViewById(R.id.option1_tv), rowFor(screen, 0));
        View row = rowFor(screen, 1);
        PointF from = centre(row, drawing);
        // Between the rows and the numbers.
        float gap = from.x + row.getWidth() / 2f + 2;
        touch(drawing, MotionEvent.ACTION_DOWN, from.x, from.y);
        touch(drawing, MotionEvent.ACTION_MOVE, gap, from.y);
        touch(drawing, MotionEvent.ACTION_UP, gap, from.y);
        // A line ending between the rows and the numbers is judged neither right nor wrong, so no
        // option animates, and the earlier right line animates none either.
        for (int option : FOUR) {
            assertNull(screen.findViewById(option).getAnimation());
        }
    }

    // Hints: a hand after ten seconds without a touch, when the setting is on.

    @Test
    public void aHandPointsAtTheRightNumberAfterTenQuietSecondsAndADragHidesIt() {
        TaskActivity task = openGame(R.id.counting_ll, 1);
        View screen = screen(task);
        ViewGroup right = (ViewGroup) COUNTING_2.apply(screen);
        ImageView hand = hand(right);
        // The hand sits inside the right option and starts GONE; after idleFor(10_000) it is
        // VISIBLE, and even a drag that misses the board hides it.
        assertEquals(View.GONE, hand.getVisibility());
        idleFor(10_000);
        assertEquals(View.VISIBLE, hand.getVisibility());
        drag(right, screen.findViewById(R.id.blackboardView), -20, 0);
        assertEquals(View.GONE, hand.getVisibility());
    }

    @Test
    public void noHandWhenHintsAreOff() {
        // Turning show_hint off before the game opens keeps the hand GONE past the ten seconds.
        prefs.setSharedPrefBoolean("show_hint", false);
        TaskActivity task = openGame(R.id.counting_ll, 1);
        View screen = screen(task);
        ImageView hand = hand((ViewGroup) COUNTING_2.apply(screen));
        idleFor(12_000);
        assertEquals(View.GONE, hand.getVisibility());
    }

    @Test
    public void counting1ShowsItsHandAfterTenQuietSecondsAndATouchHidesIt() {
        TaskActivity task = openGame(R.id.counting_ll, 0);
        View screen = screen(task);
        ImageView hand = hand(screen.findViewById(R.id.blackboardView));
        // Counting 1's hand is a direct child of the blackboard and uses INVISIBLE rather than
        // GONE; a single down on a number hides it.
        assertEquals(View.INVISIBLE, hand.getVisibility());
        idleFor(10_000);
        assertEquals(View.VISIBLE, hand.getVisibility());
        View drawing = screen.findViewById(R.id.draw_iv);
        PointF number = centre(screen.findViewById(R.id.option1_tv), drawing);
        touch(drawing, MotionEvent.ACTION_DOWN, number.x, number.y);
        assertEquals(View.INVISIBLE, hand.getVisibility());
    }

    @Test
    public void counting1ShowsNoHandWhenHintsAreOff() {
        prefs.setSharedPrefBoolean("show_hint", false);
        TaskActivity task = openGame(R.id.counting_ll, 0);
        ImageView hand = hand(screen(task).findViewById(R.id.blackboardView));
        idleFor(12_000);
        // With show_hint off the hand stays INVISIBLE past the ten seconds.
        assertEquals(View.INVISIBLE, hand.getVisibility());
    }
}
