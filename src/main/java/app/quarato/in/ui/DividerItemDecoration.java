/*
 * Draws a horizontal divider drawable beneath each visible child of a RecyclerView. Each
 * constructor fixes the drawable and its pixel height once, and onDrawOver reuses both for every
 * child on each frame.
 */
package app.quarato.in.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration{
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable mDivider;
    private int mHeightPx;

    /**
     * Default divider will be used
     */
    public DividerItemDecoration(Context context) {
        // Reads the current theme's list divider drawable and its natural height; the attribute
        // array is recycled once both are taken.
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        mDivider = styledAttributes.getDrawable(0);
        mHeightPx = mDivider.getIntrinsicHeight();
        styledAttributes.recycle();
    }

    /**
     * Here we pass during creation resource id to drawable
     */
    public DividerItemDecoration(Context context, @DrawableRes int resId) {
        mDivider = ContextCompat.getDrawable(context, resId);
        mHeightPx = mDivider.getIntrinsicHeight();
    }

    /**
     * Here we pass during creation resource id to drawable as well as preferred height of the divider
     */
    public DividerItemDecoration(Context context, @DrawableRes int resId, float dpHeight) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        mDivider = ContextCompat.getDrawable(context, resId);
        // Converts dp to pixels by screen density and truncates: 1.5 dp at density 2.0 gives 3 px,
        // while 0.7 dp at density 1.0 gives 0 px, so the bounds have no height.
        mHeightPx = (int) (dpHeight * displayMetrics.density);
    }


    /**
     * Runs after the items are drawn, so the divider paints on top of them. It spans the list
     * width inside the list's left and right padding.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts just past the child's bottom margin, so it sits in the gap below
            // the item rather than over its content. The last visible child gets one too.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mHeightPx;

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
