/*
 * Static helpers for Robolectric tests: startApp and follow build each activity the app starts,
 * openSection and tapSubGame walk to a game, and click, touch, drag and passGate act on its views.
 * After each step the main looper is idled, so posted work has run before the test checks the
 * screen; drag alone leaves posted work pending. drag feeds the board drag events carrying the
 * clip data that the option's own touch listener handed to the window manager shadow, so drop
 * listeners run as they would on a device.
 */
package com.almevex.preschoolmathgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.almevex.preschoolmathgame.activities.TaskActivity;
import com.makeramen.roundedimageview.RoundedDrawable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerGlobal;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

/**
 * Drives the app from its launcher activity the way a person does: clicks, touches and drags.
 */
final class AppDriver {

    private AppDriver() {
    }

    static void idle() {
        // Runs every task on the main looper that is due now, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        // Advances the clock and runs the tasks that fall due, so delayed work posted by the app
        // also happens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the launcher activity and follows the app to the next screen it opens. */
    static <T extends Activity> T startApp() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() takes the activity through create, start and resume before idling.
        Activity splash = Robolectric.buildActivity(activityClass(launcher), launcher).setup().get();
        idle();
        return follow(splash);
    }

    /** Builds and shows the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from) {
        // Takes an intent from the shadow's queue of started activities; from must have started
        // one, or the next line fails on a null intent.
        Intent next = shadowOf(from).getNextStartedActivity();
        T activity = (T) Robolectric.buildActivity(activityClass(next), next).setup().get();
        idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The intent must name an explicit component; a missing class becomes an
            // AssertionError so the test fails without a checked exception.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Starts the app, taps the home tile and returns the section screen that it opens. */
    static TaskActivity openSection(int tile) {
        Activity main = startApp();
        click(main, tile);
        return follow(main);
    }

    /** The fragment shown last in the section screen: the carousel or a game on top of it. */
    static Fragment topFragment(TaskActivity task) {
        List<Fragment> fragments = task.getSupportFragmentManager().getFragments();
        // With no fragment added, the index is -1 and get throws.
        return fragments.get(fragments.size() - 1);
    }

    /** Taps the carousel item at the position, the section screen's way into a game. */
    static void tapSubGame(TaskActivity task, int position) {
        RecyclerView pager = task.findViewById(R.id.pager);
        // The carousel item must already be laid out, or there is no view holder to tap.
        pager.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.itemView).performClick();
        // Waits a second of looper time so the work the tap posts with a delay has run before the
        // test looks.
        idleFor(1000);
    }

    /** The name of the drawable resource that the image view shows. */
    static String pictureOf(ImageView view) {
        Drawable picture = view.getDrawable();
        // RoundedImageView (the carousel) draws a copy made from the picture's bitmap.
        int id = picture instanceof RoundedDrawable
                ? shadowOf(((RoundedDrawable) picture).getSourceBitmap()).getCreatedFromResId()
                : shadowOf(picture).getCreatedFromResId();
        return view.getResources().getResourceEntryName(id);
    }

    /** Answers the open parental gate by tapping the ball of the colour that its message names. */
    static void passGate() {
        Dialog gate = ShadowDialog.getLatestDialog();
        String message = ((TextView) gate.findViewById(R.id.message)).getText().toString();
        for (int id : BALLS) {
            ImageView ball = gate.findViewById(id);
            // Ball pictures are named ic_<colour>_ball, so stripping both parts leaves the colour,
            // which is matched in upper case against the message.
            String colour = pictureOf(ball).replace("ic_", "").replace("_ball", "");
            if (message.contains(colour.toUpperCase(Locale.ROOT))) {
                ball.performClick();
                idle();
                return;
            }
        }
        // Fails the test when no ball matches the message.
        throw new AssertionError("no ball of the colour named in: " + message);
    }

    static final int[] BALLS = {R.id.color1, R.id.color2, R.id.color3, R.id.color4};

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // An event with equal down and event times and no meta state, at (x, y) in the view's own
        // coordinates.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Dispatch is synchronous, so the event can be returned to the pool right after.
        event.recycle();
    }

    /**
     * Presses the option, which starts a drag, and lets it go at (x, y) of the board; a point
     * outside the board ends the drag without a drop there. Nothing posted runs yet, so a shake
     * started by the drop can still be seen.
     */
    static void drag(View option, View board, float x, float y) {
        // The press runs the option's own touch listener, which starts the drag and records the
        // clip data read next.
        touch(option, MotionEvent.ACTION_DOWN, 1, 1);
        ClipData data = ShadowWindowManagerGlobal.getLastDragClipData();
        // The board needs DRAG_STARTED first, as on a device, before it is sent a drop.
        board.dispatchDragEvent(dragEvent(DragEvent.ACTION_DRAG_STARTED, 0, 0, data, option));
        // Edges count as inside the board.
        boolean inside = x >= 0 && y >= 0 && x <= board.getWidth() && y <= board.getHeight();
        if (inside) {
            board.dispatchDragEvent(dragEvent(DragEvent.ACTION_DROP, x, y, data, option));
        }
        // DRAG_ENDED is always sent, so the dragged option can be restored whether it was dropped
        // or not.
        board.dispatchDragEvent(dragEvent(DragEvent.ACTION_DRAG_ENDED, x, y, data, option));
    }

    /** Drops the option in the middle of the board. */
    static void dragToBoard(View option, View board) {
        drag(option, board, board.getWidth() / 2f, board.getHeight() / 2f);
    }

    private static DragEvent dragEvent(int action, float x, float y, ClipData data, View option) {
        // The option goes along as local state, so a drop listener can find the dragged view.
        return DragEventBuilder.newBuilder().setAction(action).setX(x).setY(y)
                .setClipDescription(data.getDescription()).setClipData(data)
                .setLocalState(option).build();
    }
}
