package app.quarato.in.v2.models.routes;

import app.quarato.in.v2.models.timeslots.LocationDetailsModel;

public class StopDetailsData extends ResponseStopDetails {
    public LocationDetailsModel location;
    public DirectionsDto directions;
    public int showWalkingDistance;

    public StopDetailsData(ResponseStopDetails details) {
        if (details != null) {
            this.landmarksList = details.landmarksList;
            this.infoList = details.infoList;
            this.instructionsList = details.instructionsList;
            this.instructionsTitle = details.instructionsTitle;
            this.relativeLocation = details.relativeLocation;
        }
    }
}
