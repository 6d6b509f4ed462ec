/*
 * Forwards each drag event on the views it is attached to into the Shapes2 fragment's handler.
 */
package app.drag;

import android.view.DragEvent;
import android.view.View;

import com.almevex.preschoolmathgame.fragments.Shapes2Fragment;

public final class Shapes2DragListener implements View.OnDragListener {
    public final Shapes2Fragment fragment;

    public Shapes2DragListener(Shapes2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        fragment.handleDragEvent(v, event);
        // Returning true on drag start keeps later events of that drag coming.
        return true;
    }
}
