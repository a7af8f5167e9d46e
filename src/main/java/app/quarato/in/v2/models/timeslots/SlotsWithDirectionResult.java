package app.quarato.in.v2.models.timeslots;

import app.quarato.in.v2.models.direction.GoogleDirectionResponse;

public class SlotsWithDirectionResult {
    public Slots slots;
    private GoogleDirectionResponse sourceGoogleDirectionResponse;
    private GoogleDirectionResponse destinationGoogleDirectionResponse;
    private boolean selected;

    public SlotsWithDirectionResult(Slots slots, GoogleDirectionResponse sourceGoogleDirectionResponse,
                                    GoogleDirectionResponse destinationGoogleDirectionResponse) {
        this.slots = slots;
        this.sourceGoogleDirectionResponse = sourceGoogleDirectionResponse;
        this.destinationGoogleDirectionResponse = destinationGoogleDirectionResponse;
    }

    public Slots getSlots() {
        return slots;
    }

    public GoogleDirectionResponse getSourceGoogleDirectionResponse() {
        return sourceGoogleDirectionResponse;
    }

    public void setSourceGoogleDirectionResponse(GoogleDirectionResponse sourceGoogleDirectionResponse) {
        this.sourceGoogleDirectionResponse = sourceGoogleDirectionResponse;
    }

    public GoogleDirectionResponse getDestinationGoogleDirectionResponse() {
        return destinationGoogleDirectionResponse;
    }

    public void setDestinationGoogleDirectionResponse(GoogleDirectionResponse destinationGoogleDirectionResponse) {
        this.destinationGoogleDirectionResponse = destinationGoogleDirectionResponse;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
