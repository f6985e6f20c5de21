/*
 * Turns touches on a view into swipe callbacks. onTouch hands each event to a GestureDetector. Its
 * fling handler keeps only flings that move more sideways than up or down, by at least
 * SWIPE_DISTANCE px at SWIPE_VELOCITY px/s, and calls onSwipeRight or onSwipeLeft by direction.
 * Both callbacks are empty here, so nothing happens until they are overridden.
 */
package com.beltalin.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports a horizontal fling on the view as onSwipeLeft or onSwipeRight.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    private static final int SWIPE_DISTANCE = 100;
    private static final int SWIPE_VELOCITY = 100;

    private GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context)
    {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e)
            {
                // Claiming the down event makes the view receive the rest of the gesture; without
                // it no fling would ever reach onFling.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
            {
                float dx = e2.getX() - e1.getX();
                // A tie between across and down movement passes. For example, a drag from x=300 to
                // x=50 at the same y gives dx = -250, which passes all three checks and goes left.
                if (Math.abs(dx) < Math.abs(e2.getY() - e1.getY()) || Math.abs(dx) < SWIPE_DISTANCE
                        || Math.abs(velocityX) < SWIPE_VELOCITY) return false;
                if (dx > 0) onSwipeRight();
                else onSwipeLeft();
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeLeft()
    {
    }

    public void onSwipeRight()
    {
    }
}
