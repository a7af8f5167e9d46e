/*
 * Turns touches into a rightward swipe that starts at the left edge of the screen. The inner
 * SwipeGestureDetector accepts a gesture only if it starts within the first 20% of the screen
 * width. It reports the total rightward travel through SwipeGestureCallback.onSwipe and pushes its
 * started flag to the outer listener through SwipeStateListener. When the finger lifts during a
 * started swipe, onTouch calls onSwipeComplete if the finger is at or past 80% of the width and
 * onSwipeReset otherwise. With a 1000 px width, a swipe must start at x ≤ 200 and end at x ≥ 800
 * to complete.
 */
package app.quarato.in.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

public class HorizontalSwipeTouchListener implements View.OnTouchListener {

    private GestureDetectorCompat gestureDetector;
    private static final float SWIPE_INITIATE_LIMIT_FRACTION = 0.2f;
    private static final float SWIPE_COMPLETE_INIT_FRACTION = 0.8f;
    private float swipeCompleteBoundary;
    /**
     * Mirror of the detector's own flag, updated through the SwipeStateListener lambda on each
     * down event.
     */
    private boolean swipeStarted = false;

    private SwipeGestureCallback swipeGestureCallback;

    public HorizontalSwipeTouchListener(Context context, float screenWidth, SwipeGestureCallback swipeGestureCallback) {
        this.swipeGestureCallback = swipeGestureCallback;
        gestureDetector = new GestureDetectorCompat(context, new SwipeGestureDetector(screenWidth, swipeGestureCallback, swipeStarted -> this.swipeStarted = swipeStarted));
        // Long press is disabled so that a finger held still does not stop the detector from
        // delivering scroll events.
        gestureDetector.setIsLongpressEnabled(false);
        swipeCompleteBoundary = screenWidth * SWIPE_COMPLETE_INIT_FRACTION;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // simply detect the touch events here
        if (gestureDetector.onTouchEvent(event)) {
            // Event has already been consumed by SwipeGestureDetector as part of swipe
            return true;
        }

        //handle touch stop while swiping , invoke swipe complete if in range
        if (event.getAction() == MotionEvent.ACTION_UP && swipeStarted) {
            if (event.getRawX() >= swipeCompleteBoundary) {
                swipeGestureCallback.onSwipeComplete(event);
            } else {
                swipeGestureCallback.onSwipeReset(event);
            }
        }

        // Reached by every event the detector did not consume. performClick is called for each
        // one, and the event is still reported as handled.
        v.performClick();
        return true;
    }

    /**
     * Calls back different methods when we detect events of onDown and Scroll
     */

    class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {
        private float swipeStartingMinLimitX;
        private SwipeGestureCallback callback;
        private SwipeStateListener stateListener;
        private boolean swipeStarted = false;

        SwipeGestureDetector(float screenWidth, SwipeGestureCallback callback, SwipeStateListener stateListener) {
            this.callback = callback;
            this.stateListener = stateListener;
            swipeStartingMinLimitX = screenWidth * SWIPE_INITIATE_LIMIT_FRACTION;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Raw screen coordinates are used, so the 20% edge is measured from the screen rather
            // than from the view.
            swipeStarted = e.getRawX() <= swipeStartingMinLimitX;
            stateListener.onSwipeStateChanged(swipeStarted);
            return swipeStarted;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (swipeStarted) {
                float minX = e1.getRawX();
                float maxX = e2.getRawX();
                // Distance is taken from the down event rather than from the per-step distanceX,
                // so onSwipe gets the total travel. For example, down at 100 and now at 350 gives
                // 250, while positions left of the start send nothing.
                float traveledX = maxX - minX;
                // only if there is some positive horizontal distance from the start, notify view to move it along
                if (traveledX > 0) {
                    callback.onSwipe(traveledX);
                }
            }
            return swipeStarted;
        }

    }


    public interface SwipeGestureCallback {
        void onSwipe(float traveledX);

        void onSwipeComplete(MotionEvent event);

        void onSwipeReset(MotionEvent event);
    }

    interface SwipeStateListener {
        void onSwipeStateChanged(boolean swipeStarted);
    }
}
