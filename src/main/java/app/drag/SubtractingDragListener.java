/*
 * Forwards each drag event on the views it is attached to into the subtracting fragment's onDrag.
 */
package app.drag;

import android.view.DragEvent;
import android.view.View;

import com.almevex.preschoolmathgame.fragments.Subtracting1Fragment;

public final class SubtractingDragListener implements View.OnDragListener {
    public final Subtracting1Fragment fragment;

    public SubtractingDragListener(Subtracting1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        fragment.onDrag(v, event);
        // Returning true on drag start keeps later events of that drag coming here.
        return true;
    }
}
