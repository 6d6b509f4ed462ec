/*
 * Forwards each drag event on the views it is attached to into the Counting2 fragment's onDrag.
 */
package app.drag;

import android.view.DragEvent;
import android.view.View;

import com.almevex.preschoolmathgame.fragments.Counting2Fragment;

public final class Counting2DragListener implements View.OnDragListener {
    public final Counting2Fragment fragment;

    public Counting2DragListener(Counting2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        fragment.onDrag(v, event);
        // Returning true on drag start keeps later events of that drag coming.
        return true;
    }
}
