/*
 * Forwards each drag event on the views it is attached to into the compare fragment's drag
 * handler.
 */
package app.drag;

import android.view.DragEvent;
import android.view.View;

import com.almevex.preschoolmathgame.fragments.CompareFragment;

public final class CompareDragListener implements View.OnDragListener {
    public final CompareFragment fragment;

    public CompareDragListener(CompareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        fragment.handleDrag(v, event);
        // Returning true on drag start keeps later events of that drag coming.
        return true;
    }
}
