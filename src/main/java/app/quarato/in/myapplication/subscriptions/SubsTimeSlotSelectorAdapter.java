/*
 * Binds a list of subscription time slots, one TextView per row, and reports each tap to a
 * caller-supplied listener along with the tapped slot and its position.
 */
package app.quarato.in.myapplication.subscriptions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.R;
import app.quarato.in.v2.models.subscriptions.SubscriptionDetailsSlot;

import java.util.ArrayList;
import java.util.List;

public class SubsTimeSlotSelectorAdapter extends RecyclerView.Adapter<SubsTimeSlotSelectorAdapter.CustomViewHolder> {
    private List<SubscriptionDetailsSlot> list = new ArrayList<>();
    private onItemClickListener listener;
    private String selectedSlotId;

    /**
     * The caller's list is kept by reference, not copied, so later changes to it only show after a
     * notify call on this adapter.
     */
    public SubsTimeSlotSelectorAdapter(List<SubscriptionDetailsSlot> slotList, onItemClickListener listener) {
        this.list = slotList;
        this.listener = listener;
        selectedSlotId = null;
    }

    public SubsTimeSlotSelectorAdapter(List<SubscriptionDetailsSlot> slotList, onItemClickListener listener, String selectedSlotId) {
        this.list = slotList;
        this.listener = listener;
        this.selectedSlotId = selectedSlotId;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_subs_slot, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        holder.updateView(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface onItemClickListener {
        void onItemClick(SubscriptionDetailsSlot slot, int pos);
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        protected TextView textView;

        public CustomViewHolder(View view) {
            super(view);
            this.textView = (TextView) view.findViewById(R.id.liss_slot);

            // The listener is attached once per holder, not once per bind, so it looks up its item
            // when the click happens.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition gives the row's current position in the layout, so the
                    // slot passed matches the row the user tapped even after items moved.
                    listener.onItemClick(list.get(getLayoutPosition()), getLayoutPosition());
                }
            });
        }

        /**
         * Called from onBindViewHolder on every bind, so a recycled holder always shows the slot
         * for its new position.
         */
        public void updateView(SubscriptionDetailsSlot slot) {
            textView.setText(slot.getSlot());
        }
    }
}
