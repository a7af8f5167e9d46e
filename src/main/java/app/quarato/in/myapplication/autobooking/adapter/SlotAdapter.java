/*
 * Feeds a RecyclerView from a list of slots, picking for each row the binder whose view type
 * matches the slot's type id and drawing it in its default, selected or disabled look. Selection
 * and disable-on-tap state live in two behaviour objects that the constructor sets up and row
 * clicks change; the affected rows are then re-bound through notify calls. updateList replaces the
 * list by diffing old against new, so only changed rows are redrawn.
 */
package app.quarato.in.myapplication.autobooking.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.autobooking.adapter.base.IDefaultBinder;
import app.quarato.in.myapplication.autobooking.adapter.base.Slot;
import app.quarato.in.myapplication.autobooking.adapter.base.SlotDiffCallback;
import app.quarato.in.myapplication.autobooking.adapter.base.disableontap.DisableOnTapBehaviour;
import app.quarato.in.myapplication.autobooking.adapter.base.disableontap.DisableOnTapSlot;
import app.quarato.in.myapplication.autobooking.adapter.base.disableontap.IDisableOnTapBinder;
import app.quarato.in.myapplication.autobooking.adapter.base.selectable.ISelectableBinder;
import app.quarato.in.myapplication.autobooking.adapter.base.selectable.SelectableBehaviour;
import app.quarato.in.myapplication.autobooking.adapter.base.selectable.SelectableSlot;
import app.quarato.in.myapplication.autobooking.adapter.stop.StopSlotBinder;
import app.quarato.in.myapplication.autobooking.adapter.time.TimeSlotBinder;
import app.quarato.in.myapplication.autobooking.adapter.title.TitleSlotBinder;

import java.util.ArrayList;
import java.util.List;

public class SlotAdapter extends RecyclerView.Adapter {

    /**
     * Searched by view type in both create and bind; every slot type id in the list needs a binder
     * here, or onCreateViewHolder finds none.
     */
    private List<IDefaultBinder> binders;
    private ItemClickListener itemClickListener;
    private List<Slot> slotList;
    private SelectableBehaviour selectableBehaviour;
    private DisableOnTapBehaviour disableOnTapBehaviour;

    public interface ItemClickListener {
        void onClickItem(Slot slot, int position);
    }

    public SlotAdapter(List<Slot> slotList, ItemClickListener itemClickListener, int selectedPosition, boolean enableSelectable, boolean enableDisableOnTap) {
        // A null list is rejected at once because the count and every lookup read slotList
        // directly.
        if (slotList == null) {
            throw new IllegalStateException();
        }
        this.slotList = slotList;
        this.itemClickListener = itemClickListener;
        binders = new ArrayList<>();
        binders.add(new TimeSlotBinder());
        binders.add(new TitleSlotBinder());
        binders.add(new StopSlotBinder());
        disableOnTapBehaviour = new DisableOnTapBehaviour(enableDisableOnTap);
        selectableBehaviour = new SelectableBehaviour(enableSelectable);
        // The selected position comes from the caller, so a screen can open with a row already
        // highlighted.
        selectableBehaviour.setSelectedItemPosition(selectedPosition);
        // Stable ids come from each slot's id in getItemId, so ids must be unique within a list
        // for RecyclerView to match rows across updates.
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = slotList.get(position).getSlotType().getTypeId();
        Slot structure = slotList.get(position);
        // Every binder with a matching view type binds the holder, not just the first.
        for (IDefaultBinder iDefaultBinder : binders) {
            if (iDefaultBinder.getViewType() == viewType) {
                boolean selected = iDefaultBinder instanceof ISelectableBinder && selectableBehaviour.getSelectedItemPosition() == position;
                boolean shownAsDisabled = iDefaultBinder instanceof IDisableOnTapBinder && structure instanceof DisableOnTapSlot && disableOnTapBehaviour.isShownAsDisabled((DisableOnTapSlot) structure);

                // Selection wins over disabled: a selected row that is also flagged is still drawn
                // selected. Disabled needs a binder implementing IDisableOnTapBinder, a
                // DisableOnTapSlot with its flag set, and the behaviour already switched on by a
                // tap.
                if (!selected && shownAsDisabled) {
                    ((IDisableOnTapBinder) iDefaultBinder).bindDisabled(structure, holder);
                } else if (selected) {
                    ((ISelectableBinder) iDefaultBinder).bindSelected(structure, holder);
                } else {
                    iDefaultBinder.bindDefault(structure, holder);
                }

            }
        }
        // The click uses the holder's current position and the slot at that position.
        holder.itemView.setOnClickListener(view -> {
            // The position is read at click time instead of using the bound one, because rows can
            // move after binding; NO_POSITION means the row has no current place in the adapter,
            // so the click is dropped.
            int clickedPosition = holder.getAdapterPosition();
            if (clickedPosition == RecyclerView.NO_POSITION) {
                return;
            }
            Slot clickedSlot = slotList.get(clickedPosition);
            boolean isSelectable = selectableBehaviour.isEnabled() && clickedSlot instanceof SelectableSlot;
            boolean isDisableOnTap = disableOnTapBehaviour.isEnabled() && clickedSlot instanceof DisableOnTapSlot && ((DisableOnTapSlot) clickedSlot).shouldDisableOnTap();

            // Disable-on-tap takes precedence over selection. Switching the flag on rebinds every
            // row, so each slot with its own flag set turns disabled at once, while the selected
            // row keeps its selected look.
            if (isDisableOnTap) {
                disableOnTapBehaviour.showAsDisabled(true);
                notifyItemRangeChanged(0, getItemCount());
            } else if (isSelectable) {
                // The old row is refreshed first so it loses its highlight, then the stored
                // position moves and the new row is refreshed; tapping row 4 while row 2 is
                // selected redraws rows 2 and 4.
                notifyItemChanged(selectableBehaviour.getSelectedItemPosition());
                selectableBehaviour.setSelectedItemPosition(clickedPosition);
                notifyItemChanged(clickedPosition);
            }
            // The listener runs after the visual update, and also for slots that are neither
            // selectable nor disable-on-tap.
            if (itemClickListener != null) {
                SlotAdapter.this.itemClickListener.onClickItem(clickedSlot, clickedPosition);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        for (IDefaultBinder iDefaultBinder : binders) {
            if (iDefaultBinder.getViewType() == viewType) {
                return iDefaultBinder.getViewHolder(parent);
            }
        }
        // Reached only when no binder's view type matches.
        return null;
    }

    public void updateList(List<Slot> list) {
        List<Slot> oldList = slotList;
        // The field is swapped before dispatching so the notify calls from DiffUtil see the new
        // list's size and items.
        slotList = list;
        // calculateDiff runs on the calling thread, so long lists cost time here.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new SlotDiffCallback(oldList, list));
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return slotList.size();
    }

    @Override
    public long getItemId(int position) {
        return slotList.get(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        return slotList.get(position).getSlotType().getTypeId();
    }

}
