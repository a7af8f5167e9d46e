package app.quarato.in.myapplication.autobooking.adapter.base;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Slots are the same item when their ids match, and unchanged when they are equal.
 */
public class SlotDiffCallback extends DiffUtil.Callback {

    private final List<Slot> oldList;
    private final List<Slot> newList;

    public SlotDiffCallback(List<Slot> oldList, List<Slot> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).getId() == newList.get(newItemPosition).getId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }
}
