/*
 * Spaces items in a horizontal list by giving each side of every item innerSpacing, except the
 * outer edges of the first item and of the item at count - 1.
 */
package com.almevex.preschoolmathgame.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class LinearHorizontalSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int innerSpacing;
    /**
     * Fixed at construction and compared with adapter positions, so it must equal the item count
     * for the last item to lose its right padding.
     */
    private final int count;

    public LinearHorizontalSpacingDecoration(int innerSpacing, int count) {
        this.innerSpacing = innerSpacing;
        this.count = count;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int currentPosition = parent.getChildAdapterPosition(view);

        if (currentPosition == 0)
            outRect.left = 0;
        else
            outRect.left = innerSpacing;

        // Neighbours each add their own spacing, so gaps are twice innerSpacing: with spacing 8
        // and count 3, position 1 gets 8 on both sides and each gap is 16.
        if (currentPosition == count - 1)
            outRect.right = 0;
        else
            outRect.right = innerSpacing;
    }
}
