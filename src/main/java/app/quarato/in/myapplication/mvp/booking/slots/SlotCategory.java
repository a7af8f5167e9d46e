/*
 * Slot categories; SlotsListAdapter marks a slot premium when its category string equals PREMIUM.
 */
package app.quarato.in.myapplication.mvp.booking.slots;

public enum SlotCategory {
    PREMIUM,
    STANDARD
}
