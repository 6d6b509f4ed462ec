package app.views;

import android.widget.ImageView;

import com.almevex.preschoolmathgame.activities.BaseActivity;
import com.almevex.preschoolmathgame.activities.MainActivity;

/**
 * Posted to run after layout, so the image view has a measured size.
 */
public final class ScreenHeightRunnable implements Runnable {
    public final MainActivity activity;
    public final ImageView imageView;

    public ScreenHeightRunnable(MainActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        BaseActivity baseActivity = activity;
        // Stores the image view's measured height through the activity's global state.
        baseActivity.global.setRealScreenHeight(imageView.getMeasuredHeight());
    }
}
