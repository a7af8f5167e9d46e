package app.quarato.in.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A bottom sheet with three resting places, like a maps app: collapsed (peek height showing),
 * anchored (about half the parent) and expanded (filling the parent). Dragging settles at the
 * nearest. When its view is not a direct CoordinatorLayout child it only keeps and reports the
 * state.
 */
public class BottomSheetBehaviorGoogleMapsLike<V extends View> extends CoordinatorLayout.Behavior<V> {

    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_ANCHOR_POINT = 3;
    public static final int STATE_EXPANDED = 4;
    public static final int STATE_COLLAPSED = 5;

    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(@NonNull View bottomSheet, int newState);

        public abstract void onSlide(@NonNull View bottomSheet, float slideOffset);
    }

    private final List<BottomSheetCallback> callbacks = new ArrayList<>();
    private int state = STATE_COLLAPSED;
    private int peekHeight;
    private int parentHeight;
    private ViewDragHelper dragHelper;
    private WeakReference<View> viewRef;

    public BottomSheetBehaviorGoogleMapsLike(Context context, AttributeSet attrs) {
        super(context, attrs);
        peekHeight = Math.round(128 * context.getResources().getDisplayMetrics().density);
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehaviorGoogleMapsLike<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
            if (behavior instanceof BottomSheetBehaviorGoogleMapsLike) {
                return (BottomSheetBehaviorGoogleMapsLike<V>) behavior;
            }
        }
        BottomSheetBehaviorGoogleMapsLike<V> behavior = new BottomSheetBehaviorGoogleMapsLike<>(view.getContext(), null);
        behavior.viewRef = new WeakReference<>(view);
        if (params instanceof CoordinatorLayout.LayoutParams) {
            ((CoordinatorLayout.LayoutParams) params).setBehavior(behavior);
        }
        return behavior;
    }

    public void addBottomSheetCallback(BottomSheetCallback callback) {
        callbacks.add(callback);
    }

    public int getState() {
        return state;
    }

    public void setState(int newState) {
        if (newState == state) {
            return;
        }
        View view = viewRef == null ? null : viewRef.get();
        if (view != null && dragHelper != null && parentHeight > 0) {
            if (dragHelper.smoothSlideViewTo(view, view.getLeft(), topFor(newState))) {
                dispatchState(STATE_SETTLING);
                ViewCompat.postOnAnimation(view, new Settle(view, newState));
                return;
            }
        }
        dispatchState(newState);
    }

    private int topFor(int forState) {
        switch (forState) {
            case STATE_EXPANDED:
                return 0;
            case STATE_ANCHOR_POINT:
                return parentHeight / 2;
            default:
                return Math.max(0, parentHeight - peekHeight);
        }
    }

    private void dispatchState(int newState) {
        state = newState;
        View view = viewRef == null ? null : viewRef.get();
        if (view == null) {
            return;
        }
        for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
            callback.onStateChanged(view, newState);
        }
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        parentHeight = parent.getHeight();
        viewRef = new WeakReference<>(child);
        if (dragHelper == null) {
            dragHelper = ViewDragHelper.create(parent, dragCallback);
        }
        int restingState = state == STATE_DRAGGING || state == STATE_SETTLING ? STATE_COLLAPSED : state;
        ViewCompat.offsetTopAndBottom(child, topFor(restingState) - child.getTop());
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        return dragHelper != null && child.isShown() && dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        if (dragHelper == null) {
            return false;
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    private final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return viewRef != null && viewRef.get() == child;
        }

        @Override
        public void onViewDragStateChanged(int dragState) {
            if (dragState == ViewDragHelper.STATE_DRAGGING) {
                dispatchState(STATE_DRAGGING);
            }
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            float offset = parentHeight == 0 ? 0 : 1f - (float) top / parentHeight;
            for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
                callback.onSlide(changedView, offset);
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int top = releasedChild.getTop();
            int target = STATE_COLLAPSED;
            int best = Math.abs(top - topFor(STATE_COLLAPSED));
            for (int candidate : new int[]{STATE_ANCHOR_POINT, STATE_EXPANDED}) {
                int distance = Math.abs(top - topFor(candidate));
                if (distance < best) {
                    best = distance;
                    target = candidate;
                }
            }
            if (dragHelper.settleCapturedViewAt(releasedChild.getLeft(), topFor(target))) {
                dispatchState(STATE_SETTLING);
                ViewCompat.postOnAnimation(releasedChild, new Settle(releasedChild, target));
            } else {
                dispatchState(target);
            }
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return Math.max(0, Math.min(top, topFor(STATE_COLLAPSED)));
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return child.getLeft();
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return parentHeight;
        }
    };

    private class Settle implements Runnable {
        private final View view;
        private final int targetState;

        Settle(View view, int targetState) {
            this.view = view;
            this.targetState = targetState;
        }

        @Override
        public void run() {
            if (dragHelper != null && dragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(view, this);
            } else {
                dispatchState(targetState);
            }
        }
    }
}
