/*
 * Forwards each drag event on the views it is attached to into the adding fragment's handler.
 */
package app.drag;

import android.view.DragEvent;
import android.view.View;

import com.almevex.preschoolmathgame.fragments.Adding1Fragment;

public final class AddingDragListener implements View.OnDragListener {
    public final Adding1Fragment fragment;

    public AddingDragListener(Adding1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        fragment.handleDragEvent(v, event);
        // Returning true on drag start keeps later events of that drag coming.
        return true;
    }
}
