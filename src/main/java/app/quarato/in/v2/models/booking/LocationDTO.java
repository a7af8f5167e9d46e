package app.quarato.in.v2.models.booking;

import java.util.List;

public class LocationDTO {
    public int id;
    public String name;
    public String address;
    public double lat;
    public double lng;
    public List<Landmarks> landmarksList;
    public List<ImageLandmarks> imageLandmarksList;

    public String getDisplayName() {
        return name != null && !name.isEmpty() ? name : address;
    }
}
