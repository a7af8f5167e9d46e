/*
 * Binds a route's stops as rows of a vertical timeline, one row per RouteStopDto. The stop's type
 * string picks the name style, the icon, whether the info line shows a walking distance, and the
 * enabled and visible state of the line segments above and below the icon. The pick-up and drop
 * distance texts come from the constructor and apply to every PICK_UP or DROP row. Clicking a row
 * sends that stop and its bound position to the supplied listener.
 */
package app.quarato.in.myapplication.routes;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.R;
import app.quarato.in.v2.helpers.BaseItemClickListener;
import app.quarato.in.v2.models.routes.RouteStopDto;

import java.util.List;

public class StopsListAdapter extends RecyclerView.Adapter<StopsListAdapter.StopViewHolder> {

    /**
     * Text sizes in sp: the medium size marks PICK_UP and DROP rows, the small size marks every
     * other row.
     */
    private final float TEXT_SIZE_MEDIUM = 16f;
    private final float TEXT_SIZE_SMALL = 12f;

    private List<RouteStopDto> stopsList;
    /**
     * List length as it was when the adapter was built; isLastStop compares positions against it.
     */
    private int size;

    private String pickUpWalkingDistance;
    private String dropWalkingDistance;

    private BaseItemClickListener<RouteStopDto> itemClickListener;


    /**
     * stopsList must be non-null, because its size is read here.
     */
    public StopsListAdapter(List<RouteStopDto> stopsList, String pickUpWalkingDistance, String dropWalkingDistance, BaseItemClickListener<RouteStopDto> itemClickListener) {
        this.stopsList = stopsList;
        this.itemClickListener = itemClickListener;
        this.size = stopsList.size();
        this.pickUpWalkingDistance = pickUpWalkingDistance;
        this.dropWalkingDistance = dropWalkingDistance;
    }

