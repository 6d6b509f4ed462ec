/*
 * Touch listener contract for the four gestures GestureHelper reports, plus an enabled flag.
 */
package com.almevex.preschoolmathgame.utils;

import android.view.View;

public interface GestureCallbacks extends View.OnTouchListener {
    void onClick();

    void onDoubleTap();

    void onDown();

    void onSwipe();

    void setEnabled(boolean enable);

    boolean isEnabled();
}
