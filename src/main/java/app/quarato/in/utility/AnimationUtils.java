package app.quarato.in.utility;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.widget.TextView;

/**
 * Height expand/collapse and small view animations. expand/collapse start the animation and return
 * it, so callers can add a listener; with fade the view also fades in or out.
 */
public class AnimationUtils {

    private static final int DEFAULT_DURATION = 300;

    public static Animation expand(View view) {
        return expand(view, DEFAULT_DURATION, false);
    }

    public static Animation expand(View view, int duration) {
        return expand(view, duration, false);
    }

    public static Animation expand(final View view, int duration, boolean fade) {
        int widthSpec = view.getParent() instanceof View
                ? View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : Math.max(1, (int) (targetHeight * interpolatedTime));
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        return start(view, animation, duration, fade, true);
    }

    public static Animation collapse(View view) {
        return collapse(view, DEFAULT_DURATION, false);
    }

    public static Animation collapse(View view, int duration) {
        return collapse(view, duration, false);
    }

    public static Animation collapse(final View view, int duration, boolean fade) {
        final int initialHeight = view.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                    view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                }
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        return start(view, animation, duration, fade, false);
    }

    private static Animation start(View view, Animation resize, int duration, boolean fade, boolean in) {
        Animation animation = resize;
        if (fade) {
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(resize);
            set.addAnimation(in ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f));
            animation = set;
        }
        animation.setDuration(duration);
        view.startAnimation(animation);
        return animation;
    }

    public static void animateBar(View view, boolean show, boolean fade) {
        animateBar(view, show, fade, null);
    }

    /** Shows the bar by expanding it, or hides it by collapsing it. */
    public static void animateBar(View view, boolean show, boolean fade, Animation.AnimationListener listener) {
        if (show && view.getVisibility() == View.VISIBLE && listener == null) {
            return;
        }
        if (!show && view.getVisibility() != View.VISIBLE) {
            if (listener != null) {
                listener.onAnimationEnd(null);
            }
            return;
        }
        Animation animation = show ? expand(view, DEFAULT_DURATION, fade) : collapse(view, DEFAULT_DURATION, fade);
        if (listener != null) {
            animation.setAnimationListener(listener);
        }
    }

    /** Points the arrow up when expanded, down otherwise. */
    public static void rotateArrow(View arrow, boolean expanded) {
        arrow.animate().rotation(expanded ? 180f : 0f).setDuration(200).start();
    }

    /** Turns the swap button half a turn further. */
    public static void rotateSwapButton(View view) {
        view.animate().rotationBy(180f).setDuration(200).start();
    }

    /** Fades the text out, swaps it and fades it back in. */
    public static void animateTextChange(final TextView textView, final String text) {
        textView.animate().alpha(0f).setDuration(150).withEndAction(() -> {
            textView.setText(text);
            textView.animate().alpha(1f).setDuration(150).start();
        }).start();
    }
}
