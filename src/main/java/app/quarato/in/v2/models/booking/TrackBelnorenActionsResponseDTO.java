package app.quarato.in.v2.models.booking;

import java.util.List;

public class TrackBelnorenActionsResponseDTO {
    public List<TrackBelnorenActionDTO> actionsList;
}
