package app.quarato.in.myapplication.autobooking.adapter.base.selectable;

import app.quarato.in.myapplication.autobooking.adapter.base.Slot;

/**
 * Marks {@link Slot} that can be selected.
 */

public abstract class SelectableSlot extends Slot{

    /**
     * Adds no state of its own; id and type pass straight to Slot.
     */
    public SelectableSlot(long id, Type type) {
        super(id, type);
    }
}
