/*
 * Holds whether disable-on-tap is on for the adapter and whether a tap has switched flagged slots
 * to disabled; a slot shows disabled only when that switch and its own flag are both set.
 */
package app.quarato.in.myapplication.autobooking.adapter.base.disableontap;

public class DisableOnTapBehaviour {
    private boolean disableSlots, enableBehaviour;

    public DisableOnTapBehaviour(boolean enableBehaviour) {
        this.enableBehaviour = enableBehaviour;
    }

    public boolean isEnabled() {
        return enableBehaviour;
    }

    public boolean isShownAsDisabled(DisableOnTapSlot disableOnTapSlot) {
        return this.disableSlots && disableOnTapSlot.shouldDisableOnTap();
    }

    public void showAsDisabled(boolean isDisabled) {
        this.disableSlots = isDisabled;
    }
}
