/*
 * Builds the time-slot list screen in a RecyclerView from a single SlotsWithDirectionResult.
 * setSlots must run before layout: it replaces null slot lists with empty ones, copies the
 * start-time text, and picks the list type. getItemCount and getItemViewType then use these to lay
 * out a header card, an optional start-time row, one row per bookable slot, and a trailing suggest
 * row. With no bookable slots, the list is only the header and an offline-message row. Taps go out
 * through SlotClickListener, setDirectionData updates direction data for the same route, and an
 * adapter-wide flag plus each slot's own isSelected track selection.
 */
package app.quarato.in.myapplication.mvp.booking.slots;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.R;
import app.quarato.in.myapplication.databinding.LayoutRebookCardBinding;
import app.quarato.in.myapplication.mvp.booking.route.RouteViewHolder;
import app.quarato.in.utility.DateTimeUtils;
import app.quarato.in.v2.models.direction.GoogleDirectionResponse;
import app.quarato.in.v2.models.routes.TimeSlot;
import app.quarato.in.v2.models.timeslots.SlotOffer;
import app.quarato.in.v2.models.timeslots.SlotStatus;
import app.quarato.in.v2.models.timeslots.SlotsWithDirectionResult;
import app.quarato.in.v2.utils.UiUtil;

import com.bumptech.glide.RequestManager;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;

