/*
 * Selectable slot that also carries a flag saying whether it turns disabled once such a tap
 * happens.
 */
package app.quarato.in.myapplication.autobooking.adapter.base.disableontap;

import app.quarato.in.myapplication.autobooking.adapter.base.Slot;
import app.quarato.in.myapplication.autobooking.adapter.base.selectable.SelectableSlot;

public abstract class DisableOnTapSlot extends SelectableSlot {
    private boolean disableOnTap;


    public DisableOnTapSlot(long id, Slot.Type slotType, boolean disableOnTap) {
        super(id, slotType);
        this.disableOnTap = disableOnTap;
    }

    public boolean shouldDisableOnTap() {
        return disableOnTap;
    }

    /**
     * Equality compares only the runtime class and the disableOnTap flag, not id or type, so two
     * slots of one class with the same flag are equal; hashCode agrees by returning 1 or 0.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DisableOnTapSlot that = (DisableOnTapSlot) o;
        return disableOnTap == that.disableOnTap;
    }

    @Override
    public int hashCode() {
        return (disableOnTap ? 1 : 0);
    }
}
