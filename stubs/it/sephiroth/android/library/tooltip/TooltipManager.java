// Stand-in for the target-tooltip library: a popup with the text beside its anchor, shown after the show delay and closed by an outside touch or the timeout; one tooltip per id.
package it.sephiroth.android.library.tooltip;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

public class TooltipManager {
    public enum Gravity { LEFT, RIGHT, TOP, BOTTOM }

    public enum ClosePolicy { TouchOutside }

    private static TooltipManager instance;

    private final Map<Integer, PopupWindow> shown = new HashMap<>();

    public static synchronized TooltipManager getInstance() {
        if (instance == null) instance = new TooltipManager();
        return instance;
    }

    public Builder create(int id) {
        return new Builder(this, id);
    }

    void show(final Builder b) {
        final View anchor = b.anchor;
        if (anchor == null) return;
        anchor.postDelayed(() -> {
            if (anchor.getWindowToken() == null) return;
            PopupWindow old = shown.remove(b.id);
            if (old != null) old.dismiss();
            TextView textView = new TextView(anchor.getContext());
            textView.setText(b.textRes != 0 ? anchor.getContext().getString(b.textRes) : b.text);
            if (b.textColorRes != 0) b.textColor = ContextCompat.getColor(anchor.getContext(), b.textColorRes);
            if (b.textColor != null) textView.setTextColor(b.textColor);
            if (b.maxWidth > 0) textView.setMaxWidth(b.maxWidth);
            textView.setGravity(b.textGravity);
            int padding = Math.round(8 * anchor.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            int background = b.backgroundRes != 0 ? ContextCompat.getColor(anchor.getContext(), b.backgroundRes) : b.background;
            final PopupWindow popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setBackgroundDrawable(new ColorDrawable(background));
            popup.setOnDismissListener(() -> shown.remove(b.id, popup));
            textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int w = textView.getMeasuredWidth(), h = textView.getMeasuredHeight();
            int x = 0, y = 0;
            switch (b.gravity) {
                case LEFT: x = -w; y = -(anchor.getHeight() + h) / 2; break;
                case RIGHT: x = anchor.getWidth(); y = -(anchor.getHeight() + h) / 2; break;
                case TOP: x = (anchor.getWidth() - w) / 2; y = -(anchor.getHeight() + h); break;
                default: x = (anchor.getWidth() - w) / 2; break;
            }
            popup.showAsDropDown(anchor, x, y);
            shown.put(b.id, popup);
            anchor.postDelayed(() -> {
                popup.setOutsideTouchable(b.closePolicy == ClosePolicy.TouchOutside);
                popup.update();
            }, b.activateDelay);
            if (b.closeTimeout > 0) anchor.postDelayed(popup::dismiss, b.closeTimeout);
        }, b.showDelay);
    }

    public static class Builder {
        private final TooltipManager manager;
        final int id;
        View anchor;
        Gravity gravity = Gravity.BOTTOM;
        CharSequence text;
        int textRes;
        Integer textColor;
        int textColorRes;
        int background = 0xff000000;
        int backgroundRes;
        int maxWidth;
        int textGravity = android.view.Gravity.CENTER;
        long showDelay;
        long activateDelay;
        ClosePolicy closePolicy;
        long closeTimeout;

        Builder(TooltipManager manager, int id) {
            this.manager = manager;
            this.id = id;
        }

        public Builder anchor(View view, Gravity gravity) {
            anchor = view;
            this.gravity = gravity;
            return this;
        }

        public Builder text(int resId) {
            textRes = resId;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            textRes = 0;
            return this;
        }

        public Builder textColor(int color) {
            textColor = color;
            return this;
        }

        public Builder textResColor(int colorRes) {
            textColorRes = colorRes;
            return this;
        }

        public Builder background(int color) {
            background = color;
            return this;
        }

        public Builder backgroundRes(int colorRes) {
            backgroundRes = colorRes;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder textGravity(int gravity) {
            textGravity = gravity;
            return this;
        }

        public Builder showDelay(long ms) {
            showDelay = ms;
            return this;
        }

        public Builder activateDelay(long ms) {
            activateDelay = ms;
            return this;
        }

        public Builder closePolicy(ClosePolicy policy, long timeout) {
            closePolicy = policy;
            closeTimeout = timeout;
            return this;
        }

        public Builder build() {
            manager.show(this);
            return this;
        }

        public void show() {
            manager.show(this);
        }
    }
}
