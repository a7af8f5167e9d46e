/*
 * Renders a TimeSlot in one of three styles: bindDefault, bindDisabled and bindSelected each run
 * commonBinding for the texts and then apply their own colours, typefaces and background to a
 * holder made by getViewHolder. Disabled rows keep the normal background but give both texts
 * slot_disabled_text_color, while selected rows use the selected background and bold time text.
 * getViewType returns the TIME_SLOT id that TimeSlot's constructor also passes, pairing this
 * binder with that slot type.
 */
package app.quarato.in.myapplication.autobooking.adapter.time;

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
import app.quarato.in.myapplication.autobooking.adapter.base.disableontap.IDisableOnTapBinder;
import app.quarato.in.myapplication.autobooking.adapter.base.selectable.ISelectableBinder;
import app.quarato.in.v2.utils.UiUtil;

public class TimeSlotBinder implements IDisableOnTapBinder, ISelectableBinder, IDefaultBinder {

    /**
     * Casts fail with ClassCastException unless the slot is a TimeSlot and the holder a
     * TimeSlotViewHolder.
     */
    @Override
    public void bindDefault(Slot slot, RecyclerView.ViewHolder holder) {
        TimeSlot timeSlot = (TimeSlot) slot;
        TimeSlotViewHolder timeSlotViewHolder = (TimeSlotViewHolder) holder;

        // The context comes from the container view and serves both for colours and for formatting
        // the reach-by string.
        Context context = timeSlotViewHolder.getContainer().getContext();
        commonBinding(context, timeSlot, timeSlotViewHolder);

        timeSlotViewHolder.getTimeSlotText()
                .setTextColor(context.getResources().getColor(R.color.slot_primary_text_color));
        timeSlotViewHolder.getTimeSlotText().setTypeface(null, Typeface.NORMAL);
        timeSlotViewHolder.getReachByText()
                .setTextColor(context.getResources().getColor(R.color.slot_secondary_text_color));
        timeSlotViewHolder.getContainer()
                .setBackground(context.getResources().getDrawable(R.color.slot_background));

    }

    /**
     * Resets the time text to normal weight and gives the reach-by text the same disabled colour,
     * so a row earlier shown as selected loses its bold type.
     */
    @Override
    public void bindDisabled(Slot slot, RecyclerView.ViewHolder holder) {
        TimeSlot timeSlot = (TimeSlot) slot;
        TimeSlotViewHolder timeSlotViewHolder = (TimeSlotViewHolder) holder;

        Context context = timeSlotViewHolder.getContainer().getContext();
        commonBinding(context, timeSlot, timeSlotViewHolder);

        timeSlotViewHolder.getTimeSlotText()
                .setTextColor(context.getResources().getColor(R.color.slot_disabled_text_color));
        timeSlotViewHolder.getTimeSlotText().setTypeface(null, Typeface.NORMAL);

        timeSlotViewHolder.getReachByText()
                .setTextColor(context.getResources().getColor(R.color.slot_disabled_text_color));
        timeSlotViewHolder.getReachByText().setTypeface(null, Typeface.NORMAL);

        timeSlotViewHolder.getContainer()
                .setBackground(context.getResources().getDrawable(R.color.slot_background));
    }

    /**
     * Uses the selected colour pair and bold time text; the background drawable again comes from a
     * colour resource.
     */
    @Override
    public void bindSelected(Slot slot, RecyclerView.ViewHolder holder) {
        TimeSlot timeSlot = (TimeSlot) slot;
        TimeSlotViewHolder timeSlotViewHolder = (TimeSlotViewHolder) holder;

        Context context = timeSlotViewHolder.getContainer().getContext();
        commonBinding(context, timeSlot, timeSlotViewHolder);

        timeSlotViewHolder.getTimeSlotText()
                .setTextColor(context.getResources()
                        .getColor(R.color.slot_selected_primary_text_color));
        timeSlotViewHolder.getTimeSlotText().setTypeface(null, Typeface.BOLD);
        timeSlotViewHolder.getReachByText()
                .setTextColor(context.getResources()
                        .getColor(R.color.slot_selected_secondary_text_color));
        timeSlotViewHolder.getContainer()
                .setBackground(
                        context.getResources().getDrawable(R.color.slot_selected_background));
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        // Inflates without attaching, as RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_select_time_slot, parent, false);
        return new TimeSlotViewHolder(view);
    }

    @Override
    public int getViewType() {
        return Slot.Type.TIME_SLOT.getTypeId();
    }

    private void commonBinding(Context context, TimeSlot timeSlot, TimeSlotViewHolder timeSlotViewHolder) {
        // A null or empty label hides the reach-by line with GONE; otherwise it is made visible
        // again, which matters for recycled holders.
        if (TextUtils.isEmpty(timeSlot.getReachByLabel())) {
            timeSlotViewHolder.getReachByText().setVisibility(View.GONE);
        } else {
            timeSlotViewHolder.getReachByText().setVisibility(View.VISIBLE);
            // The label fills the placeholder of the ab_you_will_reach_by string, for example
            // "9:30" is substituted into it, and the formatted text goes through UiUtil.fromHtml
            // before it is shown.
            timeSlotViewHolder.getReachByText().setText(
                    UiUtil.fromHtml(context.getString(R.string.ab_you_will_reach_by, timeSlot.getReachByLabel()))
            );
        }

        timeSlotViewHolder.getTimeSlotText().setText(timeSlot.getTimeSlotTitle());
    }
}
