package app.quarato.in.myapplication.autobooking.adapter;

import androidx.annotation.Nullable;

import app.quarato.in.myapplication.autobooking.adapter.base.Slot;
import app.quarato.in.myapplication.autobooking.adapter.title.TitleSlot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Converts a list of items into a list of slots.
 * This is used to populate the UI.
 * A title slot is put in front of the items when a title is given.
 */
public abstract class ListConverter<T> {
    /**
     * Map a view id to the data of the view.
     */
    private HashMap<Long, T> viewIdToItemMap;
    private HashMap<String, Integer> itemIdToPositionMap;
    private List<Slot> slotViews;

    /**
     * Builds the slots once on construction, using the subclass's convert and getItemId.
     */
    public ListConverter(List<T> list, String title) {
        convert(list, title);
    }

    /**
     * Slot ids start at 1. A title takes id 1 and position 0, so with a title and 3 items the
     * items get ids 2..4 at positions 1..3. A null or empty list gives an immutable empty list
     * with no title. A duplicate item id keeps the position of its last occurrence.
     */
    protected void convert(List<T> list, @Nullable String title) {
        viewIdToItemMap = new HashMap<>();
        itemIdToPositionMap = new HashMap<>();
        if (list == null || list.size() == 0) {
            slotViews = Collections.emptyList();
        } else {
            slotViews = new ArrayList<>();
            long i = 0;
            if (title != null) {
                i++;
                slotViews.add(new TitleSlot(i, title));
            }
            for (T object : list) {
                i++;
                Slot slotView = convert(i, object);
                slotViews.add(slotView);
                viewIdToItemMap.put(i, object);
                itemIdToPositionMap.put(getItemId(object), slotViews.size()-1);
            }
        }
    }

    /**
     * Convert an item into a slot object.
     */
    protected abstract Slot convert(long slotId, T object);

    /**
     * Returns null for a title slot, because its id is never put in viewIdToItemMap. A position
     * outside the slot list throws.
     */
    public T getItemForPosition(int pram) {
        if (viewIdToItemMap == null || slotViews == null) {
            return null;
        }
        // Index = our view id range ( 1..id ) => index range ( 0..id )
        Slot slot = slotViews.get(pram);
        if ((slot.getId() != 0) && viewIdToItemMap.containsKey(slot.getId())) {
            return viewIdToItemMap.get(slot.getId());
        }
        return null;
    }

    /**
     * Obtain the id of an item.
     */
    protected abstract String getItemId(T item);

    /**
     * Returns -1 for a null or unknown id. Positions include the title offset.
     */
    public int getPositionForItemId(String itemId) {
        if (itemId == null) {
            return -1;
        }
        if (itemIdToPositionMap.containsKey(itemId)) {
            return itemIdToPositionMap.get(itemId);
        }
        return -1;
    }

    public List<Slot> getSlots() {
        return slotViews;
    }
}
