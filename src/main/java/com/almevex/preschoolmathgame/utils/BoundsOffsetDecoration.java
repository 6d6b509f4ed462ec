/*
 * Pads the left of the first item and the right of the last item by half the spare width of the
 * enclosing layout, so either end item can scroll to the horizontal center.
 */
package com.almevex.preschoolmathgame.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public class BoundsOffsetDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int currentPosition = parent.getChildAdapterPosition(view);

        int childWidth = view.getLayoutParams().width;
        // Widths come from layout params, so they are pixel sizes only when set explicitly, and
        // the RecyclerView's parent must be a ConstraintLayout or the cast fails. Example: parent
        // 1000 and child 400 give an offset of 300.
        int parentWidth = ((ConstraintLayout) parent.getParent()).getLayoutParams().width;

        int offset = (parentWidth - childWidth) / 2;

        if (currentPosition == 0)
            outRect.left = offset;
        else if (currentPosition == state.getItemCount() - 1)
            outRect.right = offset;
    }
}