public class SlotsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type ids: getItemViewType returns them by position, and onCreateViewHolder maps each
     * one to a layout and holder.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private final static int VIEW_OFFLINE_BELNOREN = 4;
    public static final int VIEW_SLOT_START_TIME = 7;
    private static final int VIEW_SUGGEST_SLOT = 6;
    private static final int VIEW_TYPE_BOOKABLE_SLOTS = 100;
    private SlotsWithDirectionResult slots;
    private Activity activity;
    /**
     * Becomes true on the first tap of any bookable row and false again when the already-selected
     * slot is tapped.
     */
    private boolean isSelected;
    private SlotClickListener onClickListener;
    /**
     * Set only by setSlots through setSlotsListType: ONLY_BOOKABLE_SLOTS when bookable slots
     * exist, otherwise -1.
     */
    private int slotListType;
    private boolean isRebook;
    /**
     * When false, binding never marks the time text as selected and leaves the row background's
     * selected state untouched.
     */
    private boolean selectionRequired;
    private RequestManager mRequestManager;
    /**
     * Copied from the slots in setSlots; when non-empty, a start-time row sits under the header
     * and every bookable row moves down one position.
     */
    private String slotStartTimeText;

    public SlotsListAdapter(SlotClickListener onClickListener, boolean isRebook, boolean selectionRequired, RequestManager mRequestManager) {
        this.onClickListener = onClickListener;
        this.isRebook = isRebook;
        this.selectionRequired = selectionRequired;
        this.mRequestManager = mRequestManager;
    }

    @Override
    public int getItemCount() {
        // Example: 4 bookable slots with start-time text give header + start time + 4 slots +
        // suggest = 7 rows; without the text, 6. Any other list type shows exactly the header and
        // the offline message.
        if (slotListType != SlotListType.ONLY_BOOKABLE_SLOTS)
            return 2;
        else {
            if (!TextUtils.isEmpty(slotStartTimeText)) {
                return slots.getSlots().getTimeSlotsList().size() + 3;
            }
            return slots.getSlots().getTimeSlotsList().size() + 2;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Layout for n slots with start-time text: 0 header, 1 start time, 2..n+1 bookable, n+2
        // suggest. Without the text: 0 header, 1..n bookable, n+1 suggest. For example, with n = 3
        // and text, position 5 is the suggest row.
        if (slotListType != SlotListType.ONLY_BOOKABLE_SLOTS) {
            if (position == 0) {
                return VIEW_TYPE_HEADER;
            }
            if (position == 1) {
                return VIEW_OFFLINE_BELNOREN;
            }
        } else {
            int timeSlotListSize;
            timeSlotListSize = slots.getSlots().getTimeSlotsList().size();
            if (!TextUtils.isEmpty(slotStartTimeText)) {
                if (position == 0)
                    return VIEW_TYPE_HEADER;
                if (position == 1)
                    return VIEW_SLOT_START_TIME;
                if (position > 1 && position <= timeSlotListSize + 1)
                    return VIEW_TYPE_BOOKABLE_SLOTS;
                else return VIEW_SUGGEST_SLOT;
            } else {
                if (position == 0) {
                    return VIEW_TYPE_HEADER;
                }
                if (position > 0 && position <= timeSlotListSize) {
                    return VIEW_TYPE_BOOKABLE_SLOTS;
                }

                return VIEW_SUGGEST_SLOT;
            }
        }
        // Reached only for positions past 1 in the non-bookable layout, and getItemCount never
        // produces those.
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Binding dispatches on the holder's class rather than the view type. The slot index
        // subtracts the rows above the slots (2 with start-time text, 1 without), matching
        // getItemViewType; suggest rows need no binding.
        if (viewHolder instanceof RouteViewHolder) {
            ((RouteViewHolder) viewHolder).updateView(slots);
        } else if (viewHolder instanceof BookableSlotsViewHolder) {
            if (!TextUtils.isEmpty(slotStartTimeText)) {
                ((BookableSlotsViewHolder) viewHolder).bindSlot(slots.getSlots().getTimeSlotsList().get(position - 2));
            } else {
                ((BookableSlotsViewHolder) viewHolder).bindSlot(slots.getSlots().getTimeSlotsList().get(position-1));
            }
        } else if (viewHolder instanceof OfflineSlotsViewHolder) {
            ((OfflineSlotsViewHolder) viewHolder).bindMessage();
        } else if (viewHolder instanceof StartTimeViewHolder) {
            ((StartTimeViewHolder) viewHolder).bindStartTime();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        View tempView;
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                // The header reuses RouteViewHolder with the rebook-card binding; its toggle
                // callback ignores the checked value and just forwards to onMapButtonClicked.
                RouteViewHolder routeViewHolder =
                        new RouteViewHolder(LayoutRebookCardBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false),
                                RouteViewHolder.EntrySource.SLOT_LIST,
                                isChecked -> onClickListener.onMapButtonClicked());
                return routeViewHolder;

            case VIEW_TYPE_BOOKABLE_SLOTS:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_slots_active_layout, viewGroup, false);
                view.setTag(viewType);
                return new BookableSlotsViewHolder(view);

            case VIEW_OFFLINE_BELNOREN:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_offline_slot_message_layout, viewGroup, false);
                view.setTag(viewType);
                return new OfflineSlotsViewHolder(view);

            case VIEW_SUGGEST_SLOT:
                tempView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_suggest_slot, viewGroup, false);
                tempView.setTag(viewType);
                return new SuggestSlotViewHolder(tempView);

            case VIEW_SLOT_START_TIME:
                tempView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_slots_start_time_info, viewGroup, false);
                tempView.setTag(viewType);
                return new StartTimeViewHolder(tempView);

        }

        // Reached only for a view type with no case above.
        return null;
    }

    public void setDirectionData(GoogleDirectionResponse sourceGoogleDirectionResponse,
                                 GoogleDirectionResponse destinationGoogleDirectionResponse, String distanceKey, String fromLocationId, String toLocationId) {
        // Responses are applied only when both location ids match the current slots' route, so
        // results for an earlier search are dropped. This does nothing until setSlots has run, and
        // a null response keeps the one already stored.
        if (slots != null && fromLocationId != null && fromLocationId.equals(slots.getSlots().getFromLocation().id) && toLocationId != null && toLocationId.equals(slots.getSlots().getToLocation().id)) {

            if (sourceGoogleDirectionResponse != null) {
                slots.setSourceGoogleDirectionResponse(sourceGoogleDirectionResponse);
            }
            if (destinationGoogleDirectionResponse != null) {
                slots.setDestinationGoogleDirectionResponse(destinationGoogleDirectionResponse);
            }
            // A full refresh, so every row rebinds, including the header, which receives the whole
            // slots object.
            notifyDataSetChanged();
        }

    }

    /**
     * Changes the passed object itself: null time-slot, unbookable and future lists become empty
     * lists, so the size and get calls elsewhere need no null checks. Both slots and getSlots()
     * must be non-null. This method does not notify; the caller must refresh the list.
     */
    public void setSlots(SlotsWithDirectionResult slots) {
        this.slots = slots;
        if (this.slots.getSlots().getTimeSlotsList() == null) {
            this.slots.getSlots().setTimeSlotsList(new ArrayList<>());
        }
        if (this.slots.getSlots().getUnBookableSlots() == null) {
            this.slots.getSlots().setUnBookableSlots(new ArrayList<>());
        }
        if (this.slots.getSlots().getFutureSlots() == null) {
            this.slots.getSlots().setFutureSlots(new ArrayList<>());
        }
        slotStartTimeText = this.slots.getSlots().slotStartTime;
        slotListType = setSlotsListType(slots);
    }

    /**
     * Returns ONLY_BOOKABLE_SLOTS when at least one time slot exists, otherwise -1; the other
     * SlotListType values are never returned here. It expects a non-null time-slot list, which
     * setSlots guarantees.
     */
    public static int setSlotsListType(SlotsWithDirectionResult slotsWithDirectionResult) {
        if (!slotsWithDirectionResult.getSlots().getTimeSlotsList().isEmpty()) {
            return SlotListType.ONLY_BOOKABLE_SLOTS;
        }
        return -1;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public SlotsWithDirectionResult getSlots() {
        return slots;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * This adapter compares slotListType only against ONLY_BOOKABLE_SLOTS.
     */
    public static class SlotListType {
        public static final int ONLY_BOOKABLE_SLOTS = 1;
        public static final int NON_BOOKABLE_SLOTS = 2;
        public static final int BOTH = 3;
        public static final int FUTURE = 4;
    }

    /**
     * Implemented by the host; onBookableSlotsClick receives the slot after its selection state
     * has been toggled.
     */
    interface SlotClickListener {
        void onBookableSlotsClick(TimeSlot slot, int position);

        void onSuggestSlotClick();

        void onMapButtonClicked();
    }

    /**
     * Looks up the views shared by slot rows; the inflated layout must contain all of these ids
     * for binding to work.
     */
    abstract class BaseSlotViewHolder extends RecyclerView.ViewHolder {
        View parentView;
        TextView dayTv;
        TextView timeTv;
        TextView statusTv;
        TextView reachTimeLabel;
        TextView reachTimeValue;

        public BaseSlotViewHolder(View view) {
            super(view);
            parentView = view.findViewById(R.id.parent_view);
            dayTv = view.findViewById(R.id.day_tv);
            timeTv = view.findViewById(R.id.time_tv);
            statusTv = view.findViewById(R.id.status_tv);
            reachTimeLabel = view.findViewById(R.id.reach_time_label);
            reachTimeValue = view.findViewById(R.id.reach_time_value);
        }
    }

    public class BookableSlotsViewHolder extends BaseSlotViewHolder {
        private TextView offerTv;
        private TimeSlot slot;
        private ImageView vehicleAttributeIv;
        private RecyclerView busAssetTags;
        private TextView busSpecification;

        public BookableSlotsViewHolder(View view) {
            super(view);
            vehicleAttributeIv = view.findViewById(R.id.time_slot_vehicle_attribute_icon);
            offerTv = view.findViewById(R.id.time_slot_offer_text);
            busAssetTags = (RecyclerView) view.findViewById(R.id.item_bus_asset_tag);
            busSpecification = view.findViewById(R.id.item_bus_specification);

            // A tap on a selected BOOKABLE slot clears both the adapter flag and the slot's flag;
            // a tap on an unselected BOOKABLE slot sets both. A non-bookable slot always ends up
            // unselected. Only this row is redrawn, so other rows keep their old selected look
            // until they rebind. The slot field is set in bindSlot.
            parentView.setOnClickListener(v -> {
                if (!isSelected) {
                    SlotsListAdapter.this.isSelected = true;
                } else if (slot.isSelected) {
                    SlotsListAdapter.this.isSelected = false;
                }
                slot.isSelected = "BOOKABLE".equalsIgnoreCase(slot.slotType) && !this.slot.isSelected;
                SlotsListAdapter.this.notifyItemChanged(getAdapterPosition());
                onClickListener.onBookableSlotsClick(this.slot, getPosition());
            });
        }

        /**
         * Holders are recycled, so each bind resets every view's text, visibility, enabled and
         * selected state for the new slot.
         */
        void bindSlot(TimeSlot slot) {
            this.slot = slot;
            String day = DateTimeUtils.getDayForTimestamp(slot.getTrip().time);
            boolean isBookableTrip = "BOOKABLE".equalsIgnoreCase(slot.slotType);
            dayTv.setText(day);
            dayTv.setVisibility(View.VISIBLE);
            // Comparing the day label with "Today" matters only in the unavailable branch, where
            // today's rows keep the day text's current enabled state.
            boolean isToday = "Today".equalsIgnoreCase(day);
            timeTv.setText(DateTimeUtils.getReadableTimeStringfromMillis(slot.getTrip().time).toLowerCase());
            // Reach time is departure plus journeyTime, both in milliseconds. For example,
            // departing at 8:00 with 5400000 ms shows 9:30.
            reachTimeValue.setText(DateTimeUtils.getReadableTimeStringfromMillis(slot.getTrip().time + slot.getTrip().journeyTime).toLowerCase());

            if (slot.getTrip().offer != null && slot.getTrip().offer.text != null) {
                SlotOffer offer = slot.getTrip().offer;

                offerTv.setText(offer.text);
                // The resource color is passed as the fallback for parsing the server-supplied
                // color string.
                offerTv.setTextColor(UiUtil.getParsedColor(offer.textColor, ContextCompat.getColor(offerTv.getContext(), R.color.slots_offer_text)));
                // mutate gives this view its own drawable, so tinting one offer badge does not
                // recolor others sharing that background. The cast requires the background to be a
                // GradientDrawable.
                if (offer.backgroundColor != null) {
                    ((GradientDrawable) offerTv.getBackground().mutate()).setColor(UiUtil.getParsedColor(offer.backgroundColor,
                            ContextCompat.getColor(offerTv.getContext(), R.color.slots_offer_text)));
                } else {
                    // Without a server color, the default rounded background is restored, because
                    // a recycled row may carry a tint from an earlier slot.
                    offerTv.setBackgroundResource(R.drawable.bg_slots_offer_rounded);
                }

                offerTv.setVisibility(View.VISIBLE);
            } else {
                offerTv.setVisibility(View.GONE);
            }

            // A slot is shown as available only when it is operational and has at least one seat
            // left; otherwise the else branch disables the row and shows a status.
            if (slot.isOperational() && slot.trip.getSeatsAvailable() > 0) {
                // With seats available, a slot that is not BOOKABLE still appears but is disabled
                // and never shown as selected.
                parentView.setEnabled(isBookableTrip);
                if (selectionRequired) parentView.setSelected(isBookableTrip && slot.isSelected);

                timeTv.setEnabled(isBookableTrip);
                timeTv.setSelected(selectionRequired && isBookableTrip && slot.isSelected);

                // In this branch a status shows only when its text is non-empty; the unavailable
                // branch shows it even when the text is empty.
                if (slot.getTrip().status != null && slot.getTrip().status.text != null
                        && slot.getTrip().status.text.length() > 0) {
                    SlotStatus status = slot.getTrip().status;
                    statusTv.setText(status.text);
                    statusTv.setTextColor(UiUtil.getParsedColor(status.textColor, ContextCompat.getColor(statusTv.getContext(), R.color.slots_status)));
                    statusTv.setVisibility(View.VISIBLE);
                } else {
                    statusTv.setVisibility(View.GONE);
                }

                dayTv.setEnabled(isBookableTrip);
                dayTv.setSelected(false);

                reachTimeLabel.setEnabled(isBookableTrip);
                reachTimeLabel.setSelected(false);

                reachTimeValue.setEnabled(isBookableTrip);
                reachTimeValue.setSelected(false);
            } else {

                // Text views are set selected here while the row is disabled, the reverse of the
                // available branch, so their state-based styling differs.
                parentView.setEnabled(false);
                parentView.setSelected(false);

                timeTv.setEnabled(false);
                timeTv.setSelected(true);

                if (!isToday) {
                    dayTv.setEnabled(false);
                    dayTv.setSelected(false);
                }

                if (slot.getTrip().status != null && slot.getTrip().status.text != null) {
                    SlotStatus status = slot.getTrip().status;
                    statusTv.setText(status.text);
                    statusTv.setTextColor(UiUtil.getParsedColor(status.textColor, ContextCompat.getColor(statusTv.getContext(), R.color.text_disabled)));
                } else {
                    // Without a server status, an operational slot reaching this branch must have
                    // no seats, hence "Sold Out".
                    statusTv.setText(slot.isOperational() ? "Sold Out" : "Not Operational");
                    statusTv.setTextColor(ContextCompat.getColor(statusTv.getContext(), R.color.text_disabled));

                }
                statusTv.setVisibility(View.VISIBLE);

                reachTimeLabel.setEnabled(false);
                reachTimeLabel.setSelected(true);

                reachTimeValue.setEnabled(false);
                reachTimeValue.setSelected(true);
            }

            // The match against PREMIUM's name is exact and case-sensitive.
            if (slot.slotCategory != null && slot.slotCategory.equals(SlotCategory.PREMIUM.name())) {
                vehicleAttributeIv.setImageResource(R.drawable.ic_premium_timeslot);
                vehicleAttributeIv.setVisibility(View.VISIBLE);
            } else {
                vehicleAttributeIv.setVisibility(View.GONE);
            }

            if (slot.slotText != null && slot.slotText.length() > 0) {
                busSpecification.setText(slot.slotText);
                busSpecification.setVisibility(View.VISIBLE);
            } else
                busSpecification.setVisibility(View.GONE);

            // The adapter is cleared first, so a recycled row never shows the previous slot's tags
            // when this slot has none.
            busAssetTags.setAdapter(null);
            if(slot.slotTags!=null){
                // The layout manager and tag adapter use the activity given to setActivity; the
                // field stays null until that is called.
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(activity);
                busAssetTags.setLayoutManager(flexboxLayoutManager);
                busAssetTags.setAdapter(new BusAssetTagAdapter(activity, slot.slotTags));
            }
        }
    }


    public class OfflineSlotsViewHolder extends RecyclerView.ViewHolder {
        TextView messageTv;

        public OfflineSlotsViewHolder(View view) {
            super(view);
            messageTv = view.findViewById(R.id.offtime_msg_tv);
        }

        void bindMessage() {
            // An empty off-time message leaves the layout's default text in place.
            if (!TextUtils.isEmpty(slots.getSlots().getOffTimeMsg())) {
                messageTv.setText(slots.getSlots().getOffTimeMsg());
            }
        }
    }

    private class SuggestSlotViewHolder extends RecyclerView.ViewHolder {
        TextView suggestTv;
        View suggestView;

        SuggestSlotViewHolder(View itemView) {
            super(itemView);
            suggestView = itemView;
            suggestTv = itemView.findViewById(R.id.suggest_slot);
            // The whole row forwards taps to onSuggestSlotClick and needs no per-position binding.
            itemView.setOnClickListener(e -> onClickListener.onSuggestSlotClick());
        }
    }


    private class StartTimeViewHolder extends RecyclerView.ViewHolder {
        TextView startTimeTv;

        StartTimeViewHolder(View itemView) {
            super(itemView);
            itemView.setClickable(false);
            startTimeTv = itemView.findViewById(R.id.slot_start_time);
        }

        void bindStartTime() {
            // Reads the adapter-wide start-time text, so the single start-time row shows the same
            // text wherever it is bound.
            startTimeTv.setText(slotStartTimeText);
        }
    }
}
