/*
 * Animates a view's layout width and height from its current size to a target size by rewriting
 * its layout params on each frame.
 */
package app.quarato.in.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ExpandCollapseViewAnimation extends Animation {
    View view;
    int endWidth;
    int endHeight;
    int startWidth;
    int startHeight;
    boolean expanding;

    /**
     * The start size is read from the view at construction. Before the view's first layout both
     * values read 0, and the animation then grows from nothing.
     */
    public ExpandCollapseViewAnimation(View v, int newWidth, int newHeight, boolean expand) {
        view = v;
        endWidth = newWidth;
        endHeight = newHeight;
        startWidth = v.getWidth();
        startHeight = v.getHeight();
        expanding = expand;
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }

    /**
     * Both branches move linearly from the start size to the end size. For example, start width
     * 100, end 300 and interpolatedTime 0.5 give 100 + 100 = 200. requestLayout makes the new
     * params take effect on the next layout pass.
     */
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        int width = 0;
        int height = 0;
        if(expanding) {
            width = startWidth + (int) ((endWidth - startWidth) * interpolatedTime);
            height = startHeight + (int) ((endHeight - startHeight) * interpolatedTime);
        }else{
            width = startWidth - (int) ((startWidth - endWidth) * interpolatedTime);
            height = startHeight - (int) ((startHeight - endHeight) * interpolatedTime);
        }

        view.getLayoutParams().width = width;
        view.getLayoutParams().height = height;

        view.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }
}