    @NonNull
    @Override
    public StopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_route_detail_stop, parent, false);
        return new StopViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(@NonNull StopViewHolder holder, int position) {
        holder.bind(stopsList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return stopsList.size();
    }

    /**
     * Only the first and last positions change a row's lines: the first row drops its top line for
     * ROUTE_START or PICK_UP, and the last row drops its bottom line for DROP or ROUTE_END.
     */
    private boolean isFirstStop(int position) {
        return position == 0;
    }

    private boolean isLastStop(int position) {
        return position == size - 1;
    }

    class StopViewHolder extends RecyclerView.ViewHolder {
        private View rowView;
        private TextView nameText, infoText;
        private ImageView iconView;

        private View topLine, bottomLine;

        StopViewHolder(@NonNull View rowView) {
            super(rowView);

            this.rowView = rowView;
            this.nameText = rowView.findViewById(R.id.route_detail_stop_name);
            this.infoText = rowView.findViewById(R.id.route_detail_stop_info);
            this.iconView = rowView.findViewById(R.id.route_detail_stop_icon);

            this.topLine = rowView.findViewById(R.id.route_detail_stop_top_line);
            this.bottomLine = rowView.findViewById(R.id.route_detail_stop_bottom_line);
        }

        /**
         * Muted style used for a null, empty or unknown type; it matches the OUT_OF_TRIP case:
         * light dot, small plain disabled name, no info, and both lines visible and disabled.
         */
        void applyDefaultStyle() {
            nameText.setEnabled(false);
            nameText.setTypeface(Typeface.DEFAULT);
            nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SMALL);
            infoText.setVisibility(View.GONE);
            iconView.setImageResource(R.drawable.ic_dot_light);
            topLine.setEnabled(false);
            topLine.setVisibility(View.VISIBLE);
            bottomLine.setEnabled(false);
            bottomLine.setVisibility(View.VISIBLE);
        }

        /**
         * Every branch sets the name style, the icon, the info visibility and both lines'
         * visibility, so a recycled row keeps no styling from the stop it showed before. Enabled
         * lines mark the ridden part: PICK_UP enables its bottom line, INTERMEDIATE both lines,
         * DROP its top line. For example, with types ROUTE_START, PICK_UP, INTERMEDIATE, DROP,
         * ROUTE_END (size 5): row 0 hides its top line, rows 1 to 3 form the enabled span, and row
         * 4 hides its bottom line.
         */
        void bind(RouteStopDto tripTimeSlotData, int position) {
            // The listener captures the position given at bind time, not a value looked up at
            // click time.
            rowView.setOnClickListener(v -> onItemClicked(tripTimeSlotData, position, v));

            nameText.setText(tripTimeSlotData.name);

            if (!TextUtils.isEmpty(tripTimeSlotData.type)) {
                switch (tripTimeSlotData.type) {
                    case "ROUTE_START": {
                        nameText.setEnabled(false);
                        nameText.setTypeface(Typeface.DEFAULT);
                        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SMALL);

                        infoText.setVisibility(View.GONE);

                        iconView.setImageResource(R.drawable.ic_ring_light_medium);

                        bottomLine.setEnabled(false);
                        bottomLine.setVisibility(View.VISIBLE);

                        if (isFirstStop(position)) {
                            topLine.setVisibility(View.GONE);
                        } else {
                            topLine.setEnabled(false);
                            topLine.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                    case "PICK_UP": {
                        nameText.setEnabled(true);
                        nameText.setTypeface(Typeface.DEFAULT_BOLD);
                        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_MEDIUM);

                        // The walking distance appears under the pick-up name only when the
                        // constructor received a non-empty string; the same rule applies to drop
                        // rows below.
                        if (!TextUtils.isEmpty(pickUpWalkingDistance)) {
                            infoText.setText(pickUpWalkingDistance);
                            infoText.setVisibility(View.VISIBLE);
                        } else {
                            infoText.setVisibility(View.GONE);
                        }

                        iconView.setImageResource(R.drawable.ic_ring_primary);

                        bottomLine.setEnabled(true);
                        bottomLine.setVisibility(View.VISIBLE);

                        if (isFirstStop(position)) {
                            topLine.setVisibility(View.GONE);
                        } else {
                            topLine.setEnabled(false);
                            topLine.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                    case "DROP": {
                        nameText.setEnabled(true);
                        nameText.setTypeface(Typeface.DEFAULT_BOLD);
                        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_MEDIUM);

                        if (!TextUtils.isEmpty(dropWalkingDistance)) {
                            infoText.setText(dropWalkingDistance);
                            infoText.setVisibility(View.VISIBLE);
                        } else {
                            infoText.setVisibility(View.GONE);
                        }

                        iconView.setImageResource(R.drawable.ic_dot_drop_medium);

                        topLine.setEnabled(true);
                        topLine.setVisibility(View.VISIBLE);

                        if (isLastStop(position)) {
                            bottomLine.setVisibility(View.GONE);
                        } else {
                            bottomLine.setEnabled(false);
                            bottomLine.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                    case "ROUTE_END": {
                        nameText.setEnabled(false);
                        nameText.setTypeface(Typeface.DEFAULT);
                        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SMALL);

                        infoText.setVisibility(View.GONE);

                        iconView.setImageResource(R.drawable.ic_dot_light_medium);

                        topLine.setEnabled(false);
                        topLine.setVisibility(View.VISIBLE);

                        if (isLastStop(position)) {
                            bottomLine.setVisibility(View.GONE);
                        } else {
                            bottomLine.setEnabled(false);
                            bottomLine.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                    // Intermediate stops lie inside the enabled span, so both lines are enabled
                    // and always visible, whatever the row's position.
                    case "INTERMEDIATE": {
                        nameText.setEnabled(true);
                        nameText.setTypeface(Typeface.DEFAULT);
                        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SMALL);

                        infoText.setVisibility(View.GONE);

                        iconView.setImageResource(R.drawable.ic_dot_dark);

                        topLine.setEnabled(true);
                        topLine.setVisibility(View.VISIBLE);

                        bottomLine.setEnabled(true);
                        bottomLine.setVisibility(View.VISIBLE);
                    }
                    break;
                    case "OUT_OF_TRIP": {
                        nameText.setEnabled(false);
                        nameText.setTypeface(Typeface.DEFAULT);
                        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SMALL);

                        infoText.setVisibility(View.GONE);

                        iconView.setImageResource(R.drawable.ic_dot_light);

                        topLine.setEnabled(false);
                        topLine.setVisibility(View.VISIBLE);

                        bottomLine.setEnabled(false);
                        bottomLine.setVisibility(View.VISIBLE);
                    }
                    break;
                    // An unrecognised type gets the same muted style as a missing one.
                    default:
                        applyDefaultStyle();
                }
            } else {
                applyDefaultStyle();
            }
        }

        /**
         * Forwards the stop and its bound position; itemClickListener must be non-null, because it
         * is called without a check.
         */
        private void onItemClicked(RouteStopDto rowData, int position, View v) {
            itemClickListener.onItemClick(rowData, position);
        }
    }
}
