/*
 * Turns a StopSlot into a list row: getViewHolder inflates the stop layout, and bindDefault or
 * bindSelected is then called with that holder. Both bind paths first set the texts through
 * commonBinding and then set every colour, typeface and background, so a recycled row keeps no
 * styling from its previous state. getViewType returns the STOP_SLOT id that StopSlot's
 * constructor also uses, pairing this binder with that slot type.
 */
package app.quarato.in.myapplication.autobooking.adapter.stop;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.autobooking.adapter.base.IDefaultBinder;
import app.quarato.in.myapplication.autobooking.adapter.base.Slot;
import app.quarato.in.myapplication.autobooking.adapter.base.selectable.ISelectableBinder;

public class StopSlotBinder implements IDefaultBinder, ISelectableBinder {

    /**
     * Expects a StopSlot and a holder made by getViewHolder; any other types fail with
     * ClassCastException at the casts.
     */
    @Override
    public void bindDefault(Slot slot, RecyclerView.ViewHolder holder) {
        StopSlot stopSlot = (StopSlot) slot;
        StopSlotViewHolder stopSlotViewHolder = (StopSlotViewHolder) holder;

        commonBinding(stopSlot, stopSlotViewHolder);

        Context context = holder.itemView.getContext();

        stopSlotViewHolder.getTitleView()
                .setTextColor(context.getResources().getColor(R.color.slot_primary_text_color));
        stopSlotViewHolder.getTitleView().setTypeface(null, Typeface.NORMAL);
        stopSlotViewHolder.getSubtitleView()
                .setTextColor(context.getResources().getColor(R.color.slot_secondary_text_color));
        stopSlotViewHolder.getSubtitleView().setTypeface(null, Typeface.NORMAL);
        // The colour resource is loaded as a drawable so it can serve as the container's
        // background.
        stopSlotViewHolder.getContainer()
                .setBackground(context.getResources().getDrawable(R.color.slot_background));
    }

    /**
     * Same steps as bindDefault, with the selected colours and bold type in place of the normal
     * ones.
     */
    @Override
    public void bindSelected(Slot slot, RecyclerView.ViewHolder holder) {
        StopSlot stopSlot = (StopSlot) slot;
        StopSlotViewHolder stopSlotViewHolder = (StopSlotViewHolder) holder;

        commonBinding(stopSlot, stopSlotViewHolder);

        Context context = holder.itemView.getContext();

        stopSlotViewHolder.getTitleView()
                .setTextColor(context.getResources()
                        .getColor(R.color.slot_selected_primary_text_color));
        stopSlotViewHolder.getTitleView().setTypeface(null, Typeface.BOLD);
        stopSlotViewHolder.getSubtitleView()
                .setTextColor(context.getResources()
                        .getColor(R.color.slot_selected_secondary_text_color));
        stopSlotViewHolder.getSubtitleView().setTypeface(null, Typeface.BOLD);
        stopSlotViewHolder.getContainer()
                .setBackground(context.getResources()
                        .getDrawable(R.color.slot_selected_background));
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout parameters.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_select_stop_slot, parent, false);
        return new StopSlotViewHolder(view);
    }

    @Override
    public int getViewType() {
        return Slot.Type.STOP_SLOT.getTypeId();
    }

    /**
     * TextUtils.isEmpty treats null and empty alike, so a missing subtitle hides the view with
     * GONE, which also frees its space in the layout.
     */
    private void commonBinding(StopSlot slot, StopSlotViewHolder stopSlotViewHolder) {
        stopSlotViewHolder.getTitleView().setText(slot.getTitle());

        if (TextUtils.isEmpty(slot.getSubtitle())) {
            stopSlotViewHolder.getSubtitleView().setVisibility(View.GONE);
        } else {
            // Visibility is set back to VISIBLE because a recycled holder may still have the
            // subtitle hidden from an earlier row.
            stopSlotViewHolder.getSubtitleView().setVisibility(View.VISIBLE);
            stopSlotViewHolder.getSubtitleView().setText(slot.getSubtitle());
        }
    }
}
