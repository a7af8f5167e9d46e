package app.quarato.in.v2.models.routes;

import java.util.List;

import app.quarato.in.v2.models.timeslots.LocationDetailsModel;

public class ResponseStopDetails {
    public List<StopLandmarkDto> landmarksList;
    public List<LandmarkInfoDto> infoList;
    public List<String> instructionsList;
    public String instructionsTitle;
    public LocationDetailsModel relativeLocation;
}
