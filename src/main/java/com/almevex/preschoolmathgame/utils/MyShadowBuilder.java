/*
 * Builds a drag shadow from a given drawable, sized to a view's measured size, with the touch
 * point at its center.
 */
package com.almevex.preschoolmathgame.utils;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;

public class MyShadowBuilder extends View.DragShadowBuilder {

    private final Drawable shadow;
    private final View view;

    public MyShadowBuilder(View v, Drawable drawable) {
        super();
        view = v;
        shadow = drawable;
    }

    @Override
    public void onDrawShadow(Canvas canvas) {
        shadow.draw(canvas);
    }

    @Override
    public void onProvideShadowMetrics(Point size, Point touch) {

        // The platform asks for metrics before drawing, so these bounds are in place when
        // onDrawShadow runs; a 200 by 100 view gives a touch point of 100, 50.
        shadow.setBounds(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        size.set(view.getMeasuredWidth(), view.getMeasuredHeight());
        touch.set(view.getMeasuredWidth() / 2, view.getMeasuredHeight() / 2);
    }
}
