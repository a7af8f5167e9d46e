/*
 * A list slot that holds one title string for the auto-booking list, typed as TITLE_SLOT. Two
 * title slots count as equal when their titles match, whatever their ids.
 */
package app.quarato.in.myapplication.autobooking.adapter.title;

import app.quarato.in.myapplication.autobooking.adapter.base.Slot;

public class TitleSlot extends Slot {

    private String title;

    public TitleSlot(long id, String title) {
        super(id, Type.TITLE_SLOT);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TitleSlot titleSlot = (TitleSlot) o;
        // Only title takes part, with null equal to null. For example, slots with ids 1 and 2 and
        // the same title are equal, and hashCode agrees because it also hashes only the title.
        return title != null ? title.equals(titleSlot.title) : titleSlot.title == null;
    }

    @Override
    public int hashCode() {
        return title != null ? title.hashCode() : 0;
    }
}
