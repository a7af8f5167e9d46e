/*
 * Shows the trip time slots a booking can be moved to, read from a SlotsWithDirectionResult given
 * through setSlots. setSlots replaces null slot lists with empty ones and derives slotListType;
 * only type 1, meaning a non-empty bookable list, produces rows. Each row is bound by
 * BookableSlotViewHolder to its day, start and arrival time, offer, status, premium icon, spec
 * text and asset tags. A tap toggles the slot's selection, updates the adapter-wide isSelected
 * flag and reports the slot to SlotsListOnClickListener. The tag list in each row is built with
 * the activity given through setActivity.
 */
package app.quarato.in.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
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
import app.quarato.in.myapplication.mvp.booking.slots.BusAssetTagAdapter;
import app.quarato.in.utility.DateTimeUtils;
import app.quarato.in.v2.models.routes.TimeSlot;
import app.quarato.in.v2.models.timeslots.SlotOffer;
import app.quarato.in.v2.models.timeslots.SlotStatus;
import app.quarato.in.v2.models.timeslots.SlotsWithDirectionResult;
import app.quarato.in.v2.utils.UiUtil;

import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class RescheduleSlotsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes. Only VIEW_TYPE_BOOKABLE_SLOTS gets its own layout; every other code falls
     * through to the offline message layout.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_OFFLINE_BELNOREN = 4;
    private static final int VIEW_TYPE_BOOKABLE_SLOTS = 100;


    private final SlotsListOnClickListener onClickListener;

    private SlotsWithDirectionResult slots;
    private final boolean selectionRequired;
    /**
     * 1 when there are bookable slots, -1 otherwise, and 0 before setSlots runs.
     */
    private int slotListType;
    private Activity activity;
    /**
     * Shared across all rows: a tap on any slot sets it, and only a tap on an already selected
     * slot clears it.
     */
    private boolean isSelected;


    public RescheduleSlotsListAdapter(final SlotsListOnClickListener onClickListener, final boolean selectionRequired) {
        this.onClickListener = onClickListener;
        this.selectionRequired = selectionRequired;
    }

    @Override
    public int getItemCount() {
        // Before setSlots, slotListType is 0, so the count is 0 and slots is not read while still
        // null.
        if (slotListType == 1) {
            return slots.getSlots().getTimeSlotsList().size();
        } else return 0;

    }

    /**
     * Return the view type for current position
     *
     * @param position Listing item position
     * @return integer view type
     */
    @Override
    public int getItemViewType(int position) {
        // Outside type 1, position 0 maps to the header and 1 to the offline message. Anything
        // else returns -1, which onCreateViewHolder also turns into the offline message layout.
        if (1 == slotListType) {
            if (position >= 0 && position < slots.getSlots().getTimeSlotsList().size()) {
                return VIEW_TYPE_BOOKABLE_SLOTS;
            }
        } else {
            if (position == 0) {
                return VIEW_TYPE_HEADER;
            } else if (position == 1) {
                return VIEW_OFFLINE_BELNOREN;
            }
        }
        return -1;

    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BookableSlotViewHolder) {
            if (position >= 0) {
                ((BookableSlotViewHolder) holder).bindSlot(slots.getSlots().getTimeSlotsList().get(position));
            }
        } else if (holder instanceof OfflineMessageViewHolder) {
            ((OfflineMessageViewHolder) holder).showOffTimeMessage();

        }
    }

    @Override
    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_BOOKABLE_SLOTS) {

            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_slots_active_layout, parent, false);
            return new BookableSlotViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_offline_slot_message_layout, parent, false);
            return new OfflineMessageViewHolder(view);

        }
    }

    /**
     * Replacing null lists with empty ones lets later code call size and isEmpty without null
     * checks. No notify call is made here.
     */
    public void setSlots(final SlotsWithDirectionResult slots) {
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
        this.slotListType = RescheduleSlotsListAdapter.setSlotsListType(slots);


    }

    /**
     * Only the bookable time slot list decides the type; unbookable and future slots do not affect
     * it.
     */
    private static int setSlotsListType(final SlotsWithDirectionResult slots) {

        if (!slots.getSlots().getTimeSlotsList().isEmpty()) {
            return 1;

        } else {
            return -1;
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    abstract static class SlotViewHolder extends RecyclerView.ViewHolder {
        final View parentView;
        final TextView timeText;
        final TextView dayText;
        final TextView statusText;
        final TextView reachTimeLabel;
        final TextView reachTimeValue;


        SlotViewHolder(View view) {
            super(view);
            parentView = view.findViewById(R.id.parent_view);
            dayText = view.findViewById(R.id.day_tv);
            timeText = view.findViewById(R.id.time_tv);
            statusText = view.findViewById(R.id.status_tv);
            reachTimeLabel = view.findViewById(R.id.reach_time_label);
            reachTimeValue = view.findViewById(R.id.reach_time_value);
        }


    }

    class BookableSlotViewHolder extends SlotViewHolder {
        private final ImageView attributeIcon;
        private final TextView offerText;
        private final RecyclerView assetTagList;
        private final TextView specificationText;
        private TimeSlot slot;

        BookableSlotViewHolder(View view) {
            super(view);
            attributeIcon = view.findViewById(R.id.time_slot_vehicle_attribute_icon);
            offerText = view.findViewById(R.id.time_slot_offer_text);
            assetTagList = view.findViewById(R.id.item_bus_asset_tag);
            specificationText = view.findViewById(R.id.item_bus_specification);
            // Trace: with isSelected false, tapping an unselected BOOKABLE slot sets isSelected
            // and the slot flag to true, and tapping it again clears both. A slot that is not
            // BOOKABLE always ends with its flag false. Only this row is redrawn, so a slot
            // selected earlier keeps its look until it is rebound.
            parentView.setOnClickListener(view1 -> {
                if (!isSelected) {
                    isSelected = true;
                } else if (slot.isSelected) {
                    isSelected = false;
                }
                slot.isSelected = ("BOOKABLE".equalsIgnoreCase(slot.slotType)) && (!slot.isSelected);
                notifyItemChanged(getAdapterPosition());
                onClickListener.onBookableSlotsClick(slot, getLayoutPosition());

            });

        }


        void bindSlot(final TimeSlot timeSlot) {
            // Kept so the click listener acts on the slot currently bound to this recycled holder.
            this.slot = timeSlot;
            final String day = DateTimeUtils.getDayForTimestamp(timeSlot.getTrip().time);
            final boolean isBookable = ("BOOKABLE".equalsIgnoreCase(timeSlot.slotType));
            dayText.setText(day);
            dayText.setVisibility(View.VISIBLE);
            // When the day label is Today, the unavailable branch below leaves the day text state
            // as it is.
            final boolean isToday = "Today".equalsIgnoreCase(day);
            timeText.setText(DateTimeUtils.getReadableTimeStringfromMillis(timeSlot.getTrip().time).toLowerCase());
            // Arrival time is start time plus journey time, both in milliseconds; for example, a
            // 9:00 am start with a journeyTime of 5,400,000 shows 10:30 am.
            reachTimeValue.setText(DateTimeUtils.getReadableTimeStringfromMillis(timeSlot.getTrip().time + timeSlot.getTrip().journeyTime).toLowerCase());
            //Set offer
            if (timeSlot.getTrip().offer != null && timeSlot.getTrip().offer.text != null) {
                SlotOffer offer = timeSlot.getTrip().offer;

                // Set text
                offerText.setText(offer.text);
                //Set text color
                offerText.setTextColor(UiUtil.getParsedColor(offer.textColor, ContextCompat.getColor(offerText.getContext(), R.color.slots_offer_text)));
                if (offer.backgroundColor != null) {
                    Drawable drawable = offerText.getBackground();
                    // mutate gives this drawable its own state, so recoloring one row's background
                    // does not recolor other views that share the drawable resource. The
                    // background must be a GradientDrawable for the cast. The second argument is
                    // the default color passed to UiUtil.getParsedColor.
                    GradientDrawable bgDrawable = (GradientDrawable) drawable.mutate();
                    bgDrawable.setColor(UiUtil.getParsedColor(offer.backgroundColor, ContextCompat.getColor(offerText.getContext(), R.color.slots_offer_text)));
                } else {
                    offerText.setBackgroundResource(R.drawable.bg_slots_offer_rounded);
                }

                offerText.setVisibility(View.VISIBLE);
            } else {
                offerText.setVisibility(View.GONE);

            }

            // A slot counts as available only when it is operational and has at least one seat;
            // otherwise it is drawn disabled with a status line.
            if ((timeSlot.isOperational() && (timeSlot.trip.getSeatsAvailable() > 0))) {
                parentView.setEnabled(true);
                // The selected highlight is applied only when the adapter was built with
                // selectionRequired and the slot is both BOOKABLE and flagged.
                if (selectionRequired) parentView.setSelected((isBookable) && timeSlot.isSelected);

                timeText.setEnabled(isBookable);
                timeText.setSelected(selectionRequired && isBookable && timeSlot.isSelected);

                if (timeSlot.getTrip().status != null && timeSlot.getTrip().status.text != null && timeSlot.getTrip().status.text.length() > 0) {
                    SlotStatus slotStatus = timeSlot.getTrip().status;
                    statusText.setText(slotStatus.text);
                    if (timeSlot.isCurrentRide) {
                        // The current ride's slot stays visible but is disabled, and its status
                        // uses the primary color.
                        parentView.setEnabled(false);
                        statusText.setTextColor(ContextCompat.getColor(statusText.getContext(), R.color.app_primary));
                    } else {
                        statusText.setTextColor(UiUtil.getParsedColor(slotStatus.textColor, ContextCompat.getColor(statusText.getContext(), R.color.slots_status)));
                    }
                    statusText.setVisibility(View.VISIBLE);
                } else {
                    statusText.setVisibility(View.GONE);
                }
                dayText.setEnabled(isBookable);
                dayText.setSelected(false);

                reachTimeLabel.setEnabled(isBookable);
                reachTimeLabel.setSelected(false);
                reachTimeValue.setEnabled(isBookable);
                reachTimeValue.setSelected(false);
            } else {
                parentView.setEnabled(false);
                parentView.setSelected(false);
                timeText.setEnabled(false);
                timeText.setSelected(true);
                if (!isToday) {
                    dayText.setEnabled(false);
                    dayText.setSelected(false);
                }
                if (timeSlot.getTrip().status != null && timeSlot.getTrip().status.text != null) {
                    SlotStatus slotStatus = timeSlot.getTrip().status;
                    statusText.setText(slotStatus.text);
                    statusText.setTextColor(UiUtil.getParsedColor(slotStatus.textColor, ContextCompat.getColor(statusText.getContext(), R.color.text_disabled)));
                } else {
                    // With no status from the trip, an operational slot in this branch has no
                    // seats, so it reads Sold Out; otherwise it reads Not Operational.
                    statusText.setText(timeSlot.isOperational() ? "Sold Out" : "Not Operational");
                    statusText.setTextColor(ContextCompat.getColor(statusText.getContext(), R.color.text_disabled));
                }
                statusText.setVisibility(View.VISIBLE);
                reachTimeLabel.setEnabled(false);
                reachTimeLabel.setSelected(true);
                reachTimeValue.setEnabled(false);
                reachTimeValue.setSelected(true);
            }
            // The category match is case-sensitive, unlike the slotType checks.
            if ((timeSlot.slotCategory != null) && (timeSlot.slotCategory.equals("PREMIUM"))) {
                attributeIcon.setImageResource(R.drawable.ic_premium_timeslot);

                attributeIcon.setVisibility(View.VISIBLE);
            } else {
                attributeIcon.setVisibility(View.GONE);
            }


            if ((timeSlot.slotText != null) && (timeSlot.slotText.length() > 0)) {
                specificationText.setText(timeSlot.slotText);
                specificationText.setVisibility(View.VISIBLE);
            } else {
                specificationText.setVisibility(View.GONE);
            }
            // Clearing the adapter first removes tags left over from the slot this recycled holder
            // showed before; null tags leave the list empty.
            assetTagList.setAdapter(null);
            if (timeSlot.slotTags != null) {
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(activity);
                assetTagList.setLayoutManager(flexboxLayoutManager);
                assetTagList.setAdapter(new BusAssetTagAdapter(activity, timeSlot.slotTags));
            }

        }


    }

    class OfflineMessageViewHolder extends RecyclerView.ViewHolder {
        final TextView offTimeText;

        OfflineMessageViewHolder(View itemView) {
            super(itemView);
            offTimeText = itemView.findViewById(R.id.offtime_msg_tv);
        }

        void showOffTimeMessage() {
            // A null or empty message leaves whatever text the layout or an earlier bind set.
            if (!TextUtils.isEmpty(slots.getSlots().getOffTimeMsg()))
                offTimeText.setText(slots.getSlots().getOffTimeMsg());
        }
    }

    /**
     * Listener for selecting slot
     */
    public interface SlotsListOnClickListener {
        void onBookableSlotsClick(TimeSlot timeSlot, int position);
    }
}
