/*
 * Turns raw touch events into click, double-tap, down and swipe callbacks. onTouch hands each
 * event to a platform GestureDetector, whose inner GestureListener forwards what it recognizes to
 * the wrapped gestureCallbacks. The helper's own GestureCallbacks methods delegate to that same
 * object, and the enabled flag lives only there.
 */
package com.almevex.preschoolmathgame.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class GestureHelper implements GestureCallbacks {

    private final GestureDetector mGestureDetector;
    /**
     * Public and read on every recognized gesture, so replacing it redirects later gestures
     * without rebuilding the detector.
     */
    public GestureCallbacks gestureCallbacks;

    public GestureHelper(Context context, GestureCallbacks gestureCallbacks) {
        mGestureDetector = new GestureDetector(context, new GestureHelper.GestureListener(this));
        this.gestureCallbacks = gestureCallbacks;
    }

    @Override
    public boolean isEnabled() {
        return this.gestureCallbacks.isEnabled();
    }

    @Override
    public void onClick() {
        gestureCallbacks.onClick();
    }

    @Override
    public void onDoubleTap() {
        gestureCallbacks.onDoubleTap();
    }

    @Override
    public void onDown() {
        gestureCallbacks.onDown();
    }

    @Override
    public void onSwipe() {
        gestureCallbacks.onSwipe();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // For a down event the detector returns the result of GestureListener.onDown, true here,
        // so the view keeps receiving the rest of the gesture.
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public void setEnabled(boolean enable) {
        gestureCallbacks.setEnabled(enable);
    }

    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        private final GestureHelper mHelper;

        public GestureListener(GestureHelper helper) {
            super();
            this.mHelper = helper;
        }


        @Override
        public boolean onDoubleTap(MotionEvent event) {
            mHelper.gestureCallbacks.onDoubleTap();
            return true;
        }

        @Override
        public boolean onDown(MotionEvent event) {
            mHelper.gestureCallbacks.onDown();
            return true;
        }

        // event1 ilk basilan nokta
        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
            // Every fling the detector reports calls onSwipe, whatever its direction, distance or
            // speed; returning false leaves the fling reported as unhandled.
            mHelper.gestureCallbacks.onSwipe();
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // Fires on the lift of any single tap, including the first tap of a double tap, so a
            // double tap calls onClick before onDoubleTap.
            mHelper.gestureCallbacks.onClick();
            return true;
        }
    }
}
