/*
 * Wires the slot screen together: each getPresenter call builds a new presenter around the given
 * view, a fresh SelectSlotInteractor and the analytics helper.
 */
package app.quarato.in.myapplication.autobooking.selectslot;

import app.quarato.in.myapplication.autobooking.helpers.AnalyticsHelper;

public class SelectSlotFactory {

    private SelectSlotFactory() {
    }

    public static SelectSlotContract.Data getData() {
        return new SelectSlotInteractor();
    }

    public static SelectSlotContract.Presenter getPresenter(SelectSlotContract.View view,
                                                            AnalyticsHelper analyticsHelper) {
        return new SelectSlotPresenter(view, getData(), analyticsHelper);
    }
}
