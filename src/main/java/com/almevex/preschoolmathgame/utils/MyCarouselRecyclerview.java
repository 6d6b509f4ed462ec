/*
 * A RecyclerView that sets up its own horizontal LinearLayoutManager and LinearSnapHelper, and an
 * item decoration that widens or narrows the gap after each item according to intervalRatio.
 * getSelectedPosition finds the child nearest the middle, and smoothScrollToPosition passes a
 * target to the layout manager, wrapping it first when infinite is set.
 */
package com.almevex.preschoolmathgame.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal carousel that snaps an item to the middle. The interval ratio is the distance between
 * item centres in item widths: 1.0 puts the items side by side.
 */
public class MyCarouselRecyclerview extends RecyclerView {

    /**
     * Only smoothScrollToPosition reads this flag.
     */
    private boolean infinite = false;
    private float intervalRatio = 1.0f;

    public MyCarouselRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        new LinearSnapHelper().attachToRecyclerView(this);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull State state) {
                // Extra space after each item is (ratio - 1) times its width: width 200 with ratio
                // 1.5 leaves 100 px, and a ratio below 1 gives a negative offset, so the items
                // overlap.
                outRect.right = (int) ((intervalRatio - 1) * view.getLayoutParams().width);
            }
        });
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
    }

    public void setIntervalRatio(float intervalRatio) {
        this.intervalRatio = intervalRatio;
        // Existing offsets are cached, so they must be invalidated for the new ratio to take
        // effect.
        invalidateItemDecorations();
    }

    /**
     * The adapter position of the item nearest the middle, or NO_POSITION when none is shown.
     */
    public int getSelectedPosition() {
        int middle = getWidth() / 2;
        int selected = NO_POSITION;
        int distance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Compares the child's centre with the middle of this view, both in this view's
            // coordinates.
            int childDistance = Math.abs((child.getLeft() + child.getRight()) / 2 - middle);
            // A strict comparison, so on a tie the first child in child order wins.
            if (childDistance < distance) {
                distance = childDistance;
                selected = getChildAdapterPosition(child);
            }
        }
        return selected;
    }

    /**
     * In an infinite carousel a position past the end wraps round to the start.
     */
    public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
        if (infinite && getAdapter() != null && getAdapter().getItemCount() > 0) {
            // Example: with 5 items, position 7 scrolls to 2.
            position %= getAdapter().getItemCount();
        }
        getLayoutManager().smoothScrollToPosition(recyclerView, state, position);
    }
}
