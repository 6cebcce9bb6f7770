/*
 * Sorts the touch events on a view into swipes, taps and double taps. Every event first goes
 * through onTouch's own ACTION_DOWN/MOVE/UP tracking, which fixes a swipe direction once the
 * finger passes the touch slop and then reports progress. Events that do not end a swipe are also
 * fed to a GestureDetector, which is created on first use and reports single taps and double taps.
 * The subclass implements the five callbacks.
 */
package com.my.tv.exoplayermodule.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Turns touches on the player into a tap, a double tap or a swipe. A swipe is reported once its
 * direction is known (onBeforeMove), then on every move with the distance as a share of the view's
 * size (onMove), and once at the end (onAfterMove). Up and down are reported only when
 * verticalSwipe is true.
 */
public abstract class OnSwipeTouchListener implements View.OnTouchListener {

    public enum Direction {LEFT, RIGHT, UP, DOWN}

    private final boolean verticalSwipe;
    /**
     * The detector is built lazily because it needs a Context, and the first touched view is the
     * only source of one here.
     */
    private GestureDetector gestureDetector;
    private View touchedView;
    private float downX, downY;
    private Direction direction;

    public OnSwipeTouchListener(boolean verticalSwipe) {
        this.verticalSwipe = verticalSwipe;
    }

    public abstract void onBeforeMove(Direction direction);

    public abstract void onMove(Direction direction, float moveRatio);

    public abstract void onAfterMove();

    public abstract void onClick(View v);

    public abstract void onDoubleTap(MotionEvent e);

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The view is refreshed on every event because onSingleTapConfirmed fires later, from the
        // detector, and reports whichever view was touched last.
        touchedView = v;
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(v.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    // Returning true from onDown keeps the detector receiving the rest of the
                    // gesture, which it needs in order to recognise taps.
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    onClick(touchedView);
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    OnSwipeTouchListener.this.onDoubleTap(e);
                    return true;
                }
            });
        }
        int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                direction = null;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (direction == null) {
                    // Horizontal wins ties. For example, with dx 30, dy 30 and a slop of 8, the
                    // direction is RIGHT. When verticalSwipe is false, a mostly vertical drag
                    // leaves the direction null, and no swipe is reported.
                    if (Math.abs(dx) > slop && Math.abs(dx) >= Math.abs(dy)) {
                        direction = dx > 0 ? Direction.RIGHT : Direction.LEFT;
                    } else if (verticalSwipe && Math.abs(dy) > slop) {
                        direction = dy > 0 ? Direction.DOWN : Direction.UP;
                    }
                    if (direction != null) {
                        onBeforeMove(direction);
                    }
                }
                if (direction == Direction.LEFT || direction == Direction.RIGHT) {
                    // The ratio is the share of the view's size covered since the finger went
                    // down. For example, a dx of -270 on a 1080-pixel-wide view gives LEFT with
                    // 0.25. A view with zero size reports 0 instead of dividing by zero.
                    onMove(direction, v.getWidth() == 0 ? 0 : Math.abs(dx) / v.getWidth());
                } else if (direction != null) {
                    onMove(direction, v.getHeight() == 0 ? 0 : Math.abs(dy) / v.getHeight());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The end of a swipe is consumed here and not passed to the gesture detector, and
                // the direction is reset for the next gesture.
                if (direction != null) {
                    onAfterMove();
                    direction = null;
                    return true;
                }
                break;
        }
        return gestureDetector.onTouchEvent(event);
    }
}
