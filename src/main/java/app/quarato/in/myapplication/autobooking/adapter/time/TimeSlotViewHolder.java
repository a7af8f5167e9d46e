/*
 * Caches the time text, the reach-by text and the container view, found once at creation, for the
 * time-slot binder to style on every bind.
 */
package app.quarato.in.myapplication.autobooking.adapter.time;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.R;

public class TimeSlotViewHolder extends RecyclerView.ViewHolder {


    private TextView timeSlotText;
    private TextView reachByText;
    private View container;

    public TimeSlotViewHolder(View itemView) {
        super(itemView);
        timeSlotText = itemView.findViewById(R.id.time_slot_text);
        reachByText = itemView.findViewById(R.id.reach_by_time_text);
        // The container id is the same one the stop holder uses; each id must be present in the
        // layout the binder inflates, or the matching getter returns null.
        container = itemView.findViewById(R.id.container);
    }

    public View getContainer() {
        return container;
    }

    public TextView getReachByText() {
        return reachByText;
    }

    public TextView getTimeSlotText() {
        return timeSlotText;
    }


}
