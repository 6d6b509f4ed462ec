/*
 * Extends the platform touch listener with an enabled flag that implementers set and report.
 */
package com.almevex.preschoolmathgame.interfaces;

import android.view.MotionEvent;
import android.view.View;

public interface OnTouchListener extends View.OnTouchListener {
    @Override
    boolean onTouch(View v, MotionEvent event);

    public void setEnabled(boolean enabled);

    public boolean isEnabled();
}
