/*
 * A selectable list item with a title and an optional subtitle, built with the STOP_SLOT type so
 * that its type matches the view type the stop binder reports.
 */
package app.quarato.in.myapplication.autobooking.adapter.stop;

import app.quarato.in.myapplication.autobooking.adapter.base.Slot;
import app.quarato.in.myapplication.autobooking.adapter.base.selectable.SelectableSlot;

public class StopSlot extends SelectableSlot {

    private String title;
    private String subtitle;

    public StopSlot(long id, String title, String subtitle){
        super(id, Type.STOP_SLOT);
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * The subtitle for the stop
     */
    public String getSubtitle() {
        return subtitle;
    }

    /**
     * The title for the stop
     */
    public String getTitle() {
        return title;
    }

    /**
     * Compares only title and subtitle, null-safely; the id and anything held by the superclass
     * are not checked, so two stops with different ids but the same text are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StopSlot slot = (StopSlot) o;

        if (title != null ? !title.equals(slot.title) : slot.title != null) return false;
        return subtitle != null ? subtitle.equals(slot.subtitle) : slot.subtitle == null;

    }

    /**
     * Folds the two strings together the same way equals compares them, with null counting as 0,
     * so a stop with both strings null hashes to 0.
     */
    @Override
    public int hashCode() {
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        return result;
    }
}
