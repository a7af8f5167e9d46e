package app.quarato.in.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.quarato.in.myapplication.R;

/**
 * Draws map marker bitmaps from marker layouts.
 */
public class MarkerFactory {

    private final Context context;
    private final int layoutRes;
    private final boolean hasInfoWindow;

    public MarkerFactory(Context context, int type) {
        this(context, type == Constants.MARKER_TYPE_TEXT_LOCATION ? R.layout.marker_text_location : type, true);
    }

    public MarkerFactory(Context context, int layoutRes, boolean hasInfoWindow) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.hasInfoWindow = hasInfoWindow;
    }

    public Bitmap makeIcon(String text) {
        return makeIcon(text, 0);
    }

    public Bitmap makeIcon(String text, int iconRes) {
        return makeIcon(text, iconRes, false);
    }

    /** A text bubble over the location; iconRes 0 hides the icon, showChevron marks it tappable. */
    public Bitmap makeIcon(String text, int iconRes, boolean showChevron) {
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        TextView textView = view.findViewById(R.id.marker_location_text);
        if (textView != null) {
            textView.setText(text);
        }
        ImageView icon = view.findViewById(R.id.marker_icon);
        if (icon != null) {
            if (iconRes != 0) {
                icon.setImageResource(iconRes);
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
        }
        View chevron = view.findViewById(R.id.marker_location_chevron);
        if (chevron != null) {
            chevron.setVisibility(showChevron ? View.VISIBLE : View.GONE);
        }
        View infoWindow = view.findViewById(R.id.marker_info_window);
        if (infoWindow != null && !hasInfoWindow) {
            infoWindow.setVisibility(View.GONE);
        }
        return draw(view);
    }

    /** The pick-up stop with its name and, when given, the co-riders text. */
    public Bitmap makeTrackBelnorenPickUpMarker(String pickupName, String ridersText) {
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        TextView name = view.findViewById(R.id.mtsp_location_name);
        if (name != null) {
            name.setText(pickupName);
        }
        TextView riders = view.findViewById(R.id.mtsp_riders_count);
        View ridersContainer = view.findViewById(R.id.mtsp_riders_container);
        if (riders != null) {
            riders.setText(ridersText);
        }
        if (ridersContainer != null) {
            ridersContainer.setVisibility(TextUtils.isEmpty(ridersText) ? View.GONE : View.VISIBLE);
        }
        return draw(view);
    }

    private static Bitmap draw(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
