package app.quarato.in.v2.events;

import app.quarato.in.v2.models.subscriptions.BenefitCardDTO;

public class EventAddOnSelected {
    public final BenefitCardDTO cardDTO;

    public EventAddOnSelected(BenefitCardDTO cardDTO) {
        this.cardDTO = cardDTO;
    }
}
