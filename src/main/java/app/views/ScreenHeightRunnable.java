/*
 * Task that records the image view's measured height as the real screen height in the activity's
 * Global object.
 */
package app.views;

import android.widget.ImageView;

import com.almevex.preschoolmathgame.activities.MainActivity;

public final class ScreenHeightRunnable implements Runnable {
    public final MainActivity activity;
    public final ImageView imageView;

    public ScreenHeightRunnable(MainActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    /**
     * The height is read only when run, so this must run after the view has been measured; before
     * that the measured height is 0.
     */
    @Override
    public void run() {
        // Stores the image view's measured height through the activity's global state.
        activity.global.setRealScreenHeight(imageView.getMeasuredHeight());
    }
}
