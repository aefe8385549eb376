/*
 * Turns a touch stream into swipe callbacks: onTouch feeds every event to one GestureDetector,
 * whose fling handler checks direction, distance and speed before calling onSwipeLeft or
 * onSwipeRight.
 */
package com.renledor.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a mostly horizontal fling into onSwipeLeft or onSwipeRight. Other touches are not
 * consumed, so the view still scrolls and clicks as usual.
 */
public abstract class SwipeListener implements View.OnTouchListener {

    /**
     * Both thresholds are in raw pixels: distance between the down and up events, and velocity in
     * pixels per second as the detector reports it.
     */
    private static final int MIN_DISTANCE = 100;
    private static final int MIN_VELOCITY = 100;

    private final GestureDetector gestureDetector;

    public SwipeListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // e1 can be null when the detector did not see the gesture's down event.
                if (e1 == null || e2 == null)
                    return false;
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // Example: dx -150, dy 40, velocityX -300 passes all three tests and goes left; dx
                // 150, dy 160 fails as more vertical than horizontal.
                if (Math.abs(dx) <= Math.abs(dy) || Math.abs(dx) < MIN_DISTANCE || Math.abs(velocityX) < MIN_VELOCITY)
                    return false;
                if (dx < 0)
                    onSwipeLeft();
                else
                    onSwipeRight();
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }
}
