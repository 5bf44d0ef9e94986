/*
 * At touch-down it records the offset between the view's position and the finger, then on each
 * move it places the view at the finger plus that offset. The point that was grabbed therefore
 * stays under the finger.
 */
package com.garberia.attitudestatusenglish.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the view with the finger that touches it.
 */
public class OnDragTouchListener implements View.OnTouchListener {

    private View view;
    private float dX;
    private float dY;

    public OnDragTouchListener(View view, Context context) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are relative to the screen, so they do not shift while the view
                // moves.
                dX = view.getX() - event.getRawX();
                dY = view.getY() - event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                view.setX(event.getRawX() + dX);
                view.setY(event.getRawY() + dY);
                break;
        }
        // Every event is consumed, which keeps the gesture coming here and stops the view's own
        // clicks.
        return true;
    }
}
