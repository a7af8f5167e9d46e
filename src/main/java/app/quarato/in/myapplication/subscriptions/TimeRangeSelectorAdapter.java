/*
 * Lists session time slots and keeps at most one selected through selectedPosition. Tapping the
 * selected row clears the selection, and tapping another row selects it, clears the previous
 * slot's flag and rebinds that row with notifyItemChanged. After each tap the listener gets the
 * tapped slot, its position and the previously selected position. Rows for full slots are disabled
 * and not clickable.
 */
package app.quarato.in.myapplication.subscriptions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.R;
import app.quarato.in.v2.helpers.TimeRangeSelectionListener;
import app.quarato.in.v2.models.subscriptions.SessionCardTimeSlot;

import java.util.List;

public class TimeRangeSelectorAdapter extends RecyclerView.Adapter<TimeRangeSelectorAdapter.TimeSlotViewHolder> {
    private List<SessionCardTimeSlot> timeRangeList;
    private TimeRangeSelectionListener selectionListener;

    /**
     * -1 means no slot is selected. Otherwise this holds the adapter position of the selected
     * slot.
     */
    private int selectedPosition = -1;

    public TimeRangeSelectorAdapter(
            List<SessionCardTimeSlot> timeRangeList,
            TimeRangeSelectionListener selectionListener
    ) {
        this.timeRangeList = timeRangeList;
        this.selectionListener = selectionListener;
    }

    @Override
    public void onBindViewHolder(TimeSlotViewHolder timeSlotViewHolder, int position) {
        SessionCardTimeSlot timeSlot = timeRangeList.get(position);
        timeSlotViewHolder.slotText.setText(timeSlot.getSlot());
        // Reflect the slot's selection state so a deselected or recycled row does not stay highlighted
        timeSlotViewHolder.slotText.setSelected(timeSlot.selected);
        timeSlotViewHolder.rowView.setSelected(timeSlot.selected);

        // A full slot is shown disabled, and its row stops taking taps whatever it showed before
        // being recycled.
        if (timeSlot.full) {
            timeSlotViewHolder.rowView.setClickable(false);
            timeSlotViewHolder.slotText.setEnabled(false);
        } else {
            timeSlotViewHolder.slotText.setEnabled(true);
            timeSlotViewHolder.rowView.setClickable(true);
            timeSlotViewHolder.rowView.setOnClickListener(view -> {
                // Tapping the selected row deselects it. The listener gets the same value for the
                // tapped and the previous position, for example (slot, 2, 2), and then the
                // selection resets to -1.
                if (selectedPosition == position) {
                    timeSlotViewHolder.slotText.setSelected(false);
                    timeSlotViewHolder.rowView.setSelected(false);
                    timeSlot.selected = false;
                    selectionListener.onTimeRangeSelection(timeSlot, position, selectedPosition);
                    selectedPosition = -1;
                } else {
                    timeSlotViewHolder.slotText.setSelected(true);
                    timeSlotViewHolder.rowView.setSelected(true);
                    timeSlot.selected = true;
                    // For example, tapping row 1 while row 3 is selected clears slot 3's flag,
                    // rebinds row 3, calls the listener with (slot, 1, 3) and stores 1. With
                    // nothing selected, the listener receives -1 as the previous position.
                    if (selectedPosition > -1) {
                        timeRangeList.get(selectedPosition).selected = false;
                        notifyItemChanged(selectedPosition);
                    }
                    selectionListener.onTimeRangeSelection(timeSlot, position, selectedPosition);
                    selectedPosition = position;
                }
            });
        }
    }

    @Override
    public TimeSlotViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_subs_slot, viewGroup, false);
        return new TimeSlotViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return timeRangeList.size();
    }

    class TimeSlotViewHolder extends RecyclerView.ViewHolder {
        private View rowView;
        private TextView slotText;

        TimeSlotViewHolder(View rowView) {
            super(rowView);
            this.rowView = rowView;
            this.slotText = rowView.findViewById(R.id.liss_slot);
        }
    }
}
